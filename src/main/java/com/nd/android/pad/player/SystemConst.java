/*
 * Collects the player's constants: request codes, status and error codes, preference keys, local
 * storage paths and server URLs. Most URLs are built by joining OUTTER_HEAD or another base with a
 * path while the class initializes. A static block placed before those joins can replace
 * OUTTER_HEAD with the first line of a file on external storage, but only when
 * PlayerApplication.DEBUG is already true at that moment. Because Java runs static initializers in
 * textual order, the override reaches every URL declared below the block. Every derived value is a
 * copy made once, so reassigning a base later does not change them.
 */
package com.nd.android.pad.player;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class SystemConst {
	//application id
	public static final String APP_ID = "28";
	
	/**
	 * The same value also appears written out as mt=9 in several URLs below; changing this
	 * constant does not change those URLs.
	 */
	public static final String MT = "9";
	
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_VIDEO = 8;
	
	/**
	 * Fixed cap on history items; this class only declares it.
	 */
	public static final int HISTORY_ITEM_LIMIT=5;
	
	//video type
	public static final int ORDERVIDEO_TYPE = 1;
	/**
	 * Shares the values 1 and 2 with the two URLTYPE constants below, so the same numbers are
	 * reused across different groups.
	 */
	public static final int LOCALVIDEO_TYPE = 2;
	public static final int ALBUM_TYPE_FILM = 1;
	public static final int ALBUM_TYPE_DRAMA = 2;
	public static final int ALBUM_TYPE_VARIETY = 3;
	
	//UI 
	public static final String ERROR_HTML= "file:///android_asset/error.html";
	public static final String MIMETYPE="text/html";
	public static final String ENCODING="utf-8";
	/**
	 * Two separate loading codes, 100 and 10, which differ only by value.
	 */
	public static final int NORMAL_LOADING_SAME = 100;
	public static final int NORMAL_LOAGING = 10;

	

	// 创建标签是否成功
	public static final int CREATE_TAG_SUCCESS = 1;
	/**
	 * CREATE_TAG_SUCCESS is 1 and this is 2; neither is 0.
	 */
	public static final int CREATE_TAG_FAIL = 2;

	public static final int URLTYPE_ORDER = 1;
	public static final int URLTYPE_LOCAL = 2;
	
	// Login related
	public static final int RESULT_LOGIN = 0;

	// sdcard not found error
	public static final int SDCARD_NOT_FOUND = 4;
	
	/**
	 * Several codes in this class share values across groups (for example 5 and 1), so a code
	 * alone does not show which group it belongs to.
	 */
	public static final int WIFI_NOT_START = 5;
	
	public static final int DOWNLOAD_COUNT = 1;
	// download status codes
	public static final int STATUS_DOWNLOAD_FAIL = 7;
	public static final int STATUS_SUPPORT_FAIL = 8;
	public static final int STATUS_COMMON_SUPPORT_FAIL = 9;
	public static final int STATUS_DOWNLOAD_FINISH = 11;
	public static final int STATUS_CREATE_FILE_FAIL = 12;
	public static final int STATUS_CLICK_FAST_NOTIFY = 13;
	public static final int STATUS_ISIM_MISS = 14;
	public static final int STATUS_DOWNLOD_FAIL = 15;
	public static final int STATUS_XML_WRONG = 30;
	/**
	 * 6 sits in the range of the download status codes but is declared separately from them.
	 */
	public static final int PAY_ORDER_DOING = 6;
	
	// error code
	public static final int FILE_ALREADY_EXISTS = 0;
	/**
	 * FILE_ALREADY_EXISTS is 0, so code that treats 0 as "no error" would not tell it apart.
	 */
	public static final int FILE_ALREADY_DOWNLOADING = 16;
	public static final int GET_FILE_BY_URL_FAIL = 3;
	 /**
	  * 1024*1024*100 = 104,857,600 bytes; the Wi-Fi limit below is 524,288,000 bytes, which still
	  * fits in an int.
	  */
	 public static final int LARGE_FILE_SIZE_GPRS=1024*1024*100;
	 public static final int LARGE_FILE_SIZE_WIFI=1024*1024*500;
	/**
	 * Set true by the static block only when the override line contains "192.168"; otherwise it
	 * stays false.
	 */
	public static boolean LOCAL_FLAG = false;

	/**
	 * Not final, so the static block can replace it before any URL below is built.
	 */
	public static String OUTTER_HEAD = "http://main.player.example/";
   /**
    * These bases are not touched by the host override, so URLs built on them keep the values
    * declared here.
    */
   public static String OUTTER_HEAD_PANDA = "http://stat.player.example/";
    public static  String OUTTER_HEAD_FEEDBACK = "http://feedback.player.example/";
    public static  String OUTTER_HEAD_UPDATE = "http://update.player.example/";
    public static  String OUTTER_HEAD_MIDDLE = "http://middle.player.example/";
	public static  String OUTTER_VIDEO="media.player.example";
	public static  String OUTTER_VIP="vip.player.example";

	// 调试版（PlayerApplication.DEBUG）中，如果存储卡上存在91playerhost文件，则用其第一行替换服务器地址
	static {
		// Every failure, including the deliberate throws, ends in the empty outer catch, so the
		// declared OUTTER_HEAD and LOCAL_FLAG stay as they are.
		try {
			// Used as the reader's buffer size; readLine still returns lines longer than this.
			final int maxLineLength = 8192;
			BufferedReader in = null;
			File sdcard = Environment.getExternalStorageDirectory();
			File file = new File(sdcard, "91playerhost");
			// The override runs only when DEBUG is true and the path names an existing regular
			// file; the throw just jumps to the outer catch.
			if (!PlayerApplication.DEBUG || !file.exists() || !file.isFile())
				throw new Exception();
			try {
				in = new BufferedReader(new FileReader(file), maxLineLength);
				String infoStr = null;
				// Only the first line is used; an empty file makes readLine return null and the
				// declared host is kept.
				infoStr = in.readLine();
				if (infoStr == null)
					throw new Exception();
				// The line is used as-is with no trimming, and the URLs below append paths right
				// after it, so the line needs its own trailing slash.
				OUTTER_HEAD = infoStr;

				if (OUTTER_HEAD.contains("192.168"))
					LOCAL_FLAG = true;
			} catch (Exception e) {
			} finally {
				// Runs whether or not reading failed; a failure to close is ignored.
				try {
					if (in != null)
						in.close();
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Captures OUTTER_HEAD at initialization, after the override, like every URL built from it
	 * below.
	 */
	public static final String URL_COMMON_SERVICE = OUTTER_HEAD + "services/ConfigService.ashx?mt=4";

	// 手机内置的URI,Datebase,Xml 路径设置
	public static long ONE_DAY = 1000 * 60 * 60 * 24;

	/**
	 * Compile-time constants such as this one are copied into the classes that use them, so
	 * reading them does not trigger the static block.
	 */
	public static final String PACKAGE_NAME = "com.nd.android.pad.player";// package
																	// name
	public static final String SYSTEM_SETTING_NAME = "SYSTEM_SETTING";// 系统配置
	public static final String PLAYER_DATABASE = "91PadPlayer";// 数据库名
	public static final int CONNETION_TIMES = 10;
	public static final int CONNETION_TIMES_FOR_GET_ADDRESS = 5;
	public static final int CONNETION_TIMES_FOR_WIFI = 5;
	public static final int CONNETION_INTERVAL = 10000;
	public static final int CONNETION_INTERVAL_FOR_GET_ADDRESS = 60000;
	public static final int CONNECTION_TIMEOUT = 10000;

	/**
	 * The storage root is read once at class initialization; File's string form has no trailing
	 * slash, so each path adds its own leading slash.
	 */
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/91PadPlayer/";
	public static final String POSTER_PATH = Environment.getExternalStorageDirectory() + "/91PadPlayer/Poster/";
	public static final String LOCALVIDEO_PATH = Environment.getExternalStorageDirectory() + "/91PadPlayer/Video/";
	public static final String ORDERVIDEO_PATH = Environment.getExternalStorageDirectory() + "/91PadPlayer/Vlist/";
	public static final String HISTORYFILE = Environment.getExternalStorageDirectory() + "/91PadPlayer/history.xml";
	public static final String LOCALMOVIE_PATH = Environment.getExternalStorageDirectory() + "/movie";
	public static final String LOCALCACHE_PATH = Environment.getExternalStorageDirectory() + "/91PadPlayer/.Cache/";
	
	//主界面显示的xml文件
	public static final String MAIN_INDEX_TAGS_FILENAME="GetPadIndexTags.xml";
	
	//去广告的本地保存ID
	public static final String KEY_AD_ID="AD_ID";
	
	public static final String KEY_NOTIFY_VERSION="NOTIFY_VERSION";
	
	/**
	 * Login and logout use OUTTER_HEAD, while feedback and user statistics use their own bases,
	 * which the override does not change.
	 */
	public static final String URL_LOGIN = OUTTER_HEAD + "account.ashx/logon";
	public static final String URL_LOGOUT = OUTTER_HEAD + "account.ashx/logout";
	public static final String URL_USER_FEED_BACK = OUTTER_HEAD_FEEDBACK+ "GetResourceData.aspx";
	public static final String URL_USER_STAT = OUTTER_HEAD_PANDA+ "Service/GetResourceData.aspx?qt=601&version=1";

	public static final int COVERFLOW_CYCLESIZE = 5;

	/**
	 * Mutable, but VIDEO_ALBUM_DETAIL below copies its value at initialization, so a later change
	 * does not reach that URL.
	 */
	public static String OUTTER_HEAD_PAD = OUTTER_HEAD + "ipadvideo2/";
	public static final String COMMON_URL_ENTRY = OUTTER_HEAD + "Service/GetResourceData.aspx";
	public static final String COMMON_EXTEND_URL_ENTRY = OUTTER_HEAD + "service/GetResourceDataextend.aspx";

	
	//软件更新
	public static final String COMMON_SOFT_UPDATE = OUTTER_HEAD_UPDATE + "index.ashx/";

	//应用中心的app id

	public static final String SEARCH_APP_SOFT = "1"; // 搜索应用
	public static final String SEARCH_APP_EBOOK = "2";
	public static final String SEARCH_APP_INFO = "3";
	public static final String SEARCH_APP_THEME = "4";
	public static final String SEARCH_APP_RING = "5";
	public static final String SEARCH_APP_PICTURE = "6";
	public static final String SEARCH_APP_GAME = "7";
	public static final String SEARCH_APP_VIDEO = "8";
	
	// Login related
	public static final String KEY_LAST_SESSIONID = "KEY_LAST_SESSIONID";
	public static final String KEY_MATCH_LASTTIME="MATCH_KEYWORD_LASTTIME";
	// video album detail
	public static final String VIDEO_ALBUM_DETAIL = OUTTER_HEAD_PAD
			+ "/Detail.aspx?action=show&id=";

	//search
	public static final String HOT_SEARCH_KEY_URL = OUTTER_HEAD + "video.ashx/GetHotSearchKey?platform=android&cnt=6";

	public static final String FEEDBACK_REPLY_URL = OUTTER_HEAD_FEEDBACK
			+ "FeedBackList.aspx";

	public static final String MATCH_KEY_SOFT_ALL_URL = OUTTER_HEAD
			+ "soft.ashx/allkeyword?mt=9";
	public static final String MATCH_KEY_SOFT_DAILY_URL = OUTTER_HEAD
			+ "soft.ashx/newkeyword?mt=9";

	//setting
	public static final String PREERENCE_SKINNAME = "skinname";
	public static final String ALLOW_AUTODOWNLOAD = "allowautodownload";
	public static final String ALLOW_PUSH = "allowpush";
	public static final String ALLOW_UNPOWER = "allowunpower";
	// skin
	public static final String SKIN_ZIP_EXT = "ndps";
	public static final String SKIN_VALUE_CONFIG = "value.xml";
	public static final String SKIN_THUMBNAIL = "thumbnail.jpg";
	/**
	 * Builds on LOCALCACHE_PATH, which already ends with a slash.
	 */
	public static final String SKIN_PATH = LOCALCACHE_PATH + "skin/";

	//mainfragment
	public static final String MAIN_COVERFLOW_URL = OUTTER_HEAD + "video.ashx/GetIPadHomeHotVideo";
	public static final String MAIN_COVERFLOW_FILE = LOCALCACHE_PATH + "coverflow/";
	public static final String MAIN_VIDEO_URL = OUTTER_HEAD + "video.ashx/GetPadVideoListByTagID";
	
	
	//搜索页面
	public static final String HOTSEARCHKEY_FILE = LOCALCACHE_PATH + "HotSearchKey.xml";
	public static final String SEARCH_HISTORY_FILE = LOCALCACHE_PATH + "SearchHistory.xml";
	
	//下载
	public final static String DOWNLOADLIST_PATH = ORDERVIDEO_PATH
			+ "DownloadList.xml";

	public static final String DOWNLOAD_FINISH_URL = OUTTER_HEAD
			+ "/Service/DownInfoService.aspx?mt=9&qt=1001&restype=14";

	// 广告
	public static String SHOWAD_URL = OUTTER_HEAD +"video.ashx/adConfig?platform=4";
	public static String REQUEST_ORDER_UPDATE_URL=OUTTER_HEAD+"iPhoneVideo/MyVideo.aspx?xml=true&v=2";
	//使用统计
	public static final String URL_USER_ACTION=OUTTER_HEAD+"video.ashx/ReportOpStat?platform=4";
    public static final String URL_VIDEO_ERROR=OUTTER_HEAD+"video.ashx/ReportVideoError?platform=4";
    /**
     * PlayerApplication.sendUserActionStat reads this key with a default of 0 and compares it with
     * ONE_DAY.
     */
    public static final String KEY_LAST_UPLOAD_ACTION_TIME="last_upload_action_time";
	/**
	 * Filled by the static block below, which runs after this list is created because it comes
	 * later in the file.
	 */
	public static List<String> supportAction = new ArrayList<String>();

    public static final String VIP_ACCOUNT=OUTTER_HEAD+"Account.ashx/isvip";
	static {

		// Adds fifteen action names in a fixed order; the list can still be changed at runtime
		// since it is public and mutable.
		supportAction.add("show");
		supportAction.add("softcomment");
		supportAction.add("category");
		supportAction.add("historyversion");
		supportAction.add("showcategory");
		supportAction.add("tag");
		supportAction.add("91more");
		supportAction.add("all");
		supportAction.add("recommend");
		supportAction.add("tvdownload");
		supportAction.add("type");
		supportAction.add("takedDetail");
		supportAction.add("comment");
		supportAction.add("homepage");
		supportAction.add("applyatonce");
	}

}
