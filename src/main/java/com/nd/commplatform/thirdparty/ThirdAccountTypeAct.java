/*
 * Asks with command 124 for the type of a third-party account and whether it is bound. parse
 * builds an NdThirdAccountTypeInfo from AccountType passed through toInt, the AccountName text and
 * the Bound flag.
 */
package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The type of a third-party account and whether it is bound (command 124).
 */
public class ThirdAccountTypeAct extends BaseAct<NdThirdAccountTypeInfo> {
	private static final int CMD = 124;

	public void query(String accountId, String thirdAccountId, Context context,
			NdCallbackListener<NdThirdAccountTypeInfo> listener) {
		send(Constants.URL, 0, CMD, params("AccountId", accountId, "ThirdAccountId",
				thirdAccountId), context, listener);
	}

	@Override
	protected NdThirdAccountTypeInfo parse(ResponseParser response) {
		// Only a Bound value of exactly "1" counts as bound; "0", "true" or a missing value all
		// give false.
		return new NdThirdAccountTypeInfo(toInt(response.getValue("AccountType"), 0),
				response.getValue("AccountName"), "1".equals(response.getValue("Bound")));
	}
}
