/*
 * Sends command 128 to Constants.URL with the ticket as its only parameter, named Ticket. parse
 * answers every response with a new NdThirdPlatformConfig made by its no-argument constructor.
 */
package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdThirdPlatformConfig;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The settings of a third-party platform for a ticket (command 128).
 */
public class ThirdPlatformConfigAct extends BaseAct<NdThirdPlatformConfig> {
	/**
	 * The command number for this request; the neighbouring Acts use 125 to 127.
	 */
	private static final int CMD = 128;

	public void query(String ticket, Context context,
			NdCallbackListener<NdThirdPlatformConfig> listener) {
		send(Constants.URL, 0, CMD, params("Ticket", ticket), context, listener);
	}

	@Override
	protected NdThirdPlatformConfig parse(ResponseParser response) {
		return new NdThirdPlatformConfig();
	}
}
