/*
 * Runs a started service that monitors push messages and background downloads. On creation it
 * reads its settings and the charger state once, then starts a thread that makes one pass every 15
 * minutes for as long as the static monitorThreadStart flag is true. Each pass may start a
 * PushRunnable thread to fetch a push message, and may then start or stop CommonDownloadService
 * depending on free space, Wi-Fi, the charger state and the settings. onDestroy clears the flag,
 * so the loop exits when it next checks it. PushRunnable stores the newest message id and time in
 * SYSTEM_SETTING and posts a notification for it.
 */
package com.nd.android.pad.player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Process;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.downloadRes.DownloadNotification;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;

/**
 * 对电池、网络状态进行监控
 * 
 * 
 */
public class MonitorService extends Service
{
	private SharedPreferences setting;
	/**
	 * Push 拉取的URL
	 */
	private static String URL_PUSH = SystemConst.OUTTER_HEAD + "services/ConfigService.ashx?act=get_push_message&platform=" + "9";
	private static final String KEY_LAST_PUSH_DATE = "lastpushdate";
	private static final String KEY_LAST_PUSH_ID = "lastpushid";
	
	private Context mContext;
	private long lastPushDate;
	private int lastPushId;
	protected int batteryStatus;
	public static boolean monitorThreadStart = false;
	public static final String TAG = "MonitorService";

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		setting = mContext.getSharedPreferences("SYSTEM_SETTING", MODE_PRIVATE);
		
		monitorThreadStart = true;
		
		final IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatusIntent = mContext.registerReceiver(null, ifilter);
		// registerReceiver with a null receiver returns the sticky battery intent. EXTRA_PLUGGED
		// is 0 on battery and non-zero on AC, USB or wireless power. The value is read only here,
		// not on each pass.
		batteryStatus = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		
		final boolean allowAutoDownload = setting.getBoolean("allowautodownload", false);
		final boolean unpowerAllow = setting.getBoolean("allowunpower", false);
		final boolean allowPush = setting.getBoolean("allowpush",true);
		// Both default to 0 when no push has been stored. A date of 0 makes the one-day check pass
		// on the first loop and suppresses the notification for the first message fetched.
		lastPushDate = setting.getLong(KEY_LAST_PUSH_DATE, 0);
		lastPushId   = setting.getInt(KEY_LAST_PUSH_ID, 0);
		
		final Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				// One pass every 15 minutes until onDestroy: the push check, then the download rule.
				while (monitorThreadStart)
				{
					LogUtil.w("monitorService", "monitor Thead  begin");
					try
					{
						// The stored date changes only when a new msgId arrives. If the server
						// keeps returning the same id, the fetch repeats on every pass.
						if(System.currentTimeMillis()-lastPushDate>SystemConst.ONE_DAY&&allowPush)
						{
							new Thread(new PushRunnable()).start();
						}
						
						
						// 52428800 = 50 × 1024 × 1024 bytes, so downloads need at least 50 MB
						// free.
						if (TheUtility.hasEnoughSpace(52428800L)
								&& allowAutoDownload && TelephoneUtil.isWifiEnable(mContext)) {
							LogUtil.w("MonitorService", "batteryStatus");
							if(batteryStatus>0){
								startDownService(mContext);
							}else{
								if(unpowerAllow)
									startDownService(mContext);
								else{
									// On battery with unpowered downloads disallowed, the service
									// is stopped only if its watcher is not running and
									// PlayerApplication.hasReadHistory is false.
									if(CommonDownloadService.startWatcher==false&&!PlayerApplication.hasReadHistory){
										LogUtil.d("monitorService", " Stop download service without 充电");
										mContext.stopService(new Intent(mContext, CommonDownloadService.class));
									}
								}
							}
						}
						
						// 60 × 1000 × 15 = 900000 ms, which is 15 minutes between passes.
						Thread.sleep(60 * 1000 * 15);
					}
					catch (InterruptedException e) 
					{
						// An interrupt skips the rest of the wait. The next pass starts at once if
						// the flag is still set.
						continue;
					}
				}
			}
		};

		thread.start();
		LogUtil.w(TAG, "onCreate");
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		LogUtil.w(TAG, "onStart");
	}

	/**
	 * Does nothing while CommonDownloadService.startWatcher is true.
	 */
	private void startDownService(Context mContext) {
		if (CommonDownloadService.startWatcher == false){
			LogUtil.d("monitorService", " start download service with 充电");
			mContext.startService(new Intent(mContext, CommonDownloadService.class));
			
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.w("monitorService", "onDestroy");
		// The flag is static and shared by all instances. A later onCreate sets it back to true.
		monitorThreadStart = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * 后台同步获取push最新内容
	 */
	public class PushRunnable implements Runnable
	{
		@Override
		public void run()
		{
			try
			{
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				
				String xmlResponde = HttpRemoteRequest.sendRequest(getApplicationContext(), URL_PUSH);
				// A null or empty response ends the attempt without touching the stored date or
				// id.
				if(xmlResponde==null || xmlResponde.equals(""))
				{
					return;
				}
				
				String returnXMLCode = TelephoneUtil.getXMLValueByTag(xmlResponde, "resultState");
				String msgId=TelephoneUtil.getXMLValueByTag(xmlResponde, "msgId");
				//判断是否返回请求成功
				if(returnXMLCode.equals("0")&&lastPushId!=Integer.parseInt(msgId))
				{
	
					SharedPreferences.Editor editor = setting.edit();
					editor.putLong(KEY_LAST_PUSH_DATE, System.currentTimeMillis());
					editor.putInt(KEY_LAST_PUSH_ID, Integer.parseInt(msgId));
					editor.commit();
					
					// A stored date of 0 means this is the first message seen. It is recorded but
					// not shown.
					if(lastPushDate!=0){
						String pushMsg=TelephoneUtil.getXMLValueByTag(xmlResponde, "content");
						String pushMsgTitle=TelephoneUtil.getXMLValueByTag(xmlResponde, "title");
						DownloadNotification.makeNotification(MonitorService.this.getApplicationContext(), 1000, pushMsgTitle, pushMsg);
					}
					// The fields are updated after the commit so the next loop pass sees the new
					// date.
					lastPushDate = System.currentTimeMillis();
					lastPushId = Integer.parseInt(msgId);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
