package com.nd.commplatform.entry;

/**
 * The account's permissions: who may add it as a friend, and whether payments ask for the pay
 * password.
 */
public class NdPermission {
	private NdAddFriendPermission addFriendPermission;
	private NDCanPayPassword canPayPassword;

	public NdAddFriendPermission getAddFriendPermission() {
		return addFriendPermission;
	}

	public void setAddFriendPermission(NdAddFriendPermission addFriendPermission) {
		this.addFriendPermission = addFriendPermission;
	}

	public NDCanPayPassword getCanPayPassword() {
		return canPayPassword;
	}

	public void setCanPayPassword(NDCanPayPassword canPayPassword) {
		this.canPayPassword = canPayPassword;
	}
}
