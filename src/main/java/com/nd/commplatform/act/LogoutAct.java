/*
 * Sends command 109 with an empty body and delivers null with the server's code.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Ends the session on the server (command 109).
 */
public class LogoutAct extends BaseAct<Object> {
	private static final int CMD = 109;

	public void logout(Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		// A 0 answer leaves LoginState untouched; only a 2 answer, in BaseAct, clears loggedIn and
		// sessionKey.
		return null;
	}
}
