package com.nd.commplatform.config;

import android.os.Environment;

import java.io.File;
import java.util.Map;

/**
 * The SDK's state: the app's identity and settings, and the account that is logged in. All of
 * it is static and shared by every caller.
 */
public class LoginState {

	// the app
	public static int appId;
	public static String appKey;
	public static String appName;
	public static int localMode;
	public static String serverSwitch;
	public static String thirdPlatformDir;
	public static Map<String, String> cachedValues;
	// debugUrl.xml on shared storage is read only in debug mode (setDebugMode(true))
	public static boolean debugUrlsDisabled = true;
	public static boolean versionUpdateDebug;
	// a release build until initSdk finds the app debuggable
	public static boolean releaseBuild = true;
	public static boolean enableFeature;
	public static boolean featureEnabled;
	public static boolean onlineMode;
	public static boolean paymentEnabled;
	public static boolean sdkEnabled;
	public static boolean ready;

	// the session; sessionKey outlives reset() and is cleared on its own
	public static String sessionKey;

	// the account that is logged in
	public static boolean loggedIn;
	public static boolean isUinOnly;
	public static boolean loginDone;
	public static boolean pendingVerify;
	public static boolean hasBindAccount;
	public static boolean hasSetPassword;
	public static String uin;
	public static String userName;
	public static String nickName;
	public static String payUserName;
	public static String checkSum;
	public static String autoLoginSign;
	public static String lastUploadContactTime;
	public static int maxUserCount;
	public static String balance;

	/** Folder for temporary files; CommPlatform empties it when it starts. */
	public static String getTempDir() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator
				+ "ndcommplatform" + File.separator + "temp";
	}

	/** Forgets the account that was logged in; the app's identity and settings stay. */
	public static void reset() {
		loggedIn = false;
		isUinOnly = false;
		loginDone = false;
		pendingVerify = false;
		hasBindAccount = false;
		hasSetPassword = false;
		uin = null;
		userName = null;
		nickName = null;
		payUserName = null;
		checkSum = null;
		autoLoginSign = null;
		lastUploadContactTime = null;
		maxUserCount = 0;
		balance = null;
	}
}
