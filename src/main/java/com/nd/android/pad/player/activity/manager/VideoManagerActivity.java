/*
 * Hosts a row of title tabs built from a menu resource and shows the chosen tab's child activity
 * inside the bottom frame, using the LocalActivityManager of this ActivityGroup. findView builds
 * the tabs through setMenu and selects index 0 at once, so the first child starts during onCreate.
 * Each tab's tag is PRE_STR plus its index, and getMenuIntent parses that index back to pick the
 * activity. The skin name read from the SYSTEM_SETTING preferences is applied at creation and
 * checked again on every resume, and curIndex tells changeSkin which tab gets the highlighted
 * background.
 */
package com.nd.android.pad.player.activity.manager;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.MenorySizeUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.view.MenuCheckedTextView;
import com.nd.miniserver.FileTransferActivity;

public class VideoManagerActivity extends ActivityGroup {
	private LinearLayout mManagerLayout;
	private ImageView mManagerFrameBgimage;
	private LinearLayout mManagerFrameTitle;
	private FrameLayout mManagerFrameBottom;
	private TextView mSpaceTextView;
	protected LocalActivityManager activityManager = null;
	/**
	 * Skin last applied here; onResume compares it with the stored "skinname" to notice a change
	 * made elsewhere, such as by ChangeSkinActivity writing the same preference.
	 */
	private String skinName = "";
	private SharedPreferences mPreference = null;
	public static final String PRE_STR = "VideoManager_";
	/**
	 * Index of the highlighted tab, which is also its child position in the title bar; changeSkin
	 * repaints that child.
	 */
	private int curIndex = 0;

	private void findView() {
		mManagerLayout = (LinearLayout) findViewById(R.id.manager_layout);
		mManagerFrameBgimage = (ImageView) findViewById(R.id.manager_frame_bgimage);
		mManagerFrameTitle = (LinearLayout) findViewById(R.id.manager_frame_title);
		mManagerFrameBottom = (FrameLayout) findViewById(R.id.manager_frame_bottom);
		mSpaceTextView = (TextView) findViewById(R.id.manager_frame_spacetext);
		// Runs after the title and bottom views are found, and after onCreate has read skinName,
		// because the preselected tab's click uses all three.
		setMenu(R.menu.manager_frame_menus, 0);
	}

	private void initLayout() {
		// Heights come from TelephoneUtil.percentY2px with 5 for the background strip and 6 for
		// the title bar; widths fill the parent.
		android.widget.FrameLayout.LayoutParams mManagerFrameBgimageParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				TelephoneUtil.percentY2px(5));
		mManagerFrameBgimage.setLayoutParams(mManagerFrameBgimageParams);

