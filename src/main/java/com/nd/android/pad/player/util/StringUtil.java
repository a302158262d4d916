package com.nd.android.pad.player.util;

import java.util.Locale;

/**
 * 显示用的字符串格式化
 */
public class StringUtil {

	private static final long KB = 1024;
	private static final long MB = 1024 * 1024;

	/**
	 * Name of an album's video for display: the file name without its extension.
	 */
	public static String formatAlbumName(String fileName) {
		if (fileName == null)
			return "";
		int dot = fileName.lastIndexOf('.');
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}

	/**
	 * value, or fallback when value is null or blank.
	 */
	public static String formatStringNull(String value, String fallback) {
		if (value == null || value.trim().length() == 0)
			return fallback;
		return value;
	}

	/**
	 * A time in milliseconds as hh:mm:ss.
	 */
	public static String msToString(long ms) {
		long seconds = ms / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * A size in bytes in KB (under 1 MB) or MB, with the given number of decimals.
	 */
	public static String parseLongToKbOrMb(long bytes, int decimals) {
		String format = "%." + decimals + "f";
		if (bytes < MB)
			return String.format(Locale.US, format, (double) bytes / KB) + "KB";
		return String.format(Locale.US, format, (double) bytes / MB) + "MB";
	}

	public static String parseLongToKbOrMb(long bytes) {
		return parseLongToKbOrMb(bytes, 2);
	}
}
