/*
 * Extends the content base with a common_download view looked up in onCreate. Subclasses must set
 * a layout that contains it before calling super.onCreate.
 */
package com.nd.android.pad.player.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.nd.android.pad.player.R;

public abstract class BaseDownloadContentActivity extends BaseContentActivity {
	
	/**
	 * Separate from the parent's field of the same name; code in this class refers to this one.
	 */
	protected TextView mDownloadView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mDownloadView = (TextView)findViewById(R.id.common_download);
		mDownloadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
}
