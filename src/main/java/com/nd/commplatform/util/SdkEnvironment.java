package com.nd.commplatform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nd.commplatform.config.LoginState;

/**
 * Reads how the app was built: a build that is not debuggable is a release build, which reads
 * no debug files.
 */
public class SdkEnvironment {

	public static void init(Context c) {
		LoginState.releaseBuild = (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
	}
}
