/*
 * Requests command 125 from Constants.URL with no parameters and turns the answer's rows into
 * NdThirdAccountTypeInfo entries, each built from the row's AccountType, read as a number, and its
 * AccountName. query starts the request, and parse builds the list from the ResponseParser.
 */
package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.protocol.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party accounts bound to the logged-in account (command 125).
 */
public class ThirdAccountTypeListAct extends BaseAct<List<NdThirdAccountTypeInfo>> {
	private static final int CMD = 125;

	public void query(Context context, NdCallbackListener<List<NdThirdAccountTypeInfo>> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected List<NdThirdAccountTypeInfo> parse(ResponseParser response) {
		List<NdThirdAccountTypeInfo> list = new ArrayList<NdThirdAccountTypeInfo>();
		int count = count(response);
		// A count of zero gives an empty list, never null.
		for (int i = 0; i < count; i++) {
			list.add(new NdThirdAccountTypeInfo(toInt(item(response, "AccountType", i), 0),
					item(response, "AccountName", i), true));
		}
		return list;
	}
}
