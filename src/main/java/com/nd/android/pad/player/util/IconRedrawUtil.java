package com.nd.android.pad.player.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 换肤图标的状态图
 */
public class IconRedrawUtil {

	/**
	 * Fills sd with a menu icon's states: pressed or checked (the current menu item) shows
	 * pressed, any other state normal.
	 */
	public static Drawable getStateListDrawable(StateListDrawable sd, Drawable normal, Drawable pressed) {
		sd.addState(new int[] { android.R.attr.state_pressed }, pressed);
		sd.addState(new int[] { android.R.attr.state_checked }, pressed);
		sd.addState(new int[] {}, normal);
		return sd;
	}
}
