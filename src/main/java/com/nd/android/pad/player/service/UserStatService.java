/*
 * Runs the application's UserStatRunnable on a new thread for each start of the service, then
 * stops the service for that start; binding is not offered.
 */
package com.nd.android.pad.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nd.android.pad.player.PlayerApplication;

/**
 * 用户统计服务：UserStatReceiver 以 android.intent.action.USER_STAT 转来的请求，
 * 由 PlayerApplication 的用户统计请求上报，完成后停止
 */
public class UserStatService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final PlayerApplication app = (PlayerApplication) getApplication();
		new Thread() {
			@Override
			public void run() {
				app.new UserStatRunnable().run();
				// stopSelf(startId) stops the service only if no later start has arrived, so
				// overlapping starts each finish their own run.
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
