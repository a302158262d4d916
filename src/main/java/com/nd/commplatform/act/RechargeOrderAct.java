/*
 * Posts the order's cookie with type byte 0, and the listener learns the order's state from the
 * code alone.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * State of a recharge order (command 112); only a paid recharge answers 0.
 */
public class RechargeOrderAct extends BaseAct<Object> {
	private static final int CMD = 112;

	public void query(String cookie, Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("Cookie", cookie), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		// The answer has no fields to read, so a paid recharge delivers null, just as a failure
		// does.
		return null;
	}
}
