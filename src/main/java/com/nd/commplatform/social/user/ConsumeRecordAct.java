/*
 * Requests the account's consumption record with command 333, sending no parameters; parse returns
 * null, so the outcome is known only from the answer's code.
 */
package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The account's consumption record (command 333); the answer carries only its code.
 */
public class ConsumeRecordAct extends BaseAct<Object> {
	private static final int CMD = 333;

	/**
	 * The raw NdCallbackListener type accepts any listener, since parse produces no data.
	 */
	public void query(Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
