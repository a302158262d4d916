/*
 * One shared IconDownloader for every caller of getInstance, made at class load.
 */
package com.nd.commplatform.util;

public class GoodsIconDownloader extends IconDownloader {
	private static final GoodsIconDownloader instance = new GoodsIconDownloader();

	public static GoodsIconDownloader getInstance() {
		return instance;
	}
}
