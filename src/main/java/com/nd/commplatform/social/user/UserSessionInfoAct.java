package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Whether a uin still has a valid session (command 337); the answer carries only its code.
 */
public class UserSessionInfoAct extends BaseAct<Object> {
	private static final int CMD = 337;

	public void query(String uin, Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("Uin", uin), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
