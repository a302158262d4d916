/*
 * Sends a phone-binding request with a user name, phone number and verification code, and reports
 * the outcome to a callback. bind stores the arguments and the listener, creates a MessageHandler
 * whose listeners react only to the current requestId, and posts the encoded body to
 * Constants.URL. The network engine fills a BufferData that is kept in pendingData until the reply
 * is handled. On completion, onResponse parses the body and passes the server result code to
 * deliver with no payload. Connection or transfer failures deliver -2 instead.
 */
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

public class BindPhone extends BaseRequest {
    /**
     * Command number handed to RequestBuilder for every body this class builds.
     */
    private final short commandCode = 61;

    // 参数
    private String userName;
    private String verifyCode;
    private String phoneNo;

    private MessageHandler handler;
    /**
     * Id of the latest transfer from sendRequest. The listeners ignore callbacks for any other id,
     * and cancelRequest uses it to cancel the transfer and drop its buffer.
     */
    private int requestId;
    // data
    private ResponseParser response;

    private void onResponse(int requestId) {
        // The buffer must be read before cancelRequest runs, because that call removes it from
        // pendingData.
        BufferData data = pendingData.get(requestId);
        cancelRequest();

        // A missing or empty body delivers -3, and so does a body the parser rejects.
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

                // Result 2 also clears the shared LoginState fields, which signs the user out
                // everywhere, before the code is delivered like any other.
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

        // Every parsed result, success or error, reaches the listener here with null data; no
        // response fields are read.
        deliver(result, null);
    }

    /**
     * Maps each request id to the buffer the engine writes into. An entry lives from sendRequest
     * until cancelRequest.
     */
    private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();

    /**
     * The keys are the field names the server expects, and the values are taken from the fields
     * set by bind.
     */
    private HashMap<String, String> buildParams() {
        Logger.info("TAG", "Set request parameters!", context);

        ParamMap params = new ParamMap<>();

        params.putParam("PhoneNo", phoneNo);
        params.putParam("VerifyCode", verifyCode);
        params.putParam("UserName", userName);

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
                    // A nonzero connection status for this request is reported to the listener as
                    // -2.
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
        // Built with first argument 2 and the parameter map, unlike the parameterless requests
        // that pass 0 and call build().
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
            // Exceptions from cancelling are printed and swallowed, so onResponse still goes on to
            // parse the reply.
            CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
            pendingData.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int bind(String username, String verifyCode, String phoneNo,
                    Context context, NdCallbackListener listener) {
        this.userName = username;
        this.verifyCode = verifyCode;
        this.phoneNo = phoneNo;
        this.context = context;
        this.listener = listener;

        // This must run before sendRequest, which passes the newly created handler to the network
        // engine.
        initListeners();

        Logger.info(logTag, "begin request data!", context);

        // Returns the transfer id; the result arrives later through the listener.
        return sendRequest();
    }
}
