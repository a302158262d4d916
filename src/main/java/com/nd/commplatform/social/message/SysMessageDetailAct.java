/*
 * Fetches one system message by its id with command 323; the id goes out as the MsgId parameter,
 * and parse answers a new NdDetailSysMsgInfo made with its no-argument constructor.
 */
package com.nd.commplatform.social.message;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdDetailSysMsgInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The full text of one system message (command 323).
 */
public class SysMessageDetailAct extends BaseAct<NdDetailSysMsgInfo> {
	private static final int CMD = 323;

	public void query(String msgId, Context context,
			NdCallbackListener<NdDetailSysMsgInfo> listener) {
		// msgId is sent exactly as given, without any check for null or blank.
		send(Constants.URL, 0, CMD, params("MsgId", msgId), context, listener);
	}

	@Override
	protected NdDetailSysMsgInfo parse(ResponseParser response) {
		return new NdDetailSysMsgInfo();
	}
}
