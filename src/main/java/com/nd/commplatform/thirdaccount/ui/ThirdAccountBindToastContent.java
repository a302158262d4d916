package com.nd.commplatform.thirdaccount.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1117: what the account centre shows instead of the binding form while binding accounts of
 * other platforms is off.
 */
public class ThirdAccountBindToastContent extends NdTitleContent {

	public ThirdAccountBindToastContent(Context context) {
		super(context, R.string.nd_page_1117, R.string.nd_bind_off_text, R.string.dialog_ok);
	}
}
