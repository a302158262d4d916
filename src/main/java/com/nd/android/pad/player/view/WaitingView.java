/*
 * Shows a waiting overlay: an animated GifView inside a new PhoneWindow whose decor view is added
 * to the WindowManager. Static fields hold the current view, window and manager, so one overlay is
 * tracked at a time. The overlay takes no touches; the back key, cancelProgress or a timed message
 * removes it. The timed variant posts the current decor view to the handler, which cancels only if
 * that view is still shown, so an older timer cannot close a newer overlay.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.android.internal.policy.PhoneWindow;
import com.nd.android.pad.player.R;

/**
 * <li>类型：view类</li>
 * <li>说明：作为等待遮罩层，此类使用了WindowManager</li>
 */
public class WaitingView {
    public static View showView = null;

    // 定时取消遮罩层的Handler
    public static Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    View view = (View) msg.obj;
	    // Compares against the view stored when the message was posted; a newer showProgress
	    // replaces showView, so a stale timer does nothing.
	    if (view == showView) {
		cancelProgress();
	    }
	};
    };

    /**
     * Set by each showProgress and read by cancelProgress, so a cancel before any show throws
     * inside its try and is ignored.
     */
    public static WindowManager mWindowManager = null;

    public static Window mWindow = null;

    /**
     * 显示等待界面遮罩
     * 
     * @param ctx
     *                应使用Activity的实例作为ctx
     */
    public static void showProgress(Context ctx) {
	showProgress(ctx, -1);
    }

    /**
     * A customWidth of -1 lets GifView centre on the display width.
     */
    public static void showProgress(Context ctx, int customWidth) {
	mWindowManager = (WindowManager) ctx
		.getSystemService(Context.WINDOW_SERVICE);
	try {
	    // Removes any overlay already showing before building the new one; errors, as when none
	    // exists, are ignored.
	    mWindowManager.removeView(showView);
	} catch (Exception e) {
	}

	GifView gifView = new GifView(ctx);
	gifView.setCustomWidth(customWidth);
	gifView.setGifResourse(R.drawable.wait);
	// 遮罩层使用Window作为容器显示
	Window w = new PhoneWindow(ctx);
	mWindow = w;
	w.setCallback(new WaitingViewCallBack());
	w.setWindowManager(mWindowManager, null, null);
	w.setGravity(Gravity.CENTER);
	w.setBackgroundDrawableResource(android.R.color.transparent);
	w.setContentView(gifView);
	w.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	// FLAG_NOT_TOUCHABLE 遮罩层不接收Touch事件
	w.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	w.addFlags(WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING);
	w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	// The decor view, not the GifView, is what gets added and later removed, so showView must hold
	// it.
	showView = mWindow.getDecorView();

	WindowManager.LayoutParams l = w.getAttributes();
	// Copies the attributes before adding the forward-navigation soft-input flag when it is not
	// yet set, leaving the window's own attributes unchanged.
	if ((l.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION) == 0) {
	    WindowManager.LayoutParams nl = new WindowManager.LayoutParams();
	    nl.copyFrom(l);
	    nl.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;
	    l = nl;
	}
	l.format = PixelFormat.TRANSPARENT;
	l.gravity = Gravity.CENTER;
	try {
	    // A failed add is only logged; showView still refers to the unattached view.
	    mWindowManager.addView(showView, l);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * 显示等待界面遮罩
     * 
     * @param time
     *                遮罩显示的时间
     */
    public static void showProgress(Context ctx, long time) {

	showProgress(ctx);
	// Must follow showProgress so the message carries the new decor view; time is in milliseconds.
	Message msg = mHandler.obtainMessage(0, showView);
	mHandler.sendMessageDelayed(msg, time);
    }

    /**
     * 取消等待界面遮罩
     */
    public static void cancelProgress() {

	try {
	    mWindowManager.removeView(showView);
	    mWindow.closeAllPanels();
	} catch (Exception e) {
	}
	// Cleared even if removal threw, so pending timers for the old view no longer match.
	showView = null;
    }

    /**
     * Window callback that handles only the back key, which cancels the overlay. Every other event
     * and menu hook is declined by returning false or null, or is ignored.
     */
    public static class WaitingViewCallBack implements Window.Callback {

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    boolean ret = false;
	    switch (event.getKeyCode()) {
	    case KeyEvent.KEYCODE_BACK:
		// 返回键取消遮罩
		cancelProgress();
		ret = true;
		break;

	    default:
		break;
	    }
	    return ret;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    return false;
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
	    return false;
	}

	@Override
	public void onContentChanged() {

	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {

	    return false;
	}

	@Override
	public View onCreatePanelView(int featureId) {
	    return null;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    return false;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
	    return false;
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {

	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
	    return false;
	}

	@Override
	public boolean onSearchRequested() {
	    return false;
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onAttachedToWindow() {
	}

	@Override
	public void onDetachedFromWindow() {
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
	    return false;
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
	    return false;
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
	    return false;
	}

	@Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
	    return false;
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
	    return null;
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
	    return null;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
	}

    }

}
