package com.nd.android.pad.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用户统计
 */
public class UserStatReceiver extends BroadcastReceiver {

	private final static String TAG = "UserStatReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// 转交给统计服务处理
		intent.setAction("android.intent.action.USER_STAT");
		// Reuses the received intent, extras included. The delivered intent names this receiver,
		// so that name is dropped and the action is resolved inside this package.
		intent.setComponent(null);
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

}
