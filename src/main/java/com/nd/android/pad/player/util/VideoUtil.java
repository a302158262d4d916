package com.nd.android.pad.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.nd.android.pad.player.bean.VideoItem;

/**
 * 媒体库中的视频：缩略图与记录ID
 */
public class VideoUtil {

	/**
	 * The media library's small thumbnail of a video; null for a video that is not in the
	 * library (id not above 0) or has no thumbnail.
	 */
	public static Bitmap getVideoThumb(Context ctx, long id) {
		if (id <= 0)
			return null;
		try {
			return MediaStore.Video.Thumbnails.getThumbnail(ctx.getContentResolver(), id,
					MediaStore.Video.Thumbnails.MINI_KIND, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The media library's id of the video at path, -1 when it is not in the library.
	 */
	public static long getVideoIdByPath(Context ctx, String path) {
		VideoItem item = new VideoItem();
		item.setID(-1);
		item.setOnlyFilePath(path);
		MediaDataBaseUtil.setVideoItemFromDataBase(ctx, item);
		return item.getID();
	}
}
