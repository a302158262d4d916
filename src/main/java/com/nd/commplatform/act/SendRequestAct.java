/*
 * Posts the receiver id and the text as RecvId and Content, and delivers null with the server's
 * code.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Sends a text to another user (command 114).
 */
public class SendRequestAct extends BaseAct<Object> {
	private static final int CMD = 114;

	public void send(String receiverId, String content, Context context,
			NdCallbackListener<Object> listener) {
		// This four-argument send overloads the inherited six-argument one, so the call goes to
		// BaseAct.send and not back into itself.
		send(Constants.URL, 0, CMD, params("RecvId", receiverId, "Content", content), context,
				listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
