package com.nd.android.pad.player.downloadRes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;

public class DownloadNotification {
	private static String WIDGET_HOME = "/sdcard/91player/";
	
	public static void downloadCompletedNotification(Context context, int id, DownloadBean widgetItem, boolean atOnceInstall) {
		Intent mIntent = new Intent(Intent.ACTION_VIEW);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.parse("file://"+WIDGET_HOME+widgetItem.title+".apk");
		mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		
		if (atOnceInstall) {
			context.startActivity(mIntent);
			downloadCancelledNotification(context,id,widgetItem);
		}
		else {
			NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notif = new Notification(android.R.drawable.stat_sys_download_done, getResString(context, R.string.text_successfully_downloaded),
                    System.currentTimeMillis());
			
			notif.flags = Notification.FLAG_AUTO_CANCEL;		
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notif.setLatestEventInfo(context, widgetItem.title, getResString(context, R.string.text_successfully_downloaded), pIntent);
			nManager.notify(id, notif);
		}
		DownloadThreadManager.removeThread(widgetItem.downloadUrl);
	}
	
	public static void downloadFailedNotification(Context context, int id, DownloadBean widgetItem) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(android.R.drawable.stat_notify_error, getResString(context, R.string.text_unsuccessfully_downloaded),
                System.currentTimeMillis());
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		mIntent.putExtra("MENU", 2);
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		mIntent.putExtra("position", id);
		mIntent.putExtra("widgetItemInfo", widgetItem);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notif.flags = Notification.FLAG_AUTO_CANCEL;
		
		notif.setLatestEventInfo(context, widgetItem.title, getResString(context, R.string.text_unsuccessfully_downloaded), pIntent);
		
		nManager.notify(id, notif);
		
		DownloadThreadManager.removeThread(widgetItem.downloadUrl);
	}
	
	public static void downloadCancelledNotification(Context context, int id, DownloadBean widgetItem) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancel(id);
		DownloadThreadManager.removeThread(widgetItem.downloadUrl);
	}
	
	public static void downloadFailedNotification(Context context, int id, String videoName) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(android.R.drawable.stat_notify_error, getResString(context, R.string.text_unsuccessfully_downloaded),
                System.currentTimeMillis());
		notif.flags = Notification.FLAG_AUTO_CANCEL;
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MENU", 2);
		bundle.putInt("position", id);
		mIntent.putExtras(bundle);	
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notif.setLatestEventInfo(context, videoName, getResString(context, R.string.text_unsuccessfully_downloaded), pIntent);
		nManager.notify(id, notif);
	}
	
	public static void downloadCompletedNotification(Context context, int id, String videoName) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(android.R.drawable.stat_sys_download_done, getResString(context, R.string.text_successfully_downloaded),
                System.currentTimeMillis());
		notif.flags = Notification.FLAG_AUTO_CANCEL;
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MENU", 2);
		bundle.putInt("position", id);
		mIntent.putExtras(bundle);	
		mIntent.setAction(String.valueOf(System.currentTimeMillis()));
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notif.setLatestEventInfo(context, videoName, getResString(context, R.string.text_successfully_downloaded), pIntent);
		nManager.notify(id, notif);
	}
	
	public static void downloadLocalVideoNotification(Context context, int id, int progress,String videoName) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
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
		
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.contentView = view;
		notification.contentIntent = pIntent;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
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
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.contentView = view;
		notification.contentIntent = pIntent;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		nManager.notify(id, notification);
	}
	
	public static void makeNotification(Context context, int id, String text) {
		makeNotification(context, id, getResString(context, R.string.app_name), text);
	}
	
	public static void makeNotification(Context context, int id, String title, String text) {
		NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(R.drawable.icon, "", System.currentTimeMillis());
		
		Intent mIntent = new Intent(context, VideoFrameActivity.class);
		
		
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		notif.flags = Notification.FLAG_AUTO_CANCEL;
		notif.setLatestEventInfo(context, title, text, pIntent);
		nManager.notify(id, notif);
	}
	
	public static String getResString(Context context, int id) {
		String rs = "";
		if (context != null)
			rs = context.getResources().getString(id);
		
		return rs;
	}

}
