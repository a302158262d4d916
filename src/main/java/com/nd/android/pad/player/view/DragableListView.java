/*
 * A ListView whose rows the user reorders by dragging; it moves no rows itself. Both
 * onInterceptTouchEvent and onTouchEvent route events through handleDrag. DOWN records the grabbed
 * row; a MOVE past the touch slop calls startDragging, which copies the row into a floating
 * ImageView window. Later MOVEs call dragTo, which moves that window, reports each change of row
 * to DragListener and scrolls near the edges. UP or CANCEL calls stopDragging and reports the
 * start row and the final row to DropListener.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.nd.android.pad.player.R;

/**
 * 可拖动排序的ListView：按住行（或行中的grabber）拖动，拖过别的行时回调DragListener，松开时回调DropListener。
 * 拖动中的行以图片显示在一个浮动窗口里，窗口的横坐标由setPaddingX设定。
 */
public class DragableListView extends ListView {

	public interface DragListener {
		void drag(int from, int to);
	}

	public interface DropListener {
		void drop(int from, int to);
	}

	private DragListener mDragListener;
	private DropListener mDropListener;

	// 行中用来拖动的控件，0表示整行
	private int mGrabberId;
	/**
	 * Colour drawn behind the row image; 0, the default, is transparent.
	 */
	private int mDragBackground;
	private int mPaddingX = 0;
	private final int mTouchSlop;

	// 按下的行，-1表示没有
	private int mDownPos = -1;
	private int mDownY;
	/**
	 * Row where the drag began, passed to drop as from.
	 */
	private int mFirstDragPos;
	/**
	 * Row the finger is over now; updated only when the row changes.
	 */
	private int mDragPos;
	// 手指在行内的纵向位置
	private int mDragPointY;
	// 屏幕坐标与列表坐标的差
	private int mCoordOffsetY;

	/**
	 * Non-null exactly while a drag is under way; handleDrag uses it as the dragging flag.
	 */
	private ImageView mDragView;
	private Bitmap mDragBitmap;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowParams;

