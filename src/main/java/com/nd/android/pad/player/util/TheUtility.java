package com.nd.android.pad.player.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.bean.VideoItem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放器通用工具：提示、支持的媒体格式、目录扫描、版本比较
 */
public class TheUtility {

	/**
	 * Formats the platform player plays by itself; the other supported ones need the decoding
	 * plug-in.
	 */
	private static final List<String> NATIVE_MEDIA_TYPES = Arrays.asList(".mp4", ".3gp", ".m4v", ".webm");

	/**
	 * Every media format the player lists and plays (the app's own .ndv/.nsv and the audio types
	 * VideoItem marks included).
	 */
	public static final List<String> mSupportMediaTypeList = Arrays.asList(".mp4", ".3gp", ".m4v", ".webm",
			".avi", ".rmvb", ".rm", ".flv", ".mkv", ".mov", ".wmv", ".asf", ".mpg", ".mpeg", ".ts", ".f4v",
			".ndv", ".nsv", ".mp3", ".ogg", ".wav", ".mid");

	public static void showDownloadTip(final Context ctx, final int resId) {
		showDownloadTip(ctx, ctx.getString(resId));
	}

	/**
	 * Shows a short toast; from any thread.
	 */
	public static void showDownloadTip(final Context ctx, final String text) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Tip for the result code of a link or download request (SystemConst's codes); the codes of
	 * a normal page load (-1 queued, 10, 100, 999 consumed) show none.
	 */
	public static void doAfterWhenLoading(Context ctx, int resultCode) {
		int tip;
		switch (resultCode) {
		case SystemConst.FILE_ALREADY_EXISTS:
			tip = R.string.download_result_fileIsExist;
			break;
		case SystemConst.GET_FILE_BY_URL_FAIL:
			tip = R.string.download_result_fail_no_resource;
			break;
		case SystemConst.SDCARD_NOT_FOUND:
			tip = R.string.download_result_cardIsExist;
			break;
		case SystemConst.STATUS_DOWNLOAD_FAIL:
			tip = R.string.download_result_fail;
			break;
		case SystemConst.STATUS_COMMON_SUPPORT_FAIL:
			tip = R.string.common_support_fail;
			break;
		default:
			return;
		}
		showDownloadTip(ctx, tip);
	}

	public static boolean isSupportFile(String path) {
		return isSupportFile(path, false);
	}

	/**
	 * Whether path (a file path or a URI) names a supported media file; with nativeOnly, one the
	 * platform player plays without the plug-in.
	 */
	public static boolean isSupportFile(String path, boolean nativeOnly) {
		String ext = getExtension(path);
		if (ext == null)
			return false;
		return (nativeOnly ? NATIVE_MEDIA_TYPES : mSupportMediaTypeList).contains(ext);
	}

	/**
	 * The files in dir whose extension is in types (and that filter, when given, accepts); with
	 * recursive, those in its sub-folders too. Hidden folders are skipped.
	 */
	public static List<File> listFiles(String dir, List<String> types, FileFilter filter, boolean recursive) {
		List<File> result = new ArrayList<File>();
		File[] files = new File(dir).listFiles();
		if (files == null)
			return result;
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive && !file.getName().startsWith("."))
					result.addAll(listFiles(file.getPath(), types, filter, true));
			} else if (types.contains(getExtension(file.getName())) && (filter == null || filter.accept(file))) {
				result.add(file);
			}
		}
		return result;
	}

	/**
	 * Makes the player's folders under dir and has the media library scan the media files in
	 * it, so that they get their library ids (thumbnails, duration, bookmark).
	 */
	public static void folderScan(Context ctx, String dir) {
		new File(dir).mkdirs();
		new File(SystemConst.ORDERVIDEO_PATH).mkdirs();
		new File(SystemConst.LOCALVIDEO_PATH).mkdirs();
		new File(SystemConst.LOCALCACHE_PATH).mkdirs();
		List<File> files = listFiles(dir, mSupportMediaTypeList, null, true);
		if (files.isEmpty())
			return;
		String[] paths = new String[files.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = files.get(i).getAbsolutePath();
		}
		MediaScannerConnection.scanFile(ctx.getApplicationContext(), paths, null, null);
	}

	/**
	 * Address of the start-up statistics request, which answers code and sessionid.
	 */
	public static String getRegisterEntryUrl() {
		StringBuffer sb = new StringBuffer(SystemConst.URL_USER_STAT);
		HttpRemoteRequest.appendAttrValue(sb, "mt", SystemConst.MT);
		HttpRemoteRequest.appendAttrValue(sb, "imei", PlayerApplication.IMEI);
		HttpRemoteRequest.appendAttrValue(sb, "imsi", PlayerApplication.IMSI);
		HttpRemoteRequest.appendAttrValue(sb, "channel", PlayerApplication.channelid);
		HttpRemoteRequest.appendAttrValue(sb, "ver", PlayerApplication.versionName);
		HttpRemoteRequest.appendAttrValue(sb, "fw", PlayerApplication.firmwareVersion);
		HttpRemoteRequest.appendAttrValue(sb, "resolution", PlayerApplication.resolution);
		return sb.toString();
	}

	/**
	 * Whether the external storage has more than bytes free.
	 */
	public static boolean hasEnoughSpace(long bytes) {
		return MenorySizeUtil.getAvailableExternalBytes() > bytes;
	}

	/**
	 * Whether version candidate is newer than current, comparing the dotted numbers one by one
	 * ("1.10" is newer than "1.9"; a missing part counts as 0).
	 */
	public static boolean isExistNewVersion(String candidate, String current) {
		if (candidate == null || candidate.trim().length() == 0)
			return false;
		String[] a = candidate.trim().split("\\.");
		String[] b = current == null ? new String[0] : current.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? parseVersionPart(a[i]) : 0;
			long y = i < b.length ? parseVersionPart(b[i]) : 0;
			if (x != y)
				return x > y;
		}
		return false;
	}

	/**
	 * Plays one file: the player gets it as its data and as a one-item playlist.
	 */
	public static void playVideo(Context ctx, String path, long id) {
		File file = new File(path);
		VideoItem item = new VideoItem();
		item.setID(id);
		item.setFilePath(path);
		item.setFileName(file.getName());
		item.setFileSize(file.length());
		ArrayList<VideoItem> playList = new ArrayList<VideoItem>();
		playList.add(item);

		Intent intent = new Intent(ctx, VideoPlayerActivity.class);
		intent.setData(Uri.fromFile(file));
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("PLAYLIST", playList);
		bundle.putInt("CHOOSE", 0);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static int convertDpsToPixels(Context ctx, int dps) {
		return (int) (dps * TelephoneUtil.getScreenDensity(ctx) + 0.5f);
	}

	/**
	 * Lower-case extension with its dot, of a path or URI (a query is ignored); null when none.
	 */
	private static String getExtension(String path) {
		if (path == null)
			return null;
		int query = path.indexOf('?');
		if (query >= 0)
			path = path.substring(0, query);
		int dot = path.lastIndexOf('.');
		if (dot < 0 || dot < path.lastIndexOf('/'))
			return null;
		return path.substring(dot).toLowerCase();
	}

	private static long parseVersionPart(String part) {
		try {
			return Long.parseLong(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
