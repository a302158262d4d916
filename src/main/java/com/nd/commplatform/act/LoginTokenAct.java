package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The account last logged in on this device (command 108), delivered; null when there is none.
 * No session is needed.
 */
public class LoginTokenAct extends BaseAct<String> {
	private static final int CMD = 108;

	public void query(Context context, NdCallbackListener<String> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected String parse(ResponseParser response) {
		return response.getValue("UserName");
	}
}
