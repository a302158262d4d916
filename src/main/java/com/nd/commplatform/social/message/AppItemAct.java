package com.nd.commplatform.social.message;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Whether an app item is available to the account (command 321); the answer carries only its
 * code.
 */
public class AppItemAct extends BaseAct<Object> {
	private static final int CMD = 321;

	public void query(int productId, String openId, String openKey, Context context,
			NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("ProductId", String.valueOf(productId), "OpenId",
				openId, "OpenKey", openKey), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
