/*
 * Sends command 335 to save the account's details; parse returns null, so the listener learns the
 * result from the answer's code alone.
 */
package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Saves the account's details (command 335); the answer carries only its code.
 */
public class UpdateUserInfoAct extends BaseAct<Object> {
	private static final int CMD = 335;

	public void update(NdUserInfo userInfo, Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		// No value is read from the response, so the answer's code is the only thing that reports
		// success.
		return null;
	}
}
