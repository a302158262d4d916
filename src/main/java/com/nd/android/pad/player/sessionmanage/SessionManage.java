/*
 * Static holder for the current login. updateUserInfo replaces the session id and the user info
 * together, and the getters return whatever was stored last; null info means nobody is logged in.
 */
package com.nd.android.pad.player.sessionmanage;

/**
 * 用户登录账号信息管理，用户登录账号信息包括，用户名，用户手机..等信息
 * 
 * 
 */

public class SessionManage {

	public final static String GUEST_SESSION_ID = "com.nd.android.GUEST";

	private static UserSessionInfo info;
	private static String sessionId;
	/**
	 * Private, so only the static members are used.
	 */
	private SessionManage(){
		
	}
	
	/**
	 * 获取用户登录信息，如果返回值null表示未登录
	 * @return　用户信息
	 */
	public static UserSessionInfo getSessionUserInfo(){
		return info;
	}
	/**
	 * 更新用户信息
	 * @param sId：新的sessionId
	 * @param info：新的账号信息　
	 */
	public static void updateUserInfo(String sId,UserSessionInfo info){
		sessionId = sId;
		SessionManage.info = info;
	}
	/**
	 * 获取最近的sessionId
	 * @return　sessionId
	 */
	public static String getSessionId(){
		return sessionId;
	}
}