		FrameLayout.LayoutParams mManagerFrameTitleParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				TelephoneUtil.percentY2px(6));
		mManagerFrameTitle.setLayoutParams(mManagerFrameTitleParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.manager_frame);
		super.onCreate(savedInstanceState);
		mPreference = getSharedPreferences("SYSTEM_SETTING",
				MODE_PRIVATE);
		skinName = mPreference.getString("skinname", "");
		/* 获取activityManager来管理当前组中的所有activity */
		activityManager = getLocalActivityManager();
		findView();
		initSkin();
		initLayout();
		initSpaceView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkChangeSkin();
	}

	private void checkChangeSkin() {
		String curSkinName = mPreference.getString("skinname", "");
		// Only a changed name triggers a repaint, so switching back to the default skin passes an
		// empty name to changeSkin.
		if (!skinName.equals(curSkinName)) {
			changeSkin(curSkinName);
			skinName = curSkinName;
		}
	}

	private void initSkin() {
		// An empty name means the default skin, so nothing is repainted at creation.
		if (skinName != null && !"".equals(skinName)) {
			changeSkin(skinName);
		}
	}

	protected void setMenu(int menuId, int selectedIndex) {
		// The MenuBuilder only serves to read each item's title and icon from the menu resource;
		// item i becomes the tab tagged PRE_STR + i, and the one at selectedIndex is clicked as it
		// is added.
		MenuBuilder mMenu = new MenuBuilder(this);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(menuId, mMenu);
		for (int i = 0; i < mMenu.size(); i++) {
			MenuItem item = mMenu.getItem(i);
			if (i == selectedIndex) {
				addMenuItem(i, PRE_STR + i, item.getTitle().toString(),
						item.getIcon(), true);
			} else {
				addMenuItem(i, PRE_STR + i, item.getTitle().toString(),
						item.getIcon(), false);
			}
		}
	}

	@SuppressWarnings("deprecation")
	protected void addMenuItem(final int index, final String id, String title,
			Drawable drawer, boolean checked) {
		final MenuCheckedTextView view = new MenuCheckedTextView(this);
		view.setText(title);
		view.setTextSize(18);
		view.setTag(id);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.rgb(138, 138, 138));
		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				unselectedFrameTitle();// 将其它标题反选
				curIndex = index;
				AppUtil.setBackgroundResource(v,
						R.drawable.frame_title_clicked, skinName,
						"frame_title_clicked.png");
				((MenuCheckedTextView) v).setTextColor(Color.rgb(99, 200, 229));
				Intent intent = getMenuIntent(id);
				// Clearing the frame before attaching keeps only the chosen child's window on
				// screen; when the index has no activity the frame is left empty.
				mManagerFrameBottom.removeAllViews();
				if (intent != null) {
					/* 通过Intent开启子Activity,并将子Activity的View添加到ViewGroup中 */
					Window win = activityManager.startActivity(id, intent);
					/* 获取子Activity的Window的顶层窗体View */
					final View currView = win.getDecorView();
					mManagerFrameBottom.addView(currView);
				}
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				TelephoneUtil.percentY2px(15), LinearLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		// index doubles as the insert position, so tab i sits at child i because setMenu adds tabs
		// in ascending order; changeSkin's getChildAt(curIndex) depends on this.
		mManagerFrameTitle.addView(view, index, params);

		LinearLayout.LayoutParams mSpaceTextViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mSpaceTextViewParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		mSpaceTextView.setLayoutParams(mSpaceTextViewParams);

		if (checked) {
			// performClick runs the listener above, so the preselected tab starts its child
			// activity and gets the highlight as soon as it is added.
			view.performClick();
		}
	}

	/**
	 * Resets every tab to no background and grey text before the clicked one is highlighted.
	 */
	private void unselectedFrameTitle() {
		for (int i = 0; i < mManagerFrameTitle.getChildCount(); i++) {
			View view = mManagerFrameTitle.getChildAt(i);
			if (view instanceof MenuCheckedTextView) {
				view.setBackgroundDrawable(null);
				((MenuCheckedTextView) view).setTextColor(Color.rgb(138, 138,
						138));
			}
		}
	}

	/**
	 * 根据menu id，获取下级activity的Intent
	 * 
	 * @param preid
	 */
	protected Intent getMenuIntent(String preid) {
		Intent intent = null;
		// Example: "VideoManager_3" drops the 13-character prefix, leaves "3" and yields
		// LocalVideoActivity; an index without a case returns null, and a non-numeric suffix
		// throws NumberFormatException.
		int id = Integer.valueOf(preid.substring(PRE_STR.length()));
		switch (id) {
		case 0:
			intent = new Intent(this, DownloadingActivity.class);
			break;
		case 1:
			intent = new Intent(this, DownloadedActivity.class);
			break;
		case 2:
			intent = new Intent(this, CollectVideoActivity.class);
			break;
		case 3:
			intent = new Intent(this, LocalVideoActivity.class);
			break;
		case 4:
			intent = new Intent(this, FileTransferActivity.class);
			break;

		}
		return intent;
	}

	private void initSpaceView() {
		// Shows the free external storage reported by MenorySizeUtil, formatted into the
		// common_space_info string.
		mSpaceTextView.setText(getString(R.string.common_space_info,
				MenorySizeUtil.getAvailableExternalMemorySize()));
		mSpaceTextView.requestFocus();
	}

	public void changeSkin(String skinName) {
		AppUtil.setBackgroundResource(mManagerLayout,
				R.drawable.frame_background, skinName,
				"frame_background.jpg");
		// Only the tab at curIndex gets the clicked image, matching the highlight the click
		// listener gave it.
		AppUtil.setBackgroundResource(mManagerFrameTitle.getChildAt(curIndex),
				R.drawable.frame_title_clicked, skinName,
				"frame_title_clicked.png");
	}
}
