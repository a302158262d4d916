package com.nd.android.pad.player.sessionmanage;

/**
 * The signed-in account that SessionManage holds.
 */
public class UserSessionInfo {

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
