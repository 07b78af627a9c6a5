// Stand-in for the Facebook Android SDK's LoginButton: a Button that, when the user presses it, first
// runs the app's own click listener (as the real button does) and then logs the local test user in
// through LoginManager, delivering onSuccess(LoginResult) to the callback given to registerCallback.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

	private View.OnClickListener externalListener;
	private FacebookCallback<LoginResult> callback;
	private List<String> readPermissions;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (externalListener != null) {
					externalListener.onClick(v);
				}
				LoginManager.getInstance().logIn(callback);
			}
		});
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		externalListener = listener;
	}

	public void setReadPermissions(List<String> permissions) {
		readPermissions = permissions;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}
}
