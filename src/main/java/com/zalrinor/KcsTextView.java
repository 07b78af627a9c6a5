/*
 * A TextView that keeps the Context it was created with in mContext, stored by both constructors
 * after the superclass call.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KcsTextView extends TextView {
	Context	mContext;

	public KcsTextView(Context context) {
		super(context);
		mContext = context;
	}

	public KcsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

}
