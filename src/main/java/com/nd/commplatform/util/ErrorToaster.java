package com.nd.commplatform.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.commplatform.res.R;

/**
 * Short toasts for errors and notices. A result code is shown as a failure message that names
 * it; a string resource or a text is shown as it is.
 */
public class ErrorToaster {

	public static void showError(Context c, int code) {
		Toast.makeText(c, c.getString(R.string.ndcp_error_code, code), Toast.LENGTH_SHORT).show();
	}

	public static void showErrorCode(Context c, int code) {
		showError(c, code);
	}

	public static void showErrorText(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
	}

	public static void showLoginSuccess(Context c) {
		showToast(c, R.string.ndcp_login_success);
	}

	public static void showToast(Context c, int resId) {
		Toast.makeText(c, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context c, int resId) {
		showToast(c, resId);
	}

	public static void showTip(Context c, int resId) {
		showToast(c, resId);
	}
}
