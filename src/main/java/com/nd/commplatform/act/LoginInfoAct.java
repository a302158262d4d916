/*
 * Sends command 107 with an empty body; on a 0 answer readAccount overwrites uin, names, checksum
 * and auto-login sign in LoginState.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Reloads the logged-in account's fields into LoginState (command 107).
 */
public class LoginInfoAct extends BaseAct<Object> {
	private static final int CMD = 107;

	public void query(Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		// The session key and LoginStore stay as they were, unlike a login's saveLogin.
		LoginAct.readAccount(response);
		return null;
	}
}
