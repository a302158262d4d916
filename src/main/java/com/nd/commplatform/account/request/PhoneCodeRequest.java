/*
 * Sends a phone number to the server as command 57 and passes the server's result code to the
 * inherited notifyResult. request stores the inputs, the context and the listener, builds a new
 * MessageHandler, and then sendRequest posts the serialized parameters to Constants.SERVER_URL. It
 * also records the response buffer under the returned id. The handler callbacks act only for the
 * latest requestId. A failed connection or a transfer error reports -2. On completion,
 * handleResponse reports -3 for empty or unparseable data; otherwise it reports the parsed code,
 * and code 2 also clears the shared LoginState.
 */
package com.nd.commplatform.account.request;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.request2.BaseRequest;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.commplatform.util.Logger;
import com.nd.commplatform.util.ParamMap;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;
import com.nd.ui.model.ListItemState;

import java.util.HashMap;

/**
 * 
 * 提交手机号的请求类
 * 
 */
public class PhoneCodeRequest extends BaseRequest {
	/**
	 * Replaced by every request call; the transfer started in sendRequest reports through this
	 * handler's three callbacks.
	 */
	private MessageHandler	messageHandler;
	/**
	 * Id returned by netPostGetData for the most recent send; callbacks carrying any other id are
	 * ignored.
	 */
	private int				requestId;
	/**
	 * Maps a transfer id to the buffer the transfer fills; sendRequest adds the entry and
	 * cancelRequest removes it.
	 */
	private HashMap<Integer, BufferData>
							pendingRequests	= new HashMap<Integer, BufferData>();
	private final short		commandCode		= 57;
	private ResponseParser	response;

	private String			phoneNo;

	/**
	 * Result codes: -3 when the buffer is null or empty or ResponseParser rejects it, otherwise
	 * the server's error code, where 0 is success.
	 */
	private void handleResponse(int requestId) {
		BufferData responseData = pendingRequests.get(requestId);
		// The buffer was taken out of the map first, so it stays readable after cancelRequest
		// drops the entry.
		cancelRequest();
		if (responseData.getByteBuffer() == null
				|| responseData.getByteBuffer().length == 0) {
			notifyResult(-3, null);
			return;
		}
		response = new ResponseParser(responseData.getByteBuffer());
		if (!response.isValid()) {
			Logger.error(TAG, "Invalid data!", context);
			notifyResult(-3, null);
		} else {
			int errCode = response.getErrorCode();
			switch (errCode) {
			case 0: {
				Logger.debug(TAG, "success request data!", context);
				break;
			}
			default: {
				switch (errCode) {
				case 2: {
					Logger.error(TAG, "this error code is " + errCode, context);
					// Code 2 marks the user as logged out and clears the session key, and the code
					// is still reported below.
					LoginState.loggedIn = false;
					LoginState.sessionKey = null;
					break;
				}
				default: {
					Logger.error(TAG, "this error code is " + errCode, context);

					break;
				}
				}
				break;
			}
			}
			// Every parsed code, success or failure, reaches the listener with no result object.
			notifyResult(errCode, null);
		}
	}

	/**
	 * ParamMap is returned as a HashMap<String, String>, so it must be a subtype of it; the only
	 * parameter sent is PhoneNo.
	 */
	private HashMap<String, String> buildParams() {
		Logger.debug("TAG", "Set request parameters!", context);
		ParamMap request = new ParamMap();
		request.add("PhoneNo", phoneNo);

		return request;
	}

	/**
	 * Must run before sendRequest, because netPostGetData is handed this handler.
	 */
	private void setupMessageHandler() {
		messageHandler = new MessageHandler();
		messageHandler
				.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {

					@Override
					public void onProcessComplete(int requestId, int type) {
						if (requestId == PhoneCodeRequest.this.requestId) {
							handleResponse(requestId);
						}
					}
				});

		messageHandler
				.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {

					@Override
					public void onBuildConnect(int requestId, int result) {
						if (result != 0) {
							if (requestId == PhoneCodeRequest.this.requestId) {
								notifyResult(-2, null);
							}
						}
					}
				});
		messageHandler
				.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {

					@Override
					public void onProcessError(int requestId, int type,
							Exception exception) {
						if (requestId == PhoneCodeRequest.this.requestId) {
							// An error of type 0 is not reported; any other type reports -2.
							if (type != 0) {
								notifyResult(-2, null);
							}
						}
					}
				});
	}

	private byte[] buildRequestBytes() {
		RequestBuilder builder = new RequestBuilder((byte) 2, commandCode,
				context);
		return builder.build(buildParams());
	}

	private int sendRequest() {
		BufferData responseData = new BufferData();
		requestId = CNetHttpTransfer.getInstance().netPostGetData(
				Constants.SERVER_URL, buildRequestBytes(), responseData,
				null, messageHandler, context);

		// requestId is assigned before this put, so a completion callback can match it and find
		// the same buffer.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

	/**
	 * Exceptions are printed and swallowed; if the cancel throws, the map entry is not removed.
	 */
	private void cancelRequest() {
		try {
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId,
					messageHandler);
			pendingRequests.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 提交手机号的请求
	 * 
	 * @param phoneNo
	 *            手机号
	 * @param context
	 *            应用上下文
	 * @param listener
	 *            回调函数
	 * @return 请求id
	 */
	public int request(String phoneNo, Context context,
			NdCallbackListener<ListItemState> listener) {
		// Fields are set before sending because buildParams and RequestBuilder read phoneNo and
		// context at send time; the transfer id is returned.
		this.phoneNo = phoneNo;
		this.context = context;
		this.listener = listener;
		setupMessageHandler();
		Logger.debug(TAG, "begin request data!", context);

		return sendRequest();
	}

}
