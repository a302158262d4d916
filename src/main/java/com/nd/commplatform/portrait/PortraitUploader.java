/*
 * Uploads bytes through CommPlatform.submitBytes, reading them from the file at path only when no
 * bytes were passed. An empty result, or a non-zero code in the callback, goes to ErrorToaster as
 * an error.
 */
package com.nd.commplatform.portrait;

import android.content.Context;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.util.ErrorToaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads the user's portrait: the encoded image when there is one, else the file at path. A
 * failure is shown as a toast.
 */
public class PortraitUploader {

	public static void upload(String path, byte[] data, final Context c) {
		// Passed bytes take precedence: an empty but non-null array is not replaced by the file
		// and fails the next check.
		if (data == null && path != null) {
			data = readFile(new File(path));
		}
		// Null here covers a null path, a path that is no regular file, and a read that threw
		// IOException.
		if (data == null || data.length == 0) {
			ErrorToaster.showError(c, -5);
			return;
		}
		CommPlatform.getInstance().submitBytes(data, c, new NdCallbackListener<String>() {
			@Override
			public void callback(int code, String result) {
				if (code != 0) {
					ErrorToaster.showError(c, code);
				}
			}
		});
	}

	private static byte[] readFile(File file) {
		if (!file.isFile()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				// The array is sized from the file's length. The loop keeps reading because one
				// read may return fewer bytes than asked, and a negative count ends it early.
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				return data;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
