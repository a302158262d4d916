package com.nd.commplatform.dispatch;

import com.nd.commplatform.entry.NdBuyInfo;

/**
 * How the next pay page should run: its mode (-3 = recharge first, the balance is not enough)
 * and the purchase waiting in the page that asked for it.
 */
public class PayFlow {

	private static int pageMode;
	private static int pendingWhat = -1;
	private static NdBuyInfo pendingBuy;

	public static void setPageMode(int mode) {
		pageMode = mode;
	}

	public static void setPendingBuy(int what, NdBuyInfo info) {
		pendingWhat = what;
		pendingBuy = info;
	}

	/** The purchase waiting for the pay page, or null; the page takes it, so it waits no longer. */
	public static NdBuyInfo takePendingBuy() {
		NdBuyInfo info = pendingBuy;
		pendingWhat = -1;
		pendingBuy = null;
		return info;
	}
}
