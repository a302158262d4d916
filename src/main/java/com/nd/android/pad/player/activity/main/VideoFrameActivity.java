/*
 * Hosts the main frame: onCreate installs the menu, applies the stored skin, starts an update
 * check and starts a background request for a server message that becomes a status-bar
 * notification. The request thread parses the XML reply into a MsgBean and posts it to
 * showAdHandler, which builds the notification on the thread that created the activity. Skin state
 * lives in the inherited skinName field and the "skinname" preference; onResume compares them and
 * calls changeSkin, which restyles the layouts and menu icons from files under
 * SystemConst.SKIN_PATH, falling back to built-in drawables.
 */
package com.nd.android.pad.player.activity.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.BaseActivityGroup;
import com.nd.android.pad.player.activity.manager.VideoManagerActivity;
import com.nd.android.pad.player.activity.more.VideoMoreActivity;
import com.nd.android.pad.player.task.SoftUpdateTask;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.IconRedrawUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.view.MenuCheckedTextView;

/**
 *@description:主进度的子Activity 由于加载了菜单故需要继承BaseActivityGroup类
 */
public class VideoFrameActivity extends BaseActivityGroup {

    public static String TAG = "VideoFrameActivity";
    public static int APP_TYPE = 8;//本应用类型

    /**
     * Request URL for the notification message; the query is fixed, so every launch asks for the
     * same listing with a page size of one.
     */
    private static String URL_MSG = SystemConst.OUTTER_HEAD + "?qt=9190&orderby=0&pagesize=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setMenu runs before the skin is applied, as changeSkin reads the menu view and its
        // children.
        setMenu(R.menu.video_frame_menus, 0);
        initSkin();
        startSoftUpdate();
        startServerMsg();
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so a skin chosen on
        // another screen takes effect when the user returns here.
        checkChangeSkin();
    }

    @Override
    protected Intent getMenuIntent(int menuId) {
        // Maps menu ids 0 to 5 to their screens; any other id leaves intent null and returns it.
        Intent intent = null;
        switch (menuId) {
            case 0:
                intent = new Intent(this, MainActivity.class);
                break;
            case 1:
                intent = new Intent(this, VideoChannelActivity.class);
                break;
            case 2:
                intent = new Intent(this, VideoRankActivity.class);
                break;
            case 3:
                intent = new Intent(this, VideoOnlineActivity.class);
                break;
            case 4:
                intent = new Intent(this, VideoManagerActivity.class);
                break;
            case 5:
                intent = new Intent(this, VideoMoreActivity.class);
                break;
        }
        return intent;
    }

    /**
     * 检测是否有皮肤修改，有则重新加载
     */
    private void checkChangeSkin() {
        // The preference defaults to the empty string, which changeSkin treats as the built-in
        // look. Example: stored skinName "a" and preference "" leads to changeSkin("") restoring
        // default icons, then skinName becomes "". skinName is updated only after changeSkin, so
        // an exception there keeps the old name and the next resume tries again.
        String curSkinName = mPreference.getString("skinname", "");
        if (!skinName.equals(curSkinName)) {
            changeSkin(curSkinName);
            skinName = curSkinName;
        }
    }

    /**
     * 启动软件更新任务
     */
    private void startSoftUpdate() {
        // The task gets a Handler created here on the activity's thread, so anything it posts back
        // runs on that thread.
        new SoftUpdateTask(this, false, new Handler()).execute();
    }

    /**
     * 获得要在通知栏显示的信息
     */
    private void startServerMsg() {
        // Network work runs on its own thread so onCreate is not blocked; the result reaches the
        // UI only through showAdHandler.
        new Thread(new Runnable() {
            private String recommName;
            private String actionType;
            private String actionUrl;
            private String intro;

            public void run() {
                try {
                    // Lowers this thread's priority so the request competes less with UI work.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    String xmlResponde = HttpRemoteRequest.sendRequest(getApplicationContext(), URL_MSG);

                    // A null or empty reply, or a code tag other than "0", ends the thread without
                    // a notification.
                    if (xmlResponde != null && !xmlResponde.equals("")) {
                        if (TelephoneUtil.getXMLValueByTag(xmlResponde, "code").equals("0")) {
                            recommName = TelephoneUtil.getXMLValueByTag(xmlResponde, "recommName");
                            actionType = TelephoneUtil.getXMLValueByTag(xmlResponde, "actionType");
                            actionUrl = TelephoneUtil.getXMLValueByTag(xmlResponde, "actionUrl");
                            intro = TelephoneUtil.getXMLValueByTag(xmlResponde, "intro");

                            // The values are copied into a fresh MsgBean that becomes the message
                            // payload; the thread does not touch it after sending.
                            MsgBean msgBean = new MsgBean();
                            msgBean.recommName = recommName;
                            msgBean.actionType = actionType;
                            msgBean.actionUrl = actionUrl;
                            msgBean.intro = intro;

                            // obtainMessage takes a Message already targeted at showAdHandler;
                            // sendMessage queues it for that handler's thread.
                            Message msg = showAdHandler.obtainMessage();
                            msg.obj = msgBean;
                            showAdHandler.sendMessage(msg);
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the request or the tag lookups is only printed; no
                    // notification is shown and nothing is retried.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Holder for the four reply tags, handed from the request thread to showAdHandler.
     */
    private class MsgBean {
        public String intro;
        public String actionUrl;
        public String actionType;
        public String recommName;
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it
     * handles messages on that thread's Looper. Each message must carry a MsgBean in obj or the
     * cast fails.
     */
    Handler showAdHandler = new Handler() {
        public void handleMessage(Message msg) {
            MsgBean msgBean = (MsgBean) msg.obj;

            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the app icon and a fixed ticker string, timestamped with the current time.
            Notification n = new Notification(R.drawable.icon, getText(R.string.common_notification), System.currentTimeMillis());

            // Auto-cancel removes the notification once the user taps it.
            n.flags = Notification.FLAG_AUTO_CANCEL;

            Intent mIntent = new Intent(VideoFrameActivity.this, VideoFrameActivity.class);
            // Tapping opens VideoFrameActivity; FLAG_UPDATE_CURRENT with request code 0 reuses any
            // matching PendingIntent and replaces its extras.
            PendingIntent pIntent = PendingIntent.getActivity(VideoFrameActivity.this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // recommName becomes the title and intro the body text.
            n.setLatestEventInfo(VideoFrameActivity.this, msgBean.recommName, msgBean.intro, pIntent);

            // A fixed id of 10001 means a later message replaces the earlier notification instead
            // of adding another.
            nm.notify(10001, n);
        }
    };

    /**
     * 初始化时加载皮肤
     */
    private void initSkin() {
        // Only a non-empty stored skin is applied at start; with none, the views keep the look
        // they were created with.
        if (skinName != null && !"".equals(skinName)) {
            changeSkin(skinName);
        }
    }

    /**
     * Restyles the frame for skinName, where null or empty selects the built-in resources. Each
     * background call passes both the built-in drawable and the skin file name to AppUtil, and the
     * menu icons are rebuilt by child position.
     */
    public void changeSkin(String skinName) {
        AppUtil.setBackgroundResource(historyLayout, R.drawable.bg_history, skinName, "bg_history.9.png");
        AppUtil.setBackgroundResource(commonMainLayout, R.drawable.frame_background, skinName, "frame_background.jpg");
        AppUtil.setBackgroundResource(tablelayout, R.drawable.bg_main_titlebar, skinName, "bg_main_titlebar.png");
        AppUtil.setBackgroundResource(menu, R.drawable.main_menu_backgroud, skinName, "main_menu_backgroud.png");
        // Only the child at curIndexId gets the pressed background, marking the current entry;
        // Integer.valueOf turns curIndexId into the child index.
        AppUtil.setBackgroundResource(menu.getChildAt(Integer.valueOf(curIndexId)),
                R.drawable.main_menu_press, skinName, "main_menu_press.png");

        MenuCheckedTextView curTv;
        StateListDrawable sd;
        Drawable normalDrawable;
        Drawable pressDrawable;
        Drawable dra;

        if (skinName == null || "".equals(skinName)) {   //未选皮肤时，加载默认的icon
            // Every child must be a MenuCheckedTextView or the cast fails; children past index 5
            // match no case and keep their icons.
            for (int i = 0; i < menu.getChildCount(); i++) {
                curTv = (MenuCheckedTextView) menu.getChildAt(i);
                switch (i) {
                    case 0:
                        // Icons go in the top slot, above the text; a 0 leaves the other three
                        // slots empty.
                        curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_recommend_selector, 0, 0);
                        break;
                    case 1:
                        curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_sort_selector, 0, 0);
                        break;
                    case 2:
                        curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_rank_selector, 0, 0);
                        break;
                    case 3:
                        curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_online_selector, 0, 0);
                        break;
                    case 4:
                        curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_manage_selector, 0, 0);
                        break;
                    case 5:
                        curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_more_selector, 0, 0);
                        break;
                }
            }
        } else {
            // Each position loads a normal and a pressed image from the skin folder and uses them
            // only if both decode.
            for (int i = 0; i < menu.getChildCount(); i++) {
                curTv = (MenuCheckedTextView) menu.getChildAt(i);
                switch (i) {
                    case 0:
                        // Example: skin "blue" reads SKIN_PATH + "blue/main_recommend_normal.png";
                        // createFromPath returns null if the file is absent or cannot be decoded.
                        normalDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_recommend_normal.png");
                        pressDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_recommend_press.png");
                        // If either image is missing the built-in selector is used, so a partial
                        // skin never leaves an entry with only one of its two states.
                        if (normalDrawable == null || pressDrawable == null) {
                            curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_recommend_selector, 0, 0);
                        } else {
                            // A new StateListDrawable per entry keeps entries from sharing state;
                            // IconRedrawUtil combines the two images into it.
                            sd = new StateListDrawable();
                            dra = IconRedrawUtil.getStateListDrawable(sd, normalDrawable, pressDrawable);
                            // The Drawable overload sizes the icon from its intrinsic bounds, like
                            // the resource-id form used for the fallback.
                            curTv.setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null);
                        }
                        break;
                    case 1:
                        // Same pattern as position 0, with the sort images.
                        normalDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_sort_normal.png");
                        pressDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_sort_press.png");
                        if (normalDrawable == null || pressDrawable == null) {
                            curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_sort_selector, 0, 0);
                        } else {
                            sd = new StateListDrawable();
                            dra = IconRedrawUtil.getStateListDrawable(sd, normalDrawable, pressDrawable);
                            curTv.setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null);
                        }
                        break;
                    case 2:
                        normalDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_rank_normal.png");
                        pressDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_rank_press.png");
                        if (normalDrawable == null || pressDrawable == null) {
                            curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_rank_selector, 0, 0);
                        } else {
                            sd = new StateListDrawable();
                            dra = IconRedrawUtil.getStateListDrawable(sd, normalDrawable, pressDrawable);
                            curTv.setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null);
                        }
                        break;
                    case 3:
                        normalDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_online_normal.png");
                        pressDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_online_press.png");
                        if (normalDrawable == null || pressDrawable == null) {
                            curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_online_selector, 0, 0);
                        } else {
                            sd = new StateListDrawable();
                            dra = IconRedrawUtil.getStateListDrawable(sd, normalDrawable, pressDrawable);
                            curTv.setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null);
                        }
                        break;
                    case 4:
                        normalDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_manage_normal.png");
                        pressDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_manage_press.png");
                        if (normalDrawable == null || pressDrawable == null) {
                            curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_manage_selector, 0, 0);
                        } else {
                            sd = new StateListDrawable();
                            dra = IconRedrawUtil.getStateListDrawable(sd, normalDrawable, pressDrawable);
                            curTv.setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null);
                        }
                        break;
                    // Last handled position; the same load-or-fallback rule applies.
                    case 5:
                        normalDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_more_normal.png");
                        pressDrawable = Drawable.createFromPath(SystemConst.SKIN_PATH + skinName + "/" + "main_more_press.png");
                        if (normalDrawable == null || pressDrawable == null) {
                            curTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_more_selector, 0, 0);
                        } else {
                            sd = new StateListDrawable();
                            dra = IconRedrawUtil.getStateListDrawable(sd, normalDrawable, pressDrawable);
                            curTv.setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null);
                        }
                        break;
                }
            }
        }
    }
}
