/*
 * Draws a vertical meter of seven volume bars over a background image and lets the user set the
 * level by touching it. init converts sizes from dp to pixels, loads the bar images and seeds the
 * level from half the music stream volume. Touches map a y position to a level; setIndex clamps
 * it, notifies the listener on a change and redraws.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.util.TheUtility;

public class SoundView extends View {
	public static final String TAG = "SoundView";
	private int index;
	/**
	 * These sizes are static and rewritten in pixels by every instance's init, so all instances
	 * share the last converted values.
	 */
	private static int VOLUME_BAR_HEIGHT = 13;
	private static int VOLUME_BAR_SUM = 7;
	public static int MY_HEIGHT = 116;
	public static int MY_WIDTH = 55;
	private Bitmap bm;
	private Bitmap bm1;
	private int bitmapWidth;
	private int bitmapHeight;
	public static int VOLUME_BAR_MARGIN = 10;// bg_sound背景图片边框的宽度
	private Context mContext;

	public interface OnVolumeChangedListener {
		public void setYourVolume(int index);
	}

	private OnVolumeChangedListener mOnVolumeChangedListener;

	public void setOnVolumeChangeListener(OnVolumeChangedListener l) {
		mOnVolumeChangedListener = l;
	}

	public SoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public SoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();

	}

	public SoundView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		VOLUME_BAR_HEIGHT = TheUtility.convertDpsToPixels(mContext, 13);
		MY_HEIGHT = TheUtility.convertDpsToPixels(mContext, 116);
		MY_WIDTH = TheUtility.convertDpsToPixels(mContext, 55);
		VOLUME_BAR_MARGIN = TheUtility.convertDpsToPixels(mContext, 10);
		bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sound_line_press);
		bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sound_line);
		bitmapWidth = bm.getWidth();
		bitmapHeight = bm.getHeight();
		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		int SystemIndex = am.getStreamVolume(AudioManager.STREAM_MUSIC) / 2;

		// Runs from the constructor before any listener can be set, so the starting level never
		// reaches a listener.
		setIndex(SystemIndex);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		// Maps y to a level counted from the bottom: with MY_HEIGHT 116 and y 58, n is 3 and the
		// level becomes 4. Touches past the top or bottom are clamped by setIndex.
		int n = VOLUME_BAR_SUM * y / MY_HEIGHT;
		setIndex(VOLUME_BAR_SUM - n);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int reverseIndex = VOLUME_BAR_SUM - index;// 反转index
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_sound);
		canvas.drawBitmap(bitmap, 0, 0, null);

		// The top reverseIndex slots get the unpressed bar image and the rest get the pressed one,
		// so a level of 7 draws every bar pressed.
		for (int i = 0; i != reverseIndex; i++) {
			canvas.drawBitmap(bm1, new Rect(0, 0, bitmapWidth, bitmapHeight), new Rect(VOLUME_BAR_MARGIN, VOLUME_BAR_HEIGHT * i
					+ VOLUME_BAR_MARGIN, bitmapWidth + VOLUME_BAR_MARGIN, (VOLUME_BAR_HEIGHT * i) + bitmapHeight + VOLUME_BAR_MARGIN), null);
		}
		for (int i = reverseIndex; i != VOLUME_BAR_SUM; i++) {
			canvas.drawBitmap(bm, new Rect(0, 0, bitmapWidth, bitmapHeight), new Rect(VOLUME_BAR_MARGIN, VOLUME_BAR_HEIGHT * i
					+ VOLUME_BAR_MARGIN, bitmapWidth + VOLUME_BAR_MARGIN, (VOLUME_BAR_HEIGHT * i) + bitmapHeight + VOLUME_BAR_MARGIN), null);
		}

		super.onDraw(canvas);
	}

	private void setIndex(int n) {
		if (n > VOLUME_BAR_SUM) {
			n = VOLUME_BAR_SUM;
		} else if (n < 0) {
			n = 0;
		}
		// The listener fires only on a real change, but the view redraws every time.
		if (index != n) {
			index = n;
			if (mOnVolumeChangedListener != null) {
				mOnVolumeChangedListener.setYourVolume(n);
			}
		}
		this.invalidate();
	}

}
