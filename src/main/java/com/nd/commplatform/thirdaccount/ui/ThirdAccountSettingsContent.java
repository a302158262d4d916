package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1111, the settings of linked accounts. No code opens it; it shows its title.
 */
public class ThirdAccountSettingsContent extends NdTitleContent {

	public ThirdAccountSettingsContent(Context context) {
		super(context, R.string.nd_page_1111);
	}
}
