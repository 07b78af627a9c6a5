// Stand-in for Google Play services' Auth: the Google sign-in API. getSignInIntent gives an Intent for the
// system to start after the user pressed the sign-in button; no activity here answers it, so the host (a test)
// hands the result back as Android would. A non-null result Intent means the user signed in: the result is
// then the local test account; a null one (backed out) is a failure. signOut always succeeds.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class Auth {

	public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.SIGN_IN";

	public static final String TEST_ACCOUNT_ID = "100000000000000000002";
	public static final String TEST_ACCOUNT_EMAIL = "test.user@example.com";
	public static final String TEST_ACCOUNT_GIVEN_NAME = "Test";
	public static final String TEST_ACCOUNT_FAMILY_NAME = "User";

	/** Status code of a sign-in the user backed out of. */
	private static final int SIGN_IN_CANCELLED = 12501;

	public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

	public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
		@Override
		public Intent getSignInIntent(GoogleApiClient client) {
			return new Intent(SIGN_IN_ACTION);
		}

		@Override
		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			if (data == null) {
				return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
			}
			GoogleSignInAccount account = new GoogleSignInAccount(TEST_ACCOUNT_ID, TEST_ACCOUNT_EMAIL,
					TEST_ACCOUNT_GIVEN_NAME, TEST_ACCOUNT_FAMILY_NAME,
					Collections.unmodifiableSet(new HashSet<>(Arrays.asList("email", "profile"))));
			return new GoogleSignInResult(account, new Status(0));
		}

		@Override
		public PendingResult<Status> signOut(GoogleApiClient client) {
			return new PendingResult<>(new Status(0));
		}
	};

	private Auth() {
	}
}
