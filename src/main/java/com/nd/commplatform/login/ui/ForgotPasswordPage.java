package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.account.ui.PasswordResetContent;
import com.nd.commplatform.account.ui.ResetPasswordContent;
import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Page 1003, the second option of the login modes: a forgotten password is reset by checking the
 * phone bound to the account (page 4003), then setting a new one for the account (page 4006).
 */
public class ForgotPasswordPage extends NdFrameInnerContent {

	private EditText accountEdit;

	public ForgotPasswordPage(Context context) {
		super(context);
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(R.string.nd_page_1003);
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.nd_forgot_password, null);
	}

	@Override
	protected void initView(View root) {
		accountEdit = (EditText) root.findViewById(R.id.nd_forgot_account);
		root.findViewById(R.id.nd_forgot_verify).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetPasswordContent.openLogin();
			}
		});
		root.findViewById(R.id.nd_forgot_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PasswordResetContent.openResetPage(accountEdit.getText().toString().trim());
			}
		});
	}
}
