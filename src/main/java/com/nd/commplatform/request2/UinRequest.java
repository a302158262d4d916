/*
 * Asks the account server for a uin with an empty request body and records it in LoginState.
 * fetchUin sets the context and callback, builds the MessageHandler and posts, keeping the
 * engine-filled BufferData in pendingData under the returned id. When that transfer completes,
 * handleResponse reads the buffer, cancels the transfer, parses the reply and passes -3 or the
 * server result code to notifyResult. For code 0, saveUin runs first. Connect and error events
 * give -2.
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

public class UinRequest extends BaseRequest {
	// protocol command id
	private final short cmd = 90;
	private int requestId;
	private MessageHandler handler;
	/**
	 * Reply buffers keyed by request id, added in postRequest and removed in cancelRequest.
	 */
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	private ResponseParser response;

	private void handleResponse(int requestId) {
		// Fetched before cancelRequest, which drops this id from pendingData.
		BufferData queryData = pendingData.get(requestId);
		cancelRequest();
		if (queryData.getByteBuffer() != null && queryData.getByteBuffer().length != 0) {
			response = new ResponseParser(queryData.getByteBuffer());
			if (!response.isValid()) {
				Logger.error(tag, "Invalid data!", context);
				notifyResult(-3,null);
			} else {
				int errorCode = response.getResultCode();
				switch (errorCode) {
				case 0:
					Logger.info(tag, "success request data!", context);
					saveUin(errorCode);
					break;
				case 2:
					Logger.error(tag, "this error code is "+ errorCode, context);
					LoginState.loggedIn = false;
					// Code 2 clears both the logged-in flag and the session key.
					LoginState.sessionKey = null;
					break;
				default:
					Logger.error(tag, "this error code is "+ errorCode, context);
					break;
				}
				notifyResult(errorCode,null);
			}
		} else {
			notifyResult(-3,null);
		}

	}

	private void saveUin(int errorCode) {
		LoginState.uin = response.getValue("Uin");
		// Marks that only a uin is known; LoginRequest sets this back to false on a full login.
		LoginState.isUinOnly = true;
	}

	private void initHandler() {
		handler = new MessageHandler();
		handler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {
			@Override
			public void onProcessComplete(int netHandle, int netError) {
				if (netHandle == requestId) {
					handleResponse(requestId);
				
				}
			}
		});
		handler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {
			@Override
			public void onBuildConnect(int netHandle, int nRecvLen) {
				if (nRecvLen != 0 && netHandle == requestId) {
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
		// buildEmpty is used because this request sends no parameters.
		return new RequestBuilder((byte) 0, cmd, context).buildEmpty();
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
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
			// If the cancel throws, the exception is printed and the remove is skipped.
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the request id at once; LoginState.uin holds the new uin only after the callback
	 * reports 0.
	 */
	public int fetchUin( Context context, NdCallbackListener callback) {
		
		this.context = context;
		this.callback = callback;
		initHandler();
		Logger.info(tag, "begin request data!", context);
		return postRequest();
	}
}
