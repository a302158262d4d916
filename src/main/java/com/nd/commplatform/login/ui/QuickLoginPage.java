/*
 * Guest login button. It disables itself, asks CommPlatform.fetchUin for a uin, and enables itself
 * again in the callback whatever the outcome. On success it reports process steps 1 and 3 with
 * -30, instead of the 0 that AccountChoosePage sends, and then closes the login pages. A failure
 * code is shown as a toast.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;
import com.nd.commplatform.util.ErrorToaster;
import com.nd.commplatform.util.ProcessNotifier;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1004: quick login as a guest. The guest gets a uin only, and the login process ends with
 * -30, the special login.
 */
public class QuickLoginPage extends NdTitleContent {

	public QuickLoginPage(Context context) {
		super(context, R.string.nd_page_1004, R.string.nd_quick_login_text, R.string.nd_guest_login);
	}

	@Override
	protected void onButton() {
		// The button stays disabled until the callback runs, so repeated taps cannot send a second
		// request.
		mButton.setEnabled(false);
		NdCallbackListener<Object> callback = new NdCallbackListener<Object>() {
			@Override
			public void callback(int code, Object data) {
				notifyLoadStatus(false);
				mButton.setEnabled(true);
				if (code == 0) {
					ProcessNotifier.notifyProcess(1, -30);
					ProcessNotifier.notifyProcess(3, -30);
					ActionDispatcher.completeLogin();
				} else {
					ErrorToaster.showError(getContext(), code);
				}
			}
		};
		add(callback);
		notifyLoadStatus(true);
		CommPlatform.getInstance().fetchUin(getContext(), callback);
	}
}
