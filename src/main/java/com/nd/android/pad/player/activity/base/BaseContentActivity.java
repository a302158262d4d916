/*
 * Base for full-screen content activities: onCreate stores the context, resources, layout inflater
 * and the "SYSTEM_SETTING" preferences, and makes a common_back view finish the activity. The back
 * view is found only if the subclass sets its content view before calling super.onCreate.
 */
package com.nd.android.pad.player.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.nd.android.pad.player.R;

public abstract class BaseContentActivity extends Activity {
	
	protected Context mContext = null;
	
	protected Resources mResources = null;
	
	protected LayoutInflater mInflater = null;
	
	protected SharedPreferences mPreference = null;
	
	/**
	 * Stays null when the current layout has no common_back view.
	 */
	protected TextView mBackView = null;
	
	/**
	 * Not assigned in this class.
	 */
	protected TextView mDownloadView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 一些基本类的初始化安排至此
		mContext = this;
		mResources = mContext.getResources();		
		mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mPreference = getSharedPreferences("SYSTEM_SETTING", 0);
		
		// findViewById returns null unless the layout is already set, hence the null check before
		// adding the listener.
		mBackView = (TextView)findViewById(R.id.common_back);
		if(mBackView != null) {
			mBackView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
