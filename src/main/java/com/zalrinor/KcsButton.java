/*
 * A Button that keeps the Context it was created with in mContext, stored by both constructors
 * after the superclass call.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class KcsButton extends Button {
	Context	mContext;

	public KcsButton(Context context) {
		super(context);
		mContext = context;
	}

	public KcsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

}
