/*
 * Holds one user's add-friend setting, identified by uin. The setter accepts only the three
 * FRIEND_PERMISSION_ADD_* codes, and the field starts at FRIEND_PERMISSION_ADD_VALIDATION.
 */
package com.nd.commplatform.entry;

public class NdAddFriendPermission {
	public static final int FRIEND_PERMISSION_ADD_VALIDATION = 0x0;
	public static final int FRIEND_PERMISSION_ADD_ENABLE = 0x1;
	public static final int FRIEND_PERMISSION_ADD_DISABLE = 0x2;

	private int canAddFriend = 0;
	private String uin;

	public int getCanAddFriend() {
		return canAddFriend;
	}

	public void setCanAddFriend(int canAddFriend) {
		// Any other value, such as 5 or -1, falls to the default branch and leaves the previous
		// code unchanged.
		switch (canAddFriend) {
		case FRIEND_PERMISSION_ADD_VALIDATION:
		case FRIEND_PERMISSION_ADD_ENABLE:
		case FRIEND_PERMISSION_ADD_DISABLE:
			this.canAddFriend = canAddFriend;
			break;
		default:
			break;
		}
	}

	public String getUin() {
		return uin;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}
}
