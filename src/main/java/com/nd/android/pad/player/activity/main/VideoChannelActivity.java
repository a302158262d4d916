/*
 * Shows the channel list in the base class's web view, loading a fixed list URL through a
 * VideoWebClient. On every resume after the first, it reloads the current page through getWebUrl
 * with the stored preferences.
 */
package com.nd.android.pad.player.activity.main;

import android.os.Bundle;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.client.VideoWebClient;

/**
 * 频道界面
 */
public class VideoChannelActivity extends AbsBaseWebActivity {
	private static String URL_CHANNEL = SystemConst.OUTTER_HEAD_PAD
			+ "VideoList.aspx?pageStyle=1&videoType=2&tagName=最新发布";
	private boolean isFirstTime = true;

	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
        web.setWebViewClient(new VideoWebClient(mContext, 8));
		web.loadUrl(getWebUrl(URL_CHANNEL, mPreference));
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		if (!isFirstTime) {
			web.loadUrl(getWebUrl(web.getUrl(),
					mPreference));
		}
		isFirstTime = false;
	}
}
