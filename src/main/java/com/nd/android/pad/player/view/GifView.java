/*
 * Plays a GIF by decoding the stream with GifDecoder, then drawing the next frame on every onDraw
 * and requesting another draw after a 150 ms pause. setGifStream must run before the view draws,
 * since it sets the frame count and the centred drawing position. setCustomWidth must come before
 * setGifStream to affect that position. The context must be an Activity, because it is cast to
 * read the display size.
 */
package com.nd.android.pad.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.nd.android.pad.player.util.GifDecoder;

import java.io.InputStream;

public class GifView extends View {
	int viewWidth, viewHeight; // 画图控件的宽、高
	int drawX, drawY; // 需画的左上角坐标
	int screenWidth, screenHeight; // 手机屏幕宽、高
	int centerX, centerY; // 手机屏幕中点坐标
	InputStream is = null;
	Context context = null;
	GifDecoder gif = new GifDecoder();
	int frame = 0;// 当前帧
	int frameCount = 0;// 总帧数
	Bitmap progress = null;
	Paint mPaint = null;
	/**
	 * -1 means no custom width; setGifStream then uses the display width.
	 */
	int customWidth = -1;

	public GifView(Context context) {
		super(context);
		this.context = context;
		mPaint = new Paint();
	}

	public void setGifResourse(int resId) {
		InputStream is = getResources().openRawResource(resId);
		setGifStream(is);
	}

	public void setGifStream(InputStream is) {
		gif.read(is);
		frameCount = gif.getFrameCount();
		Bitmap bm = gif.getFrame(1);
		WindowManager windowManager = ((Activity) context).getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		// 未设置自定义宽度时使用屏幕宽度
		this.screenWidth = this.customWidth == -1 ? display.getWidth() : this.customWidth;
		// 屏幕高度减去25像素后再计算居中位置
		this.screenHeight = display.getHeight() - 25;
		viewWidth = this.getWidth() == 0 ? this.screenWidth : this.getWidth();
		viewHeight = this.getHeight() == 0 ? this.screenHeight : this.getHeight();
		this.centerX = screenWidth / 2;
		this.centerY = screenHeight / 2;
		// E.g. a 480-pixel width and a 100-pixel-wide frame give drawX = 240 - 50 = 190.
		drawX = this.centerX - bm.getWidth() / 2;
		drawY = this.centerY - bm.getHeight() / 2;
	}

	public int getViewWidth() {
		return gif.getFrame(1).getWidth();
	}

	public int getViewHeight() {
		return gif.getFrame(1).getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		progress = gif.getFrame(frame);
		Paint paint = mPaint;

		frame++;
		// Wraps the frame counter so playback loops; a zero frame count would make this divide by
		// zero.
		int relTime = frame % frameCount;
		progress = gif.getFrame(relTime);
		canvas.drawBitmap(progress, drawX, drawY, paint);
		try {
			Thread.sleep(150);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		invalidate();
	}

	public int getCustomWidth() {
		return customWidth;
	}

	public void setCustomWidth(int customWidth) {
		this.customWidth = customWidth;
	}

}
