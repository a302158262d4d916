/*
 * Picks one of four package names when the class loads, from the bits of the int returned by
 * a.a(), testing the higher bits first. getPkgName exposes the result, and setPkgName can replace
 * it afterwards.
 */
package com.nd.android.pad.player.util;

import io.vov.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class VitamioUtil {
	private static final Map<Integer, String> aMap = new LinkedHashMap<Integer, String>();
	private static int variantCode = -1;
	private static String pkgName;

	static {
		int code = a.a();

		// If none of the tested bit combinations is set, variantCode stays -1, the map has no
		// entry for it and pkgName is null. Code 6 matches the test on bits 4 and 2, giving 61.
		if ((code & 32) > 0)
			variantCode = 71;
		else if ((code & 16) > 0 && (code & 8) > 0)
			variantCode = 70;
		else if ((code & 4) > 0 && (code & 2) > 0)
			variantCode = 61;
		else if ((code & 2) > 0)
			variantCode = 60;

		aMap.put(71, "io.vov.vitamio");
		aMap.put(70, "io.vov.vitamio.v7vfpv3");
		aMap.put(61, "io.vov.vitamio.v6vfp");
		aMap.put(60, "io.vov.vitamio.v6");

		pkgName = aMap.get(variantCode);

	}

	/**
	 * 获取包名
	 * @return
	 */
	public static String getPkgName() {
		return pkgName;
	}

	/**
	 * 设置包名
	 * @param pkgName 要设置的包名
	 */
	public static void setPkgName(String pkgName) {
		VitamioUtil.pkgName = pkgName;
	}

	 // 下载
	public static final String URL_VITAMIO = "http://video.example/video/tv/1/";

}
