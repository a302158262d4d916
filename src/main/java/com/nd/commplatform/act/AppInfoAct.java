package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Name and local mode of the app (command 103), kept in LoginState and delivered as
 * { name, localMode }.
 */
public class AppInfoAct extends BaseAct<String[]> {
	private static final int CMD = 103;

	public void query(Context context, NdCallbackListener<String[]> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected String[] parse(ResponseParser response) {
		LoginState.appName = response.getValue("AppName");
		LoginState.localMode = toInt(response.getValue("LocalMode"), 0);
		return new String[] { LoginState.appName, String.valueOf(LoginState.localMode) };
	}
}
