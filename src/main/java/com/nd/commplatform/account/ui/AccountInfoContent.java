/*
 * Shows a page with the bound phone number and a button that opens the phone-binding page.
 * openInfoPage sets the root page before it opens this one. initView wires the buttons and caches
 * the text view. When the content is reused, _initContent fills that view from BindPhone.
 */
package com.nd.commplatform.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.bindphone.BindPhone;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class AccountInfoContent extends NdFrameInnerContent {

	private TextView infoText;

	public AccountInfoContent(Context context) {
		super(context);
	}

	/**
	 * The root page is set before open is called, the same sequence
	 * SecurityMenuContent.openSecurityMenu uses with its own page id.
	 */
	public static void openInfoPage(Context context) {
		ActionDispatcher.setRootPage(1004);
		ActionDispatcher.open(context, -1, 4000, false, null);
	}

	@Override
	protected void _initContent(boolean reused, int orientation) {
		// Only a reused content refreshes the number. infoText must already be set by initView, or
		// this line throws.
		if (reused) {
			infoText.setText(BindPhone.getPhoneNumber());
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
		View view = inflater.inflate(Resources2.LayoutRes.account_info, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		// Close and back both just dismiss the page; only the bind button leads elsewhere.
		findViewById(Resources2.IdRes.btn_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionDispatcher.dismiss(null);
					}
				});

		findViewById(Resources2.IdRes.btn_info_bind_phone).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PhoneBindContent.openBindPhonePage();
					}
				});

		findViewById(Resources2.IdRes.btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionDispatcher.dismiss(null);
					}
				});

		infoText = (TextView) findViewById(Resources2.IdRes.txt_info);
	}

	@Override
	public NdFrameInnerContent onConfigurationChanged(int orientation) {
		return super.onConfigurationChanged(orientation);
	}
}
