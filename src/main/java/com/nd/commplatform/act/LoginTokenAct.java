package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * A token for the logged-in session (command 108), delivered.
 */
public class LoginTokenAct extends BaseAct<String> {
	private static final int CMD = 108;

	public void query(Context context, NdCallbackListener<String> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected String parse(ResponseParser response) {
		return response.getValue("Token");
	}
}
