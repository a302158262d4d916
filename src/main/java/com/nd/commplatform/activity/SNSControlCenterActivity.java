/*
 * Hosts the platform panel. onCreate applies the orientation from AppConfig and then either
 * initializes the platform and shows a toast when no app id is set, or builds the panel helper and
 * ControlCenter. In the second case it registers the ControlCenter with the static
 * ActionDispatcher and opens the view named by the intent extras. Activity results and key presses
 * go first to the ControlCenter's current content, and the back key falls back to
 * ActionDispatcher.goBack. onResume registers the ControlCenter again and opens login when the
 * user is not logged in. onDestroy tears down, unregisters, and reports pending login and pay
 * results from ProcessNotifier.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nd.commplatform.CommPlatform;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.frame.ControlCenter;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.res.Resources2;
import com.nd.commplatform.common.AppConfig;
import com.nd.commplatform.util.ProcessNotifier;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

public class SNSControlCenterActivity extends Activity {
	protected NdPlatformPanelHelper	mHelper;
	protected ControlCenter			mControlCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the orientation is requested before any content is set.
		requestOrientation();
		super.onCreate(savedInstanceState);
		// An app id of 0 or less means the platform is not initialized; mHelper and mControlCenter
		// then stay null, and the later handlers skip their work through null checks.
		if (NdCommplatform.getInstance().getAppId() <= 0) {
			NdAppInfo appInfo = new NdAppInfo();
			appInfo.setCtx(this);
			NdCommplatform.getInstance().initial(0, appInfo);
			Toast.makeText(this, Resources2.StringRes.APP_INIT_REQUIRED,
					Toast.LENGTH_LONG).show();
		} else {
			mHelper = new NdPlatformPanelHelper();
			mHelper.init(this);

			setContentView(mHelper.getWindow());
			mControlCenter = new ControlCenter(this, mHelper);
			ActionDispatcher.setControlCenter(mControlCenter);
			// Both extras default to -1 when absent and are passed unchanged to setCategory and
			// showView.
			int category = getIntent().getIntExtra("intent_category", -1);
			int destView = getIntent().getIntExtra("intent_view", -1);
			mHelper.setCategory(category);
			ActionDispatcher.showView(category, destView, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHelper != null) {
			mHelper.destory();
			mHelper = null;
		}
		mControlCenter = null;
		// The dispatcher is cleared here even if another activity registered its own ControlCenter
		// since.
		ActionDispatcher.setControlCenter(null);
		notifyProcess();
		if (AppConfig.platformBackground != null) {
			AppConfig.platformBackground.onPlatformBackground();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// App info is restored and the platform reinitialized before the superclass restores the
		// view state; with no session key afterwards, the screen closes.
		CommPlatform.getInstance().restoreAppInfo(savedInstanceState);
		reInitSys(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
		if (CommPlatform.getInstance().getSessionKey() == null) {
			finish();
		}
	}

	/**
	 * The bundle is unused; initialization always uses 0 and an NdAppInfo that only carries this
	 * activity as context.
	 */
	private void reInitSys(Bundle savedInstanceState) {
		NdAppInfo appInfo = new NdAppInfo();
		appInfo.setCtx(this);
		NdCommplatform.getInstance().initial(0, appInfo);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		CommPlatform.getInstance().saveAppInfo(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mControlCenter != null) {
			NdFrameInnerContent content = mControlCenter.getCurrentContent();
			if (content != null) {
				content.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mControlCenter != null) {
			NdFrameInnerContent content = mControlCenter.getCurrentContent();
			// Content that consumes the key stops further handling; otherwise back goes to the
			// dispatcher and other keys reach the superclass.
			if (content != null && content.onKeyDown(keyCode, event)) {
				return true;
			}
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				ActionDispatcher.goBack(null);
				return true;
			}
			default: {

				break;
			}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mControlCenter != null) {
			mControlCenter.onConfigChanged(newConfig);
		}
	}

	/**
	 * Slot 1 gives the login result and slot 2 the pay result; slot 3 is cleared with slot 1 but
	 * never read here, and each result is read and cleared before its callback runs.
	 */
	private static void notifyProcess() {
		if (ProcessNotifier.hasPending(1)) {
			int ret = ProcessNotifier.getResult(1);
			ProcessNotifier.clear(1);
			ProcessNotifier.clear(3);
			NdMiscCallbackListener.finishLoginProcess(ret);
		}
		if (ProcessNotifier.hasPending(2)) {
			int ret = ProcessNotifier.getResult(2);
			ProcessNotifier.clear(2);
			NdMiscCallbackListener.finishPayProcess(ret);
		}
	}

	private void requestOrientation() {
		// Orientation 0 is portrait, 1 is landscape, and any other value follows the sensor.
		switch (AppConfig.orientation) {
		case 0: {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
		case 1: {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		}
		default: {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering again on resume makes ActionDispatcher use this activity's ControlCenter,
		// which may be null if initialization was required.
		ActionDispatcher.setControlCenter(mControlCenter);
		boolean isLogined = CommPlatform.getInstance().isLoggedIn();
		if (isLogined) {
			ActionDispatcher.setLoggedIn(isLogined);
		} else {
			ActionDispatcher.showLogin();
		}

	}
}
