/*
 * Login form page: it reads account, password and nickname from the inflated layout, validates
 * them, and calls CommPlatform.loginWithCredentials. On success it notifies ProcessNotifier, runs
 * the phone-binding flow in this frame, and only then completes the login. Pending requests are
 * registered through the inherited add, remove and getCallback under LOAD_REQUEST_KEY and
 * SUBMIT_REQUEST_KEY, which is how a second submit is refused while one is in flight. The static
 * lastUsername is shared by every instance: loadLastAccount fills it from
 * CommPlatform.getLoginToken, initView and a successful login clear it, and submitLogin compares
 * it with the typed name to choose a flag of the login call. The agreement checkbox toggles both
 * the title-bar submit button and the in-page one.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.util.ProcessNotifier;
import com.nd.commplatform.util.StringValidator;
import com.nd.commplatform.util.InputFieldHelper;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class LoginPage extends NdFrameInnerContent {
	
	/**
	 * Keys under which pending callbacks are registered with add and found with getCallback;
	 * LOAD_REQUEST_KEY is also the tag checked by the invisibility listener in initView.
	 */
	private static final int LOAD_REQUEST_KEY = 1;
	private static final int SUBMIT_REQUEST_KEY = 2;
	
	private static final int COUNTDOWN_SECONDS = 40;
	
	/**
	 * Static, so the value outlives a single LoginPage; null means no remembered account.
	 */
	private static String lastUsername;
	
    private class AgreementLinkListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only taps on the agreement text view open the agreement page.
			if (v == agreementTextView) {
				ActionDispatcher.openPage(1007, null);
			}
		}
    }
    
    private class SubmitClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			submitLogin();
		}
    }
    
    private class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Keeps the title-bar submit button and the in-page submit button in step with the
			// checkbox; INVISIBLE keeps the button's space, so the form does not shift when it
			// hides.
			mRightBtnEnable = isChecked;
			notifyTitleBarStatus();
			findViewById(Resources2.IdRes.login_submit).setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
		}
    }
    
	private class RoleChangeListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
		}
    }
    
    private class CountdownHandler extends Handler {
    	
    	public static final int COUNTDOWN_MESSAGE_WHAT = 31314341;
    	
    	@Override
		public void handleMessage(Message msg) {
			// Other message codes are ignored; countdown is decremented before the call, so a
			// value of 40 is reported as 39.
			if (msg.what == COUNTDOWN_MESSAGE_WHAT) {
				tickCountdown(--countdown);
			}
		}
    }
    
    private class AgreementSpan extends ClickableSpan {
    	
		@Override
		public void onClick(View widget) {
			System.out.println("AgreementSpan");
			ActionDispatcher.openPage(1007, null);
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// super is not called, so the default link color and underline of ClickableSpan are
			// not applied; only this fixed color is.
			ds.setColor(0xFF0000FF);
		}
	}
    
	protected EditText usernameInput;
	protected EditText nicknameInput;
	protected EditText passwordInput;
	
	protected TextView agreementTextView;
	
	protected RadioGroup roleRadioGroup;
	
	protected View rootView;
	protected View footerView;
	
	protected CheckBox agreementCheckBox;
	
	private int countdown;
	private Handler countdownHandler;
	
	public LoginPage(Context context) {
		super(context);
	}
	
	private void tickCountdown(int remains) {
	}
	
	/**
	 * Checks the account first, then the password, and shows a long toast for the first failure
	 * only; returns true only when both pass. The nickname is not checked, so an empty one passes
	 * and is filled in by submitLogin.
	 */
	private boolean validateInput(String username, String password,
			String nickname) {
		int errorId = 0;
		boolean valid = false;
		// Any nonzero code from LoginAccountChecker.checkAccount counts as invalid; the specific
		// code is not shown, only the generic account message.
		if (LoginAccountChecker.checkAccount(username) != 0) {
			errorId = Resources2.StringRes.account_invalid;
		} else if (!StringValidator.isValidPassword(password)) {
			errorId = Resources2.StringRes.password_invalid;
		} else {
			valid = true;
		}
		if (errorId != 0) {
			Toast.makeText(getContext(), errorId, Toast.LENGTH_LONG).show();
		}
		return valid;
	}
	
	private void loadLastAccount() {
		NdCallbackListener callback = new NdCallbackListener<String>() {
			@Override
			public void callback(int code, String account) {
				// The loading indicator is turned off for every result, success or failure.
				notifyLoadStatus(false);
				if (code == 0 ) {
					lastUsername = account;
					// Fills the field only while it is empty, so text typed while the request was
					// pending is kept.
					if (usernameInput.getText().toString().length() == 0 ) {
						usernameInput.setText(account);
					}
				}
			}
		};
		// The indicator is reset, the callback is registered under LOAD_REQUEST_KEY, and the
		// indicator is raised before the request starts.
		notifyLoadStatus(false);
		add(LOAD_REQUEST_KEY, callback, true);
		notifyLoadStatus(true);
		CommPlatform.getInstance().getLoginToken(getContext(), callback);
	}
	
	private void resetCountdown() {
		tickCountdown(COUNTDOWN_SECONDS);
	}
	
	private void submitLogin() {
		// A callback still registered under SUBMIT_REQUEST_KEY means a login is in flight; the
		// callback removes itself when the result arrives, so repeated taps are dropped until
		// then.
		if (getCallback(SUBMIT_REQUEST_KEY) != null ) {
			return;
		}
		NdCallbackListener callback = new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object obj) {
				remove(SUBMIT_REQUEST_KEY);
				notifyLoadStatus(false);
				if (code == 0) {
					// Cleared on success so the remembered account is not matched again by a later
					// submit.
					lastUsername = null;
					ProcessNotifier.notifyProcess(1, code);
					ProcessNotifier.notifyProcess(3, code);
					// ActionDispatcher.completeLogin runs only after the phone-binding flow,
					// started within this page, reports onFinished.
					BindPhone.bindPhoneInFrame(LoginPage.this, new BindPhone.ResultCallback() {
						@Override
						public void onFinished() {
							ActionDispatcher.completeLogin();
						}
					});
				} else {
					ErrorToaster.showError(getContext(), code);
					// Re-enables the submit button that was disabled when the request was sent, so
					// the user can retry.
					findViewById(Resources2.IdRes.login_submit).setEnabled(true);
				}
			}
		};
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		String nickname = nicknameInput.getText().toString();
		
		if (validateInput(username, password, nickname)) {
			// The lowercased name is used for the default nickname, for the lastUsername
			// comparison and for the login call.
			String lowerUsername = username.toLowerCase();
			// Without a nickname, the first ten characters of the account name are used
			if (nickname == null || nickname.length() == 0) {
				// For example, "PlayerNumberOne" gives the nickname "playernumb", while a
				// 6-character name is used whole.
				nickname = lowerUsername.substring(0, lowerUsername.length() > 10 ? 10 : lowerUsername.length());
			}
			
			notifyLoadStatus(false);
			add(SUBMIT_REQUEST_KEY, callback, true);
			notifyLoadStatus(true);
			// The fourth argument is true only when the lowercased name equals the remembered
			// account. Because lastUsername is stored as the platform returned it, a stored value
			// containing capitals never matches.
			if (lastUsername != null && lastUsername.equals(lowerUsername)) {
				CommPlatform.getInstance().loginWithCredentials(lowerUsername, password, nickname, true, true, getContext(), callback);
			} else {
				CommPlatform.getInstance().loginWithCredentials(lowerUsername, password, nickname, false, true, getContext(), callback);
			}
		    
			// The button stays disabled while the request runs; only the failure path re-enables
			// it.
			findViewById(Resources2.IdRes.login_submit).setEnabled(false);
		}
	}
	
	public static void openHomePage() {
		ActionDispatcher.openPage(1006, null);
	}
	
	private void onEnterPage() {
		
	}

	@Override
	protected void _initContent(boolean backForward, int direction) {
		
		// Returning with backForward set overwrites the account field with the remembered account.
		if (backForward) {
			usernameInput.setText(lastUsername);
		}
		
		// The stored account is fetched only on a backForward entry when nothing is remembered yet
		// and CommPlatform.isFeatureEnabled returns false.
		if ( backForward && lastUsername == null && !CommPlatform.getInstance().isFeatureEnabled() ) {
			loadLastAccount();
		}
		
	}

	@Override
	protected void configureFrameView() {
		// The frame title bar is off, yet its right button is still configured as a submit action,
		// and AgreementCheckListener toggles it through mRightBtnEnable.
		mTitleBarEnable = false;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(Resources2.StringRes.login_title);
		mRightBtnEnable = true;
		mRightBtnTxt = getContext().getString(Resources2.StringRes.login_submit);
		mRightAction = new SubmitClickListener();
		mIsBottomBarEnable = false;
		mIsContentScroll = false;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(Resources2.LayoutRes.login_page, null);
	}

	@Override
	protected void initView(View v) {
		
		AgreementLinkListener linkListener = new AgreementLinkListener();
		
		v.findViewById(Resources2.IdRes.login_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionDispatcher.close(null);
			}
		});
		v.findViewById(Resources2.IdRes.login_submit).setOnClickListener(new SubmitClickListener());
		
		usernameInput = (EditText) v.findViewById(Resources2.IdRes.account_input);
		InputFieldHelper.setupAccountInput(usernameInput);
		nicknameInput = (EditText) v.findViewById(Resources2.IdRes.nickname_input);
		passwordInput = (EditText) v.findViewById(Resources2.IdRes.password_input);
		agreementCheckBox = (CheckBox) v.findViewById(Resources2.IdRes.agreement_checkbox);
		agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener());
		
		agreementTextView = (TextView) v.findViewById(Resources2.IdRes.agreement_text);
		String agreeText = getContext().getString(Resources2.StringRes.agreement_text);
		String agreeLinkText = getContext().getString(Resources2.StringRes.agreement_link);
		if (agreeText.indexOf(agreeLinkText) >= 0 ) {
			SpannableString ss = new SpannableString(agreeText);
			int linkOffset = agreeText.indexOf(agreeLinkText);
			int linkLen = agreeLinkText.length();
			ss.setSpan(new AgreementSpan(), linkOffset, linkOffset+linkLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementTextView.setText(ss);
			agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			agreementTextView.setText(agreeText);
			agreementTextView.setOnClickListener(linkListener);
		}
		
		// Clears the shared remembered account each time this view is built, so no value from an
		// earlier page carries over.
		lastUsername = null;
		
		// When the page goes invisible with tag LOAD_REQUEST_KEY, queued countdown messages are
		// dropped and the handler reference is released.
		setOnInvisibleListener(new NdFrameInnerContent.OnInvisibleListener() {
			@Override
			public void onInvisible(int tag) {
				if (tag == LOAD_REQUEST_KEY && countdownHandler != null) {
					countdownHandler.removeMessages(CountdownHandler.COUNTDOWN_MESSAGE_WHAT);
					countdownHandler = null;
				}
			}
		});
	}
	
	@Override
	public NdFrameInnerContent onConfigurationChanged(int orientation) {
		// The account input setup is applied again before the base class handles the orientation
		// change.
		InputFieldHelper.setupAccountInput(usernameInput);
		return super.onConfigurationChanged(orientation);
	}
}
