/*
 * Keeps app-wide state in public static fields and runs the player's startup work. onCreate opens
 * the settings preferences, sets logging from DEBUG, fills the device fields through TelephoneUtil
 * and records the launch network state. init, which onCreate does not call, starts the download
 * and monitor services and sets up the session utility. Only when a network is available does init
 * also start background requests: log out a stored session, report usage and keep the returned
 * session id, fetch the ad flag, and upload user actions if more than a day has passed. pref is
 * set in onCreate and read by later steps, so init must run after onCreate.
 */
package com.nd.android.pad.player;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;

import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.provider.UserActionProvider;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.service.MonitorService;
import com.nd.android.pad.player.task.PostUserActionTask;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.NdUserSessionInfoNetUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 应用全局常量定义，初始化等相关操作
 * </p>
 */
public class PlayerApplication extends Application {

    private static final String TAG = "PlayerApplication";
    /**
     * Read by onCreate to switch logging and by the SystemConst static block to allow the host
     * override, so it only affects that block if it is set before SystemConst is first loaded.
     */
    public static boolean DEBUG = false;
    /**
     * initConstant overwrites this field and the next eight in order; if one lookup throws, the
     * fields after it keep these defaults.
     */
    public static String firmwareVersion = "";
    public static int SDK = 7;
    public static String resolution = "";
    public static int[] resolutionXY = new int[2];
    public static String channelid = "";
    public static String versionName = "";
    public static String IMEI = "";
    public static String IMSI = "";
    public static float density = 1;
    public static boolean hasReadHistory = false;
    /**
     * Both timestamps are taken once, when this class is initialized, not when a screen opens.
     */
    public static long refreshTime = System.currentTimeMillis();
    public static List<VideoItem> historyList = new ArrayList<VideoItem>();
    public static List<String> searchHistoryList = new ArrayList<String>();
    public static int updateFlag = 0;
    public static Uri MEDIA_URL = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Defaults to 1 and is replaced only when ShowAdRunnable gets a response whose code is "0"; it
     * is written from that background thread.
     */
    public static int isShowAd = 1;
    public static int videoUpdateNum = -1;
    public static long startTime = System.currentTimeMillis();
    public static StringBuffer userActionStr = new StringBuffer();

    /**
     * Assigned in onCreate; sendUserActionStat and ClearLastLoginRunnable read it, so they fail if
     * used before onCreate has run.
     */
    protected SharedPreferences pref;

    /**
     * Stays null until UserStatRunnable gets a successful response; a failed or empty response
     * leaves it unchanged.
     */
    public String server_sessionId;

    @Override
    public void onTerminate() {// 程序终止的时候执行
        super.onTerminate();
    }

