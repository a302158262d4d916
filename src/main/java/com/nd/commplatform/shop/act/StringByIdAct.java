/*
 * Fetches the string the server holds under a numeric id with command 307; the id is sent as a
 * decimal string and parse hands back the answer's Value field.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * A value the server keeps under a number (command 307).
 */
public class StringByIdAct extends BaseAct<String> {
	private static final int CMD = 307;

	public void fetch(int id, Context context, NdCallbackListener<String> listener) {
		send(Constants.URL, 0, CMD, params("Id", String.valueOf(id)), context, listener);
	}

	@Override
	protected String parse(ResponseParser response) {
		// Whatever getValue returns for Value is what the listener receives, with no conversion.
		return response.getValue("Value");
	}
}
