package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1119, the authorisation of a bound account. No code opens it; it shows its title.
 */
public class ThirdAccountDetailPageContent extends NdTitleContent {

	public ThirdAccountDetailPageContent(Context context) {
		super(context, R.string.nd_page_1119);
	}
}
