package com.nd.android.pad.player.exception;

/**
 * 网络不通异常
 * 
 */
public class NetWorkUnConnectException extends Exception {
}
