/*
 * Looks up this app's own ApplicationInfo through the PackageManager and stores its display label,
 * as text, in LoginState.appName.
 */
package com.nd.commplatform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nd.commplatform.config.LoginState;

/**
 * Reads the app's name from its package into LoginState.appName.
 */
public class AppConfigLoader {

	public static void load(Context c) throws PackageManager.NameNotFoundException {
		PackageManager pm = c.getPackageManager();
		// If this lookup throws, appName keeps its old value.
		ApplicationInfo info = pm.getApplicationInfo(c.getPackageName(), 0);
		LoginState.appName = pm.getApplicationLabel(info).toString();
	}
}
