/*
 * Signs the user in to the platform account and then to the video service, and signs out of both.
 * login moves to the main thread when needed and runs the platform's login or auto-login. On
 * platform success it starts a background thread for serverLogin, which stores the service session
 * id in SessionManage and in preferences and then fetches the VIP state. Every result reaches the
 * caller's Handler through sendResult. The preference KEY_LAST_SESSIONID carries a session from
 * one run to the next, so serverLogoutForLastLogin can end it later; serverLogout clears it only
 * when it matches.
 */
package com.nd.android.pad.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.sessionmanage.ActionResult;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.sessionmanage.UserSessionInfo;
import com.nd.android.pad.player.sessionmanage.VipInfo;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdAppInfo;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import org.w3c.dom.Document;

/**
 * 用户登录、登出：先登录平台账号，再用平台的UIN和sessionKey登录视频服务，取得视频服务的sessionid和VIP信息。
 * 结果通过Handler返回，msg.what为ActionResult的结果码（0 成功），msg.obj为结果说明。
 */
public class NdUserSessionInfoNetUtil {

	/** 平台分配给本应用的appKey */
	private static final String APP_KEY = "pad-player-app-key";

	/**
	 * 初始化平台；平台的界面横屏显示（1 横屏，0 竖屏）
	 */
	public static void initial(Context ctx) {
		NdAppInfo appInfo = new NdAppInfo();
		appInfo.setCtx(ctx.getApplicationContext());
		// Integer.parseInt throws NumberFormatException when APP_ID is not a decimal integer.
		appInfo.setAppId(Integer.parseInt(SystemConst.APP_ID));
		appInfo.setAppKey(APP_KEY);
		NdCommplatform.getInstance().initial(1, appInfo);
	}

	public static boolean isLogined(Context ctx) {
		// Both must hold: a service user stored by serverLogin and an active platform session.
		// After logout, SessionManage holds no user, so this is false at once.
		return SessionManage.getSessionUserInfo() != null && NdCommplatform.getInstance().isLogined();
	}

	public static boolean isAutoLogin(Context ctx) {
		return NdCommplatform.getInstance().isAutoLogin(ctx);
	}

	/**
	 * 登录，须在UI线程调用
	 * 
	 * @param showUi 为 true 时不能自动登录就打开登录界面；为 false 时只尝试自动登录
	 */
	public static void login(Context ctx, boolean showUi, Handler handler) {
		login(ctx, showUi, handler, true);
	}

