// Stand-in for the Facebook Android SDK's LoginManager: a login (started only by a press of the
// stand-in LoginButton) signs in one local test user; logOut() clears the current profile.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

public class LoginManager {

	public static final String TEST_USER_ID = "100000000000001";
	public static final String TEST_FIRST_NAME = "Test";
	public static final String TEST_LAST_NAME = "User";
	public static final String TEST_EMAIL = "test.user@example.com";
	public static final String TEST_GENDER = "male";
	public static final String TEST_BIRTHDAY = "01/15/1990";
	public static final String TEST_TOKEN = "local-test-access-token";

	private static final LoginManager instance = new LoginManager();

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	public void logIn(FacebookCallback<LoginResult> callback) {
		Profile.setCurrentProfile(new Profile(TEST_USER_ID, TEST_FIRST_NAME + " " + TEST_LAST_NAME));
		if (callback != null) {
			callback.onSuccess(new LoginResult(new AccessToken(TEST_TOKEN, TEST_USER_ID)));
		}
	}

	public void logOut() {
		Profile.setCurrentProfile(null);
	}
}
