/*
 * Sorts download tasks by album order, then by fetch order within equal album orders.
 */
package com.nd.android.pad.player.util.comparable;

import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.download.FileFetchBean;

import java.util.Comparator;

/**
 * <li>类型：utility</li>
 * <li>说明：下载排序(按章节排序)</li>
 */
public class OrderComparator implements Comparator<FileFetch> {

	@Override
	public int compare(FileFetch object1, FileFetch object2) {
		FileFetchBean bean1 = object1.getFetchInfo();
		FileFetchBean bean2 = object2.getFetchInfo();
		// Album orders 2 and 2 with fetch orders 5 and 3 give 1, putting the second task first.
		return this.compare(bean1.getAlbumOrder(), bean2.getAlbumOrder()) == 0 ? this.compare(bean1.getFetchOrder(), bean2.getFetchOrder()) : this.compare(
				bean1.getAlbumOrder(), bean2.getAlbumOrder());
	}

	/**
	 * Returns -1, 0 or 1 from the int values of the two Longs.
	 */
	public int compare(Long o1, Long o2) {
		int val1 = o1.intValue();
		int val2 = o2.intValue();
		return val1 < val2 ? -1 : val1 == val2 ? 0 : 1;
	}

}
