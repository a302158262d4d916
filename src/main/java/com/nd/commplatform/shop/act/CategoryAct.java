/*
 * Sends the parent id as ParentId through BaseAct's send. parse builds the list the listener gets,
 * with one entry per item count the answer reports.
 */
package com.nd.commplatform.shop.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdCateInfo;
import com.nd.commplatform.protocol.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's categories under a parent category (command 301).
 */
public class CategoryAct extends BaseAct<List<NdCateInfo>> {
	private static final int CMD = 301;

	/**
	 * parentId goes out as its decimal text; for example, 12 is sent as "12".
	 */
	public void query(int parentId, Context context, NdCallbackListener<List<NdCateInfo>> listener) {
		send(Constants.URL, 0, CMD, params("ParentId", String.valueOf(parentId)), context,
				listener);
	}

	@Override
	protected List<NdCateInfo> parse(ResponseParser response) {
		List<NdCateInfo> list = new ArrayList<NdCateInfo>();
		// Each entry is a new NdCateInfo with no answer field copied into it. A count of 3 gives
		// three such items; 0 or less gives an empty list.
		for (int i = count(response); i > 0; i--) {
			list.add(new NdCateInfo());
		}
		return list;
	}
}
