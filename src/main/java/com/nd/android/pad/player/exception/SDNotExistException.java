package com.nd.android.pad.player.exception;

/**
 * SD卡不存在异常
 * 
 */
public class SDNotExistException extends Exception {
}
