package com.nd.commplatform.message.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 3, the system messages. No code opens it; it shows its title.
 */
public class MessageContent3 extends NdTitleContent {

	public MessageContent3(Context context) {
		super(context, R.string.nd_page_3);
	}
}
