/*
 * Collects a phone number and a verification code and submits them through CommPlatform in two
 * steps. requestVerifyCode does a loose length check and calls queryUserStatus; on success it
 * starts a 40-second countdown that keeps the send button disabled. bindPhone validates the number
 * strictly and calls queryStatusByPair. It then either opens PhoneUnbindContent's page or shows a
 * dialog, which dismisses this page on success and leaves it open on failure. Each request shows
 * the load indicator and disables its own button until its callback arrives.
 */
package com.nd.commplatform.account.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.ui.model.ToggleLabel;

public class PhoneBindContent extends NdFrameInnerContent {

	private EditText phoneEdit;
	private EditText codeEdit;
	private Button submitButton;
	private Button sendCodeButton;
	private TextView countdownText;

	private Handler countdownHandler;
	/**
	 * Seconds left on the countdown; it is reset to 40 when a countdown ends so the next one
	 * starts from the same value.
	 */
	private int countdownSeconds = 40;

	public PhoneBindContent(Context context) {
		super(context);
	}

	/**
	 * closeOnConfirm decides whether pressing OK also dismisses this page; success dialogs pass
	 * true, failure dialogs false.
	 */
	private void showDialog(final boolean closeOnConfirm, String title, String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (closeOnConfirm) {
					ActionDispatcher.dismiss(null);
				}
			}
		};
		dialogBuilder.setPositiveButton(Resources2.StringRes.dialog_ok, listener);
		// Swallow the back key so the dialog is closed only through its button
		dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean ret;
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						ret = true;
						break;

					default:
						ret = false;
						break;
				}
				return ret;
			}
		});
		dialogBuilder.show();
	}

	/**
	 * Trims, then requires exactly eleven ASCII digits. "12345678901" passes, while "1234567890"
	 * or "1234567890a" fails with phone_invalid, and blank input shows phone_empty. It shows its
	 * own message, so callers only need to return on false.
	 */
	private boolean isValidPhone(String phone) {
		phone = phone.trim();
		if (!TextUtils.isEmpty(phone)) {
			boolean valid = phone.length() == 11;
			if (valid) {
				for (int i = 0; i < phone.length(); i++) {
					if (phone.charAt(i) < '0' || phone.charAt(i) > '9') {
						valid = false;
						break;
					}
				}
			}
			if (!valid) {
				ErrorToaster.showMessage(getContext(), Resources2.StringRes.phone_invalid);
				return false;
			}
		} else {
			ErrorToaster.showMessage(getContext(), Resources2.StringRes.phone_empty);
			return false;
		}
		return true;
	}

	/**
	 * The number is sent without surrounding spaces, as isValidPhone checks it.
	 */
	private void bindPhone() {
		final String phone = phoneEdit.getText().toString().trim();
		if (isValidPhone(phone)) {
			String verifyCode = codeEdit.getText().toString();
			// The code is only checked for being non-blank; its format is not checked here.
			if (verifyCode == null || verifyCode.trim().equals("".trim())) {
				Toast.makeText(getContext(), Resources2.StringRes.verify_code_empty, Toast.LENGTH_LONG).show();
				return;
			}

			submitButton.setEnabled(false);
			NdCallbackListener<ToggleLabel> cb = new NdCallbackListener<ToggleLabel>() {
				@Override
				public void callback(int code, ToggleLabel item) {
					submitButton.setEnabled(true);
					notifyLoadStatus(false);

					switch (code) {
						case 0:
							// Called on every successful response, before the next screen is
							// chosen.
							BindPhone.setBindRequired(getContext());
							// An active item sends the user on to the PhoneUnbindContent page with
							// the same number instead of showing a dialog.
							if (item != null && item.isActive()) {
								PhoneUnbindContent.openVerifyPage(phone);
							} else {
								if (item != null
										&& item.getLabel() != null && !item.getLabel().trim().equals("".trim())) {
									showDialog(true, getContext().getString(Resources2.StringRes.bind_success_title), item.getLabel());
								} else {
									// Without a non-blank label in the response, the dialog falls
									// back to a formatted message built from the session token and
									// the phone number.
									showDialog(true, getContext().getString(Resources2.StringRes.bind_success_title), getContext().getString(Resources2.StringRes.bind_success_message, CommPlatform.getInstance().getSessionToken(), phone));
								}
							}
							break;

						default:
							// A failure with a label shows a dialog that leaves the page open;
							// otherwise a generic message for the code is shown.
							if (item != null && item.getLabel() != null && !item.getLabel().trim().equals("".trim())) {
								showDialog(false, getContext().getString(Resources2.StringRes.bind_failure_title), item.getLabel());
							} else {
								ErrorToaster.showErrorCode(getContext(), code);
							}
							break;
					}
				}
			};
			add(cb);
			notifyLoadStatus(true);
			// The verification code is passed first and the phone second.
			CommPlatform.getInstance().queryStatusByPair(verifyCode, phone, getContext(), cb);
		}
	}

	public static void openBindPhonePage() {
		ActionDispatcher.open(4001, false, null);
	}

	private void startCountdown() {
		sendCodeButton.setEnabled(false);
		countdownText.setVisibility(View.VISIBLE);
		// Ticks once a second until the send button is enabled again
		countdownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Each tick shows the count, schedules the next tick a second later, then
				// decrements. So 40 is shown first and 1 last, and the tick after that, about 40
				// seconds in, re-enables the button, hides the text and resets the count.
				if (countdownSeconds > 0) {
					countdownText.setText(getContext().getString(Resources2.StringRes.countdown_seconds, countdownSeconds));
					countdownHandler.sendMessageDelayed(new Message(), 1000);
					countdownSeconds -= 1;
				} else {
					sendCodeButton.setEnabled(true);
					countdownText.setVisibility(View.INVISIBLE);
					countdownSeconds = 40;
				}
			}
		};

		// Sent without delay, so the first value appears at once.
		countdownHandler.sendMessage(new Message());
	}

	/**
	 * Opens the same page as openBindPhonePage and differs only in the second argument to
	 * ActionDispatcher.open.
	 */
	public static void openUnbindPhonePage() {
		ActionDispatcher.open(4001, true, null);
	}

	private void requestVerifyCode() {
		String phone = phoneEdit.getText().toString().trim();
		// Only blank input and a length below 11 are rejected here. Hyphens are removed for the
		// length count, so "123-4567-8901" passes, but the text sent still contains them.
		if (phone == null || phone.trim().equals("".trim())) {
			Toast.makeText(getContext(), Resources2.StringRes.phone_empty, Toast.LENGTH_LONG).show();
			return;
		}
		if (phone.replace("-", "".trim()).length() < 11) {
			Toast.makeText(getContext(), Resources2.StringRes.phone_invalid, Toast.LENGTH_LONG).show();
			return;
		}

		// Focus moves to the code field as soon as the request starts, before the result is known.
		codeEdit.requestFocus();
		sendCodeButton.setEnabled(false);
		NdCallbackListener<Object> cb = new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object item) {
				// The send button is enabled here first; on success, startCountdown disables it
				// again straight away.
				sendCodeButton.setEnabled(true);
				notifyLoadStatus(false);

				switch (code) {
					case 0:
						Toast.makeText(getContext(),
								Resources2.StringRes.verify_code_sent,
								Toast.LENGTH_LONG).show();
						startCountdown();
						break;

					default:
						ErrorToaster.showErrorCode(getContext(), code);
						break;
				}
			}
		};
		add(cb);
		notifyLoadStatus(true);
		CommPlatform.getInstance().queryUserStatus(phone, getContext(), cb);
	}

	@Override
	protected void _initContent(boolean reused, int orientation) {
		clearFocus();
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = false;
		mLeftBtnEnable = false;
		mTitle = null;
		mRightBtnEnable = false;
		mIsBottomBarEnable = false;
		mIsContentScroll = false;
	}
	@Override
	protected View inflate(LayoutInflater inflater) {
		View view = inflater.inflate(Resources2.LayoutRes.phone_bind, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		findViewById(Resources2.IdRes.btn_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionDispatcher.dismiss(null);
					}
				});
		submitButton = (Button) findViewById(Resources2.IdRes.btn_bind);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bindPhone();
			}
		});
		sendCodeButton = (Button) findViewById(Resources2.IdRes.btn_send_code);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestVerifyCode();
			}
		});
		countdownText = (TextView) findViewById(Resources2.IdRes.txt_countdown);
		phoneEdit = (EditText) findViewById(Resources2.IdRes.edit_phone);
		codeEdit = (EditText) findViewById(Resources2.IdRes.edit_code);
	}
}
