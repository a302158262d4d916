package com.nd.android.pad.player.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * @Description:[图片放大缩小操作]
 */
public class ZoomImageUtil {
	
	public static Bitmap getZoomImage(Bitmap bg, int newWidth,int newHeight) {
		return getZoomImage(bg, newWidth, newHeight, 1);
	}

	// zoomType 1 zoom, 2 stretch
	public static Bitmap getZoomImage(Bitmap bg, int newWidth,int newHeight, int zoomType) {
		Bitmap bitmap = null;
		try {
			int w = bg.getWidth();
			int h = bg.getHeight();

			float scaleWidth = 1;
			float scaleHeight = 1;
			if (zoomType == 1) {
				scaleWidth = ((float) newWidth) / w;
				scaleHeight = ((float) newHeight) / h;
			} else if (zoomType == 2) {
				scaleWidth = ((float) newWidth) / w;
				scaleHeight = scaleWidth;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bg, 0, 0, w, h, matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 为图片添加边框
	 * 
	 * @param bmp
	 *            要添加边框的图片
	 * @return 增加边框后的图片
	 */
	public static Bitmap addBorder(Bitmap bmp) {
		int border = 2;
		Bitmap bit = Bitmap.createBitmap(bmp.getWidth() + border	* 2, bmp.getHeight() + border * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bit);
		Paint paint = new Paint();
		paint.setColor(Color.rgb(239, 203, 2));
		canvas.drawRect(0, 0, bmp.getWidth() + border * 2, bmp.getHeight() + border * 2, paint);
		canvas.drawBitmap(bmp, border, border, null);
		bmp.recycle();

		return bit;
	}
	
	/**
	 * 创建倒影效果
	 * @param originalImage
	 * @return
	 */
	public static Bitmap createReflection(Bitmap originalImage) {
		// The gap we want between the reflection and the original image
		final int reflectionGap = 4;

		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		Matrix matrix = new Matrix();

		matrix.preScale(1, -1);

		// Create a Bitmap with the flip matrix applied to it.
		// We only want the bottom quarter of the image.
		Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height * 3 / 4, width, height / 4, matrix, false);

		// Create a new bitmap with same width but taller to fit reflection
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width,height / 4 + height, Bitmap.Config.ARGB_8888);

		// Create a new Canvas with the bitmap that's big enough for
		// the image plus gap plus reflection
		Canvas canvas = new Canvas(bitmapWithReflection);
		// Draw in the original image
		canvas.drawBitmap(originalImage, 0, 0, null);
		// Recycle bitmap
		if (!originalImage.isRecycled()) {
			originalImage.recycle();
		}
		Paint deafaultPaint = new Paint();
		// Draw in the gap
		canvas.drawRect(0, height, width, height + reflectionGap,deafaultPaint);
		// Draw in the reflection
		canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
		// Recycle bitmap
		if (!reflectionImage.isRecycled()) {
			reflectionImage.recycle();
		}
		// Create a shader that is a linear gradient that covers the
		// reflection

		Paint paint = new Paint();
		LinearGradient shader = new LinearGradient(0, height,0, bitmapWithReflection.getHeight() + reflectionGap,0x70ffffff, 0x00ffffff,Shader.TileMode.CLAMP);
		// Set the paint to use this shader (linear gradient)
		paint.setShader(shader);
		// Set the Transfer mode to be porter duff and destination in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Draw a rectangle using the paint with our linear gradient
		canvas.drawRect(0, height, width, bitmapWithReflection.getHeight()+ reflectionGap, paint);

		return bitmapWithReflection;
	}
	

	public static Bitmap formatBitmap(Bitmap originalImage, int width, int height) {
		Bitmap bitmap = null;
			if (originalImage != null) {
				try {
					bitmap = getZoomImage(originalImage, width, height,
							1);
				} catch (OutOfMemoryError e) {
				} catch (Exception e) {
				}
			}
		return bitmap;
	}
	
	public static Bitmap formatBitmap(Bitmap originalImage) {
		int width = TelephoneUtil.percentX2px(80);
		int height = TelephoneUtil.percentY2px(30);
		return formatBitmap(originalImage,width,height);
	}
	
	/**
	 * 格式化下载页面显示的视频的缩略图 下载中和完成 原大小
	 * 
	 */
	public static Bitmap formatDownloadVideoBitmap(Bitmap originalImage, int width, int height) {
		Bitmap bitmap = null;
		try {
			if (originalImage != null) {
				Bitmap petalBitmap = addBorder(originalImage);
				bitmap = getZoomImage(petalBitmap, width, height, 1);
			}
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
		return bitmap;
	}
}
