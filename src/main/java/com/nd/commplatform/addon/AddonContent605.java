package com.nd.commplatform.addon;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 605, an add-on. No code opens it; it shows its title.
 */
public class AddonContent605 extends NdTitleContent {

	public AddonContent605(Context context) {
		super(context, R.string.nd_page_605);
	}
}
