package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1113, the login state of linked accounts. No code opens it; it shows its title.
 */
public class ThirdAccountLoginStateContent extends NdTitleContent {

	public ThirdAccountLoginStateContent(Context context) {
		super(context, R.string.nd_page_1113);
	}
}
