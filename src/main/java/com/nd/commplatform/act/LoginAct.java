package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.commplatform.util.DeviceInfo;
import com.nd.commplatform.util.LoginStore;

/**
 * Logs in with account and password (command 104). On success the answer's session key and
 * account fields go to LoginState, and the account, the password (only when it is to be saved) and
 * the two remember flags to LoginStore.
 */
public class LoginAct extends BaseAct<Object> {
	static final int CMD = 104;
	private String userName;
	private String password;
	private boolean autoLogin;
	private boolean savePassword;

	public void login(String userName, String password, boolean autoLogin, boolean savePassword,
			Context context, NdCallbackListener listener) {
		this.userName = userName;
		this.password = password;
		this.autoLogin = autoLogin;
		this.savePassword = savePassword;
		send(Constants.URL, 2, CMD, params("UserName", userName, "Password", password), context,
				listener);
	}

	@Override
	protected Object parse(ResponseParser response) {
		saveLogin(response, userName, password, autoLogin, savePassword, context);
		return null;
	}

	static void saveLogin(ResponseParser response, String userName, String password,
			boolean autoLogin, boolean savePassword, Context context) {
		readAccount(response);
		LoginState.sessionKey = response.getValue("SessionId");
		LoginState.loggedIn = true;
		LoginState.isUinOnly = false;

		LoginStore.saveUserName(context, userName);
		LoginStore.setPassword(context, savePassword ? password : "");
		LoginStore.setAutoLogin(context, autoLogin);
		LoginStore.setUserNameSaved(context, savePassword);
		LoginStore.saveDeviceId(context, DeviceInfo.getDeviceId(context));
		LoginStore.saveAutoLoginSign(context, LoginState.autoLoginSign);
		LoginStore.recordLogin(context);
		LoginStore.save(context);
	}

	/**
	 * The account fields a login answer and a login-info answer share.
	 */
	static void readAccount(ResponseParser response) {
		LoginState.uin = response.getValue("Uin");
		LoginState.userName = response.getValue("UserName");
		LoginState.nickName = response.getValue("NickName");
		LoginState.checkSum = response.getValue("CheckSum");
		LoginState.autoLoginSign = response.getValue("AutoLoginSign");
	}
}
