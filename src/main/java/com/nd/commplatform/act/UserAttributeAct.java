package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Checks the logged-in account's password for an attribute key (command 117); the answer carries
 * only its code.
 */
public class UserAttributeAct extends BaseAct<Object> {
	private static final int CMD = 117;

	public void query(String key, String password, Context context, NdCallbackListener listener) {
		send(Constants.URL, 2, CMD, params("Key", key, "Password", password), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
