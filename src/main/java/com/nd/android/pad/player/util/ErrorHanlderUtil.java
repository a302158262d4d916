/*
 * Maps an exception to a tip shown through TheUtility.showDownloadTip, and the first matching
 * branch wins, so the order of the checks decides the message.
 */
package com.nd.android.pad.player.util;

import android.content.Context;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.exception.FileExistException;
import com.nd.android.pad.player.exception.NetWorkUnConnectException;
import com.nd.android.pad.player.exception.SDNotExistException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 异常处理工具
 */
public class ErrorHanlderUtil {

    public static void handleException(Context context, Exception e) {
        // 根据不同的异常进行错误提示
        if (e instanceof SDNotExistException) {
            TheUtility.showDownloadTip(context, R.string.tip_SDNotExistException);
        } else if (e instanceof NetWorkUnConnectException) {
            TheUtility.showDownloadTip(context, R.string.tip_NetWorkUnConnectException);
        } else if (e instanceof FileExistException) {
            // FileExistException carries its own message, which is shown in place of a string
            // resource.
            FileExistException e1 = (FileExistException) e;
            TheUtility.showDownloadTip(context, e1.getMsg());
        } else if (e instanceof NumberFormatException) {
            TheUtility.showDownloadTip(context, R.string.tip_NumberFormatException);
        } else if (e instanceof UnknownHostException) {
            TheUtility.showDownloadTip(context, R.string.tip_UnknownHostException);
        } else if (e instanceof SocketTimeoutException) {
        	TheUtility.showDownloadTip(context, R.string.tip_UnknownHostException);
         }else if (e instanceof IOException) {
            TheUtility.showDownloadTip(context, R.string.tip_IOException);
        } else if (e instanceof ParserConfigurationException) {
            TheUtility.showDownloadTip(context, R.string.tip_ParserConfigurationException);
        } else if (e instanceof SAXException) {
            TheUtility.showDownloadTip(context, R.string.tip_SAXException);
        } else if (e instanceof Exception) {
            TheUtility.showDownloadTip(context, R.string.tip_Exception);
        }

    }
}
