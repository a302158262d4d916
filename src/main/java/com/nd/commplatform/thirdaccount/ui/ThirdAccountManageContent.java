package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1120, managing the bindings. No code opens it; it shows its title.
 */
public class ThirdAccountManageContent extends NdTitleContent {

	public ThirdAccountManageContent(Context context) {
		super(context, R.string.nd_page_1120);
	}
}
