/*
 * Requests one page of the account's system messages with command 324. query takes both the page
 * index and the page size from the same NdPagination. parse builds an NdPageList with one new
 * NdSysMsgInfo for each entry that count reports.
 */
package com.nd.commplatform.social.message;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * One page of the account's system messages (command 324).
 */
public class SysMessageListAct extends BaseAct<NdPageList<NdSysMsgInfo>> {
	private static final int CMD = 324;

	public void query(NdPagination pagination, Context context,
			NdCallbackListener<NdPageList<NdSysMsgInfo>> listener) {
		// Both values become decimal strings, so the caller must set pagination to the wanted page
		// before calling.
		send(Constants.URL, 0, CMD, params("PageIndex", String.valueOf(pagination.getPageIndex()),
				"PageSize", String.valueOf(pagination.getPageSize())), context, listener);
	}

	@Override
	protected NdPageList<NdSysMsgInfo> parse(ResponseParser response) {
		NdPageList<NdSysMsgInfo> list = new NdPageList<NdSysMsgInfo>();
		// Counts down from count(response) to 1: a count of 2 gives two entries, and 0 or less
		// gives an empty list.
		for (int i = count(response); i > 0; i--) {
			list.add(new NdSysMsgInfo());
		}
		return list;
	}
}
