/*
 * Logs a user in with a name and password and, on success, copies the returned account data into
 * LoginState and LoginStore before reporting to the callback. login stores the credentials,
 * context and callback, builds the MessageHandler, and then posts the encoded request with it to
 * the account URL. The engine's BufferData is kept in pendingData under the returned id. On
 * completion, handleResponse reads the buffer, cancels the transfer and parses it. For result code
 * 0, applyLoginResult does the copying and may replace the code the callback sees. Connect and
 * error events are reported as -2, and empty or invalid replies as -3.
 */
package com.nd.commplatform.request2;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.util.Logger;
import com.nd.commplatform.util.LoginStore;
import com.nd.commplatform.util.ParamMap;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;
import com.nd.android.pad.player.util.TelephoneUtil;

import java.util.HashMap;

public class LoginRequest extends BaseRequest {
	// protocol command id
	private final short cmd = 91;
	private String userName;
	private String password;
	
	private int requestId;
	private MessageHandler handler;
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	private ResponseParser response;
	
	/**
	 * Set to true by applyLoginResult when the reply has IsOwner equal to 1.
	 */
	private boolean isOwner = false;
	
	private void handleResponse(int requestId) {
		// Read before cancelRequest, which removes this id from pendingData.
		BufferData queryData = pendingData.get(requestId);
		cancelRequest();
		if(queryData.getByteBuffer() != null && queryData.getByteBuffer().length != 0){
			response = new ResponseParser(queryData.getByteBuffer());
			if(!response.isValid()){
				Logger.error(tag, "Invalid data!", context);
				notifyResult(-3,null);
			}else{
				int errorCode = response.getResultCode();
				switch (errorCode) {
				case 0: {
					Logger.info(tag, "success request data!", context);
					int loginResult = applyLoginResult();
					// A nonzero code from the reply's ResultCode value takes the place of 0; for
					// example, ResultCode "5" makes the callback get 5.
					errorCode = (loginResult != 0) ? loginResult : errorCode;
					break;
				}
				case 2:
					Logger.error(tag, "this error code is "+ errorCode, context);
					LoginState.loggedIn = false;
					// Code 2 clears the stored session key as well as the logged-in flag.
					LoginState.sessionKey = null;
					break;
				default:
					Logger.error(tag, "this error code is "+ errorCode, context);
					break;
				}
				notifyResult(errorCode,null);
			}
		}else{
			notifyResult(-3,null);
		}
		
	}
	
	/**
	 * Reads the ResultCode value again as a number: an absent value gives 0, an unparsable one
	 * such as "x" or "" gives 3001, and only 0 leads to the state updates.
	 */
	private int applyLoginResult() {
		
		int errorCode = 0;
		String errStr = response.getValue("ResultCode");
		if (null != errStr) {
			// used when ResultCode is not a number
			errorCode = 3001;
			try {
				errorCode = Integer.parseInt(errStr);
			} catch (Exception e) {
			}
		}
		
		if (errorCode == 0) {
			LoginState.uin = response.getValue("Uin");
			LoginState.userName = response.getValue("UserName");
			LoginState.nickName = response.getValue("NickName");
			LoginState.payUserName = response.getValue("PayUserName");
			
			LoginState.lastUploadContactTime = response.getValue("LastUploadContactTime"); 
			LoginState.autoLoginSign = response.getValue("AutoLoginSign");
			LoginState.checkSum = response.getValue("CheckSum");
			
			// The saved-name and auto-login flags are off while the new name and sign are written,
			// and are turned on again afterwards.
			LoginStore.setUserNameSaved(context, false);
			LoginStore.setAutoLoginEnabled(context, false);
			
			LoginStore.saveUserName(context, LoginState.userName);
			LoginStore.saveAutoLoginSign(context, LoginState.autoLoginSign);
			
			LoginStore.setUserNameSaved(context, true);
			LoginStore.setAutoLoginEnabled(context, true);
			
			String countStr = response.getValue("MaxUserCount");
			// An absent or blank MaxUserCount leaves the earlier LoginState.maxUserCount in place.
			if (null != countStr && !countStr.trim().equals("".trim())) {
				
				LoginState.maxUserCount = Integer.valueOf(countStr);
			}
			LoginState.sessionKey = response.getValue("SessionId");
			LoginState.loggedIn = true;
			
			countStr = response.getValue("IsOwner");
			if(null != countStr && countStr.equals("1")) {
				this.isOwner = true;
			}
			LoginStore.recordLogin(context);
			// Marks a full login; UinRequest sets this flag to true instead.
			LoginState.isUinOnly = false;
			
			errorCode = 0;
		}
		
		return errorCode;
	}
		
	private HashMap<String, String> buildParams(){
		Logger.info("TAG", "Set request parameters!", context);
		
		ParamMap params = new ParamMap<>();
		
		params.putParam("UserName", userName);
		params.putParam("Password", password);
		// The channel id is the app's own, looked up from the context; the caller does not
		// supply it.
		String channelId = TelephoneUtil.getChannel(context);
		params.putParam("ChannelId", channelId);

		return params;
	}
	
	private void initHandler() {
		handler = new MessageHandler();
		handler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {
			@Override
			public void onProcessComplete(int netHandle, int netError) {
				// Only the transfer posted last is handled; other ids are ignored.
				if (netHandle == requestId) {
					handleResponse(requestId);
				}
			}
		});
		handler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {
			@Override
			public void onBuildConnect(int netHandle, int nRecvLen) {
				if(nRecvLen != 0 && netHandle == requestId) {
					notifyResult(-2,null);
				}
			}
		});
		handler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {
			@Override
			public void onProcessError(int netHandle, int error, Exception exception) {
				if(netHandle == requestId && error != 0) {
					notifyResult(-2,null);					
				}
			}
		});
	}
	
	private byte[] buildRequestBody() {
		return new RequestBuilder((byte) 2, cmd, context)
			.build(buildParams());
	}

	private int postRequest() {
		BufferData queryData = new BufferData();
		// The handler must already exist, so login calls initHandler first.
		requestId = CNetHttpTransfer.getInstance().netPostGetData(Constants.ACCOUNT_URL,
						buildRequestBody(), queryData, null, handler, context);
		pendingData.put(requestId, queryData);
		return requestId;
	}
	
	private void cancelRequest() {
		try {
			// An exception here is printed and swallowed, and the remove below is then skipped.
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the engine's request id; the outcome arrives later through the callback.
	 */
	public int login(String userName, String password,
			Context context, NdCallbackListener callback) {
		this.userName = userName;
		this.password = password;
		this.context = context;
		this.callback = callback;
		initHandler();
		Logger.info(tag, "begin request data!", context);
		return postRequest();
	}
}