	/**
	 * 登录
	 * 
	 * @param uiThread 为 false 表示在非UI线程调用，登录转到UI线程进行
	 */
	public static void login(final Context ctx, final boolean showUi, final Handler handler, boolean uiThread) {
		// Posts the same call, with uiThread true, to the main looper and returns; the result
		// still arrives through handler.
		if (!uiThread) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					login(ctx, showUi, handler, true);
				}
			});
			return;
		}
		// One listener serves both the interactive and the automatic path.
		NdMiscCallbackListener.OnLoginProcessListener listener = new NdMiscCallbackListener.OnLoginProcessListener() {
			public void finishLoginProcess(int code) {
				if (code == 0) {
					// serverLogin makes blocking HTTP requests, so it runs on its own thread.
					new Thread(new Runnable() {
						public void run() {
							sendResult(handler, serverLogin(ctx));
						}
					}).start();
				} else {
					// Platform failure: the message is the platform code as text, for example "-1"
					// when auto-login could not start.
					ActionResult result = new ActionResult();
					result.setResultCode(ActionResult.ACTION_FAIL);
					result.setResultMessage(String.valueOf(code));
					sendResult(handler, result);
				}
			}
		};
		if (showUi) {
			NdCommplatform.getInstance().ndLogin(ctx, listener);
		} else if (!NdCommplatform.getInstance().ndAutoLogin(ctx, listener)) {
			// ndAutoLogin does not call the listener when it returns false, so it is called here
			// to make sure the handler still gets a failure.
			listener.finishLoginProcess(-1);
		}
	}

	/**
	 * 登出：平台账号和视频服务都登出，清除本地的会话和VIP信息
	 * 
	 * @param clearAutoLogin 为 true 时同时取消平台的自动登录
	 */
	public static void logout(final Context ctx, boolean clearAutoLogin, final Handler handler) {
		// Read before updateUserInfo(null, null) clears it; otherwise the service logout would
		// have no session to end.
		final String sessionId = SessionManage.getSessionId();
		NdCommplatform.getInstance().ndLogout(clearAutoLogin, ctx);
		// Local state is cleared before the network logout runs, so isLogined turns false without
		// waiting for the server.
		SessionManage.updateUserInfo(null, null);
		VipInfo.getInstance(ctx).changeVipState(false, 0, null);
		new Thread(new Runnable() {
			public void run() {
				ActionResult result = new ActionResult();
				// A null id means the user never reached the service, so only the local logout
				// happens. The result is success whatever code the service answers.
				if (sessionId != null) {
					serverLogout(ctx, sessionId);
				}
				result.setResultCode(ActionResult.ACTION_SUCCESS);
				sendResult(handler, result);
			}
		}).start();
	}

	/**
	 * 上次退出程序时未登出的会话，在视频服务登出；须在非UI线程调用
	 */
	public static void serverLogoutForLastLogin(Context ctx) {
		// A missing key reads as "", which skips the request.
		String lastSessionId = getPreference(ctx).getString(SystemConst.KEY_LAST_SESSIONID, "");
		if (lastSessionId.length() > 0) {
			serverLogout(ctx, lastSessionId);
		}
	}

	private static SharedPreferences getPreference(Context ctx) {
		return ctx.getSharedPreferences(SystemConst.SYSTEM_SETTING_NAME, Context.MODE_PRIVATE);
	}

	private static void sendResult(Handler handler, ActionResult result) {
		if (handler != null) {
			// what is the result code and obj the message, which may be null on success.
			handler.sendMessage(handler.obtainMessage(result.getResultCode(), result.getResultMessage()));
		}
	}

	/**
	 * 用平台的登录信息登录视频服务，保存sessionid，再取VIP信息
	 */
	private static ActionResult serverLogin(Context ctx) {
		ActionResult result = new ActionResult();
		// Starts as failure; only code "0" together with a session id switches it to success.
		result.setResultCode(ActionResult.ACTION_FAIL);
		NdCommplatform platform = NdCommplatform.getInstance();
		StringBuffer sb = new StringBuffer(SystemConst.URL_LOGIN);
		HttpRemoteRequest.appendAttrValue(sb, "uin", platform.getLoginUin());
		HttpRemoteRequest.appendAttrValue(sb, "sessionkey", platform.getSessionId());
		HttpRemoteRequest.appendAttrValue(sb, "Platform", "4");
		String account = platform.getLoginAccount();
		// A null account is sent as an empty value, so the parameter is still present.
		HttpRemoteRequest.appendAttrValue(sb, "account", account == null ? "" : URLEncoder.encode(account));
		try {
			Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, sb.toString());
			String code = DocumentHelper.getValByTagName(doc, "code");
			String sessionId = DocumentHelper.getValByTagName(doc, "sessionid");
			if ("0".equals(code) && sessionId != null) {
				UserSessionInfo info = new UserSessionInfo();
				info.setUserId(account);
				SessionManage.updateUserInfo(sessionId, info);
				// Saved so that a session never logged out can be ended on a later run by
				// serverLogoutForLastLogin.
				getPreference(ctx).edit().putString(SystemConst.KEY_LAST_SESSIONID, sessionId).commit();
				// updateVipInfo catches its own errors, so a failed VIP request does not undo the
				// login.
				updateVipInfo(ctx, sessionId);
				result.setResultCode(ActionResult.ACTION_SUCCESS);
			} else {
				// The service's error code becomes the message; it is null when the tag is absent.
				result.setResultMessage(code);
			}
		} catch (Exception e) {
			// A network or parse failure puts the exception text in the message.
			result.setResultMessage(e.toString());
		}
		return result;
	}

	/**
	 * 在视频服务登出该会话；服务有回答（已登出，或不认识该会话）且它是保存的上次会话时，清除保存的会话
	 */
	private static void serverLogout(Context ctx, String sessionId) {
		StringBuffer sb = new StringBuffer(SystemConst.URL_LOGOUT);
		HttpRemoteRequest.appendAttrValue(sb, "sessionid", sessionId);
		Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, sb.toString());
		// When no code can be read, the saved id stays, so serverLogoutForLastLogin can try again.
		if (DocumentHelper.getValByTagName(doc, "code") != null) {
			SharedPreferences pref = getPreference(ctx);
			// A saved session that differs from this one is left in place.
			if (sessionId.equals(pref.getString(SystemConst.KEY_LAST_SESSIONID, ""))) {
				pref.edit().remove(SystemConst.KEY_LAST_SESSIONID).commit();
			}
		}
	}

	/**
	 * 从视频服务取VIP信息：isvip（1 是VIP），remain（剩余秒数），enddate（yyyyMMddHHmmss）
	 */
	private static void updateVipInfo(Context ctx, String sessionId) {
		StringBuffer sb = new StringBuffer(SystemConst.VIP_ACCOUNT);
		HttpRemoteRequest.appendAttrValue(sb, "sessionid", sessionId);
		try {
			Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, sb.toString());
			if ("0".equals(DocumentHelper.getValByTagName(doc, "code"))) {
				boolean isVip = "1".equals(DocumentHelper.getValByTagName(doc, "isvip"));
				String remain = DocumentHelper.getValByTagName(doc, "remain");
				String endDate = DocumentHelper.getValByTagName(doc, "enddate");
				// A missing remain gives 0 and a missing enddate gives null. A bad number or date
				// throws before changeVipState runs, so the VIP state stays as it was.
				VipInfo.getInstance(ctx).changeVipState(isVip,
						remain == null ? 0 : Long.parseLong(remain.trim()),
						endDate == null ? null : new SimpleDateFormat("yyyyMMddHHmmss").parse(endDate.trim()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
