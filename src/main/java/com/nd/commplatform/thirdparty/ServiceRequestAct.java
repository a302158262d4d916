package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Asks for a service for a uin from a client (command 122); the answer carries only its code.
 */
public class ServiceRequestAct extends BaseAct<Object> {
	private static final int CMD = 122;

	public void request(String uin, String clientId, Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("Uin", uin, "ClientId", clientId), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
