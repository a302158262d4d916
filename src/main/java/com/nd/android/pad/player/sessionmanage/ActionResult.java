/*
 * Holds the outcome of a request to the pass server: an integer code, compared with ACTION_SUCCESS
 * (0) or ACTION_FAIL (1), plus a message.
 */
package com.nd.android.pad.player.sessionmanage;

/**
 * 请求通行证服务器的结果
 */
public class ActionResult {

	/** 操作失败 */
	public static final int ACTION_FAIL = 1;
	/** 操作成功 */
	public static final int ACTION_SUCCESS = 0;

	/**
	 * Stays at 0, equal to ACTION_SUCCESS, until it is set.
	 */
	private int resultCode;
	private String resultMessage;

	public final int getResultCode() {
		return resultCode;
	}

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public final String getResultMessage() {
		return resultMessage;
	}

	public final void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

}
