/*
 * Builds a titled page from three string ids. Its button opens the password reset for the account
 * name that CommPlatform currently reports.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.account.ui.PasswordResetContent;
import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1012: setting a password for the account logged in, on page 4006.
 */
public class ResetPage extends NdTitleContent {

	public ResetPage(Context context) {
		super(context, R.string.nd_page_1012, R.string.nd_reset_text, R.string.password_reset_title);
	}

	@Override
	protected void onButton() {
		PasswordResetContent.openResetPage(CommPlatform.getInstance().getAccountName());
	}
}
