package com.nd.commplatform.versionupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.nd.commplatform.util.StringValidator;

/**
 * Downloads a new version of the app through the system's download manager, which shows the
 * progress and offers the package for installation when it is done.
 */
public class UpdateDownloader {

	public static void start(String url, String appName, String version, long size, Context c) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(appName + " " + version);
		if (size >= 0) {
			request.setDescription(StringValidator.formatSize(size));
		}
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				appName + "_" + version + ".apk");
		DownloadManager dm = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
		dm.enqueue(request);
	}
}
