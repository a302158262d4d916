/*
 * Titled WebView shown as a reduced panel: the dialog container is sized from screen percentages
 * through TelephoneUtil, and pages are served from cache when a copy exists. Page titles go to
 * titleView and JavaScript alerts are confirmed and shown with TheUtility.showDownloadTip.
 * loginHandler reloads the page on message 0. On destroy any WaitingView progress still showing is
 * cancelled.
 */
package com.nd.android.pad.player.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.view.WaitingView;

/**
 * 工具样式
 *
 *
 */
public abstract class AbsTitleWebSmallActivity extends BaseContentActivity {

    protected TextView titleView = null;
    protected LinearLayout wrapView = null;
    protected WebView web = null;
    private String jsMessage = "";
    private long refreshTime = 0;

    public Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    web.reload();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_main_titleweb_small);
        super.onCreate(savedInstanceState);

        LinearLayout layout = (LinearLayout) this.findViewById(R.id.common_web_dialog);
        // Width comes from percentY2px(50) and height from percentX2px(90), set as FrameLayout
        // params on the dialog container.
        layout.setLayoutParams(new FrameLayout.LayoutParams(TelephoneUtil.percentY2px(50), TelephoneUtil.percentX2px(90)));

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
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when expired and goes to the network
        // only when none exists.
        centerSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.setWebChromeClient(this.getWebChromeClient());
        // Called last, after the panel size, views and chrome client are set.
        this.onCreateAfter(savedInstanceState);
    }

    protected abstract void onCreateAfter(Bundle savedInstanceState);

    public TitleWebChromeClient getWebChromeClient() {
        return new TitleWebChromeClient();
    }

    public class TitleWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports replaces the panel's title text.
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
        web.reload();
    }

    @Override
    protected void onDestroy() {
        // The progress view is static and shared, so it is cancelled here before this screen goes
        // away.
        if (WaitingView.showView != null) {
            WaitingView.cancelProgress();
        }
        super.onDestroy();
    }
}
