package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Whether a uin is an account of this device (command 105); the answer carries only its code.
 */
public class LocalAccountAct extends BaseAct<Object> {
	private static final int CMD = 105;

	public void query(String uin, Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("Uin", uin), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
