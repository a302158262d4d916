/*
 * A menu page whose only actions are closing, going back and opening the phone-binding page.
 * openSecurityMenu sets the root page before it opens this page, as
 * AccountInfoContent.openInfoPage does. The page keeps no state, so _initContent has nothing to
 * refresh.
 */
package com.nd.commplatform.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class SecurityMenuContent extends NdFrameInnerContent {

	public SecurityMenuContent(Context context) {
		super(context);
	}

	public static void openSecurityMenu(Context context) {
		ActionDispatcher.setRootPage(1004);
		ActionDispatcher.open(context, -1, 4008, false, null);
	}

	@Override
	protected void _initContent(boolean reused, int orientation) {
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
		View view = inflater.inflate(Resources2.LayoutRes.security_menu, null);
		return view;
	}

	@Override
	protected void initView(View view) {
		// Close and back both dismiss the page the same way.
		findViewById(Resources2.IdRes.btn_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionDispatcher.dismiss(null);
					}
				});

		// Hands over to PhoneBindContent.openBindPhonePage, the same entry point
		// AccountInfoContent uses.
		findViewById(Resources2.IdRes.btn_menu_bind_phone).setOnClickListener(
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
	}
}
