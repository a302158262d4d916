package com.nd.commplatform.extra;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 603, more of the platform. No code opens it; it shows its title.
 */
public class ExtraContent extends NdTitleContent {

	public ExtraContent(Context context) {
		super(context, R.string.nd_page_603);
	}
}
