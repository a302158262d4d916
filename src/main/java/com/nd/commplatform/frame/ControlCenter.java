package com.nd.commplatform.frame;

import android.app.Activity;
import android.content.res.Configuration;

import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdPlatformPanelHelper;

import java.util.ArrayList;

/**
 * The page stack of one platform activity. Each entry is a FrameItem whose type says how the page
 * came: TYPE_0 a page of the login flow (ids 1001 to 1014), TYPE_1 any other page, TYPE_2 the
 * login page put up because nobody was logged in. Its state is TYPE_1 until the page has been
 * shown, then TYPE_2. Closing the last page finishes the activity.
 */
public class ControlCenter {

	private final Activity mActivity;
	private final NdPlatformPanelHelper mHelper;
	private final ArrayList<FrameItem> mStack = new ArrayList<FrameItem>();

	public ControlCenter(Activity activity, NdPlatformPanelHelper helper) {
		mActivity = activity;
		mHelper = helper;
	}

	public NdFrameInnerContent getCurrentContent() {
		FrameItem top = top();
		return top == null ? null : top.getContent();
	}

	public void onConfigChanged(Configuration config) {
		NdFrameInnerContent content = getCurrentContent();
		if (content != null) {
			content.onConfigurationChanged(config.orientation);
		}
	}

	Activity getActivity() {
		return mActivity;
	}

	/**
	 * Builds page id and shows it on top; replace closes the current page first, newStack all of
	 * them. Returns false for an id ContentFactory has no page for.
	 */
	boolean open(int id, int type, boolean replace, boolean newStack) {
		NdFrameInnerContent content = ContentFactory.create(mActivity, id);
		if (content == null) {
			return false;
		}
		while (!mStack.isEmpty() && (newStack || replace)) {
			mHelper.close(mStack.remove(mStack.size() - 1).getContent());
			replace = false;
		}
		if (type < 0) {
			type = (id >= 1001 && id <= 1014) ? FrameItem.TYPE_0 : FrameItem.TYPE_1;
		}
		mStack.add(new FrameItem(type, content));
		showTop();
		return true;
	}

	/** Closes the current page and shows the one under it, or finishes the activity. */
	void back() {
		if (!mStack.isEmpty()) {
			mHelper.close(mStack.remove(mStack.size() - 1).getContent());
		}
		showTop();
	}

	/** Closes the pages on top whose type is one of the two given. */
	void closeTop(int type, int otherType) {
		boolean closed = false;
		while (isTopType(type, otherType)) {
			mHelper.close(mStack.remove(mStack.size() - 1).getContent());
			closed = true;
		}
		if (closed) {
			showTop();
		}
	}

	boolean isTopType(int type, int otherType) {
		return top() != null && (top().getType() == type || top().getType() == otherType);
	}

	void finish() {
		mActivity.finish();
	}

	private FrameItem top() {
		return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
	}

	private void showTop() {
		FrameItem top = top();
		if (top == null) {
			mActivity.finish();
			return;
		}
		boolean fresh = top.getState() == FrameItem.TYPE_1;
		top.setState(FrameItem.TYPE_2);
		mHelper.showContent(top.getContent(), fresh,
				mActivity.getResources().getConfiguration().orientation);
	}
}
