package com.nd.commplatform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The last login, kept in the app's preferences: the account, the password when it is to be
 * remembered, the auto-login choice and sign, and the device it was made on. Setters write
 * through at once; save() makes the record durable.
 */
public class LoginStore {

	private static final String PREFS = "nd_login_store";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_SAVE_PASSWORD = "save_password";
	private static final String KEY_AUTO_LOGIN = "auto_login";
	private static final String KEY_AUTO_LOGIN_SIGN = "auto_login_sign";
	private static final String KEY_DEVICE = "device";
	private static final String KEY_BIND = "bind";
	private static final String KEY_LAST_LOGIN = "last_login";

	/** The opened preferences; null makes the next call open them again. */
	public static Object cache;

	private static SharedPreferences prefs(Context c) {
		if (cache == null) {
			cache = c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		}
		return (SharedPreferences) cache;
	}

	private static void putString(Context c, String key, String value) {
		prefs(c).edit().putString(key, value).apply();
	}

	private static void putBoolean(Context c, String key, boolean value) {
		prefs(c).edit().putBoolean(key, value).apply();
	}

	public static String getUserName(Context c) {
		return prefs(c).getString(KEY_ACCOUNT, null);
	}

	/** A kept password belongs to the account it was kept for: another name drops it. */
	public static void saveUserName(Context c, String s) {
		SharedPreferences.Editor editor = prefs(c).edit().putString(KEY_ACCOUNT, s);
		if (!TextUtils.equals(s, getUserName(c))) {
			editor.remove(KEY_PASSWORD);
		}
		editor.apply();
	}

	public static void setAccount(Context c, String s) {
		saveUserName(c, s);
	}

	public static String getPassword(Context c) {
		return prefs(c).getString(KEY_PASSWORD, null);
	}

	public static void setPassword(Context c, String s) {
		putString(c, KEY_PASSWORD, s);
	}

	/** Whether the account and password are remembered for the next login. */
	public static boolean isSavePassword(Context c) {
		return prefs(c).getBoolean(KEY_SAVE_PASSWORD, false);
	}

	public static void setUserNameSaved(Context c, boolean b) {
		putBoolean(c, KEY_SAVE_PASSWORD, b);
	}

	public static boolean isAutoLogin(Context c) {
		return prefs(c).getBoolean(KEY_AUTO_LOGIN, false);
	}

	public static void setAutoLogin(Context c, boolean b) {
		putBoolean(c, KEY_AUTO_LOGIN, b);
	}

	public static void setAutoLoginEnabled(Context c, boolean b) {
		setAutoLogin(c, b);
	}

	/** Turns auto-login off and forgets the sign that allowed it. */
	public static void cancelAutoLogin(Context c) {
		prefs(c).edit().putBoolean(KEY_AUTO_LOGIN, false).remove(KEY_AUTO_LOGIN_SIGN).apply();
	}

	public static void saveAutoLoginSign(Context c, String s) {
		putString(c, KEY_AUTO_LOGIN_SIGN, s);
	}

	/** The device the record was made on (DeviceInfo.getDeviceId then). */
	public static String getDeviceKey(Context c) {
		return prefs(c).getString(KEY_DEVICE, null);
	}

	public static void saveDeviceId(Context c, String s) {
		putString(c, KEY_DEVICE, s);
	}

	public static void setBindFlag(Context c, boolean b) {
		putBoolean(c, KEY_BIND, b);
	}

	/** Stamps the time of a successful login and saves. */
	public static void recordLogin(Context c) {
		prefs(c).edit().putLong(KEY_LAST_LOGIN, System.currentTimeMillis()).commit();
	}

	public static void save(Context c) {
		prefs(c).edit().commit();
	}
}
