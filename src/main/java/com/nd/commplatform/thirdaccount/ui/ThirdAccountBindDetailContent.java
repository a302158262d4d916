package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1107, the details of a binding. No code opens it; it shows its title.
 */
public class ThirdAccountBindDetailContent extends NdTitleContent {

	public ThirdAccountBindDetailContent(Context context) {
		super(context, R.string.nd_page_1107);
	}
}
