/*
 * Runs widget downloads in background threads, one per download URL. onCreate makes sure the root
 * directory exists. Each start intent carrying a position starts a DownloadThread for its
 * DownloadBean, unless DownloadThreadManager already holds one for that URL.
 */
package com.nd.android.pad.player.downloadRes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nd.android.pad.player.SystemConst;

import java.io.File;

public class DownloadService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		createDefaultDir();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			int position = intent.getIntExtra("position", -1);
			boolean atOnceInstall = intent.getBooleanExtra("atOnceInstall", false);
			DownloadBean widgetItem = (DownloadBean) intent.getSerializableExtra("widgetItemInfo");
			
			// -1 is the default used when the intent carries no position, and then nothing starts.
			if (position != -1) {
				DownloadThread mWidgetDownloadThread = new DownloadThread(this,position,widgetItem,atOnceInstall);
				if (!DownloadThreadManager.isContainsThread(widgetItem.downloadUrl)) {
					DownloadThreadManager.addThread(widgetItem.downloadUrl, mWidgetDownloadThread);
					mWidgetDownloadThread.start();
				}
			}
		}
	}
	
	/**
	 * create default directory at SystemConst.ROOT_PATH
	 * if directory doesn't exists  
	 */	
	private void createDefaultDir() {
		
		String baseDir = SystemConst.ROOT_PATH;
		File dir = new File(baseDir);
		if(!dir.isDirectory()){
			// mkdir creates only the last path element and returns false instead of throwing.
			dir.mkdir();
		}
	}
}
