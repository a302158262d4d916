package com.nd.commplatform.act;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.commplatform.request2.BaseRequest;
import com.nd.commplatform.util.Logger;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;

import java.util.HashMap;

/**
 * The request skeleton every Act shares: one command posted with its parameters, and exactly one
 * result for the listener. -2 when the connection or transfer fails, -3 when the answer is empty
 * or unreadable, 2 when the session is no longer valid (the login is dropped first), the server's
 * code otherwise; a 0 answer comes with what parse() reads from it.
 */
public abstract class BaseAct<T> extends BaseRequest<T> {
	private int requestId;
	private MessageHandler handler;
	private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();

	/**
	 * Reads the data of a 0 answer; Acts that deliver nothing return null.
	 */
	protected abstract T parse(ResponseParser response);

	/**
	 * Posts command cmd with type byte type to url; params may be null (an empty body). Returns
	 * the transfer id.
	 */
	protected int send(String url, int type, int cmd, HashMap<String, String> params,
			Context context, NdCallbackListener<T> listener) {
		this.context = context;
		this.listener = listener;
		initHandler();
		Logger.info(tag, "begin request data!", context);

		RequestBuilder builder = new RequestBuilder((byte) type, (short) cmd, context);
		byte[] body = (params == null) ? builder.buildEmpty() : builder.build(params);
		BufferData queryData = new BufferData();
		requestId = CNetHttpTransfer.getInstance().netPostGetData(url, body, queryData, null,
				handler, context);
		pendingData.put(requestId, queryData);
		return requestId;
	}

	private void handleResponse(int requestId) {
		BufferData queryData = pendingData.get(requestId);
		cancelRequest();
		if (queryData == null || queryData.getByteBuffer() == null
				|| queryData.getByteBuffer().length == 0) {
			notifyResult(-3, null);
			return;
		}
		ResponseParser response = new ResponseParser(queryData.getByteBuffer());
		if (!response.isValid()) {
			Logger.error(tag, "Invalid data!", context);
			notifyResult(-3, null);
			return;
		}
		int code = response.getResultCode();
		switch (code) {
		case 0:
			Logger.info(tag, "success request data!", context);
			notifyResult(0, parse(response));
			break;
		case 2:
			Logger.error(tag, "this error code is " + code, context);
			LoginState.loggedIn = false;
			LoginState.sessionKey = null;
			notifyResult(code, null);
			break;
		default:
			Logger.error(tag, "this error code is " + code, context);
			notifyResult(code, null);
			break;
		}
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
					notifyResult(-2, null);
				}
			}
		});
		handler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {
			@Override
			public void onProcessError(int netHandle, int error, Exception exception) {
				if (netHandle == requestId && error != 0) {
					notifyResult(-2, null);
				}
			}
		});
	}

	private void cancelRequest() {
		try {
			CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
			pendingData.remove(requestId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parameters in the order given: name, value, name, value...
	 */
	protected static HashMap<String, String> params(String... nameValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			map.put(nameValues[i], nameValues[i + 1]);
		}
		return map;
	}

	/**
	 * Lists come as Count and one field per item and name: Name.0, Name.1...
	 */
	protected static int count(ResponseParser response) {
		return toInt(response.getValue("Count"), 0);
	}

	protected static String item(ResponseParser response, String name, int index) {
		return response.getValue(name + "." + index);
	}

	protected static int toInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	protected static double toDouble(String value, double fallback) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return fallback;
		}
	}
}
