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

public class ModifyPassword extends BaseRequest {
    private final short commandCode = 62;

    // 参数
    private String userName;
    /**
     * Filled by modify and read only when buildParams runs inside sendRequest.
     */
    private String newPassword;

    private MessageHandler handler;
    /**
     * The id of the current transfer, which the listeners match before acting.
     */
    private int requestId;
    // data
    private ResponseParser response;

    private void onResponse(int requestId) {
        BufferData data = pendingData.get(requestId);
        // Fetched before cancelRequest, which deletes the entry from pendingData.
        cancelRequest();

        // A missing, empty or unparsable reply is delivered as -3.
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

                // Result 2 clears LoginState globally, which affects every later request that
                // relies on the session key.
                LoginState.loggedIn = false;
                LoginState.sessionKey = null;

                deliver(result, null);
                break;
            case 0: // 公共正确码
                Logger.info(logTag, "success request data!", context);

                // handleSuccess chooses the delivered code from the reply body rather than using
                // the outer result.
                handleSuccess();
                break;
            default: // 错误码处理
                Logger.error(logTag, "this error code is " + result, context);
                deliver(result, null);
                break;
        }
    }

    private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();

    /**
     * Maps the stored user name and new password to the server field names UserName and
     * NewPassword.
     */
    private HashMap<String, String> buildParams() {
        Logger.info("TAG", "Set request parameters!", context);

        ParamMap params = new ParamMap<>();

        params.putParam("UserName", userName);
        params.putParam("NewPassword", newPassword);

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
                    deliver(-2, null);
                }
            }
        });

        handler.setOnProcessErrorListener(new MessageHandler.OnProcessErrorListener() {

            @Override
            public void onProcessError(int reqId, int error, Exception e) {
                if ((reqId == requestId) && (error != 0)) {
                    deliver(-2, null);
                }
            }
        });
    }

    private byte[] buildRequestBody() {
        // Parameterised body: first argument 2, with build() given the map from buildParams.
        return (new RequestBuilder((byte) 2,
                commandCode, context)).build(buildParams());
    }

    /**
     * Reads ResultCode and Result from the reply and delivers them as the code and the String
     * payload.
     */
    private void handleSuccess() {
        String resultCode = response.getValue("ResultCode");
        // A missing or blank ResultCode defaults to "0", so a reply without it counts as success.
        if (resultCode==null || resultCode.trim().equals("".trim())){
            resultCode="0";
        }
        String keyValue = response.getValue("Result");
        // A blank Result becomes null. For example, "  " is delivered as null, while "ok" is
        // delivered unchanged.
        if (keyValue==null || keyValue.trim().equals("".trim())){
            keyValue = null;
        }
        // parseInt requires ResultCode to be a decimal integer string.
        deliver(Integer.parseInt(resultCode), keyValue);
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
            CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
            // Skipped if netCancelTransfer throws, because both calls share the try block.
            pendingData.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int modify(String userName, String newPwd, Context context,
                      NdCallbackListener<String> listener) {
        this.userName = userName;
        this.newPassword = newPwd;
        this.context = context;
        this.listener = listener;

        // Runs before sendRequest because sendRequest hands this handler to CNetHttpTransfer.
        initListeners();

        Logger.info(logTag, "begin request data!", context);

        return sendRequest();
    }
}
