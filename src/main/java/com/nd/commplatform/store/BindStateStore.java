package com.nd.commplatform.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.commplatform.config.LoginState;

/**
 * The phone-binding state of the account that is logged in, kept per account in the app's
 * preferences. The bind state is true once no binding prompt is needed any more; the
 * bind-required flag says whether the prompt may open (true until stored otherwise).
 * refreshBindInfo loads both for the current account.
 */
public class BindStateStore {

	private static final String PREFS = "nd_bind_state";

	private static boolean bindState;
	private static boolean bindRequired = true;

	private static SharedPreferences prefs(Context c) {
		return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String account() {
		return LoginState.uin == null ? "" : LoginState.uin;
	}

	public static void refreshBindInfo(Context c) {
		SharedPreferences p = prefs(c);
		bindState = p.getBoolean("state_" + account(), false);
		bindRequired = p.getBoolean("required_" + account(), true);
	}

	public static boolean isValid() {
		return bindState;
	}

	public static boolean isBindRequired() {
		return bindRequired;
	}

	public static void saveBindState(Context c, boolean b) {
		bindState = b;
		prefs(c).edit().putBoolean("state_" + account(), b).apply();
	}

	public static void saveBindRequired(Context c, boolean b) {
		bindRequired = b;
		prefs(c).edit().putBoolean("required_" + account(), b).apply();
	}

	public static void clearBindInfo(Context c) {
		bindState = false;
		bindRequired = true;
		prefs(c).edit().remove("state_" + account()).remove("required_" + account()).apply();
	}
}
