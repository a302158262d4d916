/*
 * Uploads feedback entries queued in UserFeedbackProvider. doInBackground sends each entry through
 * sendFeedBack, which builds a signed GET URL with getUrl, reads the XML reply and checks its
 * code. Entries are deleted from the store only when sent.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.UserFeedbackBean;
import com.nd.android.pad.player.provider.UserFeedbackProvider;
import com.nd.android.pad.player.util.DocumentHelper;
import com.nd.android.pad.player.util.HttpRemoteRequest;

import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.w3c.dom.Document;

public class PostFeedBackTask extends AsyncTask<Object, Void, Boolean>{

    protected Context ctx = null;
    public PostFeedBackTask(Context ctx)
    {
        this.ctx = ctx;
    }
    
    @Override
    protected Boolean doInBackground(Object... arg0) {
        
        // A failed entry stays stored and is sent again on a later run; the task returns true
        // whatever the outcome.
        List<UserFeedbackBean> userFeedbackBeanList = UserFeedbackProvider.getAllUserFeedBack(ctx);
        for(UserFeedbackBean item : userFeedbackBeanList){
            if(sendFeedBack(item.getEMail(), item.getContent())){
                UserFeedbackProvider.deleteUserFeedBack(ctx, item.getId());
            }
        }
        return true;
    }
    
    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
    }
    
    public boolean sendFeedBack(String email, String content){
        String code = "";
        try{
            String em = email;
            // A null or empty email is replaced by the device IMEI as the contact.
            if (email == null || "".equals(email))
                em = PlayerApplication.IMEI;
            Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, getUrl(em, content));
            code = DocumentHelper.getValByTagName(doc, "code");
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        }
        // Success only when the reply's code tag is "0"; any exception gives false.
        return "0".equals(code);
    }
    
    /**
     * 获取用户反馈的URL
     */
    public String getUrl(String email, String content) {
        StringBuffer sb = new StringBuffer(SystemConst.URL_USER_FEED_BACK);
        String itemcode = "2115";
        String imsi = "";
        String imei = PlayerApplication.IMEI;
        String account = "";
        String phoneversion = PlayerApplication.firmwareVersion;
        String softversion = PlayerApplication.versionName;
        
        HttpRemoteRequest.appendAttrValue(sb, "itemcode", itemcode);
        // Email and content are URL-encoded here with the platform default charset.
        HttpRemoteRequest.appendAttrValue(sb, "usercontact", URLEncoder.encode(email));
        HttpRemoteRequest.appendAttrValue(sb, "bugcontent", URLEncoder.encode(content));
        HttpRemoteRequest.appendAttrValue(sb, "phoneversion", phoneversion);
        HttpRemoteRequest.appendAttrValue(sb, "softversion", softversion);
        HttpRemoteRequest.appendAttrValue(sb, "imsi", imsi);
        HttpRemoteRequest.appendAttrValue(sb, "imei", imei);
        HttpRemoteRequest.appendAttrValue(sb, "pt", "0");
        
        // The signature is the lowercase MD5 hex of itemcode, imsi, imei, account, phoneversion
        // and softversion joined by "/"; with empty imsi and account this is "2115//" + imei +
        // "//" + phoneversion + "/" + softversion. Email and content are not part of it.
        StringBuffer signStr = new StringBuffer();
        signStr.append(itemcode).append("/").append(imsi).append("/").append(imei).append("/").append(account).append("/").append(phoneversion).append("/").append(softversion);
        String sign = DigestUtils.md5Hex(signStr.toString()).toLowerCase();
        HttpRemoteRequest.appendAttrValue(sb, "sign", sign);
        
        return sb.toString();
    }
}
