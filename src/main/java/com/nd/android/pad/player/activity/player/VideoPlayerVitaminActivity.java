package com.nd.android.pad.player.activity.player;

import android.app.Activity;

/**
 * 解码插件播放界面：VideoPlayerActivity 默认把要播放的文件转到这里
 */
public class VideoPlayerVitaminActivity extends Activity {
}
