package com.nd.commplatform.account.ui;

import android.content.Context;

import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 4009: the account a registration by phone made. It takes the place of the register form.
 */
public class RegisterSuccessContent extends NdTitleContent {

	private String account;

	public RegisterSuccessContent(Context context) {
		super(context, R.string.kNdCommplatformRegister, 0, R.string.dialog_ok);
	}

	/**
	 * The account travels through Params under key 10006.
	 */
	public static void open(String account) {
		Params params = new Params(10006);
		params.put("account", account);
		ActionDispatcher.open(4009, true, params);
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
		Params params = ActionDispatcher.takeParams(10006);
		if (params != null) {
			account = (String) params.get("account");
			ActionDispatcher.releaseParams(params);
		}
		mText.setText(getContext().getString(R.string.nd_register_success_text, account));
	}
}
