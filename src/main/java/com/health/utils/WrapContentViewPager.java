/*
 * onMeasure first asks each attached page for its natural height, then forces the pager to exactly
 * the largest of them before the usual ViewPager measuring runs.
 */
package com.health.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose height is that of its tallest page, so it can sit in a wrap_content layout.
 */
public class WrapContentViewPager extends ViewPager {

	public WrapContentViewPager(Context context) {
		super(context);
	}

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A height of 0 with UNSPECIFIED lets each page report its full height, unlimited by
			// the parent.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int childHeight = child.getMeasuredHeight();
			if (childHeight > height)
				height = childHeight;
		}
		// With no pages, or only zero-height ones, the parent's own height spec is kept; pages of
		// 300 and 420 px give 420 EXACTLY.
		if (height > 0)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
