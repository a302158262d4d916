package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

import java.util.ArrayList;

/**
 * The accounts that have been used on this device (command 116; the device goes with every
 * request).
 */
public class StringListAct extends BaseAct<ArrayList<String>> {
	private static final int CMD = 116;

	public void query(Context context, NdCallbackListener<ArrayList<String>> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected ArrayList<String> parse(ResponseParser response) {
		ArrayList<String> names = new ArrayList<String>();
		int count = count(response);
		for (int i = 0; i < count; i++) {
			names.add(item(response, "UserName", i));
		}
		return names;
	}
}
