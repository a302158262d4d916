package com.nd.commplatform.message.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 125, a message. No code opens it; it shows its title.
 */
public class MessageContent125 extends NdTitleContent {

	public MessageContent125(Context context) {
		super(context, R.string.nd_page_125);
	}
}
