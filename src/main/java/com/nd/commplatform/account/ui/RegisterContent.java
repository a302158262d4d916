/*
 * A phone-registration screen shown inside the frame container, where the user enters a phone
 * number, a password and a verification code. The send-code button checks the phone and password,
 * asks the platform for a code and, on success, starts a 40-second countdown before the button can
 * be used again. Submit checks all three fields, sends them through queryAccountAction and, on
 * success, opens RegisterSuccessContent with the phone number. An account can be handed in
 * beforehand through dispatcher params tagged 10005: rememberAccount stores them, and
 * restoreAccount reads them on first show to prefill the phone field.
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
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class RegisterContent extends NdFrameInnerContent
{

	private EditText				phoneEdit, passwordEdit, codeEdit;
	private View					submitButton;
	private View	sendCodeButton;
	private TextView	countdownView;
	/**
	 * Seconds left in the current countdown. It goes down by one per tick and is put back to 40
	 * once it reaches zero, so the next countdown starts full.
	 */
	private int	countdownSeconds = 40;
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that calls
	 * startCountdown.
	 */
	private Handler	countdownHandler;
	/**
	 * Account read from the handed-over params. It stays null when none were found.
	 */
	private String	savedAccount;

	// A phone number must be exactly 11 digits.
	private boolean isValidPhone(String phone) {
		// A value of only spaces counts as empty and gets the empty-number toast, not the invalid
		// one.
		phone = phone.trim();
		if (TextUtils.isEmpty(phone)) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformPhoneNumberEmpty);
			return false;
		}
		// "12345678901" passes. "123" fails on length even though every character is a digit, and
		// "1234567890a" fails in the loop.
		boolean valid = phone.length() == 11;
		for (int i = 0; i < phone.length(); i++) {
			if (phone.charAt(i) < '0' || phone.charAt(i) > '9') {
				valid = false;
				break;
			}
		}
		if (!valid) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformPhoneNumberInvalid);
			return false;
		}
		return true;
	}

	private boolean isPasswordFilled(String password) {
		if (TextUtils.isEmpty(password.trim())) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformPasswordEmpty);
			return false;
		}
		return true;
	}
	
	private boolean isCodeFilled(String code) {
		if (TextUtils.isEmpty(code.trim())) {
			ErrorToaster.showToast(getContext(), R.string.kNdCommplatformVerifyCodeEmpty);
			return false;
		}
		return true;
	}

	public static void rememberAccount(String account) {
		// restoreAccount looks params up by the same 10005 tag and "account" key, so the two must
		// stay in step.
		Params params = new Params(10005);
		params.put("account", account);
		ActionDispatcher.dispatch(4005, params);
	}

	// Disables the send button and ticks once a second until it may be used again.
	private void startCountdown() {
		sendCodeButton.setEnabled(false);
		countdownView.setVisibility(View.VISIBLE);
		countdownHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The first message is handled at once and shows 40. The last tick, about 39 s
				// later, shows 1 and sets the counter to 0. The message a second after that takes
				// this else branch and re-enables the button.
				if (countdownSeconds > 0) {
					countdownView.setText(getContext().getString(R.string.kNdCommplatformReSendVerifyCode, countdownSeconds));
					countdownHandler.sendMessageDelayed(new Message(), 1000);
					// The count is lowered after the text is set, so the label shows the value
					// from before the decrement.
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
	
	private void restoreAccount() {
		Params params = ActionDispatcher.findParams(10005);
		if (params != null) {
			savedAccount = (String) params.get("account");
			// The params are removed once read, so the same hand-over is not picked up again.
			ActionDispatcher.removeParams(params);
		}
	}
	
	private void submit() {
		// Only the phone is trimmed. Password and code are sent as typed, but text made only of
		// spaces is rejected.
		final String phone = phoneEdit.getText().toString().trim();
		if (!isValidPhone(phone)) return;
		final String password = passwordEdit.getText().toString();
		if (!isPasswordFilled(password)) return;
		final String code = codeEdit.getText().toString();
		if (!isCodeFilled(code)) return;

		// The button is disabled so it cannot start a second request while this one is pending.
		submitButton.setEnabled(false);
		NdCallbackListener listener = new NdCallbackListener() {
			@Override
			public void callback(int code, Object object) {
				// Every result, success or failure, re-enables the button and ends the loading
				// state before the switch branches on the code.
				submitButton.setEnabled(true);
				notifyLoadStatus(false);
				switch (code) {
				case 0:
					RegisterSuccessContent.open(phone);
					break;
				// This result code gets the specific verify-code toast. All other failures go to
				// the generic error display.
				case -25004:
					ErrorToaster.showToast(getContext(), R.string.kNdCommplatformVerifyCodeError);
					break;
				default:
					ErrorToaster.showError(getContext(), code);
				}
			}
		};
		add(listener);
		notifyLoadStatus(true);
		// The arguments go in the order phone, code, password.
		CommPlatform.getInstance().queryAccountAction(phone, code, password, getContext(), listener);
	}
	
	private void requestCode() {
		final String phone = phoneEdit.getText().toString().trim();
		if (!isValidPhone(phone)) return;
		final String password = passwordEdit.getText().toString();
		if (!isPasswordFilled(password)) return;
		codeEdit.requestFocus();
		// The callback re-enables the button at once. On success, startCountdown then disables it
		// again until the countdown ends.
		sendCodeButton.setEnabled(false);
		NdCallbackListener listener = new NdCallbackListener() {
			@Override
			public void callback(int code, Object object) {
				sendCodeButton.setEnabled(true);
				notifyLoadStatus(false);
				switch (code) {
					case 0:
						Toast.makeText(getContext(), R.string.kNdCommplatformVerifyCodeSent, Toast.LENGTH_LONG).show();
						startCountdown();	
						break;
					case -25004:
						ErrorToaster.showToast(getContext(), R.string.kNdCommplatformVerifyCodeError);
						break;
					default:	
						ErrorToaster.showError(getContext(), code);
						break;
				}
				
			}
		};
		add(listener);
		notifyLoadStatus(true);
		CommPlatform.getInstance().sendRegisterVerifyCode(phone, password, getContext(), listener);
	}

	public RegisterContent(Context context){
		super(context);
	}

	@Override
	protected void _initContent(boolean firstShow, int errCode)
	{
		clearFocus();
		// The field is prefilled only on first show, so text typed before a later show is kept.
		if (firstShow) {
			restoreAccount();
			phoneEdit.setText(savedAccount);
		}
	}

	@Override
	protected void configureFrameView()
	{
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(R.string.kNdCommplatformRegister);

		mRightBtnEnable = false;
		mRightBtnTxt = "";
		mRightAction = null;

		mIsBottomBarEnable = false;
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.nd_register_content, null);
	}

	@Override
	protected void initView(View rootView)
	{
		phoneEdit = (EditText) rootView.findViewById(R.id.ndcp_register_phone_edit);
		passwordEdit = (EditText) rootView.findViewById(R.id.ndcp_register_pwd_edit);
		codeEdit = (EditText) rootView.findViewById(R.id.ndcp_register_verify_code_edit);
		sendCodeButton = rootView.findViewById(R.id.ndcp_register_sendcode_btn);
		sendCodeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestCode();
			}
		});
		countdownView = (TextView) rootView.findViewById(R.id.ndcp_register_sendcode_countdown);
		submitButton = rootView.findViewById(R.id.ndcp_btn_ok);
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
