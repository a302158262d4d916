/*
 * Hosts a settings screen as an ActivityGroup, with a left column of menu items built from
 * R.menu.more_frame_menus and a right frame that shows the window of the child activity picked
 * there. Each item is tagged PRE_STR plus its menu position, and getMenuIntent maps that position
 * back to an activity class. The menu order, those switch cases and the index cases in changeSkin
 * must therefore stay aligned. The skin name is read from the SYSTEM_SETTING preferences on create
 * and checked again on each resume; when it differs, changeSkin swaps the frame backgrounds and
 * item icons.
 */
package com.nd.android.pad.player.activity.more;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.internal.view.menu.MenuBuilder;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.view.MenuCheckedTextView;

public class VideoMoreActivity extends ActivityGroup {
	private LinearLayout mMoreFrameLeft;
	private FrameLayout mMoreFrameRight;
	protected LocalActivityManager activityManager = null;
	/**
	 * Skin name last applied; checkChangeSkin compares the stored preference against it.
	 */
	private String skinName="";
	private SharedPreferences mPreference=null;
	
	/**
	 * 菜单项标识前缀
	 */
	public final static String PRE_STR = "VideoMore_";

	private void findView() {
		mMoreFrameLeft = (LinearLayout) findViewById(R.id.more_frame_left);
		mMoreFrameRight=(FrameLayout)findViewById(R.id.more_frame_right);
		// The menu must be built here, before initSkin, because changeSkin works on the children
		// this call adds. Index 0 is clicked at once, so its activity starts during onCreate.
		setMenu(R.menu.more_frame_menus,0);
	}
	private void initLayout(){
		// The left column gets a fixed width from TelephoneUtil.percentY2px(22) and fills the
		// height, replacing the parameters from the layout.
		LinearLayout.LayoutParams mMoreFrameLeftParams=new LinearLayout.LayoutParams(TelephoneUtil.percentY2px(22), LinearLayout.LayoutParams.FILL_PARENT);
		mMoreFrameLeft.setLayoutParams(mMoreFrameLeftParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.more_frame);
		super.onCreate(savedInstanceState);
		mPreference=this.getSharedPreferences(
    			"SYSTEM_SETTING", 0);
		skinName = mPreference.getString("skinname","");
		activityManager = this.getLocalActivityManager();
		findView();
		initSkin();
		initLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkChangeSkin();
	}
	
	//判断皮肤是否被修改过
	private void checkChangeSkin(){
		String curSkinName = mPreference.getString("skinname","");
		if(!skinName.equals(curSkinName)){
			changeSkin(curSkinName);
			// The field is updated only after the skin is applied, so later resumes with the same
			// name do nothing.
			skinName = curSkinName;
		}
	}
	
	private void initSkin(){
    	// An empty name leaves the layout's built-in drawables as they are; init true keeps item
    	// 3's background untouched.
    	if(skinName!=null&&!"".equals(skinName)){
        	changeSkin(skinName,true);
    	}
	}

	// 设置初始化菜单
	protected void setMenu(int menuId, int selectedIndex) {
		MenuBuilder mMenu = new com.android.internal.view.menu.MenuBuilder(this);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(menuId, mMenu);
		for (int i = 0; i < mMenu.size(); i++) {
			MenuItem item = mMenu.getItem(i);
			// Only the item at selectedIndex is created checked; an index outside the menu leaves
			// none selected and the right frame empty.
			if (i == selectedIndex) {
				addMenuItem(PRE_STR + i, item.getTitle().toString(),item.getIcon(), true);
			} else {
				addMenuItem(PRE_STR + i, item.getTitle().toString(),item.getIcon(), false);
			}
		}
	}

