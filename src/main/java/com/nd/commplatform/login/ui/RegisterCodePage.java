package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1005: registering with a phone number and a code, which page 4005 takes.
 */
public class RegisterCodePage extends NdTitleContent {

	public RegisterCodePage(Context context) {
		super(context, R.string.nd_page_1005, R.string.nd_register_code_text, R.string.nd_register);
	}

	@Override
	protected void onButton() {
		ActionDispatcher.openPage(4005, null);
	}
}
