package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1106, the way to unbind an account. No code opens it; it shows its title.
 */
public class ThirdAccountUnbindEntryContent extends NdTitleContent {

	public ThirdAccountUnbindEntryContent(Context context) {
		super(context, R.string.nd_page_1106);
	}
}
