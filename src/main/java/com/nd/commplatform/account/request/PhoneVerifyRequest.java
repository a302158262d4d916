/*
 * Sends a phone number and a verification code to the server as command 60 and reports the outcome
 * through the inherited notifyResult, with a Boolean-typed listener. Calling request stores the
 * inputs, installs a new MessageHandler and posts the serialized parameters to
 * Constants.SERVER_URL. The id returned by the post selects which callbacks are handled. On
 * completion, handleResponse reads the stored buffer, cancels the transfer and reports -3 for
 * empty or invalid data, or else the server's error code. Failed connections and transfer errors
 * report -2, and code 2 also clears LoginState.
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

import java.util.HashMap;

/**
 * Handles one outstanding send at a time: a new request call overwrites requestId, so later
 * callbacks for the earlier id are ignored.
 */
public class PhoneVerifyRequest extends BaseRequest {
	private MessageHandler	messageHandler;
	/**
	 * The id of the latest transfer, used as the filter in every handler callback.
	 */
	private int				requestId;
	private HashMap<Integer, BufferData>
							pendingRequests = new HashMap<Integer, BufferData>();
	/**
	 * Command number given to RequestBuilder alongside type byte 2.
	 */
	private final short		commandCode		= 60;
	private ResponseParser	response;

	private String			verifyCode;

	private String			phoneNo;

	/**
	 * Reports exactly one result per completion: -3, or the parsed error code.
	 */
	private void handleResponse(int requestId) {
		BufferData responseData = pendingRequests.get(requestId);
		// Reading the buffer first matters, because cancelRequest removes its entry from
		// pendingRequests.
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
					// With code 2 the shared login state is cleared, and 2 is still passed to the
					// listener.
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
			// Reached for both success and failure codes; no data object is passed.
			notifyResult(errCode, null);
		}
	}

	/**
	 * Sends PhoneNo and VerifyCode as set by request.
	 */
	private HashMap<String, String> buildParams() {
		Logger.debug("TAG", "Set request parameters!", context);
		ParamMap request = new ParamMap();
		request.add("PhoneNo", phoneNo);
		request.add("VerifyCode", verifyCode);

		return request;
	}

	private void setupMessageHandler() {
		messageHandler = new MessageHandler();
		messageHandler
				.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {

					@Override
					public void onProcessComplete(int requestId, int type) {
						if (requestId == PhoneVerifyRequest.this.requestId) {
							handleResponse(requestId);
						}
					}
				});

		messageHandler
				.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {

					@Override
					public void onBuildConnect(int requestId, int result) {
						// Only a nonzero connect result is reported, as -2.
						if (result != 0) {
							if (requestId == PhoneVerifyRequest.this.requestId) {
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
						if (requestId == PhoneVerifyRequest.this.requestId) {
							// Errors of type 0 are ignored; any other type is reported as -2.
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

		// Stored after requestId is set, so the completion callback can match the id and find this
		// buffer.
		pendingRequests.put(requestId, responseData);
		return requestId;
	}

	/**
	 * Any exception is printed and not rethrown, which leaves the map entry in place if the cancel
	 * fails.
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
	 * 提交手机号与验证码的请求
	 * 
	 * @param verifyCode
	 *            验证码
	 * @param phoneNo
	 *            手机号
	 * @param context
	 *            应用上下文
	 * @param listener
	 *            回调函数
	 * @return 请求id
	 */
	public int request(String verifyCode, String phoneNo, Context context,
			NdCallbackListener<Boolean> listener) {
		// Stored before setupMessageHandler and sendRequest, which build the request from these
		// fields; the return value is the transfer id.
		this.verifyCode = verifyCode;
		this.phoneNo = phoneNo;
		this.context = context;
		this.listener = listener;
		setupMessageHandler();
		Logger.debug(TAG, "begin request data!", context);

		return sendRequest();
	}
}
