package com.nd.android.pad.player.activity.player;

import android.app.Activity;

/**
 * 原生播放界面：VideoPlayerActivity 把平台能播放的文件和合集转到这里
 */
public class VideoOriginalPlayerActivity extends Activity {
}
