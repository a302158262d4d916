/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): the commands of the SDK's request classes (request/, request2/, account/request/) and
 * of its account Acts (act/LoginTokenAct 108, member/act/AccountActionAct 92). Accounts registered
 * with 91, or with 92 by phone, log in with 36; 34, 55, 56, 59, 61, 63 and 207 need an open session.
 * Phone codes go to the phone's record (SdkServer.issuedCode) and are used up by the check. The
 * card recharge 207 is never paid.
 */
package stubs.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountCommands {

	// answer codes, as the client's frame/ResultCodes describes them
	static final int PHONE_EMPTY = 4001;
	static final int PHONE_INVALID = 3009;
	static final int PHONE_TAKEN = 3011;
	static final int NAME_TAKEN = 3012;
	static final int NAME_OR_PASSWORD_EMPTY = 10002;
	static final int NO_SUCH_ACCOUNT = 5001;
	static final int WRONG_PASSWORD = 10003;
	static final int PASSWORD_EMPTY = 4006;
	/** the code the client's pages show as a wrong phone code */
	static final int WRONG_CODE = -25004;
	/** inner ResultCode of a prize fetch with no reward waiting */
	static final int NO_PRIZE = 6001;

	static void register(Map<Integer, SdkServer.Command> table) {
		table.put(18, AccountCommands::accountExists);
		table.put(34, AccountCommands::accountType);
		table.put(36, AccountCommands::login);
		table.put(55, AccountCommands::bindStatus);
		table.put(56, AccountCommands::sendBindCode);
		table.put(57, AccountCommands::sendResetCode);
		table.put(58, AccountCommands::sendRegisterCode);
		table.put(59, AccountCommands::verifyBindCode);
		table.put(60, AccountCommands::verifyResetCode);
		table.put(61, AccountCommands::bindPhone);
		table.put(62, AccountCommands::modifyPassword);
		table.put(63, AccountCommands::fetchPrize);
		table.put(90, AccountCommands::guestUin);
		table.put(91, AccountCommands::registerAndLogin);
		table.put(92, AccountCommands::registerByPhone);
		table.put(108, AccountCommands::lastLogin);
		table.put(207, AccountCommands::cardPay);
		table.put(431, AccountCommands::feedback);
	}

	/**
	 * Opens a session for the account and answers the login fields with its SessionId; the account
	 * is the last one logged in on the request's device (108).
	 */
	public static Answer signIn(Call call, Map<String, String> account) {
		Accounts.noteLogin(call.param("DeviceId"), account);
		account.put("AutoLoginSign", UUID.randomUUID().toString().replace("-", ""));
		return accountFields(Answer.ok(), account).put("SessionId", Accounts.openSession(account));
	}

	static Answer accountFields(Answer answer, Map<String, String> account) {
		return answer.put("Uin", account.get("Uin")).put("UserName", account.get("UserName"))
				.put("NickName", account.get("NickName")).put("AutoLoginSign", account.get("AutoLoginSign"))
				.put("HasSetPassword", 1).put("CheckSum", ActCommands.portraitSum(account.get("Uin")));
	}

	/** 18: whether UserName is registered. */
	static Answer accountExists(Call call) {
		return (Accounts.find(call.param("UserName")) == null) ? Answer.error(NO_SUCH_ACCOUNT) : Answer.ok();
	}

	/** 34: the session's account, as the service's own account type 0. */
	static Answer accountType(Call call) {
		Map<String, String> account = call.account();
		if (account == null)
			return Answer.error(Answer.SESSION_INVALID);
		return accountFields(Answer.ok(), account).put("AccountType", 0).put("AccountName", account.get("UserName"));
	}

	/** 36: UserName and Password. */
	static Answer login(Call call) {
		String userName = call.param("UserName"), password = call.param("Password");
		if (userName.isEmpty() || password.isEmpty())
			return Answer.error(NAME_OR_PASSWORD_EMPTY);
		Map<String, String> account = Accounts.find(userName);
		if (account == null)
			return Answer.error(NO_SUCH_ACCOUNT);
		if (!password.equals(account.get("Password")))
			return Answer.error(WRONG_PASSWORD);
		return signIn(call, account);
	}

	/** 91: registers UserName with Password and logs it in. */
	static Answer registerAndLogin(Call call) {
		String userName = call.param("UserName"), password = call.param("Password");
		if (userName.isEmpty() || password.isEmpty())
			return Answer.error(NAME_OR_PASSWORD_EMPTY);
		Map<String, String> account = Accounts.register(userName, password);
		return (account == null) ? Answer.error(NAME_TAKEN) : signIn(call, account);
	}

	/**
	 * 92: registers the phone UserName with Password when VerifyCode is the code 58 issued to it;
	 * the phone is bound to the new account.
	 */
	static Answer registerByPhone(Call call) {
		String phone = call.param("UserName"), password = call.param("Password");
		Answer refused = refusePhone(phone, null);
		if (refused != null)
			return refused;
		if (password.isEmpty())
			return Answer.error(PASSWORD_EMPTY);
		if (!Accounts.useCode(phone, call.param("VerifyCode")))
			return Answer.error(WRONG_CODE);
		Map<String, String> account = Accounts.register(phone, password);
		if (account == null)
			return Answer.error(NAME_TAKEN);
		account.put("PhoneNo", phone);
		return Answer.ok();
	}

	/**
	 * 108: the account last logged in on the request's device, with or without a session; none
	 * when there is none.
	 */
	static Answer lastLogin(Call call) {
		return Answer.ok().put("UserName", Accounts.lastLogin(call.param("DeviceId")));
	}

	/** 90: a guest uin, the same for a device each time. */
	static Answer guestUin(Call call) {
		return Answer.ok().put("Uin", Accounts.guestUin(call.param("DeviceId")));
	}

	/** 55: the session's account and phone binding; NeedBind is 1 while no phone is bound. */
	static Answer bindStatus(Call call) {
		Map<String, String> account = call.account();
		if (account == null)
			return Answer.error(Answer.SESSION_INVALID);
		String phone = account.get("PhoneNo");
		return Answer.ok().put("NeedBind", (phone == null) ? 1 : 0).put("HasActivity", 0).put("PhoneNo", phone)
				.put("UserName", account.get("UserName"));
	}

	/** 56: a code for binding PhoneNo to the session's account. */
	static Answer sendBindCode(Call call) {
		Map<String, String> account = call.account();
		if (account == null)
			return Answer.error(Answer.SESSION_INVALID);
		Answer refused = refusePhone(call.param("PhoneNo"), account);
		if (refused != null)
			return refused;
		Accounts.issueCode(call.param("PhoneNo"));
		return Answer.ok();
	}

	/** 58: a code for registering with PhoneNo, which no account may have bound. */
	static Answer sendRegisterCode(Call call) {
		Answer refused = refusePhone(call.param("PhoneNo"), null);
		if (refused != null)
			return refused;
		Accounts.issueCode(call.param("PhoneNo"));
		return Answer.ok();
	}

	/** 57: a code for setting a new password of the account PhoneNo is bound to. */
	static Answer sendResetCode(Call call) {
		String phone = call.param("PhoneNo");
		Map<String, String> account = Accounts.findByPhone(phone);
		Answer refused = refusePhone(phone, account);
		if (refused != null)
			return refused;
		if (account == null)
			return Answer.error(NO_SUCH_ACCOUNT);
		Accounts.issueCode(phone);
		return Answer.ok();
	}

	/**
	 * 59: binds PhoneNo to the session's account with VerifyCode. The account's first binding earns
	 * a reward (HasReward 1) that 63 hands out.
	 */
	static Answer verifyBindCode(Call call) {
		Map<String, String> account = call.account();
		if (account == null)
			return Answer.error(Answer.SESSION_INVALID);
		Answer refused = bind(call, account);
		if (refused != null)
			return refused;
		boolean reward = account.putIfAbsent("Rewarded", "1") == null;
		if (reward)
			account.put("Prize", "Phone binding reward for " + account.get("UserName"));
		return Answer.ok().put("ResultCode", 0).put("HasReward", reward ? 1 : 0);
	}

	/** 61: binds PhoneNo to the session's account with VerifyCode. */
	static Answer bindPhone(Call call) {
		Map<String, String> account = call.account();
		if (account == null)
			return Answer.error(Answer.SESSION_INVALID);
		Answer refused = bind(call, account);
		return (refused != null) ? refused : Answer.ok();
	}

	/** 60: checks VerifyCode for PhoneNo; the account it is bound to may then set a new password. */
	static Answer verifyResetCode(Call call) {
		String phone = call.param("PhoneNo");
		Map<String, String> account = Accounts.findByPhone(phone);
		if (account == null)
			return Answer.error(NO_SUCH_ACCOUNT);
		if (!Accounts.useCode(phone, call.param("VerifyCode")))
			return Answer.error(WRONG_CODE);
		Accounts.allowReset(account);
		return Answer.ok();
	}

	/**
	 * 62: sets NewPassword for UserName (the session's account when empty). Allowed for the
	 * session's own account, or once after 60 checked the phone bound to it.
	 */
	static Answer modifyPassword(Call call) {
		String password = call.param("NewPassword");
		if (password.isEmpty())
			return Answer.error(PASSWORD_EMPTY);
		Map<String, String> session = call.account();
		String userName = call.param("UserName");
		Map<String, String> account = userName.isEmpty() ? session : Accounts.find(userName);
		if (account == null)
			return Answer.error((session == null) ? Answer.SESSION_INVALID : NO_SUCH_ACCOUNT);
		if (account != session && !Accounts.useReset(account))
			return Answer.error(Answer.SESSION_INVALID);
		account.put("Password", password);
		return Answer.ok().put("ResultCode", 0);
	}

	/** 63: hands out the reward the session's account earned, once. */
	static Answer fetchPrize(Call call) {
		Map<String, String> account = call.account();
		if (account == null)
			return Answer.error(Answer.SESSION_INVALID);
		String prize = account.remove("Prize");
		if (prize == null)
			return Answer.ok().put("ResultCode", NO_PRIZE).put("Result", "No reward to fetch");
		return Answer.ok().put("ResultCode", 0).put("Prize", prize);
	}

	/** 207: a card recharge (Fee, CardNo, CardPass, CardId); never paid. */
	static Answer cardPay(Call call) {
		if (call.account() == null)
			return Answer.error(Answer.SESSION_INVALID);
		return Answer.error(Answer.NOT_PAID);
	}

	/** 431: keeps AccountType, Content and ImageData with the sender's Uin (empty for none). */
	static Answer feedback(Call call) {
		Map<String, String> account = call.account();
		Map<String, String> feedback = new HashMap<>();
		feedback.put("Uin", (account == null) ? "" : account.get("Uin"));
		for (String name : new String[] { "AccountType", "Content", "ImageData" })
			feedback.put(name, call.param(name));
		Accounts.addFeedback(feedback);
		return Answer.ok();
	}

	/** Binds the phone after checking it and the code: null when done, else the refusal. */
	private static Answer bind(Call call, Map<String, String> account) {
		String phone = call.param("PhoneNo");
		Answer refused = refusePhone(phone, account);
		if (refused != null)
			return refused;
		if (!Accounts.useCode(phone, call.param("VerifyCode")))
			return Answer.error(WRONG_CODE);
		account.put("PhoneNo", phone);
		return null;
	}

	/** Refuses a phone that is empty, not eleven digits, or bound to an account other than owner. */
	private static Answer refusePhone(String phone, Map<String, String> owner) {
		if (phone.isEmpty())
			return Answer.error(PHONE_EMPTY);
		if (!phone.matches("\\d{11}"))
			return Answer.error(PHONE_INVALID);
		Map<String, String> bound = Accounts.findByPhone(phone);
		if (bound != null && bound != owner)
			return Answer.error(PHONE_TAKEN);
		return null;
	}
}
