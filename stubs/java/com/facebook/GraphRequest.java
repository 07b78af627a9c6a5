// Stand-in for the Facebook Android SDK's GraphRequest: the "me" request answers, without network,
// with the local test user of LoginManager for a token from a login, and with an error for no token.
// The answer is posted on the main looper, as the real asynchronous request delivers it.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject user = null;
				String error = null;
				if (accessToken == null) {
					error = "An active access token must be used to query information about the current user.";
				} else {
					try {
						user = new JSONObject();
						user.put("id", accessToken.getUserId());
						user.put("first_name", LoginManager.TEST_FIRST_NAME);
						user.put("last_name", LoginManager.TEST_LAST_NAME);
						user.put("name", LoginManager.TEST_FIRST_NAME + " " + LoginManager.TEST_LAST_NAME);
						user.put("email", LoginManager.TEST_EMAIL);
						user.put("gender", LoginManager.TEST_GENDER);
						user.put("birthday", LoginManager.TEST_BIRTHDAY);
					} catch (JSONException e) {
						user = null;
						error = e.getMessage();
					}
				}
				if (callback != null) {
					callback.onCompleted(user, new GraphResponse(user, error));
				}
			}
		});
	}
}
