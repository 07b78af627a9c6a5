// Stand-in for the Facebook Android SDK's AccessToken: a local token for the local test user,
// issued only by a press of the stand-in LoginButton.
package com.facebook;

public final class AccessToken {

	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return "{AccessToken token:" + token + "}";
	}
}
