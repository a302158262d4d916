package com.nd.commplatform.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The last login as apps sharing the SDK keep it on external storage, one properties file with
 * the keys of LoginStore. It is read when the object is made; a missing or unreadable file
 * leaves it unavailable.
 */
public class SharedAccountStore {

	private static final String DEFAULT_FILE = "account.properties";

	private final Properties record = new Properties();
	private boolean available;

	/** path: the file to read; null for the default one under the SDK's root folder. */
	public SharedAccountStore(String path) {
		File file = path != null ? new File(path) : new File(getRoot(), DEFAULT_FILE);
		if (file.isFile()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				record.load(in);
				available = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/** The SDK's root folder on external storage. */
	static File getRoot() {
		return new File(Environment.getExternalStorageDirectory(), "ndcommplatform");
	}

	public boolean isAvailable() {
		return available;
	}

	public String getUserName() {
		return record.getProperty("account");
	}

	public String getPassword() {
		return record.getProperty("password");
	}

	public boolean isSavePassword() {
		return Boolean.parseBoolean(record.getProperty("save_password"));
	}

	public boolean isAutoLogin() {
		return Boolean.parseBoolean(record.getProperty("auto_login"));
	}

	public String getDeviceKey() {
		return record.getProperty("device");
	}

	public static boolean isStorageWritable() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		File root = Environment.getExternalStorageDirectory();
		return root != null && root.canWrite();
	}

	public static void initStorage() {
		getRoot().mkdirs();
	}
}
