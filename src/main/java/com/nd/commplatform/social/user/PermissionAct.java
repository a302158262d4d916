package com.nd.commplatform.social.user;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * Reads and sets the account's permissions (command 334). Each value is "-1" to read it, another
 * value to set it, or null to leave it out; the answer holds the values now in force.
 */
public class PermissionAct extends BaseAct<NdPermission> {
	private static final int CMD = 334;

	public void request(String uin, String addFriend, String payPassword, String other,
			Context context, NdCallbackListener listener) {
		send(Constants.URL, 0, CMD, params("Uin", uin, "AddFriendPermission", addFriend,
				"PayPassword", payPassword, "OtherPermission", other), context, listener);
	}

	@Override
	protected NdPermission parse(ResponseParser response) {
		NdPermission permission = new NdPermission();
		NdAddFriendPermission addFriend = new NdAddFriendPermission();
		addFriend.setUin(response.getValue("Uin"));
		addFriend.setCanAddFriend(toInt(response.getValue("AddFriendPermission"), 0));
		permission.setAddFriendPermission(addFriend);
		int payPassword = toInt(response.getValue("PayPassword"), -1);
		for (NDCanPayPassword value : NDCanPayPassword.values()) {
			if (value.value() == payPassword) {
				permission.setCanPayPassword(value);
			}
		}
		return permission;
	}
}
