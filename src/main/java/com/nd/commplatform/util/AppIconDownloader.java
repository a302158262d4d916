/*
 * Keeps one IconDownloader in a static field, made when the class loads.
 */
package com.nd.commplatform.util;

/**
 * download returns false until setDirectory gives it a folder.
 */
public class AppIconDownloader extends IconDownloader {
	private static final AppIconDownloader instance = new AppIconDownloader();

	public static AppIconDownloader getInstance() {
		return instance;
	}
}
