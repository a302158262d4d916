/*
 * Shows the ranking page in the inherited WebView through a VideoWebClient of type 8, building
 * each URL with getWebUrl and the shared preferences.
 */
package com.nd.android.pad.player.activity.main;

import android.os.Bundle;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.client.VideoWebClient;

/**
 * 排行
 */
public class VideoRankActivity extends AbsBaseWebActivity {

    private static String URL_RANK = SystemConst.OUTTER_HEAD_PAD + "Rank.aspx?pageStyle=1&videoType=2&tagName="
            + "日排行";

    private boolean isFirstTime = true;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        web.setWebViewClient(new VideoWebClient(mContext, 8));
        web.loadUrl(getWebUrl(URL_RANK, mPreference));

    }

    protected void onResume() {
        super.onResume();

        // Later resumes reload the current URL, passed through getWebUrl again with the current
        // preferences.
        if (!isFirstTime) {
            web.loadUrl(getWebUrl(web.getUrl(), mPreference));
        }
        isFirstTime = false;
    }
}
