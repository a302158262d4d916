package com.nd.android.pad.player.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储卡剩余空间
 */
public class MenorySizeUtil {

	/**
	 * Free space on the external storage, as text (KB or MB).
	 */
	public static String getAvailableExternalMemorySize() {
		return StringUtil.parseLongToKbOrMb(getAvailableExternalBytes(), 2);
	}

	/**
	 * Free bytes on the external storage; 0 when it is not mounted.
	 */
	static long getAvailableExternalBytes() {
		if (!TelephoneUtil.isSdcardExist())
			return 0;
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
