/*
 * Static helpers that query the device and its environment through Android system services:
 * display size and scale factors, telephony identifiers, storage and network state, and app
 * version and channel. They also include a small XML tag extractor and typed reads and writes on
 * the private "SYSTEM_SETTING" SharedPreferences file. Most methods keep no state and take a
 * Context on each call. The one piece of held state is mScaleXY, which getScreenScaleXY fills once
 * and returns on every later call. percentX2px and percentY2px read PlayerApplication.resolutionXY
 * instead, so that array must be filled before they are called.
 */
package com.nd.android.pad.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;

import java.io.InputStream;

import org.apache.commons.codec.digest.DigestUtils;

public class TelephoneUtil {

	private static final float STANDARD_WIDTH = 320; // 标准屏幕宽度，以此为参数进行缩放
	private static final float STANDARD_LENGTH = 480;// 标准屏幕长度，以此为参数进行缩放
	/**
	 * Cache for getScreenScaleXY, where a zero in slot 0 means the values are not computed yet.
	 * Every caller gets this same array instance, so writing into the returned array changes the
	 * cache.
	 */
	private static float[] mScaleXY = new float[2];
	private static final String CHANNELID_FILE = "channel.ini";

	/**
	 * 获取手机分辨率
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getScreenResolution(Context ctx) {

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager m = (WindowManager) ctx.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		m.getDefaultDisplay().getMetrics(metrics);
		int screen_width = metrics.widthPixels;
		int screen_height = metrics.heightPixels;

		// Width comes first, so metrics 480 wide and 800 high give "480x800".
		String resolution = "" + screen_width + "x" + screen_height;

		return resolution;
	}

	/**
	 * 获取屏幕尺寸与分辨率320*480的缩放比例
	 * 
	 * @param ctx
	 * @return
	 */
	public static float[] getScreenScaleXY(Context ctx) {

		// The factors are computed only on the first call that sees a nonzero width. Later calls
		// return the cached values even if the display size or orientation has changed since.
		if (mScaleXY[0] != 0) {
			return mScaleXY;
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager m = (WindowManager) ctx.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			m.getDefaultDisplay().getMetrics(metrics);
			int screen_width = metrics.widthPixels;
			int screen_height = metrics.heightPixels;

			// Each axis is scaled on its own against 320x480, so a 480x800 display gives 1.5 and
			// about 1.667.
			mScaleXY[0] = (float) (screen_width * 1.0 / STANDARD_WIDTH);
			mScaleXY[1] = (float) (screen_height * 1.0 / STANDARD_LENGTH);
			return mScaleXY;
		}

	}

	/**
	 * 获取屏幕分辨率XY
	 * 
	 * @param ctx
	 * @return
	 */
	public static int[] getScreenResolutionXY(Context ctx) {
		// A new array is built on each call, so the metrics are read again every time.
		int[] mScreenResolutionXY = new int[2];
		if (mScreenResolutionXY[0] == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager m = (WindowManager) ctx.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			m.getDefaultDisplay().getMetrics(metrics);
			mScreenResolutionXY[0] = metrics.widthPixels;
			mScreenResolutionXY[1] = metrics.heightPixels;
		}
		return mScreenResolutionXY;
	}

	/**
	 * 获取屏幕密度
	 * 
	 * @return
	 */
	public static float getScreenDensity(Context ctx) {
		// Density comes from the Context's own resources, not from the window manager used by the
		// methods above.
		return ctx.getResources().getDisplayMetrics().density;
	}

	/**
	 * 获取手机IMEI码
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getIMEI(Context ctx) {

		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		// On Android, reading telephony identifiers needs the READ_PHONE_STATE permission, and
		// without it the platform throws a SecurityException.
		return tm.getDeviceId();
	}

	/**
	 * 获取手机IMSI码
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getIMSI(Context ctx) {

		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);

		return tm.getSubscriberId();
	}

	/**
	 * 获取设备名
	 * 
	 * @return
	 */
	public static String getMachineName() {
		return android.os.Build.MODEL;
	}

