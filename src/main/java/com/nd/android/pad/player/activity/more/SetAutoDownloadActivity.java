/*
 * Edits two download switches stored in the SYSTEM_SETTING preferences and offers a manual update
 * check. The second switch, "allowunpower", is hidden and forced to false whenever
 * "allowautodownload" is off, both when the screen resumes and when the first switch is turned
 * off. The update tip compares the stored NOTIFY_VERSION with the running version.
 */
package com.nd.android.pad.player.activity.more;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.task.SoftUpdateTask;
import com.nd.android.pad.player.util.TheUtility;

public class SetAutoDownloadActivity extends Activity {

	protected FrameLayout mAutoDownloadLayout;

	protected ToggleButton mAutoDownloadButton;
	protected FrameLayout mUnpowerDownloadLayout;

	protected ToggleButton mUnpowerDownloadButton;
	private TextView btnUpdate;
	private TextView tipUpdate;

	protected SharedPreferences mPreference = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.more_setting_autodownload);
		super.onCreate(savedInstanceState);

		mPreference = getSharedPreferences(
				"SYSTEM_SETTING", MODE_PRIVATE);

		findAllViews();
		initContentView();
	}

	@Override
	protected void onResume() {
		// Listeners attached in onCreate are already in place, so setChecked here fires them
		// whenever the shown state differs, writing back the values just read.
		initLayout();
		super.onResume();
	}

	private void findAllViews() {
		mAutoDownloadLayout = (FrameLayout) findViewById(R.id.ll_autodownload);
		mAutoDownloadButton = (ToggleButton) findViewById(R.id.tb_setting_autodownload);
		mUnpowerDownloadLayout = (FrameLayout) findViewById(R.id.ll_unpowerdownload);
		mUnpowerDownloadButton = (ToggleButton) findViewById(R.id.tb_setting_unpowerdownload);
		
		btnUpdate = (TextView) findViewById(R.id.btn_update);
		tipUpdate = (TextView) findViewById(R.id.tip_update);
	}

	private void initLayout() {
		boolean allow_autodownload = mPreference.getBoolean(
				"allowautodownload", false);
		mAutoDownloadButton.setChecked(allow_autodownload);

		boolean allow_unpower = mPreference.getBoolean(
				"allowunpower", false);
		mUnpowerDownloadButton.setChecked(allow_unpower);
		// Example: with allowautodownload false and a stored allowunpower true, the second switch
		// is unchecked, saved as false and hidden.
		if (!allow_autodownload) {
			resetAllowUnpower();
			mUnpowerDownloadLayout.setVisibility(View.INVISIBLE);
		} else {
			mUnpowerDownloadLayout.setVisibility(View.VISIBLE);
		}
	}

	private void resetAllowUnpower() {
		// Forces the unpower option off; unchecking the button also runs its listener, which
		// stores the same false value.
		boolean defaut_allowUnpower = false;
		mUnpowerDownloadButton.setChecked(defaut_allowUnpower);
		SharedPreferences.Editor editor = mPreference.edit();
		editor.putBoolean("allowunpower", defaut_allowUnpower);
		editor.commit();
	}

	private void initContentView() {
		mAutoDownloadButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mUnpowerDownloadLayout.setVisibility(View.VISIBLE);
						} else {
							resetAllowUnpower();
							mUnpowerDownloadLayout
									.setVisibility(View.INVISIBLE);
						}

						// The auto-download value is saved after the unpower reset, so turning it
						// off commits allowunpower false before allowautodownload false.
						SharedPreferences.Editor editor = mPreference.edit();
						editor.putBoolean("allowautodownload", isChecked);
						editor.commit();
					}
				});

		mUnpowerDownloadButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						SharedPreferences.Editor editor = mPreference.edit();
						editor.putBoolean("allowunpower", isChecked);
						editor.commit();
					}
				});
		
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				startSoftUpdate();
			}
		});
		
		String versionPref = getSharedPreferences("SYSTEM_SETTING", MODE_PRIVATE)
			.getString("NOTIFY_VERSION", "");
		String versionName = PlayerApplication.versionName;
		// An empty NOTIFY_VERSION, or one for which TheUtility.isExistNewVersion returns false,
		// shows the no-update text with the current version; otherwise both versions are shown.
		if("".equals(versionPref) || !TheUtility.isExistNewVersion(versionPref, versionName)){
			tipUpdate.setText(getResources().getString(R.string.update_label_not_found_new_version, versionName));
		}else{
			tipUpdate.setText(getResources().getString(R.string.update_label_notify, versionName, versionPref));
		}
		
		
	}

	/**
	 * 开始软件更新
	 */
	private void startSoftUpdate() {
        // The tip is shown before SoftUpdateTask starts; any exception while starting it is only
        // printed.
        try {
            TheUtility.showDownloadTip(this, R.string.update_label_updateing);
            
            new SoftUpdateTask(this, true).execute();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	
}
