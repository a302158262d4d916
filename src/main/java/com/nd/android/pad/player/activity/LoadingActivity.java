/*
 * Shows the loading layout while startup work runs, then hands off to the main video frame.
 * onCreate starts InitPlayerDataTask with mHandler and MSG_LOAD_DATA, so its result comes back to
 * the handler as a message whose obj is a Boolean. onCreate also starts InitNotNecessaryTask, a
 * folder scan of ROOT_PATH and, when not in local mode, a background lookup that may replace
 * SystemConst.OUTTER_HEAD. The flag isStopProgress is shared by the handler and exit(): whichever
 * sets it first wins, so navigation happens at most once and never after a confirmed exit. The
 * back key opens an exit confirmation dialog.
 */
package com.nd.android.pad.player.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.activity.main.VideoFrameActivity;
import com.nd.android.pad.player.activity.main.VideoSearchActivity;
import com.nd.android.pad.player.task.InitNotNecessaryTask;
import com.nd.android.pad.player.task.InitPlayerDataTask;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TheUtility;

import java.net.URLEncoder;

/**
 * 初始化activity
 *
 */
public class LoadingActivity extends Activity {
    public static final String TAG = "LoadingActivity";

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    private static final int EXIT_CONFIRM_DIALOG = 0;
    public static final int MSG_LOAD_DATA = 0; //数据分析
    public static final int MSG_DELAY = 1; //延时
    protected SharedPreferences mPref;
    /**
     * Set once navigation starts or the user confirms exit; the handler checks it before acting.
     */
    private boolean isStopProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_app);
        mPref = getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
        // Any exception here is only printed; tasks already started keep running and can still
        // post their result.
        try {
	        InitPlayerDataTask initPlayerDataTask = new InitPlayerDataTask(this, mHandler, MSG_LOAD_DATA);
	        initPlayerDataTask.execute();
	        InitNotNecessaryTask initNotNecessaryTask = new InitNotNecessaryTask(this);
	        initNotNecessaryTask.execute();
	
	        // The host lookup runs only when LOCAL_FLAG is false.
	        if(!SystemConst.LOCAL_FLAG){
	        	// Runs on its own thread so onCreate returns without waiting for the request.
	        	new Thread(new Runnable() {
					private String ServerUrl = SystemConst.OUTTER_HEAD_MIDDLE + "video.ashx/GetVideoAddr?type=sj";
					@Override
					public void run() {
					    String url = HttpRemoteRequest.sendRequest(getApplicationContext(), ServerUrl);
					    LogUtil.e("OUTTER_HEAD_MIDDLE", ServerUrl);
					    if(url !=null && url.contains("sjvideo")) {
					    	SystemConst.OUTTER_HEAD = "http://" + url + "/";
					    }
					}
				}).start();
	        }
	        
	        TheUtility.folderScan(this, SystemConst.ROOT_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the UI thread, so handleMessage runs there and may start
     * activities directly.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 接收消息
            switch (msg.what) {
                // 数据分析完成
                case MSG_LOAD_DATA:
                    // The task must put a Boolean in obj; a null obj would fail when unboxed in
                    // the test below.
                    Boolean pass = (Boolean) msg.obj;
                    // On false the activity stays on the loading screen and nothing retries; after a
                    // confirmed exit nothing opens.
                    if (pass && !isStopProgress) {
                        // Set before navigating so a repeated MSG_LOAD_DATA does nothing.
                        isStopProgress = true;
                        ((PlayerApplication) getApplication()).init();
                        Intent intent = new Intent(LoadingActivity.this,
                                VideoFrameActivity.class);
                        startActivity(intent);
                        // A widget tap hands over a video id or a hot word: that video's page or
                        // that search opens over the frame ("-1" names no video).
                        String videoId = getIntent().getStringExtra("videoId");
                        String hotkey = getIntent().getStringExtra("hotkey");
                        if (hotkey != null || (videoId != null && !"-1".equals(videoId))) {
                            // hotkey wins when both extras are present; e.g. hotkey "a b" yields
                            // URL_SEARCH + "?searchKey=a+b".
                            String url = hotkey != null ? VideoSearchActivity.URL_SEARCH + "?searchKey=" + URLEncoder.encode(hotkey)
                                    : SystemConst.VIDEO_ALBUM_DETAIL + videoId;
                            startActivity(new Intent(LoadingActivity.this, CommonContentViewerActivity.class)
                                    .putExtra("URL", url).putExtra("TYPE", SystemConst.TYPE_VIDEO));
                        }
                        // Finishing removes the loading screen so back from the frame does not
                        // return here.
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 截获返回事件，弹出退出提示
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the key-down of BACK is consumed; its key-up and every other key go to the
            // default dispatch.
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                this.showDialog(EXIT_CONFIRM_DIALOG);
                return true;
            }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case EXIT_CONFIRM_DIALOG:
            // Not cancelable, so the back key does not dismiss it; only the two buttons close it.
            return new AlertDialog.Builder(this).setInverseBackgroundForced(
                    true).setIcon(R.drawable.icon).setTitle(
                    R.string.app_name).setMessage(R.string.common_exit_confirm)
                    .setCancelable(false).setPositiveButton(
                            R.string.common_button_confirm,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    // 退出取消所有进度条
                                    exit();
                                }

                            })
                    .setNegativeButton(R.string.common_button_cancel,
                            new DialogInterface.OnClickListener() {
                                // Cancel does nothing beyond the dialog's own dismissal, so
                                // loading continues.
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    // 点击取消，关闭提示
                                }
                            }).create();
        default:
            break;
        }
        // Unknown ids fall through to the default implementation.
        return super.onCreateDialog(id);
    }

    private void exit() {
        // Set first so a MSG_LOAD_DATA arriving after this point no longer opens the frame.
        isStopProgress = true;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears the notification posted under the id R.string.app_name.
        mNotificationManager.cancel(R.string.app_name);
        this.finish();
        this.getApplication().onTerminate();
    }
}
