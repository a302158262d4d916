package com.nd.commplatform.ui.pages;

import android.content.Context;

import com.nd.commplatform.page.PageLauncher;

/**
 * A page the app names by its address (id), opened at anchor when one is given; flag is the page
 * type PageLauncher takes.
 */
public class CustomPage {

	public static void open(String id, int flag, String anchor, Context context) {
		PageLauncher.open(context, flag, (anchor == null) ? id : id + "#" + anchor, 0, 0);
	}
}
