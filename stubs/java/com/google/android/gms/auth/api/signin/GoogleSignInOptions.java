// Stand-in for Google Play services' GoogleSignInOptions: the options passed with the sign-in API; nothing reads them.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Api;

public class GoogleSignInOptions implements Api.ApiOptions {

	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

	private GoogleSignInOptions() {
	}

	public static final class Builder {

		public Builder(GoogleSignInOptions options) {
		}

		public Builder requestEmail() {
			return this;
		}

		public Builder requestProfile() {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}
