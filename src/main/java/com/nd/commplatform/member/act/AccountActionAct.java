package com.nd.commplatform.member.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Registers an account by phone (command 92): the phone number is the account name, with the
 * password and the verify code sent to that phone; no session is needed. The answer carries only
 * its code (-25004 for a wrong code).
 */
public class AccountActionAct extends BaseAct<Object> {
	private static final int CMD = 92;

	public void query(String phoneNo, String verifyCode, String password, Context context,
			NdCallbackListener listener) {
		send(Constants.URL, 2, CMD, params("UserName", phoneNo, "Password", password, "VerifyCode",
				verifyCode), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		return null;
	}
}
