/*
 * Sends a card payment to the pay URL and reports the outcome through the inherited callback.
 * submitCardPay stores the four card fields, the context and the callback. initHandler must then
 * build the MessageHandler before postRequest runs, because that handler is passed to the network
 * engine with the request. postRequest encodes the fields with RequestBuilder, posts them, and
 * keeps the engine-filled BufferData in pendingData under the returned id. When that transfer
 * completes, handleResponse parses the buffer and calls notifyResult, while the connect and error
 * listeners report -2.
 */
package com.nd.commplatform.request2;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.util.Logger;
import com.nd.commplatform.util.ParamMap;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;

import java.util.HashMap;

public class CardPayRequest extends BaseRequest {
	// protocol command id
	private final short cmd = 207;
	private String fee;
	private String cardNo;
	private String cardPass;
	private String cardId;

	private int requestId;
	private MessageHandler handler;
	/**
	 * Reply buffers keyed by request id; postRequest adds an entry and cancelRequest removes it.
	 */
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	private ResponseParser response;

	/**
	 * The buffer is read before cancelRequest removes it from pendingData. The callback gets -3
	 * for an empty or invalid reply, otherwise the server result code; code 2 also clears
	 * LoginState.loggedIn. Each call ends in exactly one notifyResult.
	 */
	private void handleResponse(int requestId) {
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
					break;
				case 2:
					Logger.error(tag, "this error code is "+ errorCode, context);
					LoginState.loggedIn = false;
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

	/**
	 * Built from the fields that submitCardPay sets, so it must run after them; each call returns
	 * a new map.
	 */
	private HashMap<String, String> buildParams() {
		Logger.info("TAG", "Set request parameters!", context);
		ParamMap params = new ParamMap<>();
		params.putParam("Fee", fee);
		params.putParam("CardNo", cardNo);
		params.putParam("CardPass", cardPass);
		params.putParam("CardId", cardId);
		return params;
	}

	private void initHandler() {
		handler = new MessageHandler();
		handler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {
			@Override
			public void onProcessComplete(int netHandle, int netError) {
				// Events for any id other than the one last posted are ignored.
				if (netHandle == requestId) {
					handleResponse(requestId);
				}
			}
		});
		handler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {
			@Override
			public void onBuildConnect(int netHandle, int nRecvLen) {
				// A nonzero received length in the connect event is reported to the callback as
				// -2.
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
		// The first RequestBuilder argument is 2 here, as in LoginRequest, and the parameter map
		// becomes the body.
		return new RequestBuilder((byte) 2, cmd, context).build(buildParams());
	}

	private int postRequest() {
		BufferData queryData = new BufferData();
		requestId = CNetHttpTransfer.getInstance()
				.netPostGetData(Constants.PAY_URL, buildRequestBody(), queryData, null, handler, context);
		// Stored under the engine's id so that handleResponse can find the buffer once the
		// transfer completes.
		pendingData.put(requestId, queryData);
		return requestId;
	}

	private void cancelRequest() {
		try {
			// Any exception from the cancel call is printed and swallowed, and it also skips the
			// remove below, which leaves the entry in pendingData.
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the engine's request id at once; the result arrives later through the callback as 0,
	 * another server code, -3 or -2.
	 */
	public int submitCardPay(String fee, String cardNo,String cardPass, String cardId,Context context, NdCallbackListener callback) {
		this.fee = fee;
		this.cardNo = cardNo;
		this.cardPass = cardPass;
		this.cardId = cardId;
		this.context = context;
		this.callback = callback;
		initHandler();
		Logger.info(tag, "begin request data!", context);
		return postRequest();
	}
}
