/*
 * Sorts files oldest first by comparing their last-modified times as Dates, giving 1, -1, or 0
 * when the times match.
 */
package com.nd.android.pad.player.util.comparable;

import java.io.File;
import java.util.Comparator;
import java.util.Date;

/**
 * <li>类型：utility</li>
 * <li>说明：通过比较修改时间排序</li>
 */
public class TimeComparable implements Comparator<File> {
	@Override
	public int compare(File object1, File object2) {
		Date date1 = new Date(object1.lastModified());
		Date date2 = new Date(object2.lastModified());
		return date1.after(date2) ? 1 : date1.before(date2) ? -1 : 0;
	}
}
