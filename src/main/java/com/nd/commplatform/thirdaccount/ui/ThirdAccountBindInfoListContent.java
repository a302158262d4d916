package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1102, the linked accounts and their bindings. No code opens it; it shows its title.
 */
public class ThirdAccountBindInfoListContent extends NdTitleContent {

	public ThirdAccountBindInfoListContent(Context context) {
		super(context, R.string.nd_page_1102);
	}
}
