/*
 * A password-reset screen shown inside the frame container. Every time the content is initialised
 * it runs BindPhone.bindPhoneOnce, and when that completes it shows a hint built from the session
 * token and the bound account name. The user enters a phone number and asks for a code; success
 * starts a 40-second countdown on the send button. Submit sends the code and phone through
 * queryBooleanStatus, and on success runs bindPhoneOnce again, clears the bind info, shows a toast
 * and closes the frame. Each asynchronous step is bracketed by notifyLoadStatus(true) and
 * notifyLoadStatus(false).
 */
package com.nd.commplatform.account.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class ResetPasswordContent extends NdFrameInnerContent
{

	private View					submitButton;

	/**
	 * Hidden in initView and shown only once the bind started in _initContent completes.
	 */
	private TextView				hintView;

	private EditText				phoneEdit, codeEdit;
	private View	sendCodeButton;
	private TextView	countdownView;
	/**
	 * Same countdown as the registration screen: 40 ticks, then the send button is re-enabled and
	 * the counter is put back to 40.
	 */
	private int	countdownSeconds = 40;
	private Handler	countdownHandler;

	// A phone number must be exactly 11 digits.
	private boolean isValidPhone(String phone) {
		phone = phone.trim();
		if (TextUtils.isEmpty(phone)) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformPhoneNumberIllegal);
			return false;
		}
		// For example, "12345678901" passes, while "123" or "1234567890a" gets the
		// incorrect-number toast.
		boolean valid = phone.length() == 11;
		for (int i = 0; i < phone.length(); i++) {
			if (phone.charAt(i) < '0' || phone.charAt(i) > '9') {
				valid = false;
				break;
			}
		}
		if (!valid) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformPhoneNumberIncorrect);
			return false;
		}
		return true;
	}

	/**
	 * Used only for the verification-code field. It shows the verify-code toast when the code is
	 * blank or only spaces.
	 */
	private boolean isNotEmpty(String code) {
		if (TextUtils.isEmpty(code.trim())) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformVerifyCodeOfAccountNotEmpty);
			return false;
		}
		return true;
	}
	
	// Disables the send button and ticks once a second until it may be used again.
	private void startCountdown() {
		sendCodeButton.setEnabled(false);
		countdownView.setVisibility(View.VISIBLE);
		countdownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (countdownSeconds > 0) {
					countdownView.setText(getContext().getString(R.string.kNdCommplatformReSendVerifyCode, countdownSeconds));
					countdownHandler.sendMessageDelayed(new Message(), 1000);
					--countdownSeconds;
				} else {
					sendCodeButton.setEnabled(true);
					countdownView.setVisibility(View.INVISIBLE);
					countdownSeconds = 40;
				}
			}
		};
		countdownHandler.sendMessage(new Message());
	}

	public static void openLogin() {
		// Dispatches action 4003 with no params.
		ActionDispatcher.dispatch(4003, null);
	}

	public ResetPasswordContent(Context context) 
	{
		super(context);
	}

	private void submit() {
		final String phone = phoneEdit.getText().toString().trim();
		if (!isValidPhone(phone)) return;
		// The code is sent untrimmed. Only a blank code is rejected here.
		final String code = codeEdit.getText().toString();
		if (!isNotEmpty(code)) return;

		submitButton.setEnabled(false);
		NdCallbackListener listener = new NdCallbackListener()
		{
			@Override
			public void callback(int code, Object arg1)
			{
				// These two lines run for every result, before the branch on the result code.
				submitButton.setEnabled(true);
				notifyLoadStatus(false);
				switch (code)
				{
					case 0:
						// Success starts a second loading phase that lasts until the bind's
						// onComplete turns it off.
						notifyLoadStatus(true);
						// setRequesting(false) is called right before each bindPhoneOnce in this
						// class.
						BindPhone.setRequesting(false);
						BindPhone.bindPhoneOnce(getContext(), new BindPhone.CompletionCallback() {
							
							@Override
							public void onComplete() {
								notifyLoadStatus(false);
								BindPhone.clearBindInfo(getContext());
								Toast.makeText(getContext(), R.string.bindYourPhone, Toast.LENGTH_LONG).show();
								// The frame closes only after the bind completes and the toast is
								// shown.
								ActionDispatcher.close(null);
							}
						});
						break;
					default:
						ErrorToaster.showError(getContext(), code);
						break;
				}
			}
		};
		add(listener);
		notifyLoadStatus(true);
		// The arguments go in the order code, phone. The outer code is shadowed by the callback's
		// int parameter inside the listener.
		CommPlatform.getInstance().queryBooleanStatus(code, phone, getContext(), listener);
	}
	
	private void requestCode() {
		final String phone = phoneEdit.getText().toString().trim();
		if (!isValidPhone(phone)) return;
		// Focus moves to the code field as soon as the phone passes, before the request returns.
		codeEdit.requestFocus();
		sendCodeButton.setEnabled(false);
		NdCallbackListener listener = new NdCallbackListener() {
			@Override
			public void callback(int code, Object info) {
				// On success, startCountdown disables the button again right after this line
				// re-enables it.
				sendCodeButton.setEnabled(true);
				notifyLoadStatus(false);
				switch (code) {
					case 0:
						Toast.makeText(getContext(), R.string.kNdCommplatformVerifyCodeSent, Toast.LENGTH_LONG).show();
						startCountdown();
						break;
					default:
						ErrorToaster.showError(getContext(), code);
						break;
				}
				
			}
		};
		add(listener);
		notifyLoadStatus(true);
		CommPlatform.getInstance().queryAccountDetail(phone, getContext(), listener);
	}

	@Override
	protected void _initContent(boolean restore, int errCode)
	{
		// The restore flag is not read, so the bind request and the hint refresh run on every
		// initialisation.
		clearFocus();
		notifyLoadStatus(true);
		BindPhone.setRequesting(false);
		BindPhone.bindPhoneOnce(getContext(), new BindPhone.CompletionCallback() {
			
			@Override
			public void onComplete() {
				notifyLoadStatus(false);
				hintView.setVisibility(View.VISIBLE);
				// The format arguments go in the order session token, then account name.
				hintView.setText(
						getContext().getString(R.string.kNdCommplatformResetPwdHints, 
								CommPlatform.getInstance().getSessionToken(),
								BindPhone.getAccountName()));
			}
		});
	}

	@Override
	protected void configureFrameView()
	{
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(R.string.kNdCommplatformResetPwd);

		mRightBtnEnable = false;
		mRightBtnTxt = "";
		mRightAction = null;

		mIsBottomBarEnable = false;
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.nd_reset_pwd_content, null);
	}

	@Override
	protected void initView(View rootView)
	{
		hintView = (TextView) rootView.findViewById(R.id.ndcp_reset_pwd_hints);
		hintView.setVisibility(View.GONE);
		phoneEdit = (EditText) rootView.findViewById(R.id.ndcp_reset_pwd_phone_edit);
		codeEdit = (EditText) rootView.findViewById(R.id.ndcp_reset_pwd_verify_code_edit);
		sendCodeButton = rootView.findViewById(R.id.ndcp_reset_pwd_sendcode_btn);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestCode();
			}
		});
		countdownView = (TextView) rootView.findViewById(R.id.ndcp_reset_pwd_sendcode_countdown);
		submitButton = rootView.findViewById(R.id.ndcp_reset_pwd_btn_ok);
		submitButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submit();
			}
		});
	}

	@Override
	public NdFrameInnerContent onConfigurationChanged(int newConfig)
	{
		return super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
}
