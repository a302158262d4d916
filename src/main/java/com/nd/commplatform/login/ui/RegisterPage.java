/*
 * Registration form page that validates an account and a password, then passes them to
 * CommPlatform.sendPaymentRequest. On success it either finishes back into the control center or
 * closes the frame, depending on fromControlCenter. launchRegisterPage stores tips and
 * fromControlCenter in a Params bundle, and readArguments picks them up on first load and releases
 * the bundle. The form is a landscape or portrait layout added inside the register_page root. On
 * an orientation change, rebuildView inflates the form again, copies texts from the old views,
 * rewires the listeners and swaps the root's children. One RegisterClickListener, created in
 * initView, handles the register, back and plain agreement clicks by comparing the clicked view
 * with the current fields, so those fields must be reassigned whenever the form is rebuilt.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class RegisterPage extends NdFrameInnerContent {
	
	/**
	 * Tells the views apart by identity against the current fields, so the fields must point at
	 * views in the live form; ActionDispatcher.notifyClick runs first for every click.
	 */
	private class RegisterClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ActionDispatcher.notifyClick();
			if (v == agreementTextView) {
				ActionDispatcher.openPage(1007, null);
			} else if (v == registerButton ){
				submitRegister();
			} else if (v == backButton) {
				// Back returns to the control center when the page was opened from it, and
				// otherwise opens the home page through LoginPage.openHomePage.
				if(fromControlCenter){
		    		ActionDispatcher.backToControlCenter(fromControlCenter);
		    	}else{
		    		LoginPage.openHomePage();
		    	}
			}
		}
    }

	private class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking both disables the button and hides it with GONE, which also removes its
			// space from the layout.
			registerButton.setEnabled(isChecked);
			notifyTitleBarStatus();
			registerButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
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
			ds.setColor(0xFF0000FF);
		}
	}

	protected EditText accountInput;
	protected EditText extraInput;
	protected EditText passwordInput;

	protected TextView agreementTextView;
	/**
	 * Reassigned by rebuildView; _initContent writes the tips into whichever view is current at
	 * that time.
	 */
	private TextView tipsTextView;
	protected RadioGroup roleRadioGroup;
	private Button registerButton;
	private Button backButton;

	protected View contentView;
	protected View footerView;

	private String tips;

	/**
	 * Set by the two-argument constructor or from the launch Params. It decides whether the close
	 * button shows, what back does, which success path runs, and whether the frame shows its
	 * bottom bar.
	 */
	private boolean fromControlCenter;

	protected CheckBox agreementCheckBox;
	/**
	 * Created once in initView and reused by rebuildView for the new form's buttons and agreement
	 * text.
	 */
	private RegisterClickListener buttonClickListener;

	public RegisterPage(Context context) {
		super(context);
	}
	
	public RegisterPage(Context context, boolean fromControlCenter) {
		super(context);
		this.fromControlCenter = fromControlCenter;
	}
	
	public static void launchRegisterPage(Context context, String tips, boolean fromControlCenter) {
		// The Params are keyed by 11006, the same key readArguments passes to getParams, while the
		// page itself is started with 1014.
		Params params = new Params(11006);
		params.put("tips", tips);
		params.put("fromControlCenter", fromControlCenter);
		ActionDispatcher.startPage(context, -1, 
				1014, params, null);
	}

	private boolean validateInput(String username, String password) {
		int errorId = 0;
		boolean valid = false;
		// Same order as the login check but using RegisterAccountChecker: account first, then
		// password, with only the first failure shown as a toast.
		if (RegisterAccountChecker.checkAccount(username) != 0) {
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
	
	// Inflates the form again and carries the current texts over into it
	private void rebuildView() {
		View v;
		// Picks the form for the current orientation, so calling this after a rotation gives the
		// form matching the new orientation.
		if (ActionDispatcher.isLandscape()) {
			v = inflate(getContext(), Resources2.LayoutRes.register_landscape, null);
		}
		else {
			v = inflate(getContext(), Resources2.LayoutRes.register_portrait, null);
		}
		
		v.findViewById(Resources2.IdRes.register_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionDispatcher.close(null);
			}
		});
		if(fromControlCenter){
    		v.findViewById(Resources2.IdRes.register_close).setVisibility(View.GONE);
    	}

		tipsTextView = (TextView) v.findViewById(Resources2.IdRes.tips_text);
		// findViewById on the page still reaches the old form here because v is not attached yet;
		// its texts are read before the old form is removed below.
		TextView tips2TextView = (TextView) findViewById(Resources2.IdRes.tips_text);
		tipsTextView.setText(tips2TextView.getText().toString());
		
		accountInput = (EditText) v.findViewById(Resources2.IdRes.account_input);
		InputFieldHelper.setupAccountInput(accountInput);
		EditText account2EditText = (EditText) findViewById(Resources2.IdRes.account_input);
		// Only the tips, account and password texts are copied over from the old form.
		accountInput.setText(account2EditText.getText());

		passwordInput = (EditText) v.findViewById(Resources2.IdRes.password_input);
		EditText password2EditText = (EditText) findViewById(Resources2.IdRes.password_input);
		passwordInput.setText(password2EditText.getText());

		registerButton = (Button) v.findViewById(Resources2.IdRes.register_button);
		registerButton.setOnClickListener(buttonClickListener);
		agreementCheckBox = (CheckBox) v.findViewById(Resources2.IdRes.agreement_checkbox);
		agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener());
		
		agreementTextView = (TextView) v.findViewById(Resources2.IdRes.agreement_text);
		String agreeText = getContext().getString(Resources2.StringRes.agreement_text);
		String agreeLinkText = getContext().getString(Resources2.StringRes.agreement_link);
		if (agreeText.indexOf(agreeLinkText) >= 0) {
			SpannableString ss = new SpannableString(agreeText);
			int linkOffset = agreeText.indexOf(agreeLinkText);
			int linkLen = agreeLinkText.length();
			ss.setSpan(new AgreementSpan(), linkOffset, linkOffset + linkLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementTextView.setText(ss);
			agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			agreementTextView.setText(agreeText);
			agreementTextView.setOnClickListener(buttonClickListener);
		}
		backButton = (Button) v.findViewById(Resources2.IdRes.back_button);
		backButton.setOnClickListener(buttonClickListener);
		
		// The page's first child is cast to ViewGroup and its children are replaced by the new
		// form at full size.
		ViewGroup vg = (ViewGroup) getChildAt(0);
		vg.removeAllViews();
		vg.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	private void readArguments() {
		Params params = ActionDispatcher.getParams(11006);
		// Without Params the fields keep their constructor values; a missing fromControlCenter
		// entry leaves the flag unchanged.
		if (params != null) {
			tips = (String) params.get("tips");
			if (params.get("fromControlCenter") != null) {
				fromControlCenter = (Boolean) params.get("fromControlCenter");
			}
			// The bundle is released only after both values have been read.
			ActionDispatcher.releaseParams(params);
		}
	}

	private void submitRegister() {
		String username = accountInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (validateInput(username, password)) {
			// The loading indicator goes up before the request; the callback clears it and resets
			// BindPhone's requesting flag for every result.
			notifyLoadStatus(true);
			NdCallbackListener callback = new NdCallbackListener<Object>() {
				@Override
				public void callback(int code, Object obj) {
					notifyLoadStatus(false);
					BindPhone.setRequesting(false);
					if (code == 0) {
						// On success ProcessNotifier receives -31 rather than the result code,
						// under the identifiers 1 and 3.
						ProcessNotifier.notifyProcess(1, -31);
						ProcessNotifier.notifyProcess(3, -31);
						if(fromControlCenter){
				    		ActionDispatcher.finishFromControlCenter(true);
				    	}else{
				    		ActionDispatcher.close(null);
				    	}
					} else {
						ErrorToaster.showError(getContext(), code);
						registerButton.setEnabled(true);
					}
				}
			};
			// Disabled until the callback runs; failure re-enables it, and success leaves the
			// page.
			registerButton.setEnabled(false);
			// The callback is registered without a key, so the disabled button is what blocks a
			// second submit.
			add(callback);
			CommPlatform.getInstance().sendPaymentRequest(username, password, getContext(), callback);
		}
	}
	
	@Override
	protected void _initContent(boolean firstLoad, int status) {
		clearFocus();
		if (firstLoad) {
			readArguments();
			// Tips are applied only on first load and only when they are not blank;
			// whitespace-only tips leave the layout's own text.
			if(tips != null && !tips.trim().equals("".trim())){
				tipsTextView.setText(tips);
			}
		}
	}
	
	@Override
	protected void configureFrameView() {
		mTitleBarEnable = false;
		mLeftBtnEnable = true;
		mTitle = null;
		mRightBtnEnable = false;
		mRightBtnTxt =null;
		mRightAction = null;
		// When the page comes from the control center, the frame shows its bottom bar and scrolls
		// the content; otherwise it does neither.
		if(fromControlCenter){
			mIsBottomBarEnable = true;
			mIsContentScroll = true;
		}else{
			mIsBottomBarEnable = false;
			mIsContentScroll = false;
		}
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(Resources2.LayoutRes.register_page, null);
	}

	@Override
	protected void initView(View v) {
		buttonClickListener = new RegisterClickListener();
		// The register_page root must be a ViewGroup, since the cast would fail otherwise; the
		// form for the current orientation is added into it at full size.
		ViewGroup vg = (ViewGroup)v;
		if (ActionDispatcher.isLandscape()) {
			vg.addView(inflate(getContext(), Resources2.LayoutRes.register_landscape, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else {
			vg.addView(inflate(getContext(), Resources2.LayoutRes.register_portrait, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		// Lookups run on v, which now contains the added form, so the ids resolve inside it.
		v.findViewById(Resources2.IdRes.register_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionDispatcher.close(null);
			}
		});
		// The close button is hidden when the page comes from the control center, where back
		// returns to that screen instead.
		if(fromControlCenter){
    		v.findViewById(Resources2.IdRes.register_close).setVisibility(View.GONE);
    	}
		
		tipsTextView = (TextView) v.findViewById(Resources2.IdRes.tips_text);
		accountInput = (EditText) v.findViewById(Resources2.IdRes.account_input);
		InputFieldHelper.setupAccountInput(accountInput);
		passwordInput = (EditText) v.findViewById(Resources2.IdRes.password_input);
		registerButton = (Button) v.findViewById(Resources2.IdRes.register_button);
		registerButton.setOnClickListener(buttonClickListener);
		agreementCheckBox = (CheckBox) v.findViewById(Resources2.IdRes.agreement_checkbox);
		agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckListener());
		agreementTextView = (TextView) v.findViewById(Resources2.IdRes.agreement_text);
		String agreeText = getContext().getString(Resources2.StringRes.agreement_text);
		String agreeLinkText = getContext().getString(Resources2.StringRes.agreement_link);
		if (agreeText.indexOf(agreeLinkText) >= 0) {
			SpannableString ss = new SpannableString(agreeText);
			int linkOffset = agreeText.indexOf(agreeLinkText);
			int linkLen = agreeLinkText.length();
			ss.setSpan(new AgreementSpan(), linkOffset, linkOffset + linkLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			agreementTextView.setText(ss);
			agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			agreementTextView.setText(agreeText);
			agreementTextView.setOnClickListener(buttonClickListener);
		}
		backButton = (Button) v.findViewById(Resources2.IdRes.back_button);
		backButton.setOnClickListener(buttonClickListener);
	}
	
	@Override
	public NdFrameInnerContent onConfigurationChanged(int orientation) {
		// The form is rebuilt for the new orientation first, because the setup on the next line
		// must act on the new account field, not the removed one.
		rebuildView();
		InputFieldHelper.setupAccountInput(accountInput);
		return super.onConfigurationChanged(orientation);
	}
	
}
