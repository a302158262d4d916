/*
 * Downloads one thumbnail off the caller's thread, caches it as a file at filepath and reports to
 * a Handler. doInBackground skips work when the file already exists, takes the URL from the
 * MainVideoInfo when one was given, downloads the bitmap, trims the cache folder past 10 MB and
 * writes the image. onPostExecute then posts the type, error flag and bitmap. The inherited step
 * goes 0, 1, 2 across construction, background work and completion, and id is the target path.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.bean.MainVideoInfo;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

// 缩略图异步下载

public class ImageProcessTask extends BasicPoolTask {

	private Context ctx;

	private Handler mHandler;

	private String url;

	private int type;

	/**
	 * Set to 1 when the download gives null or saving throws; stays 0 when the file is already
	 * cached or no URL exists.
	 */
	private int iserror = 0;

	private String filepath;

	private MainVideoInfo info;

	public ImageProcessTask(Context ctx, Handler mHandler, int type, String filepath, MainVideoInfo info) {

		this.ctx = ctx;

		this.mHandler = mHandler;

		this.type = type;

		this.filepath = filepath;

		this.info = info;

		this.iserror = 0;

		this.step = 0;

		this.id = filepath;

	}

	public ImageProcessTask(Context ctx, Handler mHandler, int type, String filepath, String imageurl) {

		this.ctx = ctx;

		this.mHandler = mHandler;

		this.type = type;

		this.filepath = filepath;

		this.url = imageurl;

		this.iserror = 0;

		this.step = 0;

		this.id = filepath;

	}

	public static boolean isNull(String url) {
		if (url == null || "".equals(url)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		this.step = 1;// 正在进行
		File file = new File(filepath);
		Bitmap resbitmap = null;
		// A cached file means no download; the result is null with iserror still 0.
		if (file.exists()) {
			return resbitmap;
		}
		if (info != null) {
			// The small cover is used only when the cover is null or empty.
			this.url = isNull(info.getCover()) ? info.getSmallCover() : info.getCover();
		}
		if (isNull(this.url)) {
			return resbitmap;
		}

		resbitmap = HttpRemoteRequest.downloadBitmap(ctx, url);
		if (resbitmap != null) {
			try {
				File parentfile = file.getParentFile();
				if (!parentfile.exists()) {// 如果该目录不存在
					parentfile.mkdirs();
				} else {
					// Counts every entry in the folder, not only .jpg files.
					long len = 0;
					File[] cached = parentfile.listFiles();
					for (int i = 0; cached != null && i < cached.length; i++) {
						len += cached[i].length();
					}
					if (len > 10 * 1024 * 1024) {// >10M
						File[] childs = parentfile.listFiles(new FileFilter() {
							@Override
							public boolean accept(File pathname) {
								return pathname.getName().endsWith(".jpg");
							}
						});

						if (childs != null && childs.length > 0) {
							// Oldest first; with 25 .jpg files, 25 / 10 = 2 are deleted, and with
							// fewer than 10 none are.
							Arrays.sort(childs, new Comparator<File>() {

								@Override
								public int compare(File file1, File file2) {
									long modified1 = file1.lastModified();
									long modified2 = file2.lastModified();
									return modified1 > modified2 ? 1 : (modified1 < modified2 ? -1 : 0);
								}
							});

							// 删除最旧的十分之一
							for (int i = 0; i < childs.length / 10; i++) {
								File f = childs[i];
								f.delete();
							}
						}

					}
				}

				FileUtil.bitmapWriteToFile(file, resbitmap);
				return resbitmap;
			} catch (Exception ex) {
				this.iserror = 1;
				ex.printStackTrace();
			}
		}
		this.iserror = 1;
		return null;

	}

	@Override
	protected void onPostExecute(Object result) {

		if (mHandler != null) {

			// what is the task type, arg1 the error flag, obj the bitmap or null.
			Message message = mHandler.obtainMessage(this.type, this.iserror, 0, result);

			mHandler.sendMessage(message);

		}
		this.step = 2;// 已完成

	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public MainVideoInfo getInfo() {
		return info;
	}

	public void setInfo(MainVideoInfo info) {
		this.info = info;
	}

	/**
	 * A sampleSize of 4 decodes one quarter of the width and height; a missing or undecodable file
	 * gives null.
	 */
	public static Bitmap getBitmap(String path, int sampleSize) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize;
		bitmap = BitmapFactory.decodeFile(path, opts);
		return bitmap;
	}

}
