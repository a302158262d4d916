package com.nd.commplatform.entry;

/**
 * A third-party account type, with the account name and whether it is bound to this account.
 */
public class NdThirdAccountTypeInfo {
	private int accountType;
	private String accountName;
	private boolean bound;

	public NdThirdAccountTypeInfo(int accountType, String accountName, boolean bound) {
		this.accountType = accountType;
		this.accountName = accountName;
		this.bound = bound;
	}

	public int getAccountType() {
		return accountType;
	}
}
