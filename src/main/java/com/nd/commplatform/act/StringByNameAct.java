/*
 * Posts the name and delivers the answer's Value field as it stands, with no parsing or fallback;
 * any other code delivers null.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * A value the server keeps under a name (command 115).
 */
public class StringByNameAct extends BaseAct<String> {
	private static final int CMD = 115;

	public void query(String name, Context context, NdCallbackListener<String> listener) {
		send(Constants.URL, 0, CMD, params("Name", name), context, listener);
	}

	@Override
	protected String parse(ResponseParser response) {
		return response.getValue("Value");
	}
}
