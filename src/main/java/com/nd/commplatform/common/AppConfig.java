package com.nd.commplatform.common;

import com.nd.commplatform.NdMiscCallbackListener;

/**
 * Settings the app makes through the SDK's public API, read by the platform activities.
 */
public class AppConfig {

	// web pages, set from debugUrl.xml
	public static String appCenterUrl;
	public static String bbsUrl;
	public static String secretSetUrl;
	public static String secretFindUrl;

	/** 0, 1 or 2 (the default). */
	public static int platformMode = 2;

	/** 0 portrait, 1 landscape, anything else follows the sensor. */
	public static int orientation;

	/** Told when a platform activity closes and the app comes back to the front. */
	public static NdMiscCallbackListener.OnPlatformBackground platformBackground;
}
