package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1002, the first option of the login modes: how to log in.
 */
public class LoginHelpPage extends NdTitleContent {

	public LoginHelpPage(Context context) {
		super(context, R.string.nd_page_1002, R.string.nd_login_help_text, R.string.dialog_ok);
	}
}
