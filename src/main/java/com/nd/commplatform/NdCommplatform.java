/*
 * The platform's single entry object. Most calls are forwarded to NdCommplatformFacade, while
 * auto-login and logout also go through CommPlatform and recharge opens a page through
 * ActionDispatcher. Login and pay results come back through listeners whose code is 0 on success.
 */
package com.nd.commplatform;

import android.content.Context;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.frame.ActionDispatcher;

/**
 * 平台的对外接口：应用只调用本类，本类把调用转给 NdCommplatformFacade
 */
public class NdCommplatform {
	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static NdCommplatform sInstance = null;

	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private NdCommplatform() {

	}

	/**
	 * 个人中心里应用自定义的一项，经 NdCommplatformFacade.showCustomCenter 交给个人中心页
	 */
	public static class PersonalCenterItem {
	}

	// 获取NdCommplatform的单例实例
	public static NdCommplatform getInstance() {
		if (sInstance == null) {
			sInstance = new NdCommplatform();
		}
		return sInstance;
	}

	/**
	 * 初始化平台
	 * 
	 * @return 0 成功，-5 参数不全（缺少 Context、appId 或 appKey）
	 */
	public int initial(int orientation, NdAppInfo appInfo) {
		return NdCommplatformFacade.getInstance().initSdk(orientation, appInfo);
	}

	public int getAppId() {
		return NdCommplatformFacade.getInstance().getAppId();
	}

	/**
	 * 获取当前登录用户的UIN，未登录时返回空
	 */
	public String getLoginUin() {
		return NdCommplatformFacade.getInstance().getUserId();
	}

	/**
	 * 获取当前登录用户的账号名，未登录时返回空
	 */
	public String getLoginAccount() {
		return NdCommplatformFacade.getInstance().getAccountName();
	}

	/**
	 * 获取当前登录用户的sessionKey，未登录时返回空
	 */
	public String getSessionId() {
		return NdCommplatformFacade.getInstance().getSessionKey();
	}

	public boolean isLogined() {
		return NdCommplatformFacade.getInstance().isSessionActive();
	}

	public boolean isAutoLogin(Context ctx) {
		return NdCommplatformFacade.getInstance().isAutoLoginEnabled(ctx);
	}

	/**
	 * 登录：可自动登录时直接登录，否则打开登录界面；结果由 listener 返回，0 为成功
	 */
	public void ndLogin(Context ctx,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		NdCommplatformFacade.getInstance().performLogin(ctx, false, listener);
	}

	/**
	 * 只用保存的账号自动登录，不打开任何界面
	 * 
	 * @return false 无法自动登录（此时不回调 listener）；true 正在登录，结果由 listener 返回
	 */
	public boolean ndAutoLogin(Context ctx,
			final NdMiscCallbackListener.OnLoginProcessListener listener) {
		// The adapter passes only the code on to the listener and drops the data.
		return CommPlatform.getInstance().autoLogin(ctx, new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
				listener.finishLoginProcess(code);
			}
		}, null);
	}

	/**
	 * 登出：通知平台服务器后重置为未登录状态
	 * 
	 * @param clearAutoLogin 为 true 时同时取消自动登录
	 */
	public void ndLogout(boolean clearAutoLogin, Context ctx) {
		if (clearAutoLogin) {
			// Auto-login is cleared only when the caller asks for it; otherwise the saved account
			// stays usable by ndAutoLogin.
			CommPlatform.getInstance().clearAutoLogin(ctx);
		}
		// The server's answer is ignored, and the local state is reset next without waiting for
		// it.
		CommPlatform.getInstance().logout(ctx, new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
			}
		});
		NdCommplatformFacade.getInstance().logout();
	}

	/**
	 * 进入平台的账号中心
	 * 
	 * @return 0 成功，-11 未登录
	 */
	public int ndEnterPlatform(int what, Context ctx) {
		return NdCommplatformFacade.getInstance().openPlatformCenter(what, ctx);
	}

	/**
	 * 进入充值界面
	 * 
	 * @return 0 成功，-11 未登录
	 */
	public int ndEnterRecharge(int what, String content, Context ctx) {
		// Same -11 rule as the account centre: without an active session, nothing opens.
		if (!NdCommplatformFacade.getInstance().isSessionActive()) {
			return -11;
		}
		ActionDispatcher.open(ctx, -1, 1121, null);
		return 0;
	}

	/**
	 * 异步购买：结果由 listener.finishPayProcess 返回，0 为成功
	 * 
	 * @return 0 已开始，-5 参数非法
	 */
	public int ndUniPayAsyn(NdBuyInfo buyInfo, Context ctx,
			NdMiscCallbackListener.OnPayProcessListener listener) {
		return NdCommplatformFacade.getInstance().payProductWithListener(buyInfo, ctx, listener);
	}
}
