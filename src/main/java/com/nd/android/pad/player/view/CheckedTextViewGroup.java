/*
 * Keeps a list of CheckedTextViews and makes them act as a single-choice group. Setting one view
 * checked unchecks every member, adds the chosen view if it is absent, and remembers it for
 * getCheckedView.
 */
package com.nd.android.pad.player.view;

import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class CheckedTextViewGroup {

    List<CheckedTextView> group = new ArrayList<CheckedTextView>();

    CheckedTextView checkedView = null;

    /**
     * 添加一个CheckedTextView作为组成员
     */
    public void addChildView(CheckedTextView view) {

	if (view != null) {

	    group.add(view);
	}
    }

    /**
     * 设置被选中的CheckTextView
     */
    public void setCheckedView(CheckedTextView checkedView) {

	// Passing null clears every check mark and leaves no view recorded.
	this.checkedView = checkedView;
	// 清空
	clearCheckState();
	if (checkedView != null) {
	    if (!group.contains(checkedView))
		addChildView(checkedView);
	    checkedView.setChecked(true);
	}

    }

    /**
     * 清除组内所有成员的被选中状态
     */
    public void clearCheckState() {

	for (CheckedTextView view : group) {

	    view.setChecked(false);
	}
    }

    /**
     * 获取被选中的CheckedTextView
     */
    public CheckedTextView getCheckedView() {

	return checkedView;
    }

    /**
     * Index follows insertion order; an out-of-range index throws from List.get.
     */
    public CheckedTextView CheckedTextViewByIndex(int index) {

	return group.get(index);
    }
}