	// 加入菜单
	protected void addMenuItem(String id, String title,Drawable drawer, boolean checked) {
		MenuCheckedTextView view = new MenuCheckedTextView(this);
		view.setText(title);
		view.setTextSize(18);
		view.setTextColor(Color.rgb(218, 217, 217));
		// The icon is drawn in a 50 by 50 box starting 25 pixels from the left. This must come
		// before setCompoundDrawables, which draws with the drawable's current bounds.
		drawer.setBounds(new Rect(25,0,75,50));
		view.setCompoundDrawables(drawer, null, null, null);
		view.setTag(id);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = getMenuIntent(id);
				// The frame is cleared first so that it holds one window at most. With a null
				// intent it stays empty, while the highlight still moves to this item.
				mMoreFrameRight.removeAllViews();
				if (intent != null) {
					// The item tag doubles as the LocalActivityManager id, so each menu entry has
					// its own embedded activity.
					Window win = activityManager.startActivity(id, intent);
					View currView = win.getDecorView();
					mMoreFrameRight.addView(currView);
				}
				// Every child is reset to no background and grey text before the clicked item is
				// highlighted.
				for (int i = 0; i < mMoreFrameLeft.getChildCount(); i++) {
					MenuCheckedTextView childView = (MenuCheckedTextView)mMoreFrameLeft.getChildAt(i);
					childView.setBackgroundDrawable(null);
					childView.setTextColor(Color.rgb(218, 217, 217));
				}
				String backColor = mPreference.getString("more_item_background","");
				if(backColor!=null&&!"".equals(backColor)&&!"null".equalsIgnoreCase(backColor)){
					try{
						// more_item_background is a hex string cast to an ARGB int. For example,
						// "ff3799c6" gives an opaque colour, while six digits such as "3799c6"
						// leave alpha 0 and the item transparent. Text that is not hex throws and
						// falls back to rgb(55, 153, 198), the same colour used when the value is
						// empty or "null".
						long color = Long.valueOf(backColor, 16);
						view.setBackgroundColor((int)color);
					}catch (Exception e) {
						view.setBackgroundColor(Color.rgb(55, 153, 198));
					}
				}else{
					view.setBackgroundColor(Color.rgb(55, 153, 198));
				}
				view.setTextColor(Color.rgb(0, 0, 0));
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,TelephoneUtil.percentX2px(10));
		params.gravity = Gravity.CENTER;
		mMoreFrameLeft.addView(view, params);
		if (checked) {
			view.performClick();
		}
	}

	// 取Menu对应的Intent
	protected Intent getMenuIntent(String preid) {
		Intent intent = null;
		// Example: the tag "VideoMore_2" loses its ten-character prefix, which leaves 2 and opens
		// AboutActivity; a position with no case returns null.
		int id = Integer.valueOf(preid.substring(PRE_STR.length()));
		switch (id) {
		case 0:// 下载设置
			intent = new Intent(this, SetAutoDownloadActivity.class);
			break;
		case 1:// 反馈
			intent = new Intent(this, UserFeedbackActivity.class);
			break;
		case 2:// 关于
			intent = new Intent(this, AboutActivity.class);
			break;
		case 3:// 皮肤
			intent = new Intent(this, ChangeSkinActivity.class);
			break;
		case 4:// 相关软件
			intent = new Intent(this, SoftRecommendActivity.class);
			break;
		}
		return intent;
	}
	
	/**
	 * The skinName parameter shadows the field, which this method never updates. Both frame
	 * backgrounds are set through AppUtil first, then each item's left icon is set by its position
	 * 0 to 4; items past 4 are skipped.
	 */
	public void changeSkin(String skinName,boolean init) {
		AppUtil.setBackgroundResource(mMoreFrameLeft,R.drawable.more_frame_left, skinName, "more_frame_left.png");
		AppUtil.setBackgroundResource(mMoreFrameRight,R.drawable.frame_background, skinName, "frame_background.jpg");
		// A null or empty name restores the built-in selector drawables.
		if(skinName==null||"".equals(skinName)){
			for (int i = 0; i < mMoreFrameLeft.getChildCount(); i++) {
				MenuCheckedTextView view = (MenuCheckedTextView)mMoreFrameLeft.getChildAt(i);
				switch(i){
				case 0:
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_setting__selector, 0, 0, 0);
					break;
				case 1:
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_feedback_selector, 0, 0, 0);
					break;
				case 2:
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_about_selector, 0, 0, 0);
					break;
				case 3:
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_skin_selector, 0, 0, 0);
					// Outside the initial call, item 3, the skin entry in getMenuIntent, is
					// repainted with the highlight colour read now, so a changed
					// more_item_background shows on it without another click.
					if(!init){
						String backColor = mPreference.getString("more_item_background","");
						if(backColor!=null&&!"".equals(backColor)&&!"null".equalsIgnoreCase(backColor)){
							try{
								long color = Long.valueOf(backColor, 16);
								view.setBackgroundColor((int)color);
							}catch (Exception e) {
								view.setBackgroundColor(Color.rgb(55, 153, 198));
							}
						}else{
							view.setBackgroundColor(Color.rgb(55, 153, 198));
						}
					}
					break;
				case 4:
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_software_selector, 0, 0, 0);
					break;
				default:
					break;
				}
			}
		}else{
			for (int i = 0; i < mMoreFrameLeft.getChildCount(); i++) {
				MenuCheckedTextView view = (MenuCheckedTextView)mMoreFrameLeft.getChildAt(i);
				Drawable left = null;
				switch(i){
				case 0:
					// Path is SKIN_PATH + name + "/" + file. A missing or unreadable file gives
					// null, and the item's built-in selector is used instead.
					left = Drawable.createFromPath(SystemConst.SKIN_PATH+skinName+"/"+"more_setting_selector.png");
					if(left==null){
						view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_setting__selector, 0, 0, 0);
					}else{
						view.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
					}
					break;
				case 1:
					left = Drawable.createFromPath(SystemConst.SKIN_PATH+skinName+"/"+"more_feedback_selector.png");
					if(left==null){
						view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_feedback_selector, 0, 0, 0);
					}else{
						view.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
					}
					break;
				case 2:
					left = Drawable.createFromPath(SystemConst.SKIN_PATH+skinName+"/"+"more_about_selector.png");
					if(left==null){
						view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_about_selector, 0, 0, 0);
					}else{
						view.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
					}
					break;
				case 3:
					left = Drawable.createFromPath(SystemConst.SKIN_PATH+skinName+"/"+"more_skin_selector.png");
					if(left==null){
						view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_skin_selector, 0, 0, 0);
					}else{
						view.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
					}
					// The same repaint of item 3 as in the default-skin branch.
					if(!init){
						String backColor = mPreference.getString("more_item_background","");
						if(backColor!=null&&!"".equals(backColor)&&!"null".equalsIgnoreCase(backColor)){
							try{
								long color = Long.valueOf(backColor, 16);
								view.setBackgroundColor((int)color);
							}catch (Exception e) {
								view.setBackgroundColor(Color.rgb(55, 153, 198));
							}
						}else{
							view.setBackgroundColor(Color.rgb(55, 153, 198));
						}
					}
					break;
				case 4:
					left = Drawable.createFromPath(SystemConst.SKIN_PATH+skinName+"/"+"more_software_selector.png");
					if(left==null){
						view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.more_software_selector, 0, 0, 0);
					}else{
						view.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * checkChangeSkin calls this on resume, so the skin item's highlight is refreshed; initSkin
	 * uses the two-argument form with init true instead.
	 */
	public void changeSkin(String skinName) {
		changeSkin(skinName, false);
	}
}
