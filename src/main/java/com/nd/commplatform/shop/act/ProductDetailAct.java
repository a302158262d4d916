/*
 * Asks for one product by id and reads the answer with ProductListAct.product, so a single product
 * and a list item share one field mapping.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * One product of the shop (command 302).
 */
public class ProductDetailAct extends BaseAct<NdProductInfo> {
	private static final int CMD = 302;

	public void query(String productId, Context context,
			NdCallbackListener<NdProductInfo> listener) {
		send(Constants.URL, 0, CMD, params("ProductId", productId), context, listener);
	}

	@Override
	protected NdProductInfo parse(ResponseParser response) {
		// The empty suffix reads the plain names, such as ProductId and ProductName, rather than a
		// list's indexed ones.
		return ProductListAct.product(response, "");
	}
}
