package com.nd.commplatform.member.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.act.BaseAct;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.ui.model.ListItemState;

/**
 * The logged-in account and its phone (command 55), in the fields BindPhone reads: title = account
 * name, selected = a phone is bound, subtitle = the phone number, enabled = binding still needed.
 */
public class AccountSummaryAct extends BaseAct<ListItemState> {
	private static final int CMD = 55;

	public void query(Context context, NdCallbackListener<ListItemState> listener) {
		send(Constants.URL, 0, CMD, null, context, listener);
	}

	@Override
	protected ListItemState parse(ResponseParser response) {
		ListItemState state = new ListItemState();
		String phone = response.getValue("PhoneNo");
		state.setTitle(response.getValue("UserName"));
		state.setSelected(phone != null && phone.length() > 0);
		state.setSubtitle(phone);
		state.setEnabled(toInt(response.getValue("NeedBind"), 1) != 0);
		return state;
	}
}
