package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1116, a guide to binding an account. No code opens it; it shows its title.
 */
public class ThirdAccountBindGuideContent extends NdTitleContent {

	public ThirdAccountBindGuideContent(Context context) {
		super(context, R.string.nd_page_1116);
	}
}
