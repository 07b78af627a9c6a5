// Stand-in for Google Play services' GoogleCloudMessaging (GCM): registering gives, without network, a stable
// local token made from the sender id; no push message ever arrives.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	private GoogleCloudMessaging() {
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	public String register(String... senderIds) throws IOException {
		return "local-gcm-token-" + String.join(",", senderIds);
	}
}
