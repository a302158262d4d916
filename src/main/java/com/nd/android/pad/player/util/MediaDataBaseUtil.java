package com.nd.android.pad.player.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.bean.VideoItem;

import java.io.File;
import java.util.List;

/**
 * 媒体库中视频的播放信息
 */
public class MediaDataBaseUtil {

	/**
	 * Fills in the library's id, duration and bookmark of the item's file; an item whose file is
	 * not in the library keeps its values.
	 */
	public static void setVideoItemFromDataBase(Context ctx, VideoItem item) {
		Cursor cursor = null;
		try {
			cursor = ctx.getContentResolver().query(PlayerApplication.MEDIA_URL,
					new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION,
							MediaStore.Video.Media.BOOKMARK },
					MediaStore.Video.Media.DATA + "=?", new String[] { item.getFilePath() }, null);
			if (cursor != null && cursor.moveToFirst()) {
				item.setID(cursor.getLong(0));
				item.setDuration(cursor.getLong(1));
				item.setBookMark(cursor.getLong(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * How many supported videos directly in dirPath have not been played: those without a
	 * bookmark in the library.
	 */
	public static int getUnWatchNumber(Context ctx, String dirPath) {
		List<File> files = TheUtility.listFiles(dirPath, TheUtility.mSupportMediaTypeList, null, false);
		int unwatched = files.size();
		Cursor cursor = null;
		try {
			cursor = ctx.getContentResolver().query(PlayerApplication.MEDIA_URL,
					new String[] { MediaStore.Video.Media.DATA },
					MediaStore.Video.Media.DATA + " LIKE ? AND " + MediaStore.Video.Media.BOOKMARK + ">0",
					new String[] { new File(dirPath).getAbsolutePath() + File.separator + "%" }, null);
			while (cursor != null && cursor.moveToNext()) {
				if (files.contains(new File(cursor.getString(0))))
					unwatched--;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return unwatched;
	}
}
