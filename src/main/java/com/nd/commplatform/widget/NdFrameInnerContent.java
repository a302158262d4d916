package com.nd.commplatform.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.commplatform.NdCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of the platform panel. The panel builds it once (configureFrameView, then inflate,
 * whose view becomes the first child, then initView) and calls _initContent each time it shows
 * it: with true when the page is shown fresh, with false when it comes back into view. The
 * title-bar fields set in configureFrameView are read by the panel.
 */
public abstract class NdFrameInnerContent extends FrameLayout {

	/**
	 * Told when the page leaves view, once for each key its callbacks are registered under.
	 */
	public interface OnInvisibleListener {
		public void onInvisible(int tag);
	}

	protected boolean mTitleBarEnable;
	protected boolean mLeftBtnEnable;
	protected boolean mRightBtnEnable;
	protected boolean mIsBottomBarEnable;
	protected boolean mIsContentScroll;
	protected String mTitle;
	protected String mRightBtnTxt;
	protected View.OnClickListener mRightAction;

	/** The panel showing this page; null until it is shown. */
	NdPlatformPanelHelper mPanel;
	private boolean mBuilt;
	private OnInvisibleListener mInvisibleListener;
	private final HashMap<Integer, NdCallbackListener> mCallbacks = new HashMap<Integer, NdCallbackListener>();

	public NdFrameInnerContent(Context context) {
		super(context);
	}

	protected abstract void _initContent(boolean fresh, int arg);

	protected abstract void configureFrameView();

	protected abstract View inflate(LayoutInflater inflater);

	protected abstract void initView(View root);

	void build() {
		if (!mBuilt) {
			mBuilt = true;
			configureFrameView();
			View root = inflate(LayoutInflater.from(getContext()));
			addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			initView(root);
		}
	}

	/** Called when the page leaves view. */
	void hidden() {
		if (mInvisibleListener != null) {
			for (Integer key : new ArrayList<Integer>(mCallbacks.keySet())) {
				mInvisibleListener.onInvisible(key);
			}
		}
	}

	/** Called when the page is closed: its callbacks are dropped. */
	void closed() {
		hidden();
		mCallbacks.clear();
	}

	/** Returns the page that shows after the orientation changed: this one. */
	public NdFrameInnerContent onConfigurationChanged(int orientation) {
		return this;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The pages lay themselves out from the configuration: nothing keeps the flag. */
	public void setPortrait(boolean portrait) {
	}

	/** Shows or hides the panel's loading overlay while this page is the one showing. */
	public void notifyLoadStatus(boolean loading) {
		if (mPanel != null && mPanel.getContent() == this) {
			mPanel.showLoading(loading);
		}
	}

	/** Makes the panel read the title-bar fields again. */
	public void notifyTitleBarStatus() {
		if (mPanel != null && mPanel.getContent() == this) {
			mPanel.applyTitleBar(this);
		}
	}

	/** A request the page started; its result reaches the callback even after the page closed. */
	public void add(NdCallbackListener callback) {
	}

	/** Registers a callback under key; an existing one stays unless replace is true. */
	public void add(int key, NdCallbackListener callback, boolean replace) {
		if (replace || !mCallbacks.containsKey(key)) {
			mCallbacks.put(key, callback);
		}
	}

	public void remove(int key) {
		mCallbacks.remove(key);
	}

	public NdCallbackListener getCallback(int key) {
		return mCallbacks.get(key);
	}

	public void setOnInvisibleListener(OnInvisibleListener listener) {
		mInvisibleListener = listener;
	}
}
