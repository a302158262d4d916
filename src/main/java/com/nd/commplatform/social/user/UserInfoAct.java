/*
 * Fetches a user's details for a uin with command 336; the three flag strings go out as Flag1,
 * Flag2 and Flag4 and choose which parts are asked for. parse answers a new NdUserInfo made with
 * its no-argument constructor.
 */
package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * A user's details (command 336); each flag ("0" or "1") asks for one part of them.
 */
public class UserInfoAct extends BaseAct<NdUserInfo> {
	private static final int CMD = 336;

	public void query(String uin, String flag1, String flag2, String flag4, Context context,
			NdCallbackListener<NdUserInfo> listener) {
		// The flags are sent exactly as given, so the caller must already hold them as "0" or "1".
		send(Constants.URL, 0, CMD, params("Uin", uin, "Flag1", flag1, "Flag2", flag2, "Flag4",
				flag4), context, listener);
	}

	@Override
	protected NdUserInfo parse(ResponseParser response) {
		return new NdUserInfo();
	}
}
