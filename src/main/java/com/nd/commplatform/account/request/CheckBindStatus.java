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
import com.nd.ui.model.ListItemState;

import java.util.HashMap;

public class CheckBindStatus extends BaseRequest {
    private final short commandCode = 55;

    private MessageHandler handler;
    /**
     * Set by sendRequest. Listener callbacks carrying a different id are ignored.
     */
    private int requestId;
    // data
    private ResponseParser response;

    private void onResponse(int requestId) {
        BufferData data = pendingData.get(requestId);
        // The buffer is fetched first because cancelRequest removes it from pendingData.
        cancelRequest();

        // Both an empty body and an unparsable body are reported as -3.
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

                // Result 2 resets the shared login state, so other code sees the user as logged
                // out.
                LoginState.loggedIn = false;
                LoginState.sessionKey = null;

                deliver(result, null);
                break;
            case 0: // 公共正确码
                Logger.info(logTag, "success request data!", context);
                // Only this branch builds a payload; every other branch delivers null.
                notifyResult(result);
                break;
            default: // 错误码处理
                Logger.error(logTag, "this error code is " + result, context);
                deliver(result, null);
                break;
        }
    }

    /**
     * Maps NeedBind to enabled, HasActivity to selected, ActivityInfo to subtitle and PhoneNo to
     * title, then delivers the item with the result code, which is 0 here.
     */
    private void notifyResult(int result) {

        ListItemState value = new ListItemState();

        String needBind = response.getValue("NeedBind");
        // A missing or blank NeedBind defaults to 1, which makes enabled true. For example, an
        // absent field gives parseInt("1") != 0.
        if (needBind==null || needBind.trim().equals("".trim())) {
            needBind = "1";
        }

        String activityValue = response.getValue("HasActivity");
        // A missing or blank HasActivity defaults to 0, so selected is false. Any nonzero number,
        // such as "2", makes selected true.
        if (activityValue==null || activityValue.trim().equals("".trim())) {
            activityValue = "0";
        }

        String activityDescValue = response.getValue("ActivityInfo");
        String keyValue = response.getValue("PhoneNo");

        // parseInt needs a decimal integer here; the defaults above keep blank values from
        // reaching it.
        value.setEnabled(Integer.parseInt(needBind) != 0);
        value.setSelected(Integer.parseInt(activityValue) != 0);
        // ActivityInfo is passed on exactly as read, with no blank check.
        value.setSubtitle(activityDescValue);

        // A blank phone number becomes null, so the title is null rather than whitespace.
        if (keyValue==null || keyValue.trim().equals("".trim())){
            keyValue = null;
        }

        value.setTitle(keyValue);

        deliver(result, value);
    }

    /**
     * Request id to reply buffer. An entry is added in sendRequest and removed in cancelRequest.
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
        // No parameters: the first argument is 0 and build() is called without a map.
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
            CNetHttpTransfer.getInstance().netCancelTransfer(requestId, handler);
            // Removal happens only if the cancel call does not throw; any exception is printed and
            // ignored.
            pendingData.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int check(Context context, NdCallbackListener<ListItemState> listener) {
        this.context = context;
        this.listener = listener;

        // The handler must exist before sendRequest passes it to the network engine.
        initListeners();

        Logger.info(logTag, "begin request data!", context);

        return sendRequest();
    }
}
