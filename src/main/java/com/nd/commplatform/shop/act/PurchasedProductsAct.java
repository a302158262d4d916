/*
 * Requests one page of the account's purchased products with command 306 and turns the answer into
 * an NdPageList. query sends the page index from its own argument and the page size from
 * pagination. parse then adds one new NdPurchasedProductInfo for each entry that count reports.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPurchasedProductInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * One page of the products the account has bought (command 306).
 */
public class PurchasedProductsAct extends BaseAct<NdPageList<NdPurchasedProductInfo>> {
	private static final int CMD = 306;

	public void query(int pageIndex, NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdPurchasedProductInfo>> listener) {
		// The page index comes from the pageIndex argument, not from pagination; only the page
		// size is read from pagination.
		send(Constants.URL, 0, CMD, params("PageIndex", String.valueOf(pageIndex), "PageSize",
				String.valueOf(pagination.getPageSize())), context, listener);
	}

	@Override
	protected NdPageList<NdPurchasedProductInfo> parse(ResponseParser response) {
		NdPageList<NdPurchasedProductInfo> list = new NdPageList<NdPurchasedProductInfo>();
		// Counts down from count(response) to 1 and adds one entry per pass: a count of 3 gives
		// three entries, and a count of 0 or less leaves the list empty.
		for (int i = count(response); i > 0; i--) {
			list.add(new NdPurchasedProductInfo());
		}
		return list;
	}
}