    @Override
    public void onCreate() {// 程序创建的时候执行
        super.onCreate();
        // A single catch covers every step, so an exception in one step skips all later steps and
        // only prints a stack trace.
        try {
            LogUtil.d(TAG,"Application OnCreate enter time: " + new Date(System.currentTimeMillis()).toLocaleString());
            // Must come before anything that reads pref.
            pref = getSharedPreferences(SystemConst.SYSTEM_SETTING_NAME, MODE_PRIVATE);
            LogUtil.setDebugEnable(DEBUG);
            LogUtil.d(TAG,"Debug status :" + (LogUtil.debugEnable ? "true" : "false"));
            LogUtil.d(TAG,"OUTTER_HEAD :" + SystemConst.OUTTER_HEAD);
            initConstant();
            // "000" is kept when no network is available; with a network the code becomes "002" if
            // Wi-Fi is enabled and "001" otherwise.
            String netState = "000";
            if (TelephoneUtil.isNetworkAvailable(this))
                if (TelephoneUtil.isWifiEnable(this))
                    netState = "002";
                else
                    netState = "001";
            // One record is inserted on every call to onCreate, before init has started any
            // service.
            UserActionProvider.insertUserAction(netState, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two services and the session utility start on every call. The four network tasks run
     * only if a network is available at that moment, and each runs on its own thread or task, so
     * init returns at once and their finishing order is not fixed.
     */
    public void init() {
        startDownloadService();
        startMonitroService();
        initNdCommplatform();
        if (TelephoneUtil.isNetworkAvailable(getApplicationContext())) {
            clearLastLogin();
            sendUserStat();
            requestShowAd();
            sendUserActionStat();
        }
    }

    private void startMonitroService() {
        // Skips the start while MonitorService reports its thread as running, so repeated init
        // calls do not send the service another start.
        if (!MonitorService.monitorThreadStart)
            startService(new Intent(this, MonitorService.class));
    }

    private void requestShowAd() {
        new Thread(new ShowAdRunnable()).start();
    }


    /**
     * Each lookup runs in sequence inside one try block, so a failure stops the remaining
     * assignments.
     */
    private void initConstant() {
        try {
            firmwareVersion = TelephoneUtil.getFirmWareVersion();
            SDK = TelephoneUtil.getApiLevel();
            resolution = TelephoneUtil.getScreenResolution(this);
            resolutionXY = TelephoneUtil.getScreenResolutionXY(this);
            channelid = TelephoneUtil.getChannel(this);
            versionName = TelephoneUtil.getVersionName(this);
            IMEI = TelephoneUtil.getIMEI(this);
            IMSI = TelephoneUtil.getIMSI(this);
            density = TelephoneUtil.getScreenDensity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动下载服务
     */
    private void startDownloadService() {
        try {
            // An exception is printed and swallowed, so init still goes on to the monitor service.
            startService(new Intent(this, CommonDownloadService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除上次的登录信息
     */
    private void clearLastLogin() {
        Thread t = new Thread(new ClearLastLoginRunnable());
        t.start();
    }

    /**
     * 初始化平台的基本数据
     */
    private void initNdCommplatform() {
        NdUserSessionInfoNetUtil.initial(this);
    }

    /**
     * 上报用户使用情况，并保存返回的sessionid
     */
    private void sendUserStat() {
        Thread t = new Thread(new UserStatRunnable());
        t.start();
    }

    private void sendUserActionStat() {
        // A missing key reads as 0, so on a first run the elapsed time is far above ONE_DAY and
        // the upload starts.
        long lastTime = pref.getLong(SystemConst.KEY_LAST_UPLOAD_ACTION_TIME, 0);
        // The check is strictly greater: with ONE_DAY at 86,400,000 ms, an upload exactly
        // 86,400,000 ms after the stored time is skipped.
        if (System.currentTimeMillis() - lastTime > SystemConst.ONE_DAY) {
            // A new task is built on every passing check; this method does not write the stored
            // time.
            PostUserActionTask task = new PostUserActionTask(this);
            task.execute();
        }
    }

    /**
     * <p>清除上次登录信息的线程</p>
     */
    public class ClearLastLoginRunnable implements Runnable {
        public ClearLastLoginRunnable() {

        }

        public void run() {
            try {
                String lastSessionId = pref.getString(SystemConst.KEY_LAST_SESSIONID, "");
                // "".endsWith(s) is true only when s is empty, so an unset key (read as "") logs
                // and skips the logout call.
                if ("".endsWith(lastSessionId))// 如果为空不处理
                {
                    LogUtil.d(TAG,"lastSessionId is not exist");
                } else {
                    LogUtil.d(TAG,"lastSessionId is exist");
                    // Runs on this worker thread; any exception is caught below and only printed.
                    NdUserSessionInfoNetUtil
                            .serverLogoutForLastLogin(getApplicationContext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * <p>
     * 是否显示广告的查询线程
     * </p>
     */
    public class ShowAdRunnable implements Runnable {

        public ShowAdRunnable() {

        }

        public void run() {
            try {
                // Lowers this worker's priority so the request competes less with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                String xmlResponde = HttpRemoteRequest.sendRequest(getApplicationContext(),
                        SystemConst.SHOWAD_URL);
                // A null or empty response leaves isShowAd at its previous value without logging.
                if (xmlResponde != null && !xmlResponde.equals("")) {
                    String code = TelephoneUtil.getXMLValueByTag(
                            xmlResponde, "code");
                    if (code.equals("0")) {
                        // If the ad tag is not a number, parseInt throws, the catch prints it, and
                        // isShowAd keeps its previous value.
                        PlayerApplication.isShowAd = Integer.parseInt(TelephoneUtil
                                .getXMLValueByTag(xmlResponde, "ad"));
                        LogUtil.d(TAG,
                                "ShowAdRunnable succeed :" + PlayerApplication.isShowAd);
                    } else {
                        LogUtil.d(TAG,
                                "ShowAdRunnable faild :"
                                        + new Date(System.currentTimeMillis())
                                        .toLocaleString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * <p>
     * 用户数据请求线程
     * </p>
     */
    public class UserStatRunnable implements Runnable {

        public UserStatRunnable() {

        }

        public void run() {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // The request goes to the URL built by TheUtility.getRegisterEntryUrl; the rest
                // follows the same code check as ShowAdRunnable.
                String xmlResponde = HttpRemoteRequest.sendRequest(getApplicationContext(),
                        TheUtility.getRegisterEntryUrl());
                if (xmlResponde != null && !xmlResponde.equals("")) {
                    String code = TelephoneUtil.getXMLValueByTag(
                            xmlResponde, "code");
                    if (code.equals("0")) {
                        LogUtil.d(TAG,
                                "userstat succeed :"
                                        + new Date(System.currentTimeMillis())
                                        .toLocaleString());
                        // The session id is taken only when code is "0"; it is stored on the
                        // application instance, not in pref.
                        server_sessionId = TelephoneUtil
                                .getXMLValueByTag(xmlResponde,
                                        "sessionid");
                    } else {
                        LogUtil.d(TAG,
                                "userstat faild :"
                                        + new Date(System.currentTimeMillis())
                                        .toLocaleString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
