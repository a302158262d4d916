package com.nd.commplatform.entry;

/**
 * Whether payments ask for the pay password; value() is the number sent to and read from the
 * server.
 */
public enum NDCanPayPassword {
	Disable(0), Enable(1);

	private final int value;

	private NDCanPayPassword(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
