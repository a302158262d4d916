package com.nd.commplatform.ui.pages;

import android.content.Context;

import com.nd.commplatform.frame.ActionDispatcher;

/**
 * The account page: page 4000, the account's bound phone.
 */
public class AccountPage {

	public static void open(Context context) {
		ActionDispatcher.open(context, -1, 4000, null);
	}
}
