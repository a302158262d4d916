/*
 * Shows the web page at SystemConst.OUTTER_HEAD_PAD plus "Apply.aspx", reloading it on every
 * resume through getWebUrl with the shared preferences.
 */
package com.nd.android.pad.player.activity.more;

import android.os.Bundle;

import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.base.AbsBaseWebActivity;

public class SoftRecommendActivity extends AbsBaseWebActivity {

	private static String URL_ONLINE = SystemConst.OUTTER_HEAD_PAD
			+ "Apply.aspx";

	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		web.loadUrl(getWebUrl(URL_ONLINE, mPreference));
	}
}
