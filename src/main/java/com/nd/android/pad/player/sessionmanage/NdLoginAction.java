/*
 * Runs a password login off the UI thread. The caller passes a Handler as the last execute
 * argument, and NdUserSessionInfoNetUtil.login reports to it. The task itself always returns null.
 */
package com.nd.android.pad.player.sessionmanage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;

/**
 * 密码登录
 * 
 * 
 */
public class NdLoginAction extends AsyncTask<Object, Integer, String> {

	protected Context ctx = null;
	public Handler handler = null;

	public NdLoginAction(Context context) {
		ctx = context;
	}

	@Override
	protected String doInBackground(Object... params) {
		// Only the last argument is read. If it is not a Handler, the cast throws in the
		// background thread.
		handler = (Handler) params[params.length - 1];
		NdUserSessionInfoNetUtil.login(ctx, false, handler, false);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
