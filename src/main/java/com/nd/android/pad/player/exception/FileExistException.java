package com.nd.android.pad.player.exception;

/**
 * 文件已存在异常，带提示文字
 * 
 */
public class FileExistException extends Exception {

	private String msg;

	public FileExistException(String msg) {
		super(msg);
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
