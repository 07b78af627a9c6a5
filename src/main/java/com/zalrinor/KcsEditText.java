/*
 * An EditText that keeps the Context it was created with in mContext, stored by both constructors
 * after the superclass call.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class KcsEditText extends EditText {
	Context	mContext;

	public KcsEditText(Context context) {
		super(context);
		mContext = context;
	}

	public KcsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

}
