/*
 * Uploads a byte array with command 332 and delivers the answer's Result string. submit turns the
 * bytes into text with DataEncoder.encode so they can go out as the Data parameter.
 */
package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.util.codec.DataEncoder;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Uploads a block of bytes (command 332); the answer's Result is delivered.
 */
public class BytesSubmitAct extends BaseAct<String> {
	private static final int CMD = 332;

	public void submit(byte[] data, Context context, NdCallbackListener<String> listener) {
		send(Constants.URL, 0, CMD, params("Data", DataEncoder.encode(data)), context, listener);
	}

	@Override
	protected String parse(ResponseParser response) {
		// The Result value reaches the listener unchanged.
		return response.getValue("Result");
	}
}
