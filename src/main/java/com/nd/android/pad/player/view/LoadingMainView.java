/*
 * Shows a full-screen loading image as a system-alert window added straight to the WindowManager.
 * It removes the image on cancel, or when the back key reaches the image. Only one overlay is
 * tracked, through the static showView, so each show first removes the previous one.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.android.pad.player.R;

/**
 * <li>类型：工具</li>
 * <li>说明：主界面加载时使用的遮罩，与{@link WaitingView}不同，它会直接添加到windowManager中</li>
 */
public class LoadingMainView {

    public static ImageView showView = null;

    public static void showLoadingProgress(Context ctx) {

	WindowManager mWM = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
	try {
	    // Removal errors, such as when nothing is shown yet, are swallowed so the new image is
	    // still added.
	    mWM.removeView(showView);
	} catch (Exception e) {

	}

	showView = new ImageView(ctx);
	showView.setScaleType(ImageView.ScaleType.FIT_XY);
	showView.setImageResource(R.drawable.bg_loading);
	showView.setOnKeyListener(new View.OnKeyListener() {

	    @Override
	    public boolean onKey(View v, int keyCode, KeyEvent event) {

		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		    cancelLoadingProgress();
		    ret = true;
		    break;

		default:
		    break;
		}
		return ret;
	    }
	});

	WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
	mParams.height = WindowManager.LayoutParams.FILL_PARENT;
	mParams.width = WindowManager.LayoutParams.FILL_PARENT;
	mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	mParams.format = PixelFormat.TRANSLUCENT;
	// A system-alert window type places the image above application windows.
	mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	mParams
		.setTitle("Toast");
	mParams.gravity = Gravity.CENTER_HORIZONTAL;
	mParams.x = 0;
	mParams.y = 0;
	mParams.verticalMargin = 0;
	mParams.horizontalMargin = 0;

	mWM.addView(showView, mParams);
    }

    public static void cancelLoadingProgress() {

	try {
	    WindowManager mWM = (WindowManager) showView.getContext().getSystemService(Context.WINDOW_SERVICE);
	    mWM.removeView(showView);
	} catch (Exception e) {

	}
	// Cleared even when removal failed, so the next show starts fresh.
	showView = null;
    }
}
