/*
 * Sends a user name and a phone number to the server as command 58 and reports the outcome through
 * the inherited notifyResult. request stores both values, the context and the listener, then
 * creates a MessageHandler whose callbacks act only for the id of the latest send. sendRequest
 * serializes the parameters with RequestBuilder, posts them to Constants.SERVER_URL, and keeps the
 * response buffer keyed by the transfer id. handleResponse reads that buffer, cancels the
 * transfer, and reports -3 for empty or invalid data or the server's error code otherwise.
 * Connection and transfer failures report -2.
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
 * 提交用户名与手机号的请求类
 * 
 */
public class PhoneRegisterRequest extends BaseRequest {
	/**
	 * A new instance is created on each request call and passed to the network engine for that
	 * send.
	 */
	private MessageHandler	messageHandler;
	/**
	 * Set from netPostGetData; the callbacks compare their id against it.
	 */
	private int				requestId;
	/**
	 * Transfer id to response buffer; filled by sendRequest and cleared by cancelRequest.
	 */
	private HashMap<Integer, BufferData>
							pendingRequests	= new HashMap<Integer, BufferData>();
	/**
	 * Passed to RequestBuilder with type byte 2 to select this operation.
	 */
	private final short		commandCode		= 58;
	private ResponseParser	response;

	private String			userName;

	private String			phoneNo;

	/**
	 * Takes the buffer before cancelling, because cancelRequest removes the map entry.
	 */
	private void handleResponse(int requestId) {
		BufferData responseData = pendingRequests.get(requestId);
		cancelRequest();
		// A null or zero-length body is treated the same as an unparseable one and reported as -3.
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
					// Error code 2 resets the shared login flag and session key before the code is
					// passed on.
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
			// The listener receives the server code unchanged, for example 0 on success or 2 after
			// the session is cleared.
			notifyResult(errCode, null);
		}
	}

	private HashMap<String, String> buildParams() {
		Logger.debug("TAG", "Set request parameters!", context);
		ParamMap request = new ParamMap();
		// The two keys sent are PhoneNo and UserName, taken from the fields set in request.
		request.add("PhoneNo", phoneNo);
		request.add("UserName", userName);

		return request;
	}

	private void setupMessageHandler() {
		messageHandler = new MessageHandler();
		messageHandler
				.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {

					@Override
					public void onProcessComplete(int requestId, int type) {
						if (requestId == PhoneRegisterRequest.this.requestId) {
							handleResponse(requestId);
						}
					}
				});

		messageHandler
				.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {

					@Override
					public void onBuildConnect(int requestId, int result) {
						// A nonzero connect result for the current id is reported as -2.
						if (result != 0) {
							if (requestId == PhoneRegisterRequest.this.requestId) {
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
						if (requestId == PhoneRegisterRequest.this.requestId) {
							// Type 0 errors are not reported; others give -2.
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

	/**
	 * The same responseData object is stored in the map and later read by handleResponse.
	 */
	private int sendRequest() {
		BufferData responseData = new BufferData();
		requestId = CNetHttpTransfer.getInstance().netPostGetData(
				Constants.SERVER_URL, buildRequestBytes(), responseData,
				null, messageHandler, context);

		pendingRequests.put(requestId, responseData);
		return requestId;
	}

	/**
	 * A failed cancel is only printed, so the caller carries on with the result it already read.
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
	 * 提交用户名与手机号的请求
	 * 
	 * @param userName
	 *            用户名
	 * @param phoneNo
	 *            手机号
	 * @param context
	 *            应用上下文
	 * @param listener
	 *            回调函数
	 * @return 请求id
	 */
	public int request(String userName, String phoneNo, Context context,
			NdCallbackListener<ListItemState> listener) {
		// Both values must be stored before sendRequest, since buildParams reads them when the
		// request is built.
		this.userName = userName;
		this.phoneNo = phoneNo;
		this.context = context;
		this.listener = listener;
		setupMessageHandler();
		Logger.debug(TAG, "begin request data!", context);

		return sendRequest();
	}
}
