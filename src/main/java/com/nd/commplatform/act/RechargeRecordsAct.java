/*
 * Posts page index, page size and the month filter, then builds an NdPageList with one entry per
 * Count in the answer.
 */
package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * One page of the account's recharges, optionally of one month (yyyyMM) (command 113).
 */
public class RechargeRecordsAct extends BaseAct<NdPageList<NdReChargingRecord>> {
	private static final int CMD = 113;

	public void query(int pageIndex, int pageSize, String date, Context context,
			NdCallbackListener<NdPageList<NdReChargingRecord>> listener) {
		// The Date pair is always put in the map, even when the caller passes null for no month;
		// params() stores the value as given.
		send(Constants.URL, 0, CMD, params("PageIndex", String.valueOf(pageIndex), "PageSize",
				String.valueOf(pageSize), "Date", date), context, listener);
	}

	@Override
	protected NdPageList<NdReChargingRecord> parse(ResponseParser response) {
		NdPageList<NdReChargingRecord> list = new NdPageList<NdReChargingRecord>();
		// Count 2 gives two new NdReChargingRecord entries; a missing, unreadable or non-positive
		// Count gives an empty list.
		for (int i = count(response); i > 0; i--) {
			list.add(new NdReChargingRecord());
		}
		return list;
	}
}
