package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The account's balance and its currency (command 309): CurrencyType 1 is the app's own currency,
 * anything else the platform's.
 */
public class VirtualBalanceAct extends BaseAct<NdVirtualCurrencyBalance> {
	private static final int CMD = 309;

	public void query(Context context, NdCallbackListener<NdVirtualCurrencyBalance> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected NdVirtualCurrencyBalance parse(ResponseParser response) {
		// Any CurrencyType other than exactly "1", null included, maps to BEAN91; only "1" gives
		// CUSTOM.
		NdVirtualCurrency.NdVirtualCurrencyType type = "1".equals(response.getValue("CurrencyType"))
				? NdVirtualCurrency.NdVirtualCurrencyType.CUSTOM
				: NdVirtualCurrency.NdVirtualCurrencyType.BEAN91;
		return new NdVirtualCurrencyBalance(new NdVirtualCurrency(type),
				toDouble(response.getValue("Balance"), 0));
	}
}
