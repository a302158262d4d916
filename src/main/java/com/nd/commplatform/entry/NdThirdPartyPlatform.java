package com.nd.commplatform.entry;

/**
 * A third-party platform the account can be bound to: its type and its icon checksum.
 */
public class NdThirdPartyPlatform {
	private String type;
	private String checkSum;

	public NdThirdPartyPlatform(String type, String checkSum) {
		this.type = type;
		this.checkSum = checkSum;
	}

	public String getType() {
		return type;
	}

	public String getCheckSum() {
		return checkSum;
	}
}
