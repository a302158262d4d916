/*
 * Titled WebView screen built on BaseDownloadContentActivity: it sets its own layout before
 * calling super.onCreate, then finds the title, wrapper and web views, enables JavaScript and
 * hands over to the subclass through onCreateAfter. Page titles received by the chrome client go
 * into titleView. JavaScript alerts are confirmed and shown with TheUtility.showDownloadTip using
 * mContext, which this class does not declare and takes from its superclass. Resume, result and
 * refresh handling follow the same rules as the single-WebView base.
 */
package com.nd.android.pad.player.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.util.TheUtility;

public abstract class AbsSearchTitleWebActivity extends BaseDownloadContentActivity {

    protected TextView titleView = null;
    protected LinearLayout wrapView = null;
    protected WebView web = null;
    protected String jsMessage = "";
    private long refreshTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and every findViewById below depends on it.
        setContentView(R.layout.common_main_search_titleweb);
        super.onCreate(savedInstanceState);

        titleView = (TextView) this.findViewById(R.id.top_title);
        wrapView = (LinearLayout) this.findViewById(R.id.common_wrap);

        web = (WebView) this.findViewById(R.id.common_web);
        WebSettings centerSetting = web.getSettings();
        // 支持js
        centerSetting.setJavaScriptEnabled(true);
        // 表单数据保存
        centerSetting.setSaveFormData(true);
        // 密码数据保存
        centerSetting.setSavePassword(false);
        web.setWebChromeClient(this.getWebChromeClient());
        // Called last, after the views and chrome client exist.
        this.onCreateAfter(savedInstanceState);
    }

    protected abstract void onCreateAfter(Bundle savedInstanceState);

    public TitleWebChromeClient getWebChromeClient() {
        return new TitleWebChromeClient();
    }

    public class TitleWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports replaces the text in the title bar.
            titleView.setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
           jsMessage = message;
           boolean flag = false;
           try {
               // Confirming lets the page's alert call return; true means handled, false after an
               // exception leaves it to the WebView.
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
            // On the error page the url stored in the view's tag is loaded again instead of
            // reloading the error page.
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
        // Starts at 0, so the first resume reloads whenever the application refresh stamp is
        // positive.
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
        // Code 0 reloads only on RESULT_OK; code 99 always reloads.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                web.reload();
            }
        } else if (requestCode == 99) {
            web.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
