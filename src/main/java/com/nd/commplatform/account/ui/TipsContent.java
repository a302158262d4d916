/*
 * Shows a message passed in through openTipsPage, together with the current user credential.
 * openTipsPage stores the text under Params id 10003 and opens the page. When the content is
 * reused, _initContent reads the text back through loadTips and fills both text views. Either
 * button dismisses the page.
 */
package com.nd.commplatform.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class TipsContent extends NdFrameInnerContent {

	private TextView tipsText;
	private TextView accountText;

	/**
	 * Keeps its earlier value, null at first, when no params are waiting.
	 */
	private String tips;

	public TipsContent(Context context) {
		super(context);
	}

	public static void openTipsPage(String tips) {
		Params param = new Params(10003);
		param.put("tips", tips);
		ActionDispatcher.open(4007, false, param);
	}

	private void loadTips() {
		Params params = ActionDispatcher.takeParams(10003);
		if (params != null) {
			tips = (String)params.get("tips");

			ActionDispatcher.releaseParams(params);
		}
	}


	@Override
	protected void _initContent(boolean reused, int orientation) {
		clearFocus();
		// loadTips must run before setText. A content that is not reused leaves both views as
		// inflated.
		if (reused) {
			loadTips();

			tipsText.setText(tips);
			// This line is formatted from the credential at display time rather than passed in.
			accountText.setText(getContext().getString(Resources2.StringRes.tips_account, CommPlatform.getInstance().getUserCredential()));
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
		View view = inflater.inflate(Resources2.LayoutRes.tips, null);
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

		// The OK button does the same as close.
		findViewById(Resources2.IdRes.btn_tips_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionDispatcher.dismiss(null);
					}
				});

		tipsText = (TextView) findViewById(Resources2.IdRes.txt_tips);
		accountText = (TextView) findViewById(Resources2.IdRes.txt_account);
	}
}
