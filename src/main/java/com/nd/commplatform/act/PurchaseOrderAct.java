package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Pays an order from the account's balance (command 111): serial, product, prices, count and
 * description. A paid order answers 0 with the balance left.
 */
public class PurchaseOrderAct extends BaseAct<Double> {
	private static final int CMD = 111;

	public void create(String serial, String productId, String productName, String price,
			String orginalPrice, String count, String description, Context context,
			NdCallbackListener<Double> listener) {
		send(Constants.URL, 2, CMD, params("CooOrderSerial", serial, "ProductId", productId,
				"ProductName", productName, "ProductPrice", price, "ProductOrginalPrice",
				orginalPrice, "ProductCount", count, "PayDescription", description), context,
				listener);
	}

	@Override
	protected Double parse(ResponseParser response) {
		return toDouble(response.getValue("Balance"), 0);
	}
}
