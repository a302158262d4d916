package com.nd.commplatform.member.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Records a resource under a class for the logged-in account (command 119); the answer carries
 * only its code.
 */
public class RecordByPairAct extends BaseAct<Object> {
	private static final int CMD = 119;

	public void query(String resourceId, String classId, Context context,
			NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("ResourceId", resourceId, "ClassId", classId), context,
				listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
