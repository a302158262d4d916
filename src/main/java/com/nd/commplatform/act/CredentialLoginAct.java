package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.protocol.ResponseParser;

/**
 * The login form's login: account, password and the nickname to use (command 104, the same
 * login as LoginAct). On success the session is set up as LoginAct does.
 */
public class CredentialLoginAct extends BaseAct<Object> {
	private final boolean autoLogin;
	private String userName;
	private String password;
	private boolean savePassword;

	public CredentialLoginAct(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void login(String userName, String password, String nickName, boolean savePassword,
			Context context, NdCallbackListener listener) {
		this.userName = userName;
		this.password = password;
		this.savePassword = savePassword;
		send(Constants.URL, 2, LoginAct.CMD, params("UserName", userName, "Password", password,
				"NickName", nickName), context, listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		LoginAct.saveLogin(response, userName, password, autoLogin, savePassword, context);
		return null;
	}
}
