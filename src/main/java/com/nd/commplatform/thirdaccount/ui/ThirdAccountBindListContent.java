package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1118, the bound accounts. No code opens it; it shows its title.
 */
public class ThirdAccountBindListContent extends NdTitleContent {

	public ThirdAccountBindListContent(Context context) {
		super(context, R.string.nd_page_1118);
	}
}
