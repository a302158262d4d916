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
import com.nd.ui.model.ToggleLabel;

import java.util.HashMap;

public class VerifyPhoneCode extends BaseRequest {
    private final short commandCode = 59;

    // 参数
    private String phoneNo;
    private String verifyCode;

    private MessageHandler handler;
    /**
     * The listeners act only on callbacks whose id equals this value from sendRequest.
     */
    private int requestId;
    // data
    private ResponseParser response;

    private void onResponse(int requestId) {
        BufferData data = pendingData.get(requestId);
        // Read before cancelRequest, which removes the buffer from the map.
        cancelRequest();

        // Both a blank reply and a reply rejected by ResponseParser are reported as -3.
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

                // Code 2 resets the shared login state before a null payload is delivered.
                LoginState.loggedIn = false;
                LoginState.sessionKey = null;

                deliver(result, null);
                break;
            case 0: // 公共正确码
                Logger.info(logTag, "success request data!", context);

                // handleSuccess delivers the payload itself; this branch does not call deliver.
                handleSuccess();
                break;
            default: // 错误码处理
                Logger.error(logTag, "this error code is " + result, context);
                deliver(result, null);
                break;
        }
    }

    /**
     * Maps request id to reply buffer. Entries are added on send and removed on cancel.
     */
    private HashMap<Integer, BufferData> pendingData = new HashMap<Integer, BufferData>();

    /**
     * Field names match what the server reads, and the values come from submit.
     */
    private HashMap<String, String> buildParams() {
        Logger.info("TAG", "Set request parameters!", context);

        ParamMap params = new ParamMap<>();

        params.putParam("PhoneNo", phoneNo);
        params.putParam("VerifyCode", verifyCode);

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
        // Parameterised body: first argument 2, with build() given the map.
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
            CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
            pendingData.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the label from the reply and delivers it with the body's ResultCode, which can differ
     * from the outer result of 0.
     */
    private void handleSuccess() {
        String resultCode = response.getValue("ResultCode");
        // A missing or blank ResultCode defaults to "0".
        if (resultCode==null || resultCode.trim().equals("".trim())){
            resultCode="0";
        }

        ToggleLabel keyValue = new ToggleLabel();

        String hasReward = response.getValue("HasReward");
        // A missing or blank HasReward defaults to "0", which leaves active false.
        if (hasReward==null || hasReward.trim().equals("".trim())) {
            hasReward = "0";
        }
        String result = response.getValue("Result");

        // Only an exact 1 sets active. For example, "1" gives true, while "2" gives false, unlike
        // the != 0 test in CheckBindStatus.
        keyValue.setActive(Integer.parseInt(hasReward) == 1);
        keyValue.setLabel(result);

        // Both parseInt calls need decimal integer strings in the reply.
        deliver(Integer.parseInt(resultCode), keyValue);
    }

    public int submit(String verifyCode, String phoneNo, Context context,
                      NdCallbackListener<ToggleLabel> listener) {
        this.verifyCode = verifyCode;
        this.phoneNo = phoneNo;
        this.context = context;
        this.listener = listener;

        // Creates the handler before sendRequest hands it to the network engine.
        initListeners();

        Logger.info(logTag, "begin request data!", context);

        return sendRequest();
    }
}
