// Stand-in for the Facebook Android SDK's Profile: the current profile is the local test user after
// a login through the stand-in LoginButton, and null before it and after LoginManager.logOut().
package com.facebook;

public final class Profile {

	private static Profile currentProfile;

	private final String id;
	private final String name;

	public Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static synchronized Profile getCurrentProfile() {
		return currentProfile;
	}

	public static synchronized void setCurrentProfile(Profile profile) {
		currentProfile = profile;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "{Profile id:" + id + " name:" + name + "}";
	}
}
