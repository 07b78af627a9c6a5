/*
 * A LinearLayout that only stores its constructing context in mContext and otherwise behaves as
 * the platform class.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KcsLinearLayout extends LinearLayout {

	public KcsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public KcsLinearLayout(Context context) {
		super(context);
		mContext = context;
	}

	Context	mContext;

}
