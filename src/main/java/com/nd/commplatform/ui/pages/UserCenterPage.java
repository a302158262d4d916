package com.nd.commplatform.ui.pages;

import android.content.Context;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.page.PageLauncher;

/**
 * The user centre, a web page of the platform opened with the session key.
 */
public class UserCenterPage {

	public static void open(Context context) {
		PageLauncher.open(context, 0, Constants.userCenterUrl + "?SessionId="
				+ CommPlatform.getInstance().getSessionKey(), 0, 0);
	}
}
