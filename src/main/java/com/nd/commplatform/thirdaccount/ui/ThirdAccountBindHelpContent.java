/*
 * Shows a text page listing each third-party platform and whether the account has bound it.
 * _initContent takes the platform list and the bound list from Params 4003, then releases that
 * Params. It writes one line per platform into the page's text, marking a platform bound when any
 * bound account's type matches it.
 */
package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.Params;
import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

import java.util.List;

/**
 * Page 1115: the platforms an account can be bound with, each marked bound or not. The account
 * centre hands over both lists in Params 4003 ("list" and "binded").
 */
public class ThirdAccountBindHelpContent extends NdTitleContent {

	public ThirdAccountBindHelpContent(Context context) {
		// The third argument is 0 here, where ThirdAccountBindToastContent passes a body string,
		// because this page builds its text in _initContent.
		super(context, R.string.nd_page_1115, 0, R.string.dialog_ok);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void _initContent(boolean fresh, int orientation) {
		Params params = ActionDispatcher.takeParams(4003);
		// When takeParams(4003) gives null, the page's text is left as it was.
		if (params == null) {
			return;
		}
		List<NdThirdPartyPlatform> platforms = (List<NdThirdPartyPlatform>) params.get("list");
		List<NdThirdAccountTypeInfo> bound = (List<NdThirdAccountTypeInfo>) params.get("binded");
		// Both lists are read out before the Params is handed back.
		ActionDispatcher.releaseParams(params);
		StringBuilder text = new StringBuilder();
		for (NdThirdPartyPlatform platform : platforms) {
			boolean isBound = false;
			for (NdThirdAccountTypeInfo info : bound) {
				// The decimal form of the account type is compared with the platform's type
				// string: type 3 matches "3" but not "03". The OR keeps a match found earlier in
				// the loop.
				isBound |= String.valueOf(info.getAccountType()).equals(platform.getType());
			}
			text.append(getContext().getString(R.string.nd_platform_line, platform.getType(),
					getContext().getString(isBound ? R.string.bind_status_bound
							: R.string.bind_status_unbound))).append('\n');
		}
		// Every line ends with a newline, so the whole text also ends with one.
		mText.setText(text);
	}
}
