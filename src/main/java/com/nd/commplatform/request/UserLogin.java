/*
 * Logs a user in with a name and password, following the same request cycle as ThirdAccountLogin
 * but with command 36 and header byte 2. On completion, onResponse parses the reply, and
 * parseLoginResult fills the static LoginState, including the session key, and persists part of it
 * through LoginStore. Unlike ThirdAccountLogin, every valid reply ends in a single notifyResult
 * call with null data, and a successful owner login also posts a message to a Handler.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.commplatform.util.DeviceInfo;
import com.nd.commplatform.util.Logger;
import com.nd.commplatform.util.LoginStore;
import com.nd.commplatform.request2.BaseRequest;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.commplatform.NdCallbackListener;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;

import java.util.HashMap;

public class UserLogin extends BaseRequest<Object> {

	private short protocolCommand = 36;
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	private int requestId;
	private ResponseParser parser;
	/**
	 * Set by requestData and read by buildParams as the UserName and Password parameters.
	 */
	private String userName;
	private String password;
	private MessageHandler messageHandler;

	/**
	 * Set to true when the reply's IsOwner is "1" and never reset, so it stays true for later
	 * calls on the same instance.
	 */
	private boolean isOwner = false;

	/**
	 * Fetch the buffer before cancelPending removes it; an empty body or invalid data gives -3.
	 */
	private void onResponse(int requestId) {
		BufferData bufferData = pendingData.get(requestId);
		cancelPending();

		if (bufferData.getByteBuffer() == null || bufferData.getByteBuffer().length == 0) {
			notifyResult(-3, null);
		} else {
			parser = new ResponseParser(bufferData.getByteBuffer());
			if (parser.isValid()) {
				int errorCode = parser.getResultCode();

				switch (errorCode) {
				case 0:
					Logger.info(TAG, "success request data!", context);
					errorCode = parseLoginResult();
					// On success, the owner case posts message 0 so that onMessage runs on the
					// Handler's looper; otherwise onSuccess runs immediately on the current
					// thread.
					if (errorCode == 0) {
						if (isOwner) {
							handler.sendEmptyMessage(0);
						} else {
							onSuccess();
						}
					}
					break;
				// Code 2 clears loggedIn only; sessionKey is kept, unlike in ThirdAccountLogin.
				case 2:
					Logger.error(TAG, "this error code is " + errorCode, context);
					LoginState.loggedIn = false;
					break;
				default:
					Logger.error(TAG, "this error code is " + errorCode, context);
					break;
				}
				// Reached for every valid reply. For protocol 0 it carries parseLoginResult's
				// value, so a body ResultCode of "7050" is reported as 7050; other protocol codes
				// are reported unchanged.
				notifyResult(errorCode, null);

			} else {
				Logger.error(TAG, "Invalid data!", context);
				notifyResult(-3, null);
			}
		}
	}

	private void onMessage() {

	}

	private void onSuccess() {

	}

	/**
	 * A missing ResultCode counts as success; a non-numeric one becomes 2001. On success hasBindAccount
	 * is always set to true.
	 */
	private int parseLoginResult() {
		String temp = parser.getValue("ResultCode");
		int errorCode;
		if (temp != null) {
			errorCode = 2001;
			try {
				errorCode = Integer.parseInt(temp);
			} catch (Exception e) {
				// a non-numeric code stays 2001
			}
		} else {
			errorCode = 0;
		}
		if (errorCode != 0) {
			return errorCode;
		}

		LoginState.uin = parser.getValue("Uin");
		LoginState.userName = parser.getValue("UserName");
		LoginState.nickName = parser.getValue("NickName");
		LoginState.payUserName = parser.getValue("PayUserName");
		LoginState.lastUploadContactTime = parser.getValue("LastUploadContactTime");
		LoginState.autoLoginSign = parser.getValue("AutoLoginSign");
		String maxUserCount = parser.getValue("MaxUserCount");
		if (maxUserCount != null && !maxUserCount.trim().equals("".trim())) {
			LoginState.maxUserCount = Integer.valueOf(maxUserCount.trim());
		}
		LoginState.checkSum = parser.getValue("CheckSum");

		String temp1 = parser.getValue("HasSetPassword");
		if (temp1 == null) {
			LoginState.hasSetPassword = true;
		} else {
			LoginState.hasSetPassword = temp1.trim().equals("1");
		}

		// The session key comes from SessionId; HasBind91 is not read here, unlike in
		// ThirdAccountLogin.
		LoginState.sessionKey = parser.getValue("SessionId");
		LoginState.loggedIn = true;
		LoginState.hasBindAccount = true;
		/** 保存登陆状态 */
		saveSession();

		// IsOwner is read after saveSession, and only exactly "1", without trimming, counts.
		String temp2 = parser.getValue("IsOwner");
		if (temp2 != null && temp2.equals("1")) {
			isOwner = true;
		}
		return 0;
	}

	private HashMap<String, String> buildParams() {
		Logger.info("TAG", "Set request parameters!", context);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("UserName", this.userName);
		map.put("Password", this.password);

		return map;
	}

	/*
	 * 保存登陆状态
	 */
	private void saveSession() {
		LoginStore.setAutoLogin(context, false);
		LoginStore.setBindFlag(context, false);
		LoginStore.saveUserName(context, LoginState.userName);
		LoginStore.saveAutoLoginSign(context, LoginState.autoLoginSign);
		LoginStore.saveDeviceId(context, DeviceInfo.getDeviceId(context));
		LoginStore.save(context);
	}

	/**
	 * Built anew for each requestData; connect and error callbacks report -2 only for a non-zero
	 * processId.
	 */
	private void initHandlers() {
		messageHandler = new MessageHandler();

		messageHandler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {
			public void onProcessComplete(int requestCode, int processId) {

				if (requestCode == requestId) {
					onResponse(requestCode);
				}
			}
		});

		messageHandler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {
			public void onBuildConnect(int requestCode, int processId) {

				if (processId != 0 && requestCode == requestId) {
					notifyResult(-2, null);
				}
			}
		});

		messageHandler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {
			public void onProcessError(int requestCode, int processId, Exception e) {

				if (requestCode == requestId && processId != 0) {
					notifyResult(-2, null);
				}
			}
		});
	}

	private byte[] buildRequest() {

		// Header byte 2 with command 36.
		RequestBuilder requestBuilder = new RequestBuilder((byte) 2, protocolCommand, context);
		return requestBuilder.build(buildParams());
	}

	private int sendRequest() {

		BufferData bufferData = new BufferData();
		requestId = CNetHttpTransfer.getInstance().netPostGetData(Constants.SERVER_URL, buildRequest(), bufferData,
				null, messageHandler, context);
		pendingData.put(requestId, bufferData);
		return requestId;
	}

	/**
	 * If netCancelTransfer throws, the exception is printed and the buffer stays in pendingData.
	 */
	private void cancelPending() {
		try {
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, messageHandler);
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The fields are stored and the handlers built before sending, since the parameter map and the
	 * transfer both use them; returns the request id.
	 */
	public int requestData(String userName, String password, Context context, NdCallbackListener<Object> listener) {

		this.userName = userName;
		this.password = password;
		this.context = context;
		this.listener = listener;

		initHandlers();

		Logger.info(TAG, "begin request data!", context);
		return sendRequest();
	}

	/**
	 * Created by the no-argument Handler constructor while the instance is constructed, so it
	 * binds to the constructing thread's Looper; a UserLogin has to be created on a thread that
	 * has one.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message, whatever its what value, runs onMessage.
			onMessage();
		}
	};
}
