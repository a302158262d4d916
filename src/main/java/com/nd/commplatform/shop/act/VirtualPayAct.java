package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Pays count units of a product in the app's own currency (command 310). The answer's ErrorCode
 * is 0 when paid, 11 when the balance is not enough.
 */
public class VirtualPayAct extends BaseAct<NdVirtualPayResult> {
	private static final int CMD = 310;

	public void pay(String productId, int count, String description, Context context,
			NdCallbackListener<NdVirtualPayResult> listener) {
		send(Constants.URL, 2, CMD, params("ProductId", productId, "Count", String.valueOf(count),
				"PayDescription", description), context, listener);
	}

	@Override
	protected NdVirtualPayResult parse(ResponseParser response) {
		return new NdVirtualPayResult(toInt(response.getValue("ErrorCode"), -1),
				response.getValue("ErrDesc"));
	}
}
