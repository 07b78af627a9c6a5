/*
 * An ImageView that keeps its context, plus two public string fields that start empty for other
 * code to set and read.
 */
package com.zalrinor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KcsImageView extends ImageView {
	Context				mContext;
	public String	imgPath			= "";
	public String	imgPathBytrArry	= "";

	public KcsImageView(Context context) {
		super(context);
		mContext = context;

	}

	public KcsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

}
