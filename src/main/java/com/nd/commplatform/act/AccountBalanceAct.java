/*
 * Sends command 101 with an empty body; a 0 answer delivers Balance as a Double, and any other
 * code delivers null.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Balance of the logged-in account (command 101): the answer's Balance.
 */
public class AccountBalanceAct extends BaseAct<Double> {
	private static final int CMD = 101;

	public void query(Context context, NdCallbackListener<Double> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected Double parse(ResponseParser response) {
		// A missing or unparsable Balance gives 0.0, the same as a real zero balance.
		return toDouble(response.getValue("Balance"), 0);
	}
}
