/*
 * Loads the URL extra, after passing it through getWebUrl with mPreference, in the inherited web
 * view. A VideoWebClient gets the TYPE extra, or TYPE_UNKNOWN when it is absent. BASEURL is sent
 * as the Referer header only when present.
 */
package com.nd.android.pad.player.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;
import com.nd.android.pad.player.client.VideoWebClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用的网页界面，显示 Intent 中 URL 所指的页面。
 * TYPE（int，SystemConst.TYPE_*）交给页面的 WebClient，由它带给从本页打开的下一个页面；
 * BASEURL 是打开本页的那个页面，作为 Referer 发出。
 */
public class CommonContentViewerActivity extends AbsBaseWebActivity {

	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The client is set before loadUrl so that it already handles the first page load.
		web.setWebViewClient(new VideoWebClient(mContext, intent.getIntExtra("TYPE", SystemConst.TYPE_UNKNOWN)));
		Map<String, String> headers = new HashMap<String, String>();
		String baseUrl = intent.getStringExtra("BASEURL");
		if (baseUrl != null) {
			headers.put("Referer", baseUrl);
		}
		web.loadUrl(getWebUrl(intent.getStringExtra("URL"), mPreference), headers);
	}
}
