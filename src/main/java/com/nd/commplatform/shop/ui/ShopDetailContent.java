package com.nd.commplatform.shop.ui;

import android.content.Context;

import com.nd.commplatform.res.R;
import com.nd.commplatform.widget.NdTitleContent;

/**
 * Page 1303, the details of a product. No code opens it; it shows its title.
 */
public class ShopDetailContent extends NdTitleContent {

	public ShopDetailContent(Context context) {
		super(context, R.string.nd_page_1303);
	}
}
