package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Binds a third-party account of a type to the logged-in account (command 121); override takes it
 * over from another account.
 */
public class BindThirdAccountAct extends BaseAct<Object> {
	private static final int CMD = 121;

	public void bind(int accountType, String accountId, String password, boolean override,
			Context context, NdCallbackListener listener) {
		send(Constants.URL, 2, CMD, params("AccountType", String.valueOf(accountType),
				"AccountId", accountId, "Password", password, "Override", override ? "1" : "0"),
				context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
