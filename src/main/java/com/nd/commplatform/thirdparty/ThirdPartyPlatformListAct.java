/*
 * Requests command 126 from Constants.URL with no parameters and turns each row of the answer into
 * an NdThirdPartyPlatform built from that row's Type and CheckSum items. query starts the request,
 * and parse builds the list from the ResponseParser.
 */
package com.nd.commplatform.thirdparty;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.protocol.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party platforms an account can be bound to, with their icon checksums (command 126).
 */
public class ThirdPartyPlatformListAct extends BaseAct<List<NdThirdPartyPlatform>> {
	private static final int CMD = 126;

	public void query(Context context, NdCallbackListener<List<NdThirdPartyPlatform>> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected List<NdThirdPartyPlatform> parse(ResponseParser response) {
		List<NdThirdPartyPlatform> list = new ArrayList<NdThirdPartyPlatform>();
		// An answer with no rows gives an empty list, not null.
		int count = count(response);
		for (int i = 0; i < count; i++) {
			list.add(new NdThirdPartyPlatform(item(response, "Type", i),
					item(response, "CheckSum", i)));
		}
		return list;
	}
}