	/**
	 * 是否SD卡支持
	 */
	public static boolean isSdcardExist() {
		// Only the MEDIA_MOUNTED state counts, so media mounted read-only gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取Api Level
	 * 
	 * @return
	 */
	public static int getApiLevel() {

		// The value 7 is returned only when reading SDK_INT throws.
		int apiLevel = 7;
		try {
			apiLevel = Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
			// apiLevel默认等于2.1
		}

		return apiLevel;
	}

	/**
	 * 获取固件版本
	 * 
	 * @return
	 */
	public static String getFirmWareVersion() {
		String firmWareVersion = "2.1";

		try {
			// The string SDK field is parsed here. A parse failure leaves "2.1", and levels below
			// 3 or above 11 go to the default branch, which is also "2.1".
			int apiLevel = Integer.parseInt(Build.VERSION.SDK);

			switch (apiLevel) {
			case 3:
				firmWareVersion = "1.5";
				break;
			case 4:
				firmWareVersion = "1.6";
				break;
			case 5:
				firmWareVersion = "2.0";
				break;
			case 6:
				firmWareVersion = "2.0.1";
				break;
			case 7:
				firmWareVersion = "2.1";
				break;
			case 8:
				firmWareVersion = "2.2";
				break;
			case 9:
				firmWareVersion = "2.3";
				break;
			case 10:
				firmWareVersion = "2.3.3";
				break;
			case 11:
				firmWareVersion = "3.0";
				break;
			default:
				firmWareVersion = "2.1";
				break;
			}
		} catch (Exception e) {

		}

		return firmWareVersion;
	}

	public static String getVersionName(Context ctx) {
		// If the package manager cannot find this app's own package, the result is the empty
		// string.
		String strVersionName = "";
		try {
			PackageInfo packageinfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), PackageManager.GET_INSTRUMENTATION);
			strVersionName = packageinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return strVersionName;

	}

	/**
	 * 当前网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized boolean isNetworkAvailable(Context context) {
		boolean result = false;
		boolean hasActiveNet = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// The network counts as available only when an active network exists and reports both
			// available and connected. A null ConnectivityManager or no active network gives
			// false.
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				hasActiveNet = true;
			}
		}

		if (hasActiveNet) {
			result = true;
		}
		return result;
	}

	/**
	 * 获取md5 hex32
	 * 
	 * @param coder
	 * @return
	 */
	public static String getMD5Hex(String coder) {

		// The input is joined with a fixed suffix before hashing, and md5Hex returns the
		// 32-character lowercase hex digest, so the same input always gives the same signature.
		String strSign = coder + "YOUR_SIGN_SALT";
		String sign = DigestUtils.md5Hex(strSign);
		return sign;
	}

	/**
	 * 获取sessionid
	 * 
	 * @param xml
	 * @return
	 */
	public static String getSessionId(String xml) {
		return getXMLValueByTag(xml, "sessionid");
	}

	/**
	 * 根据某个标签取值
	 * 
	 * @param xml
	 * @param tag
	 * @return
	 */
	public static String getXMLValueByTag(String xml, String tag) {
		String str = null;
		// The result is null for null or empty xml, for a missing opening tag, and for a missing
		// closing tag after it.
		if (xml == null || xml.equals(""))

			return str;

		// Matching ignores case and takes the first bare opening tag, so a tag with attributes is
		// not found. For xml "<SessionId>abc</SessionId>" and tag "sessionid", posTag is 0, posSta
		// is 0+9+2 = 11, and the closing-tag search from 11 yields "abc".
		int posTag = xml.toLowerCase().indexOf("<" + tag.toLowerCase() + ">");
		if (posTag < 0)
			return str;
		int posSta = posTag + tag.length() + 2;
		int posEnd = xml.toLowerCase().indexOf("</" + tag.toLowerCase() + ">",
				posSta);
		if (posEnd < 0)
			return str;
		str = xml.substring(posSta, posEnd);

		return str;
	}

