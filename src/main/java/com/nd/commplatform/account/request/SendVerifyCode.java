package com.nd.commplatform.account.request;

import android.content.Context;

import com.nd.commplatform.util.ParamMap;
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

import java.util.HashMap;

public class SendVerifyCode extends BaseRequest {
    private final short commandCode = 56;

    // 参数
    private String phoneNo;

    private MessageHandler handler;
    /**
     * Overwritten by each sendRequest call. The listeners compare against it, so only the latest
     * transfer is handled.
     */
    private int requestId;
    // data
    private ResponseParser response;

    private void onResponse(int requestId) {
        BufferData data = pendingData.get(requestId);
        // This lookup must precede cancelRequest, which removes the entry.
        cancelRequest();

        // Missing, empty or malformed replies are all delivered as -3.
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

                // Clearing these shared fields marks the user as logged out for the rest of the
                // app.
                LoginState.loggedIn = false;
                LoginState.sessionKey = null;

                break;
            case 0: // 公共正确码
                Logger.info(logTag, "success request data!", context);

                break;
            default: // 错误码处理
                Logger.error(logTag, "this error code is " + result, context);

                break;
        }
        // After the switch every code is delivered, including 0 and 2, with no payload.
        deliver(result, null);
    }

    /**
     * Request id to the buffer the engine fills. An entry exists between sendRequest and
     * cancelRequest.
     */
    private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();

    /**
     * The only parameter is PhoneNo, taken from the value stored by send.
     */
    private HashMap<String, String> buildParams() {
        Logger.info("TAG", "Set request parameters!", context);

        ParamMap params = new ParamMap<>();

        params.putParam("PhoneNo", phoneNo);

        return params;
    }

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
        // First argument 2, with the parameter map built from phoneNo.
        return (new RequestBuilder((byte) 2,
                commandCode, context)).build(buildParams());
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
            // Runs only if netCancelTransfer does not throw; any exception is printed and ignored.
            CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
            pendingData.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int send(String phoneNo, Context context, NdCallbackListener listener) {
        this.phoneNo = phoneNo;
        this.context = context;
        this.listener = listener;

        // Must precede sendRequest, which passes the handler to the network engine.
        initListeners();

        Logger.info(logTag, "begin request data!", context);

        return sendRequest();
    }
}
