/*
 * Shows the online video web page in the inherited WebView and keeps navigation there only for
 * URLs containing "onlinevideo", handing every other URL to an external app. The first page loads
 * in onCreateAfter; later resumes reload the current page. OnlineWebClient supplies the URL
 * decision to BaseWebClient through its overrides.
 */
package com.nd.android.pad.player.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.client.BaseWebClient;

/**
 * 在线视频
 */
public class VideoOnlineActivity extends AbsBaseWebActivity {

    private static String URL_ONLINE = SystemConst.OUTTER_HEAD + "OnLineIndex.aspx";
    private static String KEY_ONLINE = "onlinevideo";

    /**
     * Stops onResume from reloading right after the first load.
     */
    private boolean isFirstTime = true;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        web.setWebViewClient(new OnlineWebClient(mContext, 0));
        web.loadUrl(URL_ONLINE);
    }

    protected void onResume() {
        super.onResume();

        if (!isFirstTime) {
            web.loadUrl(web.getUrl());
        }
        isFirstTime = false;
    }

    private class OnlineWebClient extends BaseWebClient {

        private Context ctx;

        public OnlineWebClient(Context _ctx, int type) {
            super(_ctx, type);
            ctx = _ctx;
        }

        /**
         * Matching is case-insensitive: a URL ending in "/OnLineVideo.aspx" lowercases to contain
         * "onlinevideo" and returns 100; any other URL goes to an ACTION_VIEW intent and
         * LOAD_CONSUME is returned whether or not an app opened it.
         */
        protected int OverrideURLLoading(WebView webview, String url) {
            int ret;

            String urlLow = url.toLowerCase();

            if (urlLow.contains(KEY_ONLINE)) {
                ret = 100;
            } else {
                // 非在线视频页面交给外部浏览器打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Nothing is opened if no installed app can handle the URL.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app available for this link
                }
                ret = LOAD_CONSUME;
            }

            return ret;
        }

        protected boolean getReturnTrueOrFalse(Context ctx, int status, boolean hasLoadWeb, String baseUrl,
                                               String url, int appType) {
            // Returns false for every input.
            boolean b = false;

            return b;
        }

    }

}
