/*
 * Checks the update server for a newer build and reacts on the UI thread. doInBackground reads the
 * installed versionName, fetches the update XML from getUpdateUrl, keeps version, file URL and
 * content in fields and returns the reply code. onPostExecute compares versions and tells the
 * optional Handler with what 0 and a Boolean. It may then open SoftUpdateDialog, post a
 * notification or show a tip.
 */
package com.nd.android.pad.player.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.dialog.SoftUpdateDialog;
import com.nd.android.pad.player.downloadRes.DownloadNotification;
import com.nd.android.pad.player.util.DocumentHelper;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.view.WaitingView;

import org.w3c.dom.Document;

public class SoftUpdateTask extends AsyncTask<Object, Integer, String> {

	// 上下文
	protected Context context = null;

	// 是否根据版本比较的结果弹出框
	protected Boolean isShowToast = true;

	// 通知是否有新版本
	protected Handler handler = null;

	/**
	 * Installed version, filled in doInBackground; stays "" when reading the package info throws.
	 */
	protected String versionName = "";

	/**
	 * isShowToast true means a user-started check that shows the dialog or a tip; false means a
	 * silent check that opens the dialog once per server version and otherwise only notifies.
	 */
	public SoftUpdateTask(Context context, Boolean isShowToast) {
		this.context = context;
		this.isShowToast = isShowToast;
	}

	public SoftUpdateTask(Context context, Boolean isShowToast, Handler handler) {
		this.context = context;
		this.isShowToast = isShowToast;
		this.handler = handler;
	}

	// 新版本的URL
	private String url;

	// 新版本内容
	private String content;

	// 新版本
	private String version;

	@Override
	protected void onProgressUpdate(Integer... progress) {

	}

	/**
	 * Any exception leaves code null, which onPostExecute treats like a non-zero reply.
	 */
	@Override
	protected String doInBackground(Object... params) {
		String code = null;

		try {
			PackageInfo packageinfo = context.getApplicationContext().getPackageManager()
					.getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_INSTRUMENTATION);
			versionName = packageinfo.versionName;

			Document doc = HttpRemoteRequest.getDocumentFromURL(context, getUpdateUrl(versionName, "28"));
			version = DocumentHelper.getValByTagName(doc, "version");
			url = DocumentHelper.getValByTagName(doc, "file");
			content = DocumentHelper.getValByTagName(doc, "content");
			code = DocumentHelper.getValByTagName(doc, "code");

		} catch (Exception e) {

		}
		return code;
	}

	@Override
	protected void onPostExecute(String result) {
		// Closes the WaitingView progress whether or not the check succeeded.
		WaitingView.cancelProgress();
		if ("0".equals(result)) {
			if (TheUtility.isExistNewVersion(version, versionName)) {
				if (handler != null) {
					Message msg2 = handler.obtainMessage(0, true);
					msg2.sendToTarget();
				}
				if (isShowToast)
					startUpdateIntent();
				else {
					SharedPreferences pref = context.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
					// Without a stored value the installed version is the default. Example:
					// installed 1.0, server 1.1: "1.0" differs from "1.1", so the dialog opens and
					// "1.1" is saved; later silent checks while 1.1 is current only post a
					// notification.
					String notifyVersion = pref.getString("NOTIFY_VERSION", versionName);
					if (!notifyVersion.equals(version)) {
						startUpdateIntent();
						pref.edit().putString("NOTIFY_VERSION", version).commit();
					} else {
						showUpdateNotification(context, url, version, content);
					}
				}
			} else {
				if (handler != null) {
					Message msg2 = handler.obtainMessage(0, false);
					msg2.sendToTarget();
				}
				if (isShowToast)
					TheUtility.showDownloadTip(context,
							context.getString(R.string.update_label_not_found_new_version, versionName));
			}
		} else {
			// Reached when the request failed or the reply code was not "0".
			if (handler != null) {
				Message msg2 = handler.obtainMessage(0, false);
				msg2.sendToTarget();
			}
			if (isShowToast)
				TheUtility.showDownloadTip(context, context.getString(R.string.update_label_connect_error));
		}
		super.onPostExecute(result);

	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the dialog start from a context that is not an Activity.
	 */
	private void startUpdateIntent() {
		Intent intent = new Intent(context, SoftUpdateDialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("soft_url", url);
		bundle.putString("new_version", version);
		bundle.putString("content", content);
		bundle.putString("package_name", context.getPackageName());
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 通用的升级接口
	 * 
	 * @param versionName 当前版本
	 * @param softId 软件ID
	 * @return 升级查询的URL
	 */
	public static String getUpdateUrl(String versionName, String softId) {
		// Query values other than version and softid are fixed; the built URL is also logged.
		StringBuffer sb = new StringBuffer(SystemConst.COMMON_SOFT_UPDATE);
		HttpRemoteRequest.appendAttrValue(sb, "mt", "9");
		HttpRemoteRequest.appendAttrValue(sb, "qt", "1502");
		HttpRemoteRequest.appendAttrValue(sb, "fwversion", "ALL");
		HttpRemoteRequest.appendAttrValue(sb, "version", versionName);
		HttpRemoteRequest.appendAttrValue(sb, "softid", softId);
		LogUtil.d("ServerRequestService", sb.toString());
		return sb.toString();
	}

	public static void showUpdateNotification(Context context, String http, String versionCode, String content) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, SoftUpdateDialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("soft_url", http);
		bundle.putString("new_version", versionCode);
		bundle.putString("content", content);
		intent.putExtras(bundle);
		// Unlike startUpdateIntent, no package_name extra is put here.
		PendingIntent contextIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notif = DownloadNotification.newBuilder(context).setSmallIcon(R.drawable.icon)
				.setTicker(context.getResources().getString(R.string.update_label_bar, versionCode)).setAutoCancel(true)
				.setContentTitle(context.getResources().getString(R.string.update_label_title))
				.setContentText(context.getResources().getString(R.string.update_label_bar, versionCode))
				.setContentIntent(contextIntent).build();
		// The fixed ID R.string.app_name makes a later update notification replace the earlier
		// one.
		mNotificationManager.notify(R.string.app_name, notif);
	}

}
