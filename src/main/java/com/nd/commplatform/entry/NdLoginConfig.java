package com.nd.commplatform.entry;

/**
 * The saved login of this device: account name, password and the two remember flags.
 */
public class NdLoginConfig {
	private String userName;
	private String password;
	private boolean autoLogin;
	private boolean savePassword;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	/**
	 * A config can log in only when it names an account.
	 */
	public boolean isValid() {
		return userName != null && userName.length() > 0;
	}
}
