/*
 * Sends the What code and the product id, then copies four answer fields into an
 * NdProductOwnershipInfo for the listener.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdProductOwnershipInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Whether the account owns a product (command 304); a product not owned answers 0 with the
 * reason.
 */
public class ProductOwnershipAct extends BaseAct<NdProductOwnershipInfo> {
	private static final int CMD = 304;

	public void query(int what, String productId, Context context,
			NdCallbackListener<NdProductOwnershipInfo> listener) {
		send(Constants.URL, 0, CMD, params("What", String.valueOf(what), "ProductId", productId),
				context, listener);
	}

	@Override
	protected NdProductOwnershipInfo parse(ResponseParser response) {
		NdProductOwnershipInfo info = new NdProductOwnershipInfo();
		info.setProductId(response.getValue("ProductId"));
		// Only the exact text "1" means owned. "0", "true", a missing field (null) or anything
		// else gives false.
		info.setOwnership("1".equals(response.getValue("Owned")));
		// ErrorCode is a field inside the answer's data, separate from the outer result code, and
		// is converted with toInt, given 0 as its second argument.
		info.setErrorCode(toInt(response.getValue("ErrorCode"), 0));
		info.setErrorDesc(response.getValue("ErrorDesc"));
		return info;
	}
}
