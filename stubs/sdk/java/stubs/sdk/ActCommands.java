/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): the commands of the SDK's Act classes (act/, member/act/, thirdparty/, shop/act/,
 * social/). 104 logs in an account registered with 91; all but 103-105, 115, 116, 126, 301-303,
 * 307 and 331 need an open session. An account's balance is its Balance field (none: 0); in an
 * app's own currency (APPS) its Balance.AppId field. Nothing is ever paid: an order the balance
 * does not cover (111, 310) answers BALANCE_NOT_ENOUGH, any other payment Answer.NOT_PAID, and
 * orders stay unpaid (PayStatus 0; 3, 11 and 21 would be paid), so the account owns no product.
 * The shop sells PRODUCTS in CATEGORIES; the named values and the system messages are empty.
 * VERSIONS holds the newer app versions, whose packages WebFiles serves. A portrait uploaded with
 * 332 is kept under the account's Uin and WebFiles serves it as the account's icon.
 */
package stubs.sdk;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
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
	/** the PayStatus of a paid order */
	private static final List<String> PAID = Arrays.asList("3", "11", "21");
	/** the checksum of no icon */
	static final String NO_ICON = "ffffffffffffffffffffffffffffffff";

	/** the shop's categories: id, parent category (0: none) and name */
	private static final String[][] CATEGORIES = { { "1", "0", "Coins" }, { "2", "0", "Skins" } };
	/** the shop's products: id, name, category and price */
	private static final String[][] PRODUCTS = { { "101", "100 coins", "1", "1" }, { "102", "1200 coins", "1", "10" },
			{ "201", "Blue skin", "2", "3" }, { "202", "Night skin", "2", "5" } };
	/** the apps and their currency: AppId and CurrencyType (1 the app's own, 0 the platform's; 0 for others) */
	private static final String[][] APPS = { { "28", "0" }, { "29", "1" } };
	/**
	 * the newer app versions: package, app name, version code, version name, UpdateType (1 may
	 * wait, 2 may not), file and notice
	 */
	static final String[][] VERSIONS = { { "com.nd.android.pad.player", "Pad player", "2", "1.1", "1",
			"stubs/video/data/apk/player-1.1.apk", "Faster downloads and a new skin." } };

	/** the third-party platforms an account can be bound to: type and icon checksum */
	private static final String[][] PLATFORMS = { { "1", NO_ICON }, { "2", NO_ICON } };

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
		table.put(301, ActCommands::categories);
		table.put(302, call -> {
			String[] product = product(call.param("ProductId"));
			return (product == null) ? Answer.error(NO_SUCH_ITEM) : product(Answer.ok(), product, "");
		});
		table.put(303, ActCommands::products);
		table.put(304, session(ActCommands::ownership));
		table.put(305, session(ActCommands::purchase));
		table.put(306, session(ActCommands::purchased));
		table.put(307, call -> Answer.error(NO_SUCH_ITEM));
		table.put(308, session(ActCommands::use));
		table.put(309, session((call, account) -> Answer.ok().put("Balance", currencyBalance(call, account))
				.put("CurrencyType", currencyType(call))));
		table.put(310, session(ActCommands::virtualPay));
		table.put(321, session((call, account) -> Answer.error(Answer.NOT_PAID)));
		table.put(322, session((call, account) -> Answer.ok()));
		table.put(323, session((call, account) -> Answer.error(NO_SUCH_ITEM)));
		table.put(324, session((call, account) -> Answer.ok().put("Count", 0)));
		table.put(331, ActCommands::appVersion);
		table.put(332, session((call, account) -> {
			portraits().put(account.get("Uin"), call.param("Data"));
			return Answer.ok().put("Result", portraitSum(account.get("Uin")));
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
		addOrder(call.param("CooOrderSerial"), account, call.param("ProductId"), call.param("ProductName"),
				call.param("ProductCount"), call.param("PayDescription"));
		double total;
		try {
			total = Double.parseDouble(call.param("ProductPrice")) * Double.parseDouble(call.param("ProductCount"));
		} catch (NumberFormatException e) {
			total = Double.MAX_VALUE;
		}
		return Answer.error(notPaid(account, total));
	}

	/** Records an unpaid order of the account under serial. */
	private static void addOrder(String serial, Map<String, String> account, String id, String name, String count,
			String description) {
		Map<String, String> order = new ConcurrentHashMap<>();
		order.put("UserName", account.get("UserName"));
		order.put("GoodsId", id);
		order.put("GoodsName", name);
		order.put("GoodsCount", count);
		order.put("PayDescription", description);
		order.put("PayStatus", String.valueOf(UNPAID));
		orders().put(serial, order);
	}

	/** Records an unpaid order of Count units of the product under a new serial, which it answers. */
	private static String newOrder(Call call, Map<String, String> account, String[] product, String description) {
		String serial = UUID.randomUUID().toString().replace("-", "");
		addOrder(serial, account, product[0], product[1], call.param("Count"), description);
		return serial;
	}

	/** Why a payment of total is not made. */
	private static int notPaid(Map<String, String> account, double total) {
		return notPaid(balance(account), total);
	}

	private static int notPaid(double balance, double total) {
		return (balance < total) ? BALANCE_NOT_ENOUGH : Answer.NOT_PAID;
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The product of that id, or null. */
	private static String[] product(String id) {
		for (String[] product : PRODUCTS)
			if (product[0].equals(id))
				return product;
		return null;
	}

	/** Adds a product's fields; suffix is "" for one product, ".i" for item i of a list. */
	private static Answer product(Answer answer, String[] product, String suffix) {
		return answer.put("ProductId" + suffix, product[0]).put("ProductName" + suffix, product[1])
				.put("Desc" + suffix, product[1]).put("CateId" + suffix, product[2])
				.put("OrignPrice" + suffix, product[3]).put("SalePrice" + suffix, product[3])
				.put("CheckSum" + suffix, NO_ICON);
	}

	/**
	 * The page PageIndex (from 1) of PageSize items of the list (PageSize under 1: all of it):
	 * Total, Count and the fields add gives item i with suffix ".i".
	 */
	private static <T> Answer page(Call call, List<T> list, PageItem<T> add) {
		int size = number(call.param("PageSize"));
		int from = (size < 1) ? 0 : Math.min(list.size(), (Math.max(1, number(call.param("PageIndex"))) - 1) * size);
		int to = (size < 1) ? list.size() : Math.min(list.size(), from + size);
		Answer answer = Answer.ok().put("Total", list.size()).put("Count", to - from);
		for (int i = from; i < to; i++)
			add.put(answer, list.get(i), "." + (i - from));
		return answer;
	}

	interface PageItem<T> {
		void put(Answer answer, T item, String suffix);
	}

	/** 301: the categories under ParentId. */
	static Answer categories(Call call) {
		Answer answer = Answer.ok();
		int n = 0;
		for (String[] category : CATEGORIES)
			if (category[1].equals(call.param("ParentId"))) {
				answer.put("CateId." + n, category[0]).put("CateName." + n, category[2]);
				n++;
			}
		return answer.put("Count", n);
	}

	/** 303: a page of the products of category CateId (0 or less: any) whose name contains Search. */
	static Answer products(Call call) {
		List<String[]> found = new ArrayList<>();
		String search = call.param("Search").toLowerCase(Locale.ROOT);
		for (String[] product : PRODUCTS)
			if ((number(call.param("CateId")) <= 0 || product[2].equals(call.param("CateId")))
					&& product[1].toLowerCase(Locale.ROOT).contains(search))
				found.add(product);
		return page(call, found, ActCommands::product);
	}

	/** The units of product id the account's paid orders bought and it has not used. */
	private static int owned(Map<String, String> account, String id) {
		int units = 0;
		for (Map<String, String> order : orders().values())
			if (id.equals(order.get("GoodsId")) && account.get("UserName").equals(order.get("UserName"))
					&& PAID.contains(order.get("PayStatus")))
				units += number(order.get("GoodsCount"));
		return units - number(account.getOrDefault("Used." + id, "0"));
	}

	/** 304: whether the account owns ProductId; ErrorCode 1 no such product, 2 not owned. */
	static Answer ownership(Call call, Map<String, String> account) {
		String id = call.param("ProductId");
		Answer answer = Answer.ok().put("ProductId", id);
		if (product(id) == null)
			return answer.put("Owned", 0).put("ErrorCode", 1).put("ErrorDesc", "No such product");
		return (owned(account, id) > 0) ? answer.put("Owned", 1).put("ErrorCode", 0)
				: answer.put("Owned", 0).put("ErrorCode", 2).put("ErrorDesc", "Not bought");
	}

	/** 305: opens an unpaid order of Count units of ProductId and answers its serial. */
	static Answer purchase(Call call, Map<String, String> account) {
		String[] product = product(call.param("ProductId"));
		if (product == null)
			return Answer.error(NO_SUCH_ITEM);
		String serial = newOrder(call, account, product, call.param("Extra"));
		return Answer.ok().put("CanBuy", 1).put("CooOrderSerial", serial).put("ErrCode", 0);
	}

	/** 306: a page of the products the account owns. */
	static Answer purchased(Call call, Map<String, String> account) {
		List<String[]> owned = new ArrayList<>();
		for (String[] product : PRODUCTS)
			if (owned(account, product[0]) > 0)
				owned.add(product);
		return page(call, owned, (answer, product, suffix) -> product(answer, product, suffix)
				.put("Count" + suffix, owned(account, product[0])));
	}

	/** 308: uses Count units of ProductId when the account owns that many. */
	static Answer use(Call call, Map<String, String> account) {
		String id = call.param("ProductId");
		int count = number(call.param("Count"));
		if (product(id) == null)
			return Answer.error(NO_SUCH_ITEM);
		if (count < 1 || owned(account, id) < count)
			return Answer.ok().put("Success", 0).put("ErrDesc", "Not bought");
		account.merge("Used." + id, String.valueOf(count), (a, b) -> String.valueOf(number(a) + number(b)));
		return Answer.ok().put("Success", 1);
	}

	/** The request's app's CurrencyType. */
	private static String currencyType(Call call) {
		for (String[] app : APPS)
			if (app[0].equals(call.param("AppId")))
				return app[1];
		return "0";
	}

	/** The account's balance in the request's app's currency. */
	private static double currencyBalance(Call call, Map<String, String> account) {
		return currencyType(call).equals("1")
				? Double.parseDouble(account.getOrDefault("Balance." + call.param("AppId"), "0")) : balance(account);
	}

	/** 310: records an unpaid order of Count units of ProductId in the app's currency and answers why it is not paid. */
	static Answer virtualPay(Call call, Map<String, String> account) {
		String[] product = product(call.param("ProductId"));
		if (product == null)
			return Answer.error(NO_SUCH_ITEM);
		newOrder(call, account, product, call.param("PayDescription"));
		double total = Double.parseDouble(product[3]) * number(call.param("Count"));
		return Answer.ok().put("ErrorCode", notPaid(currencyBalance(call, account), total));
	}

	/** 331: the version VERSIONS holds for PackageName when it is newer than VersionCode. */
	static Answer appVersion(Call call) {
		for (String[] version : VERSIONS)
			if (version[0].equals(call.param("PackageName")) && number(version[2]) > number(call.param("VersionCode")))
				return Answer.ok().put("UpdateType", version[4]).put("AppName", version[1]).put("NewVersion", version[3])
						.put("NewVersionUrl", "http://sdk.commplatform.example/apk/" + version[0] + ".apk")
						.put("SoftSize", new File(version[5]).length()).put("Notify", version[6]);
		return Answer.ok().put("UpdateType", 0);
	}

	/** Uin to the Data of the portrait the account uploaded last (332). */
	static Map<String, String> portraits() {
		return table("portraits", new ConcurrentHashMap<String, String>());
	}

	/** The checksum of the account's portrait: the MD5 of its Data, or NO_ICON when it has none. */
	static String portraitSum(String uin) {
		String data = portraits().get(uin);
		if (data == null)
			return NO_ICON;
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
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
