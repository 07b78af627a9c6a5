/*
 * A CheckBox that keeps the Context it was created with in mContext, stored by both constructors
 * after the superclass call.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class KcsCheckBox extends CheckBox {
	Context	mContext;

	public KcsCheckBox(Context context) {
		super(context);
		mContext = context;
	}

	public KcsCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

}
