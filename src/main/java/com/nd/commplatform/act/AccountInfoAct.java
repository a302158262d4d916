package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Checks the logged-in account's password, sent with a nonce (command 102); the answer carries
 * only its code.
 */
public class AccountInfoAct extends BaseAct<Object> {
	private static final int CMD = 102;

	public void query(String password, String nonce, Context context, NdCallbackListener listener) {
		send(Constants.URL, 2, CMD, params("Password", password, "Nonce", nonce), context,
				listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
