package com.nd.commplatform.login.ui;

/**
 * The register form's check of a new account name: 0 when it is 4 to 20 letters, digits or
 * underscores; 1 when it is empty, 2 when its length is out of range, 3 for any other character.
 */
public class RegisterAccountChecker {

	public static int checkAccount(String account) {
		if (account == null || account.length() == 0) {
			return 1;
		}
		if (account.length() < 4 || account.length() > 20) {
			return 2;
		}
		return account.matches("\\w+") ? 0 : 3;
	}
}
