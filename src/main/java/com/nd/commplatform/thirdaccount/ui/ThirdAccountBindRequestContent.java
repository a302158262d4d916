/*
 * Binds an account of another platform, given its type id, account and password, to the logged-in
 * account. initView wires the submit button to submit. submit checks the fields, parses the type
 * id and calls CommPlatform.bindThirdAccount. While the request runs, the button is disabled and
 * the loading status is shown; the callback undoes both. On code 0 it then shows a toast and goes
 * back, and on any other code it shows the error for that code.
 */
package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Page 1109: binds an account of another platform (its type id, account and password) to the
 * account logged in. A binding done goes back to the account centre.
 */
public class ThirdAccountBindRequestContent extends NdFrameInnerContent {

	/**
	 * Set in initView and read by submit, so initView must run before any submit.
	 */
	private EditText typeEdit, accountEdit, passwordEdit;
	private View submitButton;

	public ThirdAccountBindRequestContent(Context context) {
		super(context);
	}

	private void submit() {
		String type = typeEdit.getText().toString().trim();
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// Type and account are trimmed before this check but the password is not, so a password
		// made only of spaces passes.
		if (type.length() == 0 || account.length() == 0 || password.length() == 0) {
			ErrorToaster.showToast(getContext(), R.string.nd_fill_all_fields);
			return;
		}
		final int typeId;
		try {
			// A non-number such as "abc" or a value beyond int range such as "99999999999" lands
			// in the catch and gets the same toast as an empty field; " 12 " has already been
			// trimmed and parses as 12.
			typeId = Integer.parseInt(type);
		} catch (NumberFormatException e) {
			ErrorToaster.showToast(getContext(), R.string.nd_fill_all_fields);
			return;
		}
		// The button stays disabled until the callback runs, so a second tap cannot start another
		// bind in the meantime.
		submitButton.setEnabled(false);
		NdCallbackListener<Object> callback = new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
				// This runs on every answer, success or failure, so the loading status and the
				// button are always restored.
				notifyLoadStatus(false);
				submitButton.setEnabled(true);
				if (code == 0) {
					Toast.makeText(getContext(), R.string.nd_page_1117, Toast.LENGTH_LONG).show();
					ActionDispatcher.goBack(null);
				} else {
					ErrorToaster.showError(getContext(), code);
				}
			}
		};
		add(callback);
		notifyLoadStatus(true);
		CommPlatform.getInstance().bindThirdAccount(typeId, account, password,
				false, getContext(), callback);
	}

	@Override
	protected void _initContent(boolean fresh, int orientation) {
		// Focus is cleared each time the content is set up, so no field starts focused.
		clearFocus();
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(R.string.nd_page_1109);
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		// Inflating with a null root means the layout's root layout parameters are not applied
		// here.
		return inflater.inflate(R.layout.nd_third_bind, null);
	}

	@Override
	protected void initView(View root) {
		typeEdit = (EditText) root.findViewById(R.id.nd_third_type);
		accountEdit = (EditText) root.findViewById(R.id.nd_third_account);
		passwordEdit = (EditText) root.findViewById(R.id.nd_third_password);
		submitButton = root.findViewById(R.id.nd_third_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}
}
