/*
 * Browses video files on external storage one directory at a time, starting from the directory
 * passed under the PATH extra or from the local video root. Each scan of mCurrentFile fills
 * mFileList with two kinds of entries: non-hidden subdirectories that hold a supported file
 * somewhere below them, and supported files. It then builds mVideoItemList, with database-filled
 * VideoItem entries for the files only. List positions map to video entries by subtracting
 * mDirNumber, so directories are expected at the front of the sorted list. Scans, adapter binding
 * and refreshes after navigation or deletion go through the handler messages. The back key and the
 * header view both climb one level, stopping at the storage root.
 */
package com.nd.android.pad.player.activity.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.util.ChineseComparable;
import com.nd.android.pad.player.util.FileUtil;
import com.nd.android.pad.player.util.MediaDataBaseUtil;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalVideoActivity extends Activity {
    /**
     * Starting directory used when the launching intent has no PATH extra or an empty one.
     */
    private static final String ROOT_DIR = SystemConst.LOCALVIDEO_PATH;
    /**
     * Intent extra key whose string value chooses the directory shown first.
     */
    public static final String PATH = "PATH";

    private TextView mBackDirView;
    private ListView mFileListView;
    private CommonAdapter mAdapter;
    private LinearLayout mEmptyView;
    /**
     * Directory whose contents are listed; navigation only replaces it, and the back arrow is
     * disabled when it equals the external storage root.
     */
    private File mCurrentFile = Environment.getExternalStorageDirectory();
    private Context mContext;
    protected SharedPreferences sp;
    /**
     * Starting path as resolved in onCreate; initListView compares it with the root to decide
     * whether the empty placeholder is attached.
     */
    private String mOrginalPath;
    /**
     * Video entries for the file rows only, kept in the same order as the file rows of mFileList.
     */
    private ArrayList<VideoItem> mVideoItemList = new ArrayList<VideoItem>();
    /**
     * Rows shown by the adapter: qualifying directories and supported files of mCurrentFile,
     * sorted together.
     */
    private List<File> mFileList = new ArrayList<File>();
    /**
     * Count of directory rows in mFileList; subtracting it from a list position gives the index
     * into mVideoItemList, e.g. with 2 folders, row 5 maps to video 3.
     */
    private int mDirNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes sure the start directory exists before the header reads mCurrentFile. The progress
        // dialog is built on the parent activity's context and stays up until the handler receives
        // MSG_INIT_DATA after the first onResume.
        setContentView(R.layout.manager_localvideo);
        super.onCreate(savedInstanceState);
        mContext = LocalVideoActivity.this;
        sp = mContext.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
        mOrginalPath = getIntent().getStringExtra(PATH);
        if (mOrginalPath == null || "".equals(mOrginalPath)) {
            mOrginalPath = ROOT_DIR;
            setParentFilePath(ROOT_DIR);
        } else {
            setParentFilePath(mOrginalPath);
        }
        findView();
        initBackDirViews();
        initListView();
        pd = new ProgressDialog(getParent());
        pd.setMessage(getString(R.string.common_loading));
        pd.setIndeterminate(true);
        showLoadingMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Rescans synchronously on every resume so the list reflects files changed while away; the
        // queued message then binds the adapter and dismisses the loading dialog on a later pass
        // of the main looper.
        initDataModel();
        handler.sendEmptyMessage(MSG_INIT_DATA);
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        // A back key press is turned into a one-level climb and reported as handled, so it does
        // not reach the default handling; other keys and the key release go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backParentDir();
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Points mCurrentFile at the path and forces a directory to exist there. A missing path gets a
     * single-level mkdir, and a plain file at that path is deleted and replaced by a directory.
     * Failures are only logged.
     */
    private void setParentFilePath(String filePath) {
        try {
            mCurrentFile = new File(filePath);
            if (!mCurrentFile.exists()) {
                mCurrentFile.mkdir();
            }
            if (mCurrentFile.exists() && mCurrentFile.isFile()) {
                mCurrentFile.delete();
                mCurrentFile.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findView() {
        mBackDirView = (TextView) findViewById(R.id.backDir);
        mFileListView = (ListView) findViewById(R.id.other_videolist_view);
        mEmptyView = (LinearLayout) findViewById(R.id.other_videolist_empty);
    }

    private void initBackDirViews() {
        mBackDirView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_back_selector, 0, 0, 0);
        // Header text is the back-label resource followed by the absolute path on a second line.
        String text = getString(R.string.myvideo_other_back_dir) + "\n" + mCurrentFile.getAbsolutePath();
        mBackDirView.setText(text);
        mBackDirView.setTextSize(14);
        // At the storage root there is nothing to climb to, so the disabled arrow replaces the
        // selector.
        if (mCurrentFile.equals(Environment.getExternalStorageDirectory())) {
            mBackDirView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_back_disable, 0, 0, 0);
        }
        mBackDirView.setCompoundDrawablePadding(10);
        mBackDirView.setGravity(Gravity.CENTER_VERTICAL);
        mBackDirView.setPadding(10, 5, 0, 5);
        mBackDirView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    backParentDir();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * At the storage root only a tip is shown. Otherwise it moves to an existing parent, updates
     * the header, queues a rescan, and greys the arrow if the parent is the root. A null or
     * missing parent leaves everything unchanged.
     */
    private void backParentDir() {
        if (mCurrentFile.equals(Environment.getExternalStorageDirectory())) {
            TheUtility.showDownloadTip(mContext, R.string.myvideo_other_root_dir);
        } else {
            File parentFile = mCurrentFile.getParentFile();
            if (parentFile != null && parentFile.exists()) {
                mCurrentFile = parentFile;
                String text = getString(R.string.myvideo_other_back_dir) + "\n" + mCurrentFile.getAbsolutePath();
                mBackDirView.setText(text);
                handler.sendEmptyMessage(MSG_REFRESH_DATA);
                if (mCurrentFile.equals(Environment.getExternalStorageDirectory())) {
                    mBackDirView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_back_disable, 0, 0, 0);
                }
            }
        }

    }

    /**
     * Rebuilds mFileList, mVideoItemList and mDirNumber from mCurrentFile. All three are cleared
     * first, so an unreadable or empty directory leaves empty lists. Hidden directories are
     * skipped, and a directory is kept only when isContainFile finds a supported file inside it at
     * any depth. Exceptions are logged and can leave the lists partly filled.
     */
    private void initDataModel() {
        try {
            mDirNumber = 0;
            mVideoItemList.clear();
            mFileList.clear();
            File[] files = mCurrentFile.listFiles();
            if (files == null || files.length < 1) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    if (isContainFile(file.getAbsolutePath())) {
                        mFileList.add(file);
                        mDirNumber++;
                    }
                } else if (TheUtility.isSupportFile(file.getAbsolutePath())) {
                    mFileList.add(file);
                }
            }
            // Sorting happens before the video entries are built, so mVideoItemList follows the
            // order of the file rows.
            Collections.sort(mFileList, new ChineseComparable());
            for (File file : mFileList) {
                if (!file.isDirectory()) {
                    VideoItem item = new VideoItem();
                    item.setFilePath(file.getAbsolutePath());
                    item.setFileName(file.getName());
                    item.setFileSize(file.length());
                    // Completes the item from the media database; the adapter later reads its ID,
                    // duration and bookmark.
                    MediaDataBaseUtil.setVideoItemFromDataBase(mContext, item);
                    mVideoItemList.add(item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断该目录下是否拥有支持的视频文件，循环判断
     * 
     * @param filePath
     * @return
     */
    private boolean isContainFile(String filePath) {
        // Depth-first search that returns at the first supported file found. It returns false for
        // a missing path or for a directory that cannot be listed. Unlike the top-level scan,
        // hidden entries below are searched too.
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            if (targetFile.isDirectory()) {
                File[] items = targetFile.listFiles();
                if (items == null) {
                    return false;
                }
                for (int i = 0; i < items.length; i++) {
                    if (isContainFile(items[i].getAbsolutePath())) {
                        return true;
                    }
                }
                return false;
            } else {
                if (TheUtility.isSupportFile(targetFile.getAbsolutePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initListView() {
        try {
            mAdapter = new CommonAdapter();
            // The empty placeholder is attached only when the activity started at the root
            // directory; started elsewhere, an empty folder shows a blank list.
            if (new File(ROOT_DIR).equals(new File(mOrginalPath))) {
                mFileListView.setEmptyView(mEmptyView);
            }
            mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Rows are read from mFileList, the same list the adapter shows, so a
                        // click refers to the last completed scan.
                        final File file = mFileList.get(position);
                        if (file.isDirectory()) {
                            enterDirectory(file);
                        } else if (TheUtility.isSupportFile(file.getAbsolutePath())) {
                            // Converts the row position to a video index by skipping the directory
                            // rows.
                            playVideo(position - mDirNumber);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mFileListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        File file = mFileList.get(position);
                        if (file.isDirectory()) {
                            onItemLongClickForDirectory(parent, view, position, id);
                        } else if (TheUtility.isSupportFile(file.getAbsolutePath())) {
                            onItemLongClickForVideo(parent, view, position, id);
                        }
                        // Returning true consumes the long press so no regular click follows;
                        // false is returned only after an exception.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a two-item menu from the array resource: index 0 opens the directory, index 1 asks to
     * delete it.
     */
    private void onItemLongClickForDirectory(AdapterView<?> parent, View view, int position, long id) {

        final File file = mFileList.get(position);
        new AlertDialog.Builder(mContext).setTitle(R.string.common_choose_operate)
                .setItems(R.array.other_directory_option, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which)
                        {
                            case 0:
                                enterDirectory(file);
                                break;
                            case 1:
                                deleteDirectory(file);
                                break;
                        }
                    }
                }).create().show();
    }

    private void onItemLongClickForVideo(AdapterView<?> parent, View view, int position, long id) {

        final File file = mFileList.get(position);
        // Position is captured so the menu callback can map it to a video index after the dialog
        // closes.
        final int pos = position;
        int dialogResId = R.array.other_video_option;
        new AlertDialog.Builder(mContext).setTitle(R.string.common_choose_operate)
                .setItems(dialogResId, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which)
                        {
                            case 0:
                                playVideo(pos - mDirNumber);
                                break;
                            case 1:
                                deleteVideo(file);
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Switches to the directory and queues a rescan. The arrow gets its enabled look because a
     * directory entered from a row lies below the current one.
     */
    private void enterDirectory(File file) {
        try {
            mCurrentFile = file;
            String text = getString(R.string.myvideo_other_back_dir) + "\n" + mCurrentFile.getAbsolutePath();
            mBackDirView.setText(text);
            handler.sendEmptyMessage(MSG_REFRESH_DATA);
            mBackDirView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_back_normal, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the video at the given mVideoItemList index. Names containing .nsv never start. Names
     * accepted by the two-argument isSupportFile with true start directly. Other names start only
     * when VideoPlayerActivity.isNeedVitamio, called with the parent activity, returns false.
     * Errors such as an out-of-range index are logged.
     */
    private void playVideo(int position) {
        try {
            VideoItem item = mVideoItemList.get(position);
            String fileName = item.getFileName();
            if (!fileName.contains(".nsv")) {
                if (TheUtility.isSupportFile(fileName, true)) {
                    startVideoIntent(position);
                } else {
                    if (!VideoPlayerActivity.isNeedVitamio(((Activity) mContext).getParent())) {
                        startVideoIntent(position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the player with a file URI built from the item's path as the intent data.
     */
    private void startVideoIntent(int postion) {
        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
        intent.setData(Uri.fromFile(new File(mVideoItemList.get(postion).getFilePath())));
        startActivity(intent);
    }

    private void deleteVideo(final File file) {
        new AlertDialog.Builder(mContext).setTitle(R.string.common_label_prompt)
                .setMessage(R.string.common_do_delete_verify)
                .setPositiveButton(R.string.common_button_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // The list is refreshed whether or not deletion succeeded, but the
                            // success tip appears only when delete returned true.
                            boolean deleted = file.delete();
                            handler.sendEmptyMessage(MSG_REFRESH_DATA);
                            if (deleted) {
                                TheUtility.showDownloadTip(mContext, R.string.common_delete_success);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create().show();
    }

    private void deleteDirectory(final File file) {
        new AlertDialog.Builder(mContext).setTitle(R.string.common_label_prompt)
                .setMessage(R.string.common_do_delete_dir_verify)
                .setPositiveButton(R.string.common_button_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // Unlike deleteVideo, the success tip is shown whenever
                            // FileUtil.deleteDirectory returns without throwing.
                            FileUtil.deleteDirectory(file.getAbsolutePath());
                            handler.sendEmptyMessage(MSG_REFRESH_DATA);
                            TheUtility.showDownloadTip(mContext, R.string.common_delete_success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).create().show();
    }

    /**
     * Row count and items come from mFileList, while file rows read their details from
     * mVideoItemList at position minus mDirNumber.
     */
    protected class CommonAdapter extends BaseAdapter {

        public int getCount() {
            return mFileList.size();
        }

        public Object getItem(int position) {
            return mFileList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled rows keep their looked-up views in a ViewHolder tag; dirName and videoInfo
            // are looked up again on every bind.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.manager_localvideo_item, null);
                holder = new ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.localVideoIcon);
                holder.fileName = (TextView) convertView.findViewById(R.id.fileName);
                holder.fileSize = (TextView) convertView.findViewById(R.id.file_size);
                holder.duration = (TextView) convertView.findViewById(R.id.play_time);
                holder.unread = (ImageView) convertView.findViewById(R.id.unread);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            File file = mFileList.get(position);
            TextView dirName = (TextView) convertView.findViewById(R.id.dirName);
            LinearLayout videoInfo = (LinearLayout) convertView.findViewById(R.id.videoInfo);
            // Directory rows show only the folder icon and name, hiding the video details and the
            // unread marker.
            if (file.isDirectory()) {
                holder.iconView.setImageResource(R.drawable.other_folder);
                dirName.setText(file.getName());
                videoInfo.setVisibility(View.GONE);
                dirName.setVisibility(View.VISIBLE);
                holder.unread.setVisibility(View.GONE);
            } else {
                TextView dirName1 = (TextView) convertView.findViewById(R.id.dirName);
                videoInfo.setVisibility(View.VISIBLE);
                dirName1.setVisibility(View.GONE);
                VideoItem videoItem = mVideoItemList.get(position - mDirNumber);
                // The thumbnail is looked up by the database ID; a null result falls back to the
                // generic play icon.
                Bitmap bt = VideoUtil.getVideoThumb(mContext, videoItem.getID());
                if (bt == null) {
                    holder.iconView.setImageResource(R.drawable.play_mini);
                } else {
                    holder.iconView.setImageBitmap(bt);
                }
                holder.fileName.setText(videoItem.getFileName());
                holder.fileSize.setText(StringUtil.parseLongToKbOrMb(videoItem.getFileSize()));
                long duration = videoItem.getDuration();
                long bookMark = videoItem.getBookMark();
                // A nonzero bookmark means the video was started. Progress then shows as
                // bookmark/duration, or nothing when duration is 0, and the unread marker is
                // hidden. A zero bookmark blanks the time and shows the marker.
                if (bookMark != 0) {
                    if (duration == 0) {
                        holder.duration.setText("");
                    } else {
                        holder.duration.setText(StringUtil.msToString(bookMark) + "/"
                                + StringUtil.msToString(duration));
                    }
                    holder.unread.setVisibility(View.GONE);
                } else {
                    holder.duration.setText("");
                    holder.unread.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView iconView;
        TextView fileName;
        TextView fileSize;
        TextView duration;
        ImageView unread;
    }

    /**
     * Message codes for the handler; their values only need to differ.
     */
    private static final int MSG_INIT_DATA = 100;
    private static final int MSG_REFRESH_DATA = 101;
    private ProgressDialog pd;
    /**
     * Created with the activity on the main thread, so the MSG_REFRESH_DATA rescan and adapter
     * update run on the UI thread after the navigation or delete call that queued them returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case MSG_INIT_DATA:
                    // Binds the adapter to the already scanned lists and closes the loading dialog
                    // shown in onCreate; each later resume binds it again.
                    mFileListView.setAdapter(mAdapter);
                    closeLoadingMsg();
                    break;
                case MSG_REFRESH_DATA:
                    initDataModel();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        };
    };

    private void showLoadingMsg() {
        if (pd != null) {
            pd.show();
        }
    }

    private void closeLoadingMsg() {
        if (pd != null) {
            pd.dismiss();
        }
    }

}
