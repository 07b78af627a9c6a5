/*
 * Each public setter picks one fixed colour and hands it to setFill, which builds a rounded
 * rectangle for the activity's screen density and installs it as the view's background, replacing
 * any background the view had.
 */
package com.health.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Filled, rounded backgrounds for buttons and rows. The fills are dark enough for white text.
 */
public class KcsDrawables {

	private static final int PURPLE = Color.parseColor("#6A1B9A");
	private static final int BLACK = Color.parseColor("#212121");
	private static final int RED = Color.parseColor("#D32F2F");

	public static void setPurpleFill(View view, Activity activity) {
		setFill(view, activity, PURPLE);
	}

	public static void setBlckFill(View view, Activity activity) {
		setFill(view, activity, BLACK);
	}

	public static void setRedFill(View view, Activity activity) {
		setFill(view, activity, RED);
	}

	private static void setFill(View view, Activity activity, int color) {
		// The corner radius is 5 dp turned into pixels, so corners look the same on every screen;
		// for example, density 2.0 gives 10 px and density 3.0 gives 15 px.
		float radius = 5 * activity.getResources().getDisplayMetrics().density;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		// Each call makes a new drawable, so no two views share one, and changing one view's
		// background never touches another's.
		view.setBackground(drawable);
	}
}
