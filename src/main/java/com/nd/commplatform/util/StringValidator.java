package com.nd.commplatform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;

/**
 * Checks and formats for input and download sizes.
 */
public class StringValidator {

	/** Above this a download over mobile data asks for confirmation. */
	private static final long LARGE_SIZE = 5L * 1024 * 1024;

	/** 6 to 12 characters, each a letter, a digit or an ASCII symbol. */
	public static boolean isValidPassword(String p) {
		return p != null && p.matches("[\\x21-\\x7e]{6,12}");
	}

	/** A byte count as B, KB or MB with at most two decimals. */
	public static String formatSize(long size) {
		DecimalFormat format = new DecimalFormat("0.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		}
		return format.format(size / (1024.0 * 1024.0)) + "MB";
	}

	public static boolean isLargeSize(long size) {
		return size > LARGE_SIZE;
	}

	public static boolean isWifi(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
