/*
 * Reports a video file that failed by appending the device IMEI, the URL-encoded file path and the
 * file size to the error-report base URL, logging the URL and sending it through HttpRemoteRequest
 * at background thread priority.
 */
package com.nd.android.pad.player.thread;

import android.content.Context;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;

import java.net.URLEncoder;

/**
 * 错误视频上报的线程。
 */
public class ErrorVideoReportThread implements Runnable {
    private long fileSize;
    private String filePath;
    private Context mContext;

    public ErrorVideoReportThread(Context ctx, long fileSize, String filePath) {
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.mContext = ctx;
    }

    @Override
    public void run() {
        try {
            android.os.Process
                    .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            StringBuffer buf = new StringBuffer(SystemConst.URL_VIDEO_ERROR);
            String imei = PlayerApplication.IMEI;
            buf.append("&imei=").append(imei);
            // Encoding the path keeps spaces, '&' or non-ASCII names from breaking the query
            // string.
            buf.append("&file=").append(URLEncoder.encode(this.filePath, "UTF-8"));
            buf.append("&size=").append(this.fileSize);
            LogUtil.d("ErrorVideoReportThread", buf.toString());
            HttpRemoteRequest.sendRequest(mContext, buf.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
