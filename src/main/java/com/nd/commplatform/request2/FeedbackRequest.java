/*
 * Posts user feedback text, an account type and an optional image to the feedback URL, and reports
 * the reply through the inherited callback. submitContent stores the inputs and encodes any image
 * with DataEncoder. It then builds the MessageHandler before postRequest hands it to the network
 * engine together with the encoded body. The BufferData filled by the engine is kept in
 * pendingData under the returned id. handleResponse later reads it, cancels the transfer and
 * passes -3 or the server result code to notifyResult. The connect and error listeners report -2.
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
import com.nd.util.codec.DataEncoder;

import java.util.HashMap;

public class FeedbackRequest extends BaseRequest {
	// protocol command id
	private final short cmd = 431;
	private String accountType;
	private String content;
	private String imageData;
	private int requestId;
	private MessageHandler handler;
	/**
	 * Reply buffers keyed by request id, added in postRequest and removed in cancelRequest.
	 */
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();
	private ResponseParser response;

	/**
	 * Read the buffer first, then cancel, because cancelRequest drops the pendingData entry. -3
	 * means an empty or invalid reply; otherwise the server code is passed on, and code 2 also
	 * clears LoginState.loggedIn.
	 */
	private void handleResponse(int requestId) {
		BufferData queryData = pendingData.get(requestId);
		cancelRequest();
		if (queryData.getByteBuffer() != null
				&& queryData.getByteBuffer().length != 0) {
			response = new ResponseParser(queryData.getByteBuffer());
			if (!response.isValid()) {
				Logger.error(tag, "Invalid data!", context);
				notifyResult(-3, null);
			} else {
				int errorCode = response.getResultCode();
				// Each branch notifies with the same server code; they differ only in logging and,
				// for code 2, in clearing the login flag.
				switch (errorCode) {
				case 0:
					Logger.info(tag, "success request data!", context);
					notifyResult(errorCode, null);
					break;
				case 2:
					Logger.error(tag, "this error code is " + errorCode, context);
					LoginState.loggedIn = false;
					notifyResult(errorCode, null);
					break;
				default:
					Logger.error(tag, "this error code is " + errorCode, context);
					notifyResult(errorCode, null);
					break;
				}
			}
		} else {
			notifyResult(-3, null);
		}

	}

	private HashMap<String, String> buildParams() {
		Logger.info("TAG", "Set request parameters!", context);
		ParamMap params = new ParamMap<>();
		params.putParam("AccountType", accountType);
		params.putParam("Content", content);
		
		// With no image, the ImageData key is left out of the request entirely rather than sent
		// empty.
		if (imageData != null) {
			params.putParam("ImageData", imageData);
		}
		return params;
	}

	private void initHandler() {
		handler = new MessageHandler();
		handler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {
			@Override
			public void onProcessComplete(int netHandle, int netError) {
				// Only completion of the latest posted transfer is handled.
				if (netHandle == requestId) {
					handleResponse(requestId);
				}
			}
		});
		handler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {
			@Override
			public void onBuildConnect(int netHandle, int nRecvLen) {
				// A nonzero received length on connect is reported as -2.
				if (nRecvLen != 0 && netHandle == requestId) {
					notifyResult(-2, null);
				}
			}
		});
		handler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {
			@Override
			public void onProcessError(int netHandle, int error,
					Exception exception) {
				if (netHandle == requestId && error != 0) {
					notifyResult(-2, null);
				}
			}
		});
	}

	private byte[] buildRequestBody() {
		// Unlike CardPayRequest and LoginRequest, the first RequestBuilder argument here is 0.
		return new RequestBuilder((byte) 0, cmd, context).build(buildParams());
	}

	private int postRequest() {
		BufferData queryData = new BufferData();
		requestId = CNetHttpTransfer.getInstance().netPostGetData(
				Constants.FEEDBACK_URL, buildRequestBody(), queryData, null, handler, context);
		pendingData.put(requestId, queryData);
		return requestId;
	}

	private void cancelRequest() {
		try {
			// If this call throws, the exception is printed and the pendingData entry stays, since
			// the remove is skipped.
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int submitContent(String content, String accountType, byte[] image,
			Context context, NdCallbackListener callback) {
		this.accountType = accountType;
		this.content = content;
		
		// 检测是否有图片
		this.imageData = null;
		if (image != null && image.length > 0)
			this.imageData = DataEncoder.encode(image);
		this.context = context;
		this.callback = callback;
		initHandler();
		Logger.info(tag, "begin request data!", context);
		return postRequest();
	}
}
