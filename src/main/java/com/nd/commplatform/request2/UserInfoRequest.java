/*
 * Requests data for one user name from the account server and reports only the result code to the
 * callback. requestData stores the name, context and callback, builds the MessageHandler, and then
 * posts the encoded body with it. The engine-filled BufferData is kept in pendingData under the
 * returned id. When that transfer completes, handleResponse parses the buffer and calls
 * notifyResult, while connect and error events give -2.
 */
package com.nd.commplatform.request2;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.util.Logger;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;

import java.util.HashMap;

public class UserInfoRequest extends BaseRequest {
	// protocol command id
	private short cmd = 18;
	private String userName;
	private int requestId;
	private MessageHandler handler;
	/**
	 * Reply buffers keyed by request id, added in postRequest and removed in cancelRequest.
	 */
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	private ResponseParser response;

	/**
	 * The buffer must be fetched before cancelRequest, which removes this id from pendingData. The
	 * callback gets -3 for an empty or unparsable reply, otherwise the server result code; code 2
	 * also clears LoginState.loggedIn.
	 */
	private void handleResponse(int requestId) {
		BufferData queryData = pendingData.get(requestId);
		cancelRequest();
		if (queryData.getByteBuffer() != null&& queryData.getByteBuffer().length != 0) {
			response = new ResponseParser(queryData.getByteBuffer());
			if (!response.isValid()) {
				Logger.error(tag, "Invalid data!", context);
				notifyResult(-3,null);
			} else {
				int errorCode = response.getResultCode();
				switch (errorCode) {
				case 0:
					Logger.info(tag, "success request data!", context);
					break;
				case 2:
					Logger.error(tag, "this error code is "+ errorCode, context);
					LoginState.loggedIn = false;
					break;
				default:
					Logger.error(tag, "this error code is "+ errorCode, context);
					break;
				}
				// The parsed reply stays in the response field, but nothing from it besides the
				// code is passed on; the second argument is null.
				notifyResult(errorCode,null);
			}
		} else {
			notifyResult(-3,null);
		}

	}

	private HashMap<String, String> buildParams() {
		Logger.info("TAG", "Set request parameters!", context);
		
		// A plain HashMap is used here instead of ParamMap, so a null userName is stored as a null
		// value.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", userName);
		return params;
	}

	private void initHandler() {
		handler = new MessageHandler();
		handler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {
			@Override
			public void onProcessComplete(int netHandle, int netError) {
				// Only the transfer posted last is handled.
				if (netHandle == requestId) {
					handleResponse(requestId);
				}
			}
		});
		handler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {
			@Override
			public void onBuildConnect(int netHandle, int nRecvLen) {
				if (nRecvLen != 0&& netHandle == requestId) {
					notifyResult(-2,null);
				}
			}
		});
		handler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {
			@Override
			public void onProcessError(int netHandle, int error,
					Exception exception) {
				if (netHandle == requestId && error != 0) {
					notifyResult(-2,null);
				}
			}
		});
	}

	private byte[] buildRequestBody() {
		// The first RequestBuilder argument is 0 here.
		return new RequestBuilder((byte) 0, cmd, context).build(buildParams());
	}

	private int postRequest() {
		BufferData queryData = new BufferData();
		requestId = CNetHttpTransfer.getInstance().netPostGetData(Constants.ACCOUNT_URL,
				buildRequestBody(), queryData, null, handler, context);
		pendingData.put(requestId, queryData);
		return requestId;
	}

	private void cancelRequest() {
		try {
			// If this throws, the exception is printed and the pendingData entry is left in place.
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the request id at once; the result code arrives later through the callback.
	 */
	public int requestData(String userName,Context context, NdCallbackListener callback) {
		this.userName = userName;
		this.context = context;
		this.callback = callback;
		initHandler();
		Logger.info(tag, "begin request data!", context);
		return postRequest();
	}
}