	public DragableListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public DragableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragableListView, 0, 0);
		// Without the attribute this is 0, so the whole row can be grabbed.
		mGrabberId = a.getResourceId(R.styleable.DragableListView_grabber, 0);
		mDragBackground = a.getColor(R.styleable.DragableListView_dragndrop_background, 0);
		a.recycle();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPaddingX(int paddingX) {
		mPaddingX = paddingX;
	}

	public void setDragListener(DragListener listener) {
		mDragListener = listener;
	}

	public void setDropListener(DropListener listener) {
		mDropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true here takes the gesture from the child rows once a drag starts.
		if (handleDrag(ev))
			return true;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (handleDrag(ev))
			return true;
		return super.onTouchEvent(ev);
	}

	/**
	 * 处理拖动，正在拖动时返回true
	 */
	private boolean handleDrag(MotionEvent ev) {
		// With no listener set, the view behaves as a plain ListView.
		if (mDragListener == null && mDropListener == null)
			return false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Removes any window left over from a gesture that ended without UP or CANCEL.
			stopDragging();
			mDownPos = grabbedPosition(x, y);
			mDownY = y;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mDragView == null) {
				// For example, with a slop of 16 and DOWN at y 100, dragging starts only below 84
				// or above 116.
				if (mDownPos == INVALID_POSITION || Math.abs(y - mDownY) <= mTouchSlop)
					return false;
				// Raw minus local y is the list's offset on screen. For example, rawY 400 at y 100
				// gives 300.
				startDragging(mDownPos, mDownY, (int) ev.getRawY() - y);
				// startDragging returns early when the row's view is not on screen.
				if (mDragView == null)
					return false;
				// 列表自己的点击和滚动作废
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				// The cancel ends the list's own press and scroll handling for this gesture.
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			dragTo(y);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDownPos = INVALID_POSITION;
			if (mDragView == null)
				return false;
			stopDragging();
			// from and to are equal when the row ended where it started.
			if (mDropListener != null)
				mDropListener.drop(mFirstDragPos, mDragPos);
			// 行重新取出布置，放下的行随即显示
			invalidateViews();
			return true;
		}
		// Any other action is consumed only while dragging.
		return mDragView != null;
	}

	/**
	 * 按下的位置可以拖动时返回行号
	 */
	private int grabbedPosition(int x, int y) {
		int pos = pointToPosition(x, y);
		// With no grabber configured, or one missing from the row, any point in the row starts a
		// drag.
		if (pos == INVALID_POSITION || mGrabberId == 0)
			return pos;
		View item = getChildAt(pos - getFirstVisiblePosition());
		View grabber = item == null ? null : item.findViewById(mGrabberId);
		if (grabber == null)
			return pos;
		Rect r = new Rect();
		grabber.getDrawingRect(r);
		// Converts the grabber's rectangle to list coordinates so that it can be compared with the
		// touch point.
		offsetDescendantRectToMyCoords(grabber, r);
		return r.contains(x, y) ? pos : INVALID_POSITION;
	}

	private void startDragging(int pos, int y, int coordOffsetY) {
		View item = getChildAt(pos - getFirstVisiblePosition());
		if (item == null)
			return;
		mFirstDragPos = pos;
		mDragPos = pos;
		// The finger's offset within the row keeps the image from jumping. For example, top 200
		// and y 230 give 30.
		mDragPointY = y - item.getTop();
		mCoordOffsetY = coordOffsetY;

		item.setDrawingCacheEnabled(true);
		Bitmap cache = item.getDrawingCache();
		// A copy, so stopDragging can recycle it without touching the view's own cache.
		mDragBitmap = cache == null ? null : Bitmap.createBitmap(cache);

		mWindowParams = new WindowManager.LayoutParams();
		mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		mWindowParams.x = mPaddingX;
		// Screen y of the image. With the numbers above, 230 - 30 + 300 = 500.
		mWindowParams.y = y - mDragPointY + mCoordOffsetY;
		mWindowParams.width = item.getWidth();
		mWindowParams.height = item.getHeight();
		mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		mWindowParams.token = getWindowToken();
		// The window is not touchable, so touches keep reaching the list.
		mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		mWindowParams.format = PixelFormat.TRANSLUCENT;

		ImageView v = new ImageView(getContext());
		v.setBackgroundColor(mDragBackground);
		v.setImageBitmap(mDragBitmap);
		mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.addView(v, mWindowParams);
		mDragView = v;
	}

	private void dragTo(int y) {
		if (mDragView != null) {
			mWindowParams.y = y - mDragPointY + mCoordOffsetY;
			mWindowManager.updateViewLayout(mDragView, mWindowParams);
		}
		// The horizontal middle is used, so only y decides the row.
		int pos = pointToPosition(getWidth() / 2, y);
		// Below the last visible child the target is the last row, getCount() - 1.
		if (pos == INVALID_POSITION && y > 0 && getChildCount() > 0
				&& y >= getChildAt(getChildCount() - 1).getBottom())
			pos = getCount() - 1; // 拖到最后一行下面
		if (pos != INVALID_POSITION && pos != mDragPos) {
			if (mDragListener != null)
				mDragListener.drag(mDragPos, pos);
			mDragPos = pos;
		}
		// 拖到上下边缘时滚动
		int height = getHeight();
		// For example, with height 800, y under 200 scrolls by -100 and y over 600 by 100, on each
		// MOVE.
		if (y < height / 4)
			smoothScrollBy(-height / 8, 50);
		else if (y > height * 3 / 4)
			smoothScrollBy(height / 8, 50);
	}

	private void stopDragging() {
		if (mDragView != null) {
			// The window must be removed before the reference is dropped, or it stays on screen.
			mWindowManager.removeView(mDragView);
			mDragView.setImageDrawable(null);
			mDragView = null;
		}
		if (mDragBitmap != null) {
			mDragBitmap.recycle();
			mDragBitmap = null;
		}
	}
}
