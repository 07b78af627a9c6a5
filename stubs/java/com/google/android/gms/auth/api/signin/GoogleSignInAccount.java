// Stand-in for Google Play services' GoogleSignInAccount: the signed-in account (here the local test account).
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public class GoogleSignInAccount {

	private final String id;
	private final String email;
	private final String givenName;
	private final String familyName;
	private final Set<String> grantedScopes;

	public GoogleSignInAccount(String id, String email, String givenName, String familyName, Set<String> grantedScopes) {
		this.id = id;
		this.email = email;
		this.givenName = givenName;
		this.familyName = familyName;
		this.grantedScopes = grantedScopes;
	}

	public String getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public String getGivenName() {
		return givenName;
	}

	public String getFamilyName() {
		return familyName;
	}

	/**
	 * Joins given and family names; Play services returns the account's stored display name
	 * instead.
	 */
	public String getDisplayName() {
		return givenName + " " + familyName;
	}

	public Set<String> getGrantedScopes() {
		return grantedScopes;
	}
}
