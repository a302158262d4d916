/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): the records, kept in memory in SdkServer's shared state. An account is a map of its
 * fields under the names the answers use: Uin, UserName, NickName, Password, PhoneNo,
 * AutoLoginSign, and Prize while a reward waits to be fetched.
 */
package stubs.sdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Accounts {

	private static final SecureRandom RANDOM = new SecureRandom();

	@SuppressWarnings("unchecked")
	private static <T> T table(String name, T empty) {
		Map<String, Object> state = SdkServer.state();
		Object t = state.putIfAbsent(name, empty);
		return (t == null) ? empty : (T) t;
	}

	/** user name to account */
	private static Map<String, Map<String, String>> accounts() {
		return table("accounts", new ConcurrentHashMap<String, Map<String, String>>());
	}

	/** session id to user name */
	private static Map<String, String> sessions() {
		return table("sessions", new ConcurrentHashMap<String, String>());
	}

	/** phone number to the code issued to it */
	private static Map<String, String> codes() {
		return table("codes", new ConcurrentHashMap<String, String>());
	}

	/** device id to the uin its guest was given */
	private static Map<String, String> guests() {
		return table("guests", new ConcurrentHashMap<String, String>());
	}

	/** device id to the user name last logged in on it */
	private static Map<String, String> lastLogins() {
		return table("lastLogins", new ConcurrentHashMap<String, String>());
	}

	/** user names that may set a new password without a session, after a phone check */
	private static Map<String, String> resets() {
		return table("resets", new ConcurrentHashMap<String, String>());
	}

	private static String nextUin() {
		return String.valueOf(100000 + table("uins", new AtomicInteger()).incrementAndGet());
	}

	/** A new account, or null when the name is taken. */
	public static Map<String, String> register(String userName, String password) {
		Map<String, String> account = new ConcurrentHashMap<>();
		account.put("Uin", nextUin());
		account.put("UserName", userName);
		account.put("NickName", userName);
		account.put("Password", password);
		return (accounts().putIfAbsent(userName, account) == null) ? account : null;
	}

	public static Map<String, String> find(String userName) {
		return accounts().get(userName);
	}

	/** The account the phone is bound to, or null. */
	public static Map<String, String> findByPhone(String phone) {
		for (Map<String, String> account : accounts().values())
			if (phone.equals(account.get("PhoneNo")))
				return account;
		return null;
	}

	/** Opens a session for the account and returns its id. */
	public static String openSession(Map<String, String> account) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions().put(id, account.get("UserName"));
		return id;
	}

	/** Notes the account as the one last logged in on the device. */
	public static void noteLogin(String deviceId, Map<String, String> account) {
		lastLogins().put(deviceId, account.get("UserName"));
	}

	/** The user name last logged in on the device, or null. */
	public static String lastLogin(String deviceId) {
		return lastLogins().get(deviceId);
	}

	/** Ends a session: it names no account any more. */
	public static void closeSession(String sessionId) {
		sessions().remove(sessionId);
	}

	/** The account of an open session, or null. */
	public static Map<String, String> bySession(String sessionId) {
		String userName = sessions().get(sessionId);
		return (userName == null) ? null : find(userName);
	}

	/** Issues a new six-digit code to the phone; it replaces any earlier one. */
	public static String issueCode(String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes().put(phone, code);
		return code;
	}

	public static String issuedCode(String phone) {
		return codes().get(phone);
	}

	/** Whether the code is the one issued to the phone; a right code is used up. */
	public static boolean useCode(String phone, String code) {
		return !code.isEmpty() && codes().remove(phone, code);
	}

	/** Lets the account set a new password once without a session. */
	public static void allowReset(Map<String, String> account) {
		resets().put(account.get("UserName"), "");
	}

	/** Whether the account may set a new password without a session; the permission is used up. */
	public static boolean useReset(Map<String, String> account) {
		return resets().remove(account.get("UserName")) != null;
	}

	/** The guest uin of the device; a device without an id gets a new one each time. */
	public static String guestUin(String deviceId) {
		return deviceId.isEmpty() ? nextUin() : guests().computeIfAbsent(deviceId, d -> nextUin());
	}

	public static void addFeedback(Map<String, String> feedback) {
		table("feedback", new CopyOnWriteArrayList<Map<String, String>>()).add(feedback);
	}

	public static List<Map<String, String>> feedback() {
		return new ArrayList<>(table("feedback", new CopyOnWriteArrayList<Map<String, String>>()));
	}
}
