/*
 * Lets the user enter and confirm a new password for an account that the opening page passes in.
 * openResetPage stores the account in a Params object under id 10004, and loadAccount takes it
 * back when the content is reused. submitReset checks both fields locally, disables the confirm
 * button, and sends the account and new password through CommPlatform. The button is enabled again
 * when the callback arrives.
 */
package com.nd.commplatform.account.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.util.StringValidator;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class PasswordResetContent extends NdFrameInnerContent {

	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private View confirmButton;

	/**
	 * Set only by loadAccount; it keeps its earlier value, null at first, when no params are
	 * waiting.
	 */
	private String account;

	public PasswordResetContent(Context context) {
		super(context);
	}

	public static void openResetPage(String account) {
		Params param = new Params(10004);
		param.put("account", account);
		ActionDispatcher.open(4006, false, param);
	}

	/**
	 * Rejects locally before any request: first the password rule, then exact equality with the
	 * confirmation. A confirmation that differs by a single character shows password_mismatch and
	 * sends nothing.
	 */
	private void submitReset() {
		String newPassword = newPasswordEdit.getText().toString();
		if (!StringValidator.isValidPassword(newPassword)) {
			Toast.makeText(getContext(), Resources2.StringRes.password_invalid, Toast.LENGTH_LONG).show();
			return;
		}
		if (newPassword.compareTo(confirmPasswordEdit.getText().toString()) != 0) {
			ErrorToaster.showMessage(getContext(), Resources2.StringRes.password_mismatch);
			return;
		}

		// The button stays disabled and the load indicator stays on until the callback runs, so a
		// second submit cannot start while the request is pending.
		confirmButton.setEnabled(false);
		NdCallbackListener<String> cb = new NdCallbackListener<String>() {
			@Override
			public void callback(int code, String item) {
				confirmButton.setEnabled(true);
				notifyLoadStatus(false);
				switch (code) {
					case 0:
						Toast.makeText(getContext(), Resources2.StringRes.password_reset_success, Toast.LENGTH_LONG).show();

						ActionDispatcher.dismiss(null);
						break;

					// A message returned with the failure takes priority over the generic text for
					// the error code.
					default:
						if (item != null) {
							Toast.makeText(getContext(), item, Toast.LENGTH_LONG).show();
						} else {
							ErrorToaster.showErrorCode(getContext(), code);
						}
						break;
				}
			}
		};
		add(cb);
		notifyLoadStatus(true);
		CommPlatform.getInstance().queryTokenByPair(account, newPassword, getContext(), cb);
	}

	private void loadAccount() {
		// This must be the same id, 10004, that openResetPage uses, and the params are released
		// once read.
		Params params = ActionDispatcher.takeParams(10004);
		if (params != null) {
			account = (String)params.get("account");

			ActionDispatcher.releaseParams(params);
		}
	}


	@Override
	protected void _initContent(boolean reused, int orientation) {
		clearFocus();
		if (reused) {
			loadAccount();
		}
	}

	@Override
	protected void configureFrameView() {
		// Unlike the other pages here, this one shows a title bar with a left button and lets its
		// content scroll.
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(Resources2.StringRes.password_reset_title);
		mRightBtnEnable = false;
		mRightBtnTxt = "";
		mRightAction = null;
		mIsBottomBarEnable = false;
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		View view = inflater.inflate(Resources2.LayoutRes.password_reset, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		newPasswordEdit = (EditText)view.findViewById(Resources2.IdRes.edit_new_password);
		confirmPasswordEdit = (EditText)view.findViewById(Resources2.IdRes.edit_confirm_password);
		confirmButton = view.findViewById(Resources2.IdRes.btn_reset_confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitReset();
			}
		});
	}

	@Override
	public NdFrameInnerContent onConfigurationChanged(int orientation) {
		return super.onConfigurationChanged(orientation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
