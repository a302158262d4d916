package com.nd.commplatform.login.ui;

/**
 * The login form's check of an account name: 0 when it can be sent, 1 when it is empty.
 */
public class LoginAccountChecker {

	public static int checkAccount(String account) {
		return (account == null || account.trim().length() == 0) ? 1 : 0;
	}
}
