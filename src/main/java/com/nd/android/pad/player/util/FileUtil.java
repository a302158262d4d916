package com.nd.android.pad.player.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;

/**
 * 文件读写工具
 */
public class FileUtil {

	/**
	 * Writes text to a file as UTF-8, replacing what it held and creating missing parent
	 * directories. A null text (a failed request) leaves the file as it was.
	 */
	public static void stringWriteToFile(File file, String content) throws IOException {
		if (content == null)
			return;
		makeParent(file);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(content);
		} finally {
			writer.close();
		}
	}

	/**
	 * Creates an empty file and its parent directories; false if the file was already there.
	 */
	public static boolean createFile(String path) throws IOException {
		File file = new File(path);
		makeParent(file);
		return file.createNewFile();
	}

	/**
	 * Copies a stream into a file and closes the stream.
	 */
	public static void copyFile(InputStream in, File file) throws IOException {
		OutputStream out;
		try {
			makeParent(file);
			out = new FileOutputStream(file);
		} catch (IOException | RuntimeException e) {
			in.close();
			throw e;
		}
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * Saves a bitmap as JPEG (cover files are named .jpg).
	 */
	public static void bitmapWriteToFile(File file, Bitmap bitmap) throws IOException {
		makeParent(file);
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Deletes a file, or a directory with everything under it.
	 * 
	 * @return true when nothing is left at path
	 */
	public static boolean deleteDirectory(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		// a linked folder is removed as a link: what it points to stays
		File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete() || !file.exists();
	}

	private static void makeParent(File file) {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
	}
}
