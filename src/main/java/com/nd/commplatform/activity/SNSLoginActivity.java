/*
 * Shows the platform panel for login flows, using the same set-up as the control center screen:
 * orientation from AppConfig, platform initialization when no app id is set, otherwise a panel
 * helper and a ControlCenter registered with ActionDispatcher, then the view named by the intent
 * extras. Key presses and activity results are passed to the current content first, and back falls
 * back to ActionDispatcher.goBack. The "intent_control_center" extra decides whether onDestroy
 * clears the dispatcher's registration. On destroy, pending login and pay results in
 * ProcessNotifier are delivered to NdMiscCallbackListener.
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

public class SNSLoginActivity extends Activity {
	protected NdPlatformPanelHelper	mHelper;
	protected ControlCenter			mControlCenter;
	/**
	 * Read from the "intent_control_center" extra and false when absent; when true, onDestroy
	 * leaves ActionDispatcher's registration in place.
	 */
	private boolean					mFromControlCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the orientation request comes before the window content is
		// set.
		requestOrientation();
		super.onCreate(savedInstanceState);
		// Without a positive app id the platform is initialized with 0 and a toast is shown; the
		// panel fields stay null for the rest of the activity's life.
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
			mFromControlCenter = getIntent().getBooleanExtra("intent_control_center", false);
			// Missing category or view extras become -1 before being passed to setCategory and
			// showView.
			int destCategory = getIntent().getIntExtra("intent_category", -1);
			int destView = getIntent().getIntExtra("intent_view", -1);
			mHelper.setCategory(destCategory);
			ActionDispatcher.showView(destCategory, destView, null);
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
		// SNSControlCenterActivity.onResume registers its own ControlCenter again, so skipping the
		// reset here does not stop it from taking the dispatcher back.
		if (!mFromControlCenter) {
			ActionDispatcher.setControlCenter(null);
		}
		notifyProcess();
		if (AppConfig.platformBackground != null) {
			AppConfig.platformBackground.onPlatformBackground();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores app info and reinitializes before the superclass restores view state; a null
		// session key afterwards finishes the activity.
		CommPlatform.getInstance().restoreAppInfo(savedInstanceState);

		reInitSys(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
		if (CommPlatform.getInstance().getSessionKey() == null) {
			finish();
		}
	}

	/**
	 * The saved bundle is not read; the platform is always reinitialized with 0 and this activity
	 * as context.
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
			// If the content consumes the key, handling stops; otherwise back is handled by the
			// dispatcher and other keys go to the superclass.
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
	 * Delivers the login result (slot 1, also clearing slot 3) and then the pay result (slot 2),
	 * reading and clearing each before calling back.
	 */
	private void notifyProcess() {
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
		// 0 requests portrait, 1 landscape, and any other value sensor-based orientation.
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

}
