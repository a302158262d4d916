/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): the commands of the SDK's Act classes (act/, member/act/, thirdparty/, shop/act/,
 * social/). 104 logs in an account registered with 91; all but 103-105, 115, 116, 126, 301-303,
 * 307 and 331 need an open session. An account's balance is its Balance field (none: 0). Nothing
 * is ever paid: an order the balance does not cover (111) answers BALANCE_NOT_ENOUGH, any other
 * payment Answer.NOT_PAID, and orders stay unpaid (PayStatus 0; 3, 11 and 21 would be paid). The
 * shop, the named values and the system messages are empty; the stand-in knows no newer app
 * version.
 */
package stubs.sdk;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActCommands {

	/** the balance does not cover the payment (the client's virtual-pay error code 11) */
	static final int BALANCE_NOT_ENOUGH = 11;
	/** no product, order, value, message or binding of that id */
	static final int NO_SUCH_ITEM = 8002;
	/** an order's PayStatus: never paid */
	static final int UNPAID = 0;

	/** the third-party platforms an account can be bound to: type and icon checksum */
	private static final String[][] PLATFORMS = { { "1", "ffffffffffffffffffffffffffffffff" },
			{ "2", "ffffffffffffffffffffffffffffffff" } };

	static void register(Map<Integer, SdkServer.Command> table) {
		table.put(101, session(ActCommands::balance));
		table.put(102, session(ActCommands::checkPassword));
		table.put(103, call -> Answer.ok().put("LocalMode", 0));
		table.put(104, ActCommands::login);
		table.put(105, call -> deviceAccounts(call).contains(uinName(call.param("Uin"))) ? Answer.ok() : Answer.error(NO_SUCH_ITEM));
		table.put(107, session((call, account) -> AccountCommands.accountFields(Answer.ok(), account)));
		table.put(109, session((call, account) -> {
			Accounts.closeSession(call.param("SessionId"));
			return Answer.ok();
		}));
		// nothing is ever paid: no pay records, no bought products
		table.put(110, session((call, account) -> Answer.ok().put("Count", 0)));
		table.put(111, session(ActCommands::payOrder));
		table.put(112, session((call, account) -> Answer.error(Answer.NOT_PAID)));
		// no recharge is ever made
		table.put(113, session((call, account) -> Answer.ok().put("Count", 0)));
		table.put(114, session(ActCommands::sendText));
		table.put(115, call -> Answer.error(NO_SUCH_ITEM));
		table.put(116, call -> {
			List<String> names = deviceAccounts(call);
			Answer answer = Answer.ok().put("Count", names.size());
			for (int i = 0; i < names.size(); i++)
				answer.put("UserName." + i, names.get(i));
			return answer;
		});
		table.put(117, session(ActCommands::checkPassword));
		table.put(118, session(ActCommands::payState));
		table.put(119, session((call, account) -> {
			account.put("Record." + call.param("ResourceId"), call.param("ClassId"));
			return Answer.ok();
		}));
		table.put(121, session(ActCommands::bindThird));
		table.put(122, session((call, account) -> Answer.ok()));
		table.put(123, session((call, account) -> Answer.error(Answer.NOT_PAID)));
		table.put(124, session(ActCommands::thirdType));
		table.put(125, session(ActCommands::thirdList));
		table.put(126, call -> {
			Answer answer = Answer.ok().put("Count", PLATFORMS.length);
			for (int i = 0; i < PLATFORMS.length; i++)
				answer.put("Type." + i, PLATFORMS[i][0]).put("CheckSum." + i, PLATFORMS[i][1]);
			return answer;
		});
		table.put(127, session(ActCommands::unbindThird));
		table.put(128, session((call, account) -> Answer.ok()));
		// the shop has no categories and no products
		table.put(301, call -> Answer.ok().put("Count", 0));
		table.put(302, call -> Answer.error(NO_SUCH_ITEM));
		table.put(303, call -> Answer.ok().put("Count", 0));
		table.put(304, session((call, account) -> Answer.ok().put("ProductId", call.param("ProductId")).put("Owned", 0)
				.put("ErrorCode", 1)));
		table.put(305, session((call, account) -> Answer.error(NO_SUCH_ITEM)));
		table.put(306, session((call, account) -> Answer.ok().put("Count", 0)));
		table.put(307, call -> Answer.error(NO_SUCH_ITEM));
		table.put(308, session((call, account) -> Answer.ok().put("Success", 0).put("ErrDesc", "Not bought")));
		table.put(309, session((call, account) -> Answer.ok().put("Balance", balance(account)).put("CurrencyType", 0)));
		table.put(310, session((call, account) -> Answer.error(NO_SUCH_ITEM)));
		table.put(321, session((call, account) -> Answer.error(Answer.NOT_PAID)));
		table.put(322, session((call, account) -> Answer.ok()));
		table.put(323, session((call, account) -> Answer.error(NO_SUCH_ITEM)));
		table.put(324, session((call, account) -> Answer.ok().put("Count", 0)));
		table.put(331, call -> Answer.ok().put("UpdateType", 0));
		table.put(332, session((call, account) -> {
			String id = UUID.randomUUID().toString().replace("-", "");
			table("uploads", new ConcurrentHashMap<String, String>()).put(id, call.param("Data"));
			return Answer.ok().put("Result", id);
		}));
		table.put(333, session((call, account) -> Answer.ok()));
		table.put(334, session(ActCommands::permission));
		table.put(335, session((call, account) -> Answer.ok()));
		table.put(336, session((call, account) -> Answer.ok()));
		table.put(337, session((call, account) -> account.get("Uin").equals(call.param("Uin")) ? Answer.ok()
				: Answer.error(NO_SUCH_ITEM)));
	}

	/** A command of the session's account. */
	interface AccountCommand {
		Answer run(Call call, Map<String, String> account);
	}

	/** Answers Answer.SESSION_INVALID when SessionId names no open session. */
	private static SdkServer.Command session(AccountCommand command) {
		return call -> {
			Map<String, String> account = call.account();
			return (account == null) ? Answer.error(Answer.SESSION_INVALID) : command.run(call, account);
		};
	}

	@SuppressWarnings("unchecked")
	private static <T> T table(String name, T empty) {
		Object t = SdkServer.state().putIfAbsent("act." + name, empty);
		return (t == null) ? empty : (T) t;
	}

	/** order serial to order: UserName, GoodsId, GoodsName, GoodsCount, PayDescription, PayStatus */
	private static Map<String, Map<String, String>> orders() {
		return table("orders", new ConcurrentHashMap<String, Map<String, String>>());
	}

	/** The user names that logged in with 104 on the request's device, oldest first. */
	private static List<String> deviceAccounts(Call call) {
		Map<String, List<String>> devices = table("devices", new ConcurrentHashMap<String, List<String>>());
		return devices.computeIfAbsent(call.param("DeviceId"), d -> new CopyOnWriteArrayList<>());
	}

	private static String uinName(String uin) {
		return table("uins", new ConcurrentHashMap<String, String>()).getOrDefault(uin, "");
	}

	static double balance(Map<String, String> account) {
		return Double.parseDouble(account.getOrDefault("Balance", "0"));
	}

	/** 104: logs in as 36 does (NickName is not used) and remembers the account for the device (116). */
	static Answer login(Call call) {
		Answer answer = AccountCommands.login(call);
		Map<String, String> account = Accounts.find(call.param("UserName"));
		String password = call.param("Password");
		if (account != null && !password.isEmpty() && password.equals(account.get("Password"))) {
			List<String> names = deviceAccounts(call);
			if (!names.contains(account.get("UserName")))
				names.add(account.get("UserName"));
			table("uins", new ConcurrentHashMap<String, String>()).put(account.get("Uin"), account.get("UserName"));
		}
		return answer;
	}

	/** 101: the account's balance. */
	static Answer balance(Call call, Map<String, String> account) {
		return Answer.ok().put("Balance", balance(account));
	}

	/** 102 and 117: whether Password is the account's. */
	static Answer checkPassword(Call call, Map<String, String> account) {
		return call.param("Password").equals(account.get("Password")) ? Answer.ok()
				: Answer.error(AccountCommands.WRONG_PASSWORD);
	}

	/**
	 * 111: records the order CooOrderSerial (ProductId, ProductName, ProductPrice, ProductCount,
	 * PayDescription) unpaid and answers why it is not paid.
	 */
	static Answer payOrder(Call call, Map<String, String> account) {
		Map<String, String> order = new ConcurrentHashMap<>();
		order.put("UserName", account.get("UserName"));
		order.put("GoodsId", call.param("ProductId"));
		order.put("GoodsName", call.param("ProductName"));
		order.put("GoodsCount", call.param("ProductCount"));
		order.put("PayDescription", call.param("PayDescription"));
		order.put("PayStatus", String.valueOf(UNPAID));
		orders().put(call.param("CooOrderSerial"), order);
		double total;
		try {
			total = Double.parseDouble(call.param("ProductPrice")) * Double.parseDouble(call.param("ProductCount"));
		} catch (NumberFormatException e) {
			total = Double.MAX_VALUE;
		}
		return Answer.error(notPaid(account, total));
	}

	/** Why a payment of total is not made. */
	private static int notPaid(Map<String, String> account, double total) {
		return (balance(account) < total) ? BALANCE_NOT_ENOUGH : Answer.NOT_PAID;
	}

	/** 118: the pay state of the account's order CooOrderSerial, or of its order of that product. */
	static Answer payState(Call call, Map<String, String> account) {
		String key = call.param("CooOrderSerial");
		Map<String, String> order = orders().get(key);
		if (order == null)
			for (Map<String, String> o : orders().values())
				if (key.equals(o.get("GoodsId")) && account.get("UserName").equals(o.get("UserName")))
					order = o;
		if (order == null || !account.get("UserName").equals(order.get("UserName")))
			return Answer.error(NO_SUCH_ITEM);
		Answer answer = Answer.ok();
		for (String name : new String[] { "GoodsId", "GoodsName", "GoodsCount", "PayDescription", "PayStatus" })
			answer.put(name, order.get(name));
		return answer;
	}

	/** 114: keeps Content for the user RecvId (a uin). */
	static Answer sendText(Call call, Map<String, String> account) {
		if (uinName(call.param("RecvId")).isEmpty())
			return Answer.error(NO_SUCH_ITEM);
		table("texts", new CopyOnWriteArrayList<String[]>())
				.add(new String[] { account.get("Uin"), call.param("RecvId"), call.param("Content") });
		return Answer.ok();
	}

	/** 121: binds AccountId of AccountType to the account. */
	static Answer bindThird(Call call, Map<String, String> account) {
		account.put("Third." + call.param("AccountType"), call.param("AccountId"));
		return Answer.ok();
	}

	/** 124: the type of the account's binding of AccountId. */
	static Answer thirdType(Call call, Map<String, String> account) {
		for (Map.Entry<String, String> field : account.entrySet())
			if (field.getKey().startsWith("Third.") && field.getValue().equals(call.param("AccountId")))
				return Answer.ok().put("AccountType", field.getKey().substring(6)).put("AccountName", field.getValue())
						.put("Bound", 1);
		return Answer.error(NO_SUCH_ITEM);
	}

	/** 125: the account's bindings. */
	static Answer thirdList(Call call, Map<String, String> account) {
		Answer answer = Answer.ok();
		int n = 0;
		for (Map.Entry<String, String> field : account.entrySet())
			if (field.getKey().startsWith("Third.")) {
				answer.put("AccountType." + n, field.getKey().substring(6)).put("AccountName." + n, field.getValue());
				n++;
			}
		return answer.put("Count", n);
	}

	/** 127: removes the account's binding of AccountType. */
	static Answer unbindThird(Call call, Map<String, String> account) {
		String type = call.param("AccountType");
		return (account.remove("Third." + type) == null) ? Answer.error(NO_SUCH_ITEM) : Answer.ok().put("AccountType", type);
	}

	/**
	 * 334: sets AddFriendPermission and PayPassword when given as other than -1 and answers both
	 * (0 when never set).
	 */
	static Answer permission(Call call, Map<String, String> account) {
		for (String name : new String[] { "AddFriendPermission", "PayPassword" }) {
			String value = call.param(name);
			if (!value.isEmpty() && !value.equals("-1"))
				account.put(name, value);
		}
		return Answer.ok().put("Uin", account.get("Uin")).put("AddFriendPermission", account.getOrDefault("AddFriendPermission", "0"))
				.put("PayPassword", account.getOrDefault("PayPassword", "0"));
	}
}
