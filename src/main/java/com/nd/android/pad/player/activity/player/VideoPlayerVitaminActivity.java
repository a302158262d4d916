package com.nd.android.pad.player.activity.player;

/**
 * 解码插件播放界面：VideoPlayerActivity 默认把要播放的文件转到这里。
 * <p>
 * The decoding plug-in's own view is not available to this build, so this screen plays through the
 * same VideoView, list, history and controls as the native player.
 */
public class VideoPlayerVitaminActivity extends VideoOriginalPlayerActivity {
}
