/*
 * Performs one third-account login exchange with the server and reports the outcome to an
 * NdCallbackListener. requestData stores the context and listener, builds a MessageHandler whose
 * callbacks filter on the current requestId, and posts a command-34 request with no parameters
 * through CNetHttpTransfer into a BufferData kept in pendingData. On completion, onResponse parses
 * the bytes, and on success parseLoginResult copies the login fields into the static LoginState,
 * persists part of them through LoginStore and delivers an NdThirdAccountTypeInfo. Each failure
 * path notifies with a code and null data.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.util.DeviceInfo;
import com.nd.commplatform.util.Logger;
import com.nd.commplatform.util.LoginStore;
import com.nd.commplatform.request2.BaseRequest;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;

import java.util.HashMap;

public class ThirdAccountLogin extends BaseRequest<NdThirdAccountTypeInfo> {

	private short protocolCommand = 34;
	/**
	 * Buffers keyed by request id; sendRequest adds one, and cancelPending removes it once the
	 * response has been read.
	 */
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	/**
	 * Id of the most recent send; all three handler callbacks ignore any other id.
	 */
	private int requestId;
	private ResponseParser parser;

	private MessageHandler messageHandler;

	private boolean isOwner = false;

	/**
	 * The buffer must be fetched before cancelPending removes it from pendingData. An empty or
	 * missing body and invalid data both map to -3.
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

				// This is the protocol-level code; for 0, parseLoginResult then checks the body's
				// own ResultCode field.
				switch (errorCode) {
				case 0:
					Logger.info(TAG, "success request data!", context);
					errorCode = parseLoginResult();
					// on success parseLoginResult has already delivered the result
					if (errorCode != 0) {
						notifyResult(errorCode, null);
					}
					break;
				// Code 2 ends the session: loggedIn and sessionKey are cleared before the listener
				// receives 2.
				case 2:
					Log.d("BindDefault91AccountAct", "true");
					Logger.error(TAG, "this error code is " + errorCode, context);
					LoginState.loggedIn = false;
					LoginState.sessionKey = null;
					notifyResult(errorCode, null);
					break;
				default:
					Logger.error(TAG, "this error code is " + errorCode, context);
					notifyResult(errorCode, null);
					break;
				}

			} else {
				Logger.error(TAG, "Invalid data!", context);
				notifyResult(-3, null);
			}
		}
	}

	/**
	 * Traces: no ResultCode field gives 0 and continues, "abc" gives 2001 and "5" gives 5, and any
	 * non-zero value returns at once with LoginState untouched. On 0 it fills LoginState, saves
	 * it, notifies with 0 and the account info itself, and returns 0.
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
		// A null or blank MaxUserCount leaves the previous maxUserCount in place.
		if (maxUserCount != null && !maxUserCount.trim().equals("".trim())) {
			LoginState.maxUserCount = Integer.valueOf(maxUserCount.trim());
		}
		LoginState.checkSum = parser.getValue("CheckSum");
		// Only a trimmed value of exactly "1" marks the account as bound; a missing value counts
		// as "0".
		String temp2 = parser.getValue("HasBind91");
		if (temp2 == null) {
			temp2 = "0";
		}
		LoginState.hasBindAccount = temp2.trim().equals("1");

		String temp1 = parser.getValue("HasSetPassword");
		if (temp1 == null) {
			LoginState.hasSetPassword = true;
		} else {
			LoginState.hasSetPassword = temp1.trim().equals("1");
		}

		// saveSession reads userName and autoLoginSign from LoginState, so it has to run after
		// they are assigned above.
		LoginState.loggedIn = true;
		LoginState.pendingVerify = false;
		/** 保存登陆状态 */
		saveSession();
		String temp3 = parser.getValue("IsOwner");
		if (temp3 != null && temp3.equals("1")) {
			isOwner = true;
		}
		String type = parser.getValue("AccountType");
		String name = parser.getValue("AccountName");

		int accountType = 0;
		try {
			accountType = Integer.parseInt(type);
		} catch (NumberFormatException e) {
			// a missing or non-numeric AccountType stays 0
		}
		NdThirdAccountTypeInfo ndThirdAccountTypeInfo = new NdThirdAccountTypeInfo(accountType, name, true);
		notifyResult(0, ndThirdAccountTypeInfo);

		return 0;
	}

	/**
	 * Command 34 sends no parameters; the map is returned empty.
	 */
	private HashMap<String, String> buildParams() {
		Logger.info("TAG", "Set request parameters!", context);
		HashMap<String, String> map = new HashMap<String, String>();

		return map;
	}

	/*
	 * 保存登陆状态
	 */
	private void saveSession() {
		// Auto-login and the bind flag are turned off before the name, sign and device id are
		// stored, and LoginStore.save runs last.
		LoginStore.setAutoLogin(context, false);
		LoginStore.setBindFlag(context, false);
		LoginStore.saveUserName(context, LoginState.userName);
		LoginStore.saveAutoLoginSign(context, LoginState.autoLoginSign);
		LoginStore.saveDeviceId(context, DeviceInfo.getDeviceId(context));
		LoginStore.save(context);
	}

	/**
	 * Each call builds a new handler. Connect and error callbacks report -2 only for a non-zero
	 * processId, while completion is accepted for any processId.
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

		// Uses header byte 0 here, against 2 in UserLogin.
		RequestBuilder requestBuilder = new RequestBuilder((byte) 0, protocolCommand, context);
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
	 * If netCancelTransfer throws, the exception is printed and swallowed, and the buffer is left
	 * in pendingData.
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
	 * initHandlers must run before sendRequest, since the handler is passed to the transfer; the
	 * return value is the request id.
	 */
	public int requestData(Context context, NdCallbackListener<NdThirdAccountTypeInfo> listener) {

		this.context = context;
		this.listener = listener;

		initHandlers();

		Logger.info(TAG, "begin request data!", context);
		return sendRequest();
	}
}
