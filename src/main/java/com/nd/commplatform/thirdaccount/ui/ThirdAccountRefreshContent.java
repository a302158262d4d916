package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1122, refreshing an expired binding. No code opens it; it shows its title.
 */
public class ThirdAccountRefreshContent extends NdTitleContent {

	public ThirdAccountRefreshContent(Context context) {
		super(context, R.string.nd_page_1122);
	}
}
