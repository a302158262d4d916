package com.nd.commplatform.util;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log lines, written to the system log.
 */
public class Logger {

	public static void info(String tag, String msg, Context c) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg, Context c) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg, Context c) {
		Log.e(tag, msg);
	}
}
