package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1110, the permissions of linked accounts. No code opens it; it shows its title.
 */
public class ThirdAccountPermissionContent extends NdTitleContent {

	public ThirdAccountPermissionContent(Context context) {
		super(context, R.string.nd_page_1110);
	}
}
