package com.nd.commplatform.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The device: its id, model and SIM, and sending a text message.
 */
public class DeviceInfo {

	private static String deviceId;

	/**
	 * Reads the device id that the apps using the SDK share on external storage, or writes a new
	 * one there. Called only when external storage is writable.
	 */
	public static synchronized void initialize() {
		File file = new File(SharedAccountStore.getRoot(), "device.id");
		try {
			if (file.isFile()) {
				FileInputStream in = new FileInputStream(file);
				try {
					byte[] buf = new byte[(int) file.length()];
					int n = in.read(buf);
					String id = new String(buf, 0, Math.max(n, 0), "UTF-8").trim();
					if (id.length() > 0) {
						deviceId = id;
						return;
					}
				} finally {
					in.close();
				}
			}
			String id = UUID.randomUUID().toString();
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(id.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			deviceId = id;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The shared id when initialize() found or made one, else the system's id for this app,
	 * else an id for the life of the process.
	 */
	public static synchronized String getDeviceId(Context c) {
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (deviceId == null || deviceId.length() == 0) {
				deviceId = UUID.randomUUID().toString();
			}
		}
		return deviceId;
	}

	/** The same id: LoginStore keeps it to tell whether a saved login was made on this device. */
	public static String getDeviceKey(Context c) {
		return getDeviceId(c);
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static boolean isSimReady(Context c) {
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static void sendSms(String number, String text, Context c) {
		SmsManager.getDefault().sendTextMessage(number, null, text, null, null);
	}
}
