package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 602, the linked accounts. No code opens it; it shows its title.
 */
public class ThirdAccountListContent extends NdTitleContent {

	public ThirdAccountListContent(Context context) {
		super(context, R.string.nd_page_602);
	}
}
