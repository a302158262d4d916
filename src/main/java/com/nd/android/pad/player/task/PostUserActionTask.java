/*
 * Uploads the queued user action records in one POST and clears them once the server accepts.
 * doInBackground lists every stored UserActionBean and joins their function IDs into a
 * newline-separated "data" field. It posts that to the URL from getUrl and, on code "0", removes
 * the records and stores last_upload_action_time.
 */
package com.nd.android.pad.player.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.UserActionBean;
import com.nd.android.pad.player.provider.UserActionProvider;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TelephoneUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PostUserActionTask extends AsyncTask<Object, Void, Boolean>{

    protected Context ctx = null;
    public PostUserActionTask(Context ctx)
    {
        this.ctx = ctx;
    }
    
    @Override
    protected Boolean doInBackground(Object... arg0) {
        try{
	        List<UserActionBean> userActionBeanList = UserActionProvider.listAllUserAction(ctx);
	        
	        // No request is sent when nothing is queued.
	        if(userActionBeanList.size() == 0)
	            return true;
	        
	        // Two actions with IDs 3 and 7 give "3\n7\n".
	        StringBuffer sb = new StringBuffer();
	        for (UserActionBean bean : userActionBeanList) {
	            sb.append(bean.getFunctionId());
	            sb.append("\n");
	        }
	        
	        List<NameValuePair> paramPair = new ArrayList<NameValuePair>();
	        paramPair.add(new BasicNameValuePair("data", sb.toString()));
	        
	        String result = HttpRemoteRequest.sendPostData(ctx, getUrl(), paramPair);
	        LogUtil.e("PostUserActionTask", "result=   " +result);
	        SharedPreferences preference = ctx.getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
	        
	        // Any other code keeps the records for the next run and leaves the timestamp
	        // unchanged; the task still returns true.
	        if("0".equals(TelephoneUtil.getXMLValueByTag(result, "code")))
	        {
	            UserActionProvider.removeAllUserAction(ctx);
	            preference.edit().putLong("last_upload_action_time", System.currentTimeMillis()).commit();
	        }
        }
        catch(Exception e){
            e.printStackTrace();
            // An exception gives false; records are removed only after a "0" code.
            return false;
        }
        return true;
    }
    
    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
    }
    
    /**
     * The IMEI is the only query parameter appended.
     */
    public String getUrl() {
        StringBuffer sb = new StringBuffer(SystemConst.URL_USER_ACTION);
        HttpRemoteRequest.appendAttrValue(sb, "imei", PlayerApplication.IMEI);
        return sb.toString();
    }
    
}
