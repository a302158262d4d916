/*
 * One IconDownloader instance, shared by all callers of getInstance.
 */
package com.nd.commplatform.util;

public class PortraitDownloader extends IconDownloader {
	private static final PortraitDownloader instance = new PortraitDownloader();

	public static PortraitDownloader getInstance() {
		return instance;
	}
}
