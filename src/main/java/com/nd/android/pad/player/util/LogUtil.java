package com.nd.android.pad.player.util;

import android.util.Log;

/**
 * Log output of the player. Debug and warning lines are written only while debugEnable is set;
 * errors always.
 */
public class LogUtil {

	public static boolean debugEnable = false;

	public static void setDebugEnable(boolean enable) {
		debugEnable = enable;
	}

	public static void d(String tag, String msg) {
		if (debugEnable)
			Log.d(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (debugEnable)
			Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
