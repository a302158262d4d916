package com.nd.android.pad.player.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压缩工具
 */
public class ZipManager {

	/**
	 * Extracts every entry of the zip file into destDir (created when missing), keeping the
	 * entries' folders. An entry that would land outside destDir stops the extraction.
	 */
	public static void releaseZipToFile(String zipPath, String destDir) throws IOException {
		File dest = new File(destDir).getCanonicalFile();
		dest.mkdirs();
		ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
		try {
			byte[] buf = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File target = new File(dest, entry.getName()).getCanonicalFile();
				if (!target.getPath().startsWith(dest.getPath() + File.separator))
					throw new IOException("Entry outside the target folder: " + entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					int len;
					while ((len = zip.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
