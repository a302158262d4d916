package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1108, unbinding an account. No code opens it; it shows its title.
 */
public class ThirdAccountUnlinkContent extends NdTitleContent {

	public ThirdAccountUnlinkContent(Context context) {
		super(context, R.string.nd_page_1108);
	}
}
