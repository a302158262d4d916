/*
 * Builds a platform activity's view in code and shows one NdFrameInnerContent page at a time in
 * its slot. init must run before showContent, close or destory, because those use the views it
 * creates; getWindow returns the root view. showContent and close swap the current page and keep
 * mContent in step with the slot. A page also reaches applyTitleBar and showLoading through
 * notifyTitleBarStatus and notifyLoadStatus, which act only while that page is showing. destory
 * closes the current page and empties the slot.
 */
package com.nd.commplatform.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.commplatform.frame.ActionDispatcher;
import com.nd.commplatform.res.R;

/**
 * The view of a platform activity: a title bar (back button, title, right button), the slot the
 * current page shows in (inside a scroll view when the page scrolls), a bottom bar with a close
 * button, and a loading overlay over the slot.
 */
public class NdPlatformPanelHelper {

	private static final int BAR_COLOR = 0xFF1F4E79;

	/**
	 * Kept so the bottom bar's close button can finish the activity.
	 */
	private Activity mActivity;
	private LinearLayout mRoot;
	private View mTitleBar;
	private Button mLeftButton;
	private TextView mTitleText;
	private Button mRightButton;
	private FrameLayout mSlot;
	private View mBottomBar;
	private View mLoading;
	/**
	 * The page now in the slot, or null when none is showing.
	 */
	private NdFrameInnerContent mContent;
	private int mCategory = -1;

	public void init(Activity activity) {
		mActivity = activity;
		mRoot = new LinearLayout(activity);
		mRoot.setOrientation(LinearLayout.VERTICAL);
		mRoot.setBackgroundColor(Color.WHITE);

		LinearLayout titleBar = bar(activity);
		mLeftButton = button(activity, R.string.nd_back);
		mLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button leaves the current page alone and hands the step to
				// ActionDispatcher.goBack.
				ActionDispatcher.goBack(null);
			}
		});
		titleBar.addView(mLeftButton);
		mTitleText = new TextView(activity);
		mTitleText.setTextColor(Color.WHITE);
		mTitleText.setTextSize(18);
		mTitleText.setGravity(Gravity.CENTER);
		// Zero width with weight 1 gives the title all the room between the two buttons.
		titleBar.addView(mTitleText, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		mRightButton = new Button(activity);
		titleBar.addView(mRightButton);
		mTitleBar = titleBar;
		mRoot.addView(titleBar);

		FrameLayout body = new FrameLayout(activity);
		mSlot = new FrameLayout(activity);
		body.addView(mSlot);
		ProgressBar loading = new ProgressBar(activity);
		FrameLayout overlay = new FrameLayout(activity);
		overlay.setBackgroundColor(0x80000000);
		// Being clickable, the half-transparent overlay takes the touches meant for the page under
		// it while loading shows.
		overlay.setClickable(true);
		overlay.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Hidden until showLoading(true).
		overlay.setVisibility(View.GONE);
		body.addView(overlay);
		mLoading = overlay;
		// Zero height with weight 1 makes the body fill whatever the two bars leave.
		mRoot.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bottomBar = bar(activity);
		bottomBar.setGravity(Gravity.CENTER);
		Button close = button(activity, R.string.nd_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close ends the whole activity, not just the page.
				mActivity.finish();
			}
		});
		bottomBar.addView(close);
		mBottomBar = bottomBar;
		mRoot.addView(bottomBar);
	}

	public View getWindow() {
		return mRoot;
	}

	public void setCategory(int category) {
		mCategory = category;
	}

	public void destory() {
		if (mContent != null) {
			mContent.closed();
			mContent = null;
		}
		mSlot.removeAllViews();
		mLoading.setVisibility(View.GONE);
	}

	/** Shows content in the slot, building it first if needed, then runs its _initContent. */
	public void showContent(NdFrameInnerContent content, boolean fresh, int orientation) {
		// A different page that was showing is told it left view; showing the same page again does
		// not call hidden.
		if (mContent != null && mContent != content) {
			mContent.hidden();
		}
		mLoading.setVisibility(View.GONE);
		content.mPanel = this;
		// build runs configureFrameView, inflate and initView only the first time, so the
		// title-bar fields that applyTitleBar reads next are set.
		content.build();
		mContent = content;
		applyTitleBar(content);
		mSlot.removeAllViews();
		// A page shown before can still sit in its old ScrollView, or in another parent; Android
		// refuses to add a view that already has a parent, so it is detached first.
		if (content.getParent() != null) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		if (content.mIsContentScroll) {
			ScrollView scroll = new ScrollView(mActivity);
			scroll.addView(content);
			mSlot.addView(scroll);
		} else {
			mSlot.addView(content);
		}
		// Runs last, once the page is in the slot and the title bar reflects it.
		content._initContent(fresh, orientation);
	}

	/** A page that was closed: it is dropped, and taken out of the slot if it was showing. */
	public void close(NdFrameInnerContent content) {
		content.closed();
		// Closing a page that is not showing leaves the slot alone.
		if (mContent == content) {
			mContent = null;
			mSlot.removeAllViews();
			mLoading.setVisibility(View.GONE);
		}
	}

	NdFrameInnerContent getContent() {
		return mContent;
	}

	void applyTitleBar(final NdFrameInnerContent content) {
		mTitleBar.setVisibility(content.mTitleBarEnable ? View.VISIBLE : View.GONE);
		// INVISIBLE keeps the button's space, so the title does not shift sideways.
		mLeftButton.setVisibility(content.mLeftBtnEnable ? View.VISIBLE : View.INVISIBLE);
		mTitleText.setText(content.mTitle);
		// A null or empty text hides the right button.
		boolean hasRight = content.mRightBtnTxt != null && content.mRightBtnTxt.length() > 0;
		mRightButton.setVisibility(hasRight ? View.VISIBLE : View.INVISIBLE);
		mRightButton.setText(content.mRightBtnTxt);
		mRightButton.setEnabled(content.mRightBtnEnable);
		// A page with no mRightAction clears the previous page's listener.
		mRightButton.setOnClickListener(content.mRightAction);
		mBottomBar.setVisibility(content.mIsBottomBarEnable ? View.VISIBLE : View.GONE);
	}

	void showLoading(boolean loading) {
		mLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	private static LinearLayout bar(Activity activity) {
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(BAR_COLOR);
		return bar;
	}

	private static Button button(Activity activity, int text) {
		Button button = new Button(activity);
		button.setText(text);
		return button;
	}
}
