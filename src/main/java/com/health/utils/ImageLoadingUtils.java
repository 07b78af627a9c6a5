package com.health.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Sizes for CM.compressImage: the screen size caps the compressed picture, and the sample size
 * lets the decoder skip pixels that would be thrown away anyway.
 */
public class ImageLoadingUtils {

	/**
	 * Longest side, in pixels, that a compressed picture keeps.
	 */
	private static final int MAX_SIDE = 1280;

	public int screenWidth;
	public int screenHeight;

	public ImageLoadingUtils(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Longest side of the compressed picture: the longer screen side, but never more than
	 * MAX_SIDE and never less than 480.
	 */
	public int getMaxSide() {
		int side = Math.max(screenWidth, screenHeight);
		if (side > MAX_SIDE)
			side = MAX_SIDE;
		if (side < 480)
			side = 480;
		return side;
	}

	/**
	 * Largest power of two that keeps the decoded picture at least reqWidth x reqHeight.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