	/**
	 * 存储系统相关信息到config文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean storeBooleanPropInfo(Context ctx, String keyName,
			boolean keyValue) {
		SharedPreferences pref = ctx.getSharedPreferences("SYSTEM_SETTING",
				Context.MODE_PRIVATE);
		// The method reports success when the commit succeeds or, failing that, when the key
		// already exists. A true result therefore does not prove the new value was written.
		if (pref.edit().putBoolean(keyName, keyValue).commit() || pref.contains(keyName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取系统相关信息到config文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean getBooleanPropInfo(Context ctx, String keyName) {
		SharedPreferences pref = ctx.getSharedPreferences("SYSTEM_SETTING",
				Context.MODE_PRIVATE);
		return pref.getBoolean(keyName, false);
	}

	/**
	 * 存储系统相关信息到config文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean storeFloatPropInfo(Context ctx, String keyName,
			float keyValue) {
		SharedPreferences pref = ctx.getSharedPreferences("SYSTEM_SETTING",
				Context.MODE_PRIVATE);

		// keyValue is added to the stored value (0 if absent) instead of replacing it, so a stored
		// 2.5 with keyValue 1.0 stores 3.5. clearFloatPropInfo sets it back to 0.
		float originalValue = getFloatPropInfo(ctx, keyName);
		if (pref.edit().putFloat(keyName, originalValue + keyValue).commit() || pref.contains(keyName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 清除系统相关信息到config文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean clearFloatPropInfo(Context ctx, String keyName) {
		SharedPreferences pref = ctx.getSharedPreferences("SYSTEM_SETTING",
				Context.MODE_PRIVATE);
		if (pref.edit().putFloat(keyName, 0).commit() || pref.contains(keyName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取系统相关信息到config文件
	 * 
	 * @param ctx
	 * @return
	 */
	public static float getFloatPropInfo(Context ctx, String keyName) {
		SharedPreferences pref = ctx.getSharedPreferences("SYSTEM_SETTING",
				Context.MODE_PRIVATE);
		// A missing key reads as 0.
		return pref.getFloat(keyName, 0);
	}

	/**
	 * wifi是否有效
	 * 
	 * @param ctx
	 * @return boolean
	 */
	public static boolean isWifiEnable(Context ctx) {
		boolean mWifiEnable = false;
		ConnectivityManager tele = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wifi counts when the active network is available and of TYPE_WIFI. Unlike
		// isNetworkAvailable, the connection state is not checked here.
		if (tele.getActiveNetworkInfo() != null
				&& tele.getActiveNetworkInfo().isAvailable()) {
			int netType = tele.getActiveNetworkInfo().getType();

			if (netType == ConnectivityManager.TYPE_WIFI) {
				mWifiEnable = true;
			}
		}
		return mWifiEnable;
	}

	/**
	 * 获取当前网络状态
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getNetworkState(Context ctx) {
		// 0 means wifi, and 1 means anything else, including no network at all.
		int state = 0;
		if (isWifiEnable(ctx)) {
			state = 0;// wifi
		} else {
			state = 1;// other
		}
		return state;
	}

	/**
	 * 获取渠道id
	 * 
	 * @return
	 */
	public static String getChannel(Context context) {
		String channelid;
		try {
			// One read call takes at most 256 bytes and decodes them with the platform default
			// charset. A missing asset falls back to the userstat_appChannel string resource. So
			// does an empty asset, because read returns -1 and the String constructor throws.
			InputStream is = context.getAssets().open(CHANNELID_FILE);
			try {
				byte[] b = new byte[256];
				int lenght;
				lenght = is.read(b);
				channelid = new String(b, 0, lenght);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			channelid = context.getResources().getString(
					R.string.userstat_appChannel);
		}
		return channelid;
	}

	public static int percentX2px(int percentValue) {

		// resolutionXY的宽高顺序取决于横竖屏，先判断，然后乘以参数
		int px;

		// The shorter side of resolutionXY is treated as the width whatever the orientation. For
		// 800x480, percentX2px(80) = 480*80/100 = 384, using integer division.
		if (PlayerApplication.resolutionXY[0] < PlayerApplication.resolutionXY[1]) {

			// 竖屏
			px = (PlayerApplication.resolutionXY[0] * percentValue) / 100;
		} else {

			// 横屏
			px = (PlayerApplication.resolutionXY[1] * percentValue) / 100;
		}

		return px;

	}

	public static int percentY2px(int percentValue) {

		// resolutionXY的宽高顺序取决于横竖屏，先判断，然后乘以参数
		int px;

		// The longer side is used as the height, so for 800x480, percentY2px(30) = 800*30/100 =
		// 240.
		if (PlayerApplication.resolutionXY[0] < PlayerApplication.resolutionXY[1]) {

			// 竖屏
			px = (PlayerApplication.resolutionXY[1] * percentValue) / 100;
		} else {

			// 横屏
			px = (PlayerApplication.resolutionXY[0] * percentValue) / 100;
		}

		return px;

	}

}
