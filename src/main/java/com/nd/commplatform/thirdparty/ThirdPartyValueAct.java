package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Unbinds a third-party account (command 127); the answer's AccountType (a decimal string) is the
 * type that was unbound.
 */
public class ThirdPartyValueAct extends BaseAct<String> {
	private static final int CMD = 127;

	public void query(String accountId, String accountType, Context context,
			NdCallbackListener<String> listener) {
		send(Constants.URL, 0, CMD, params("AccountId", accountId, "AccountType", accountType),
				context, listener);
	}

	@Override
	protected String parse(ResponseParser response) {
		return response.getValue("AccountType");
	}
}
