/*
 * Posts, updates and clears status-bar notifications for downloads, and drops widget downloads
 * from DownloadThreadManager by their download URL. Every notification is built through
 * newBuilder, and all text comes through getResString. Widget methods take a DownloadBean and put
 * it in the tap intent so VideoFrameActivity gets it back; video methods take only a name. The id
 * passed in is both the notification id and the position extra, so a later call with the same id
 * replaces or cancels that notification.
 */
package com.nd.android.pad.player.downloadRes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;

import java.io.File;

public class DownloadNotification {
	/**
	 * The finished package is looked for at this root plus the title plus ".apk". For example,
	 * title "Clock" gives ROOT_PATH + "Clock.apk"; no separator is added, so ROOT_PATH must end
	 * with one.
	 */
	private static String WIDGET_HOME = SystemConst.ROOT_PATH;
	private static final String CHANNEL_ID = "download";
	/**
	 * FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and FLAG_IMMUTABLE is
	 * required for PendingIntents from Android 12 on.
	 */
	private static final int PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
	
	public static void downloadCompletedNotification(Context context, int id, DownloadBean widgetItem, boolean atOnceInstall) {
		Intent mIntent = new Intent(Intent.ACTION_VIEW);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(WIDGET_HOME+widgetItem.title+".apk"));
		mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		
		// With atOnceInstall the installer opens right away and the notification with this id is
		// cleared instead of a completion notice being posted.
		if (atOnceInstall) {
			context.startActivity(mIntent);
			downloadCancelledNotification(context,id,widgetItem);
		}
		else {
			NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
			Notification notif = newBuilder(context).setSmallIcon(android.R.drawable.stat_sys_download_done)
					.setTicker(getResString(context, R.string.text_successfully_downloaded)).setAutoCancel(true)
					.setContentTitle(widgetItem.title).setContentText(getResString(context, R.string.text_successfully_downloaded))
					.setContentIntent(pIntent).build();
			nManager.notify(id, notif);
		}
		// Runs on both branches, so the thread entry for this URL is removed whether or not the
		// installer was opened.
		DownloadThreadManager.removeThread(widgetItem.downloadUrl);
	}
	
	public static void downloadFailedNotification(Context context, int id, DownloadBean widgetItem) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		mIntent.putExtra("MENU", 2);
		// A unique action makes each Intent distinct under filterEquals, so with request code 0
		// every notification keeps its own PendingIntent and extras.
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		mIntent.putExtra("position", id);
		mIntent.putExtra("widgetItemInfo", widgetItem);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
		Notification notif = newBuilder(context).setSmallIcon(android.R.drawable.stat_notify_error)
				.setTicker(getResString(context, R.string.text_unsuccessfully_downloaded)).setAutoCancel(true)
				.setContentTitle(widgetItem.title).setContentText(getResString(context, R.string.text_unsuccessfully_downloaded))
				.setContentIntent(pIntent).build();
		
		nManager.notify(id, notif);
		
		DownloadThreadManager.removeThread(widgetItem.downloadUrl);
	}
	
	public static void downloadCancelledNotification(Context context, int id, DownloadBean widgetItem) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only cancels; nothing new is posted.
		nManager.cancel(id);
		DownloadThreadManager.removeThread(widgetItem.downloadUrl);
	}
	
	/**
	 * The two video methods take only a name and never touch DownloadThreadManager.
	 */
	public static void downloadFailedNotification(Context context, int id, String videoName) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MENU", 2);
		bundle.putInt("position", id);
		mIntent.putExtras(bundle);	
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
		Notification notif = newBuilder(context).setSmallIcon(android.R.drawable.stat_notify_error)
				.setTicker(getResString(context, R.string.text_unsuccessfully_downloaded)).setAutoCancel(true)
				.setContentTitle(videoName).setContentText(getResString(context, R.string.text_unsuccessfully_downloaded))
				.setContentIntent(pIntent).build();
		nManager.notify(id, notif);
	}
	
	public static void downloadCompletedNotification(Context context, int id, String videoName) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MENU", 2);
		bundle.putInt("position", id);
		mIntent.putExtras(bundle);	
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
		Notification notif = newBuilder(context).setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setTicker(getResString(context, R.string.text_successfully_downloaded)).setAutoCancel(true)
				.setContentTitle(videoName).setContentText(getResString(context, R.string.text_successfully_downloaded))
				.setContentIntent(pIntent).build();
		nManager.notify(id, notif);
	}
	
	public static void downloadLocalVideoNotification(Context context, int id, int progress,String videoName) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// progress is expected in 0..100: 42 shows "42%" and fills the bar to 42 of 100, and false
		// keeps the bar determinate.
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.ad_download_notify);
		view.setImageViewResource(R.id.widget_image, android.R.drawable.stat_sys_download);
		view.setTextViewText(R.id.percent, String.valueOf(progress)+"%");
		view.setTextViewText(R.id.widget_name, videoName);
		view.setProgressBar(R.id.progress, 100, progress, false);
		
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MENU", 2);
		bundle.putInt("position", id);
		mIntent.putExtras(bundle);	
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
		
		Notification notification = newBuilder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContent(view).setContentIntent(pIntent).setAutoCancel(true).build();
		// Calling again with the same id updates this notification in place, which is how the
		// shown progress advances.
		nManager.notify(id, notification);
	}
	
	public static void downloadRunningNotification(Context context, int id, DownloadBean widgetItem, int progress) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.ad_download_notify);
		view.setImageViewResource(R.id.widget_image, android.R.drawable.stat_sys_download);
		view.setTextViewText(R.id.percent, String.valueOf(progress)+"%");
		view.setTextViewText(R.id.widget_name, widgetItem.title);
		view.setProgressBar(R.id.progress, 100, progress, false);
		
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		mIntent.putExtra("MENU", 2);
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		mIntent.putExtra("position", id);
		mIntent.putExtra("widgetItemInfo", widgetItem);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
		
		Notification notification = newBuilder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContent(view).setContentIntent(pIntent).setAutoCancel(true).build();
		nManager.notify(id, notification);
	}
	
	public static void makeNotification(Context context, int id, String text) {
		// Uses the app name as the title.
		makeNotification(context, id, getResString(context, R.string.app_name), text);
	}
	
	public static void makeNotification(Context context, int id, String title, String text) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// With no extras and no unique action, these notifications share one PendingIntent that
		// just opens VideoFrameActivity.
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		
		
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PENDING_FLAGS);
		
		Notification notif = newBuilder(context).setSmallIcon(R.drawable.icon).setAutoCancel(true)
				.setContentTitle(title).setContentText(text).setContentIntent(pIntent).build();
		nManager.notify(id, notif);
	}
	
	/**
	 * 通知的Builder，Android 8.0起通知要有渠道
	 */
	public static Notification.Builder newBuilder(Context context) {
		// Channels exist only from API 26. Creating the same channel id again is allowed and does
		// not change an existing channel's importance, so this runs before every notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			nManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getResString(context, R.string.app_name),
					NotificationManager.IMPORTANCE_LOW));
			return new Notification.Builder(context, CHANNEL_ID);
		}
		return new Notification.Builder(context);
	}
	
	public static String getResString(Context context, int id) {
		// Returns an empty string instead of throwing when context is null.
		String rs = "";
		if (context != null)
			rs = context.getResources().getString(id);
		
		return rs;
	}

}
