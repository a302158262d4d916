package com.nd.commplatform.entry;

/**
 * The currency an account pays in: the platform's own, or one the app defines.
 */
public class NdVirtualCurrency {
	public enum NdVirtualCurrencyType {
		BEAN91, CUSTOM
	}

	private NdVirtualCurrencyType type;

	public NdVirtualCurrency(NdVirtualCurrencyType type) {
		this.type = type;
	}

	public NdVirtualCurrencyType getType() {
		return type;
	}
}
