/*
 * Posts the app id, page index and page size as decimal strings and delivers an NdPageList sized
 * by the answer's Count.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPayRecord;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * One page of the account's payments in an app (command 110).
 */
public class PayRecordsAct extends BaseAct<NdPageList<NdPayRecord>> {
	private static final int CMD = 110;

	public void query(int appId, int pageIndex, int pageSize, Context context,
			NdCallbackListener<NdPageList<NdPayRecord>> listener) {
		send(Constants.URL, 0, CMD, params("AppId", String.valueOf(appId), "PageIndex",
				String.valueOf(pageIndex), "PageSize", String.valueOf(pageSize)), context, listener);
	}

	@Override
	protected NdPageList<NdPayRecord> parse(ResponseParser response) {
		NdPageList<NdPayRecord> list = new NdPageList<NdPayRecord>();
		// Counts down from Count to 1, adding one new NdPayRecord each time: Count 3 gives three
		// records, while a missing, unreadable, zero or negative Count gives an empty list.
		for (int i = count(response); i > 0; i--) {
			list.add(new NdPayRecord());
		}
		return list;
	}
}
