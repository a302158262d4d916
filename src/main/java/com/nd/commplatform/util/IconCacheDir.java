package com.nd.commplatform.util;

import java.io.File;

/**
 * One folder of the icon cache, &lt;external storage&gt;/ndcommplatform/icon/&lt;dir&gt;.
 */
public class IconCacheDir {

	private final File dir;

	public IconCacheDir(String dir) {
		this.dir = getDir(dir);
	}

	static File getDir(String dir) {
		return new File(new File(SharedAccountStore.getRoot(), "icon"), dir);
	}

	public void init() {
		dir.mkdirs();
	}
}
