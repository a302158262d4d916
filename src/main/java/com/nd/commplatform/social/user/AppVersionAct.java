/*
 * Checks with command 331 whether a newer version of the app exists for a package name, device
 * type and version code. parse copies the update type, the new version, its address, size, app
 * name and notice from the answer into one NdNewAppVersionInfo.
 */
package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Asks whether a newer version of the app is out for this device type (command 331).
 */
public class AppVersionAct extends BaseAct<NdNewAppVersionInfo> {
	private static final int CMD = 331;

	public void check(String packageName, String deviceType, String versionCode, Context context,
			NdCallbackListener<NdNewAppVersionInfo> listener) {
		send(Constants.URL, 0, CMD, params("PackageName", packageName, "DeviceType", deviceType,
				"VersionCode", versionCode), context, listener);
	}

	@Override
	protected NdNewAppVersionInfo parse(ResponseParser response) {
		NdNewAppVersionInfo info = new NdNewAppVersionInfo();
		info.setUpdateType(toInt(response.getValue("UpdateType"), 0));
		info.setNewVersion(response.getValue("NewVersion"));
		info.setNewVersionUrl(response.getValue("NewVersionUrl"));
		// SoftSize is parsed as a double and then cast to long, which drops any fraction: 2048.7
		// becomes 2048.
		info.setSoftSize((long) toDouble(response.getValue("SoftSize"), -1));
		info.setAppName(response.getValue("AppName"));
		info.setNotify(response.getValue("Notify"));
		return info;
	}
}
