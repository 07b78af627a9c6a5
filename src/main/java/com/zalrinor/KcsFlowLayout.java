/*
 * A ViewGroup that places its children in rows, left to right, starting a new row when the next
 * child would cross the right padding edge. onMeasure sizes the visible children and sums the row
 * heights. onLayout then repeats the same wrap test on the measured sizes, so it needs a measure
 * pass first. Margins count toward each child's slot.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child no longer fits.
 */
public class KcsFlowLayout extends ViewGroup {
	Context	mContext;

	public KcsFlowLayout(Context context) {
		super(context);
		mContext = context;
	}

	public KcsFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With an UNSPECIFIED width there is no limit to wrap against, so wrapping is off and
		// every child stays on one row.
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int x = 0, y = 0, rowHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Requiring x > 0 keeps at least one child per row, so a child wider than maxWidth
			// sits alone on its row. Example: maxWidth 280 with slots of 120: x goes 120, 240,
			// then 360 > 280 starts a new row.
			if (bounded && x > 0 && x + w > maxWidth) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			x += w;
			widest = Math.max(widest, x);
			rowHeight = Math.max(rowHeight, h);
		}
		int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This is an absolute right limit because x starts at the left padding, not 0. With width
		// 300 and padding 10, 250+120 > 290 wraps here exactly as 240+120 > 280 does in onMeasure.
		int maxWidth = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > getPaddingLeft() && x + w > maxWidth) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
					y + lp.topMargin + child.getMeasuredHeight());
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	/**
	 * With the generate methods, this gives every child this class's LayoutParams, which the casts
	 * in onMeasure and onLayout rely on.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Copies the size, and the margins when the source has them; other params get zero
		// margins.
		LayoutParams lp = new LayoutParams(p.width, p.height);
		if (p instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
			lp.setMargins(mp.leftMargin, mp.topMargin, mp.rightMargin, mp.bottomMargin);
		}
		return lp;
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
	}
}
