package com.nd.commplatform.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page of the platform in the browser. The type and size are not used: the browser
 * shows it full size.
 */
public class PageLauncher {

	public static void open(Context context, int type, String uri, int width, int height) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
