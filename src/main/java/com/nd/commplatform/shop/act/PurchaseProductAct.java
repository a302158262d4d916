package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdReqPurchaseResultInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Asks to buy count units of a product of an app (command 305). The answer says whether it may be
 * bought and the order serial to pay, or the error code and text.
 */
public class PurchaseProductAct extends BaseAct<NdReqPurchaseResultInfo> {
	private static final int CMD = 305;

	public void purchase(int appId, String productId, int count, String extra,
			Context context, NdCallbackListener<NdReqPurchaseResultInfo> listener) {
		send(Constants.URL, 2, CMD, params("ProductAppId", String.valueOf(appId), "ProductId",
				productId, "Count", String.valueOf(count), "Extra", extra), context, listener);
	}

	@Override
	protected NdReqPurchaseResultInfo parse(ResponseParser response) {
		NdReqPurchaseResultInfo info = new NdReqPurchaseResultInfo();
		info.setCanBuy("1".equals(response.getValue("CanBuy")));
		info.setOrderSerial(response.getValue("CooOrderSerial"));
		info.setErrCode(toInt(response.getValue("ErrCode"), 0));
		info.setErrDesc(response.getValue("ErrDesc"));
		return info;
	}
}
