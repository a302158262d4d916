/*
 * Shows a phone number passed in through openVerifyPage and, on confirmation, requests account
 * items through CommPlatform. openVerifyPage stores the number under Params id 10001, and
 * loadPhoneNo reads it back when the content is reused. _initContent then formats the number with
 * the session token into the text view. A successful request opens the TipsContent page with the
 * returned value; a failure shows the returned key or a generic error message.
 */
package com.nd.commplatform.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.ui.model.KeyValuePair;

public class PhoneUnbindContent extends NdFrameInnerContent {

	private TextView phoneText;
	private Button submitButton;

	/**
	 * Set only by loadPhoneNo; it keeps its earlier value, null at first, when no params are
	 * waiting.
	 */
	private String phoneNo;

	public PhoneUnbindContent(Context context) {
		super(context);
	}

	public static void openVerifyPage(String phoneNo) {
		Params param = new Params(10001);
		param.put("phoneNo", phoneNo);
		ActionDispatcher.open(4002, false, param);
	}

	private void loadPhoneNo() {
		Params params = ActionDispatcher.takeParams(10001);
		if (params != null) {
			phoneNo = (String)params.get("phoneNo");

			ActionDispatcher.releaseParams(params);
		}
	}

	private void submitUnbind() {
		// Disabled until the callback runs, so the request cannot be sent again while it is
		// pending.
		submitButton.setEnabled(false);
		NdCallbackListener<KeyValuePair> cb = new NdCallbackListener<KeyValuePair>() {
			@Override
			public void callback(int code, KeyValuePair item) {
				submitButton.setEnabled(true);
				notifyLoadStatus(false);
				switch (code) {
					case 0:
						TipsContent.openTipsPage(item.getValue());
						break;

					// On failure, the item's key rather than its value holds the text shown to the
					// user, when that key is non-blank.
					default:
						if (item != null && item.getKey() != null
								&& !item.getKey().trim().equals("".trim())) {
							Toast.makeText(getContext(), item.getKey(),
									Toast.LENGTH_LONG).show();
						} else {
							ErrorToaster.showErrorCode(getContext(), code);
						}
						break;
				}
			}
		};
		add(cb);
		notifyLoadStatus(true);
		CommPlatform.getInstance().queryAccountItems(getContext(), cb);
	}


	@Override
	protected void _initContent(boolean reused, int orientation) {
		clearFocus();
		// The number must be loaded before it is formatted. A content that is not reused leaves
		// the text as inflated.
		if (reused) {
			loadPhoneNo();
			phoneText.setText(getContext().getString(Resources2.StringRes.unbind_phone_info, CommPlatform.getInstance().getSessionToken(), phoneNo));
		}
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
		View view = inflater.inflate(Resources2.LayoutRes.phone_unbind, null);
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

		submitButton = (Button) findViewById(Resources2.IdRes.btn_unbind);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitUnbind();
			}
		});

		phoneText = (TextView) findViewById(Resources2.IdRes.txt_phone);
	}
}
