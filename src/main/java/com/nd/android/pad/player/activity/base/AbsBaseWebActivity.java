/*
 * Base for screens made of a single WebView. onCreate loads the layout, enables JavaScript,
 * installs the chrome client and only then calls the subclass hook onCreateAfter, so subclasses
 * can load pages with the view ready. JavaScript alerts are confirmed at once and their text shown
 * through TheUtility.showDownloadTip instead of a dialog. On each resume the page reloads if
 * PlayerApplication.refreshTime is newer than this screen's last resume. getWebUrl adds the shared
 * request parameters to page urls.
 */
package com.nd.android.pad.player.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.TheUtility;

/**
 * 带有WebView的Activity。
 *
 *
 */
public abstract class AbsBaseWebActivity extends Activity {

    protected WebView web = null;
    /**
     * Holds the text of the most recent JavaScript alert.
     */
    protected String jsMessage = "";
    private WebSettings centerSetting;
    /**
     * Time of the last onResume; starting at 0 makes the first resume reload whenever
     * PlayerApplication.refreshTime is positive.
     */
    private long refreshTime = 0;
    protected Context mContext;
    protected SharedPreferences mPreference = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_content);
        mContext = this;
        mPreference = getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
        web = (WebView) this.findViewById(R.id.common_web);
        centerSetting = web.getSettings();
        // 支持js
        centerSetting.setJavaScriptEnabled(true);
        // 表单数据保存
        centerSetting.setSaveFormData(true);
        // 密码数据保存
        centerSetting.setSavePassword(false);
        // getWebChromeClient is public, so subclasses may supply their own client here.
        web.setWebChromeClient(this.getWebChromeClient());
        // Called last, after web, its settings and the chrome client are in place.
        this.onCreateAfter(savedInstanceState);
    }

    protected abstract void onCreateAfter(Bundle savedInstanceState);

    public TitleWebChromeClient getWebChromeClient() {
        return new TitleWebChromeClient();
    }

    public class TitleWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
           jsMessage = message;
           boolean flag = false;
           try {
               // Confirming first lets the page's alert call return; returning true tells the
               // WebView the alert is handled, and false after an exception leaves it to the
               // WebView's default handling.
               result.confirm();
               TheUtility.showDownloadTip(mContext,jsMessage);
               flag = true;
          } catch (Exception e) {
         }

            return flag;
        }
    }

    public void refreshWeb() {
        try {
            // Reloading the error page would only show it again, so the url kept in the view's tag
            // is loaded instead; the tag must hold a String, and a failed cast is caught below.
            if ("file:///android_asset/error.html".equals(web.getUrl())) {
                web.loadUrl((String) web.getTag());
            } else {
                web.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return web.getUrl();
    }

    @Override
    protected void onResume() {
        // Reloads the current url only when the application-wide refresh stamp is newer than this
        // screen's last resume.
        if (refreshTime < PlayerApplication.refreshTime) {
            web.loadUrl(getUrl());
        }
        refreshTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.stopLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 reloads only on RESULT_OK; code 99 reloads whatever the result.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                web.reload();
            }
        } else if (requestCode == 99) {
            web.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mt and ver are added only when absent. The check is a substring match, so a parameter named
     * e.g. "amt=" counts as present. csstype is always set, defaulting to "0". sessionid is set
     * only when one exists. Both replace any the url already carries, so a page sent through here
     * again keeps one of each.
     */
    public static String getWebUrl(String url, SharedPreferences mPreference) {
        // Example: "a?csstype=1&b=2" becomes "a?b=2", because the match takes the parameter and
        // its trailing '&'.
        StringBuffer buf = new StringBuffer(url.replaceAll("(?<=[?&])(csstype|sessionid)=[^&#]*&?", ""));
        if (!url.contains("mt=")) {
            HttpRemoteRequest.appendAttrValue(buf, "mt","9");
        }
        if (!url.contains("ver=")) {
            HttpRemoteRequest.appendAttrValue(buf, "ver",PlayerApplication.versionName);
        }
        String skinid = mPreference.getString("skin_id","0");
        HttpRemoteRequest.appendAttrValue(buf, "csstype", skinid);

        String sessionId = SessionManage.getSessionId();
        if (sessionId != null) {
            HttpRemoteRequest.appendAttrValue(buf, "sessionid", sessionId);
        }
        return buf.toString();
    }
}
