/*
 * Sorts download tasks only by the fetch order stored in each task's fetch info, ignoring album
 * order.
 */
package com.nd.android.pad.player.util.comparable;

import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.download.FileFetchBean;

import java.util.Comparator;

/**
 * <li>类型：utility</li> <li>说明：下载排序(按照Albumitem的顺序进行排序)</li>
 */
public class OrderDetailComparator implements Comparator<FileFetch> {
	@Override
	public int compare(FileFetch object1, FileFetch object2) {
		FileFetchBean bean1 = object1.getFetchInfo();
		FileFetchBean bean2 = object2.getFetchInfo();
		return this.compare(bean1.getFetchOrder(), bean2.getFetchOrder());
	}

	/**
	 * Narrows both Longs to int before comparing and yields -1, 0 or 1; fetch orders 4 and 9 give
	 * -1.
	 */
	public int compare(Long o1, Long o2) {
		int val1 = o1.intValue();
		int val2 = o2.intValue();
		return val1 < val2 ? -1 : val1 == val2 ? 0 : 1;
	}
}
