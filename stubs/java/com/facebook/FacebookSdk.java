// Stand-in for the Facebook Android SDK's FacebookSdk: nothing needs setting up, so initialising does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context applicationContext) {
	}
}
