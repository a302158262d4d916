/*
 * Shows the user's collection page in the base activity's WebView, with a VideoWebClient handling
 * its page loads.
 */
package com.nd.android.pad.player.activity.manager;

import android.os.Bundle;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.client.VideoWebClient;

public class CollectVideoActivity extends AbsBaseWebActivity {

	/**我的收藏对应网站地址**/
	private static final String COLLECT_VIDEO_URL = SystemConst.OUTTER_HEAD_PAD + "myvideo.aspx";
	
	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
		web.setWebViewClient(new VideoWebClient(mContext, 8));
	}

	@Override
	protected void onResume() {
		// The page is loaded on every resume, not just at creation, so it refreshes whenever the
		// activity returns to the foreground.
		web.loadUrl(getWebUrl(COLLECT_VIDEO_URL, mPreference));
		super.onResume();
	}
}
