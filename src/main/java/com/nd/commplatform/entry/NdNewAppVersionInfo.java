/*
 * A plain bean for the update check's answer, set and read only through its accessors.
 */
package com.nd.commplatform.entry;

/**
 * The update check's answer. updateType 1 = optional update, 2 = forced update, anything else =
 * none; softSize is negative when the size is unknown.
 */
public class NdNewAppVersionInfo {
	private String newVersion;
	/**
	 * Starts at -1 so that an answer which never sets a size reads as unknown rather than as zero
	 * bytes.
	 */
	private long softSize = -1;
	/**
	 * Defaults to 0, which is neither 1 nor 2, so it counts as no update until it is set.
	 */
	private int updateType;
	private String newVersionUrl;
	private String appName;
	private String notify;

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public long getSoftSize() {
		return softSize;
	}

	public void setSoftSize(long softSize) {
		this.softSize = softSize;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public String getNewVersionUrl() {
		return newVersionUrl;
	}

	public void setNewVersionUrl(String newVersionUrl) {
		this.newVersionUrl = newVersionUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}
}
