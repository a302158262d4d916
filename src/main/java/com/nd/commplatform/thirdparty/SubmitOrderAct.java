package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Submits an order for goods through a pay channel (command 123). A paid order answers 0 with its
 * PayStatus.
 */
public class SubmitOrderAct extends BaseAct<Integer> {
	private static final int CMD = 123;

	public void submit(String payUrl, String goodsId, String count, String purchaseType,
			boolean reversed, Context context, NdCallbackListener<Integer> listener) {
		send(Constants.URL, 2, CMD, params("PayUrl", payUrl, "GoodsId", goodsId, "Count", count,
				"PurchaseType", purchaseType, "Reversed", reversed ? "1" : "0"), context, listener);
	}

	@Override
	protected Integer parse(ResponseParser response) {
		return toInt(response.getValue("PayStatus"), 0);
	}
}
