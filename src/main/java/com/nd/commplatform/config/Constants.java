package com.nd.commplatform.config;

/**
 * Addresses of the SDK's service. Requests are POSTed to the command endpoint and name their
 * command in the body, so URL, SERVER_URL and ACCOUNT_URL are one address under three names.
 * The web pages end in "SessionId=" where the caller appends the session key. The fields are not
 * final: in debug mode CommPlatform replaces the web addresses from debugUrl.xml on external storage.
 */
public class Constants {

	private static final String HOST = "http://sdk.commplatform.example/";

	// command endpoint
	public static String URL = HOST + "command";
	public static String SERVER_URL = URL;
	public static String ACCOUNT_URL = URL;
	public static String PAY_URL = HOST + "pay";
	public static String FEEDBACK_URL = HOST + "feedback";

	/** Icons, fetched with GET as iconUrl + folder + "/" + id_dimension_checksum. */
	public static String iconUrl = HOST + "icon/";

	// web pages
	public static String userCenterUrl = HOST + "web/usercenter";
	public static String payUrl = HOST + "web/pay";
	public static String payUrlTest = HOST + "web/paytest";
	public static String rechargeUrl = HOST + "web/recharge";
	public static String fpUrl = HOST + "web/findpassword";
	public static String messageUrl = HOST + "web/message";
	public static String webRechargeUrl = HOST + "web/webrecharge?SessionId=";
	public static String rankUrl = HOST + "web/rank";
	public static String shopUrl = HOST + "web/shop";
	public static String analystUrl = HOST + "web/analyst";
	public static String virtualPayUrl = HOST + "web/virtualpay?SessionId=";
	public static String customVirtualPayUrl = HOST + "web/customvirtualpay?SessionId=";
}
