package com.nd.commplatform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdIcon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches icons into one folder of the icon cache. An icon is named by its id, dimension and
 * checksum, so a file that is already cached is the current one; otherwise it is fetched from
 * Constants.iconUrl + folder + "/" + name. The listener is called on the main thread with the
 * icon, with an icon without image when the service has none (checksum NdIcon.CHECKSUM_null),
 * or with -2 when fetching or decoding fails.
 */
public class IconDownloader {

	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private String directory;

	public void setDirectory(String dir) {
		directory = dir;
	}

	/** checkSum: the icon's checksum (the callers name it url). Returns whether a load started. */
	public boolean download(final String id, final int displayType, final String checkSum,
			Context c, final NdCallbackListener<NdIcon> l) {
		if (id == null || l == null || directory == null) {
			return false;
		}
		final String dir = directory;
		worker.execute(new Runnable() {
			public void run() {
				final NdIcon icon = new NdIcon();
				icon.setId(id);
				icon.setDimension(displayType);
				icon.setCheckSum(checkSum);
				final int code = load(dir, icon, displayType);
				mainHandler.post(new Runnable() {
					public void run() {
						if (!l.isDestroy()) {
							l.callback(code, code == 0 ? icon : null);
						}
					}
				});
			}
		});
		return true;
	}

	private static int load(String dir, NdIcon icon, int displayType) {
		if (NdIcon.CHECKSUM_null.equals(icon.getCheckSum())) {
			return 0;
		}
		String name = icon.getId() + "_" + displayType + "_" + icon.getCheckSum();
		File file = new File(IconCacheDir.getDir(dir), name);
		icon.setCached(file.isFile());
		try {
			if (!file.isFile()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(Constants.iconUrl + dir + "/"
						+ name).openConnection();
				try {
					if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
						icon.setCheckSum(NdIcon.CHECKSUM_null);
						return 0;
					}
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return -2;
					}
					byte[] data = readAll(conn.getInputStream());
					file.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(data);
					} finally {
						out.close();
					}
				} finally {
					conn.disconnect();
				}
			}
		} catch (IOException e) {
			return -2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap == null) {
			file.delete();
			return -2;
		}
		icon.setImg(bitmap);
		return 0;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
