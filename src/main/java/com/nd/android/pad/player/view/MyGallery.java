/*
 * Adds nothing to Gallery; it only passes the context and attributes on.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页的海报轮播，在布局 video_homepage 中使用
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
