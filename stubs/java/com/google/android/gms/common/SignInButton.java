// Stand-in for Google Play services' SignInButton: a plain clickable view; the app's listener on it starts sign-in.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SignInButton extends FrameLayout {

	public static final int SIZE_STANDARD = 0;

	private int size = SIZE_STANDARD;

	public SignInButton(Context context) {
		this(context, null);
	}

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setSize(int buttonSize) {
		size = buttonSize;
	}
}
