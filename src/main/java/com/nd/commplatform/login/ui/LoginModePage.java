/*
 * Page offering two choices, each opening a different page through ActionDispatcher.openPage with
 * no parameters. configureFrameView sets the inherited frame flags and texts, inflate supplies the
 * layout, and initView finds both option views in that layout and attaches their listeners.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class LoginModePage extends NdFrameInnerContent {

	private class EmptyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}
	
	private class FirstOptionListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ActionDispatcher.openPage(1002, null);
        }
    }
	
	private class SecondOptionListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ActionDispatcher.openPage(1003, null);
        }
    }

	protected View firstOptionButton;
	protected View secondOptionButton;
	
	public LoginModePage(Context context) {
		super(context);
	}

	@Override
	protected void _initContent(boolean backForward, int direction) {
		
	}

	@Override
	protected void configureFrameView() {
		mTitleBarEnable = true;
		mLeftBtnEnable = true;
		mTitle = getContext().getString(Resources2.StringRes.login_mode_title);
		mRightBtnEnable = false;
		mRightBtnTxt = getContext().getString(Resources2.StringRes.login_mode_right_button);
		// The right button is disabled just above, but the frame still gets its text and a
		// listener that ignores clicks.
		mRightAction = new EmptyClickListener();
		mIsBottomBarEnable = false;
		mIsContentScroll = true;
	}

	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(Resources2.LayoutRes.login_mode_page, null);
	}

	@Override
	protected void initView(View v) {
		// Both ids must exist in login_mode_page, or findViewById returns null and the
		// setOnClickListener call throws.
		firstOptionButton = v.findViewById(Resources2.IdRes.mode_first_option);
		firstOptionButton.setOnClickListener(new FirstOptionListener());
		secondOptionButton = v.findViewById(Resources2.IdRes.mode_second_option);
		secondOptionButton.setOnClickListener(new SecondOptionListener());
	}

}
