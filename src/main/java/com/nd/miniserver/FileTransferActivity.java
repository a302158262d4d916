package com.nd.miniserver;

import android.app.Activity;

/**
 * 无线传输：视频管理的第五个标签页
 */
public class FileTransferActivity extends Activity {
}
