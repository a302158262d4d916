/*
 * Keeps a single IconDownloader instance, made when the class loads, for every caller of
 * getInstance.
 */
package com.nd.commplatform.util;

public class ThirdPlatformIconDownloader extends IconDownloader {
	private static final ThirdPlatformIconDownloader instance = new ThirdPlatformIconDownloader();

	public static ThirdPlatformIconDownloader getInstance() {
		return instance;
	}
}
