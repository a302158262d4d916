package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdReqPurchaseResultInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Asks to buy a product (command 305). The answer says whether it may be bought and the order
 * serial to pay, or the error code and text.
 */
public class PurchaseProductAct extends BaseAct<NdReqPurchaseResultInfo> {
	private static final int CMD = 305;

	public void purchase(int productId, String openId, int payKind, String openKey,
			Context context, NdCallbackListener<NdReqPurchaseResultInfo> listener) {
		send(Constants.URL, 2, CMD, params("ProductId", String.valueOf(productId), "OpenId",
				openId, "PayKind", String.valueOf(payKind), "OpenKey", openKey), context,
				listener);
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
