package com.nd.commplatform.account.request;

import android.content.Context;

import com.nd.commplatform.util.Logger;
import com.nd.commplatform.config.Constants;
import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.protocol.RequestBuilder;
import com.nd.commplatform.protocol.ResponseParser;
import com.nd.commplatform.request2.BaseRequest;
import com.nd.net.netengine.BufferData;
import com.nd.net.netengine.CNetHttpTransfer;
import com.nd.net.netengine.MessageHandler;
import com.nd.ui.model.KeyValuePair;

import java.util.HashMap;

public class FetchPrize extends BaseRequest {
    private final short commandCode = 63;

    private MessageHandler handler;
    /**
     * Holds the id of the most recent transfer; callbacks for other ids are ignored.
     */
    private int requestId;
    // data
    private ResponseParser response;

    private void onResponse(int requestId) {
        BufferData data = pendingData.get(requestId);
        // The buffer is read before cancelling, since cancelRequest removes the map entry.
        cancelRequest();

        // An empty or invalid body is reported as -3 with no payload.
        if (data.getByteBuffer() == null || data.getByteBuffer().length == 0) {
            deliver(-3, null);
            return;
        }

        response = new ResponseParser(data.getByteBuffer());
        if (!response.isValid()) {
            Logger.error(logTag, "Invalid data!", context);
            deliver(-3, null);
            return;
        }

        int result = response.getResultCode();
        switch (result) {
            case 2: // 清空会话
                Logger.error(logTag, "this error code is " + result, context);

                // Code 2 clears the global login flag and session key before the code is
                // delivered.
                LoginState.loggedIn = false;
                LoginState.sessionKey = null;

                deliver(result, null);
                break;
            case 0: // 公共正确码
                Logger.info(logTag, "success request data!", context);

                // On success, handleSuccess does the delivery, so this branch must not call
                // deliver itself.
                handleSuccess();
                break;
            default: // 错误码处理
                Logger.error(logTag, "this error code is " + result, context);

                deliver(result, null);
                break;
        }
    }

    /**
     * Request id to reply buffer. An entry lives from sendRequest to cancelRequest.
     */
    private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();

    private void initListeners() {
        handler = new MessageHandler();
        handler.setOnProcessCompleteListener(new MessageHandler.OnProcessCompleteListener() {

            @Override
            public void onProcessComplete(final int reqId, int usage) {
                if (reqId == requestId) {
                    // 处理
                    onResponse(reqId);
                }
            }
        });

        handler.setOnBuildConnectListener(new MessageHandler.OnBuildConnectListener() {

            @Override
            public void onBuildConnect(int reqId, int dwParam) {
                // 这里的dwParam表示和服务器的连接状态，0表示成功，其它表示失败
                if ((dwParam != 0) && reqId == requestId) {
                    deliver(-2,
                            null);
                }
            }
        });

        handler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {

            @Override
            public void onProcessError(int reqId, int error, Exception e) {
                if ((reqId == requestId) && (error != 0)) {
                    deliver(-2,
                            null);
                }
            }
        });
    }

    private byte[] buildRequestBody() {
        // The body carries no parameters: first argument 0, with build() called without a map.
        return (new RequestBuilder((byte) 0, commandCode, context)).build();
    }

    private int sendRequest() {
        BufferData data = new BufferData();
        requestId = CNetHttpTransfer.getInstance().netPostGetData(
                Constants.URL, buildRequestBody(), data, null, handler, context);
        pendingData.put(requestId, data);
        return requestId;
    }

    private void cancelRequest() {
        try {
            // The cancel call and the removal share one try block, so a throwing cancel leaves the
            // entry in place.
            CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
            pendingData.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts Result into the key and Prize into the value, both as read, and delivers them with the
     * body's ResultCode.
     */
    private void handleSuccess() {
        KeyValuePair keyValue = new KeyValuePair();
        String resultCode = response.getValue("ResultCode");
        // A missing or blank ResultCode defaults to "0". For example, a reply without the field
        // delivers 0 with the pair, while "5" delivers 5 even though the outer result was 0.
        if (resultCode==null || resultCode.trim().equals("".trim())){
            resultCode="0";
        }
        String result = response.getValue("Result");
        String prize = response.getValue("Prize");
        keyValue.setValue(prize);
        keyValue.setKey(result);

        // parseInt expects a decimal integer in ResultCode.
        deliver(Integer.parseInt(resultCode), keyValue);
    }

    public int fetch(Context context, NdCallbackListener<KeyValuePair> listener) {
        this.context = context;
        this.listener = listener;

        // Creates the handler that sendRequest passes to the network engine, so it must come
        // first.
        initListeners();

        Logger.info(logTag, "begin request data!", context);

        return sendRequest();
    }
}
