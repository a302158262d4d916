/*
 * Asks for the app's service level with command 322, which sends no parameters; parse answers a
 * new NdAppServProInfo made with its no-argument constructor.
 */
package com.nd.commplatform.social.message;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdAppServProInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The service level of the app (command 322).
 */
public class AppServProInfoAct extends BaseAct<NdAppServProInfo> {
	private static final int CMD = 322;

	public void query(Context context, NdCallbackListener<NdAppServProInfo> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected NdAppServProInfo parse(ResponseParser response) {
		// Each answer gets a fresh object, so two answers never share one instance.
		return new NdAppServProInfo();
	}
}
