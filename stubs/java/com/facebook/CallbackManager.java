// Stand-in for the Facebook Android SDK's CallbackManager: no login activity runs here, so there is
// never an activity result of its own to route; the stand-in LoginButton answers its callback directly.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {

		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
