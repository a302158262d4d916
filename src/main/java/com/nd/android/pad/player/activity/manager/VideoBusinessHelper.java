/*
 * Builds name-sorted VideoItem lists for playback: one for an album's directory, one for the local
 * video root, and one built around a history entry, together with that entry's index. The list
 * builders scan a single directory level, keep supported files, and complete each item from the
 * media database. They then sort by file name with a Chinese-locale collator. The history helper
 * reuses the album builder on the entry's parent directory.
 */
package com.nd.android.pad.player.activity.manager;

import android.content.Context;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.Album;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.util.MediaDataBaseUtil;
import com.nd.android.pad.player.util.TheUtility;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class VideoBusinessHelper {
    /**
     * 专辑下的列表
     */
    public static List<VideoItem> getOrderVideoList(Context ctx, Album album) {
        List<VideoItem> videoList = new ArrayList<VideoItem>();
        // Only the album's directory itself is scanned; subdirectories are neither entered nor
        // listed.
        File mCurrentFile = album.getAlbumDirectory();
        try {
            File[] files = mCurrentFile.listFiles();
            // An unreadable or empty directory yields an empty list rather than null; an exception
            // later returns whatever was gathered so far.
            if (files == null || files.length < 1) {
                return videoList;
            }
            for (File file : files) {
                if (TheUtility.isSupportFile(file.getAbsolutePath())) {
                    VideoItem item = new VideoItem();
                    item.setFilePath(file.getAbsolutePath());
                    item.setFileName(file.getName());
                    item.setFileSize(file.length());
                    MediaDataBaseUtil.setVideoItemFromDataBase(ctx, item);
                    videoList.add(item);
                }
            }
            Collections.sort(videoList, new Comparator<VideoItem>() {

                @Override
                public int compare(VideoItem lhs, VideoItem rhs) {
                    // Items with a null name sort after named ones; the others compare by the
                    // Chinese-locale collator.
                    return lhs.getFileName() == null ? 1 : rhs.getFileName() == null ? -1 : Collator.getInstance(
                            Locale.CHINESE).compare(lhs.getFileName(), rhs.getFileName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * 获取其他文件夹下的所有支持视频
     */
    public static List<VideoItem> getOtherVideoList(Context ctx) {
        List<VideoItem> videoList = new ArrayList<VideoItem>();

        // Same scan and ordering as getOrderVideoList, applied to the fixed local video root.
        File mCurrentFile = new File(SystemConst.LOCALVIDEO_PATH);
        try {
            File[] files = mCurrentFile.listFiles();
            if (files == null || files.length < 1) {
                return videoList;
            }
            for (File file : files) {
                if (TheUtility.isSupportFile(file.getAbsolutePath())) {
                    VideoItem item = new VideoItem();
                    item.setFilePath(file.getAbsolutePath());
                    item.setFileName(file.getName());
                    item.setFileSize(file.length());
                    MediaDataBaseUtil.setVideoItemFromDataBase(ctx, item);
                    videoList.add(item);
                }
            }
            Collections.sort(videoList, new Comparator<VideoItem>() {

                @Override
                public int compare(VideoItem lhs, VideoItem rhs) {
                    return lhs.getFileName() == null ? 1 : rhs.getFileName() == null ? -1 : Collator.getInstance(
                            Locale.CHINESE).compare(lhs.getFileName(), rhs.getFileName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * 获取历史的视频列表和位置
     * @param pos 
     *            历史位置
     * @param tempHis
     *            历史视频
     * @param lastPlayList
     *            历史视频添加到列表
     */
    public static int getVideoItemListAndPosition(Context mContext,int pos,VideoItem tempHis,ArrayList<VideoItem> lastPlayList) {
            // Builds a temporary album from the history item's parent folder and appends every
            // ordered item to lastPlayList without clearing it. It returns the index, counted
            // within the new items, of the last one whose file name equals the history name. If
            // none match, the passed pos comes back unchanged. Example: ordered files a, b, c with
            // history b return 1.
            Album albumTemp = new Album();
            albumTemp.setAlbumName(tempHis.getAlbumName());
            albumTemp.setAlbumDirectory(new File(tempHis.getFilePath()).getParentFile());
            int p=0;
            List<VideoItem> list = VideoBusinessHelper.getOrderVideoList(mContext, albumTemp);
            for(VideoItem videoItem:list){
                lastPlayList.add(videoItem);
                if(videoItem.getFileName().equals(tempHis.getFileName())){
                    pos=p;
                }
                p++;
            }
            return pos;
    }
}
