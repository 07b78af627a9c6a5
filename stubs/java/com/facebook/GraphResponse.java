// Stand-in for the Facebook Android SDK's GraphResponse: the answer handed to a GraphRequest callback.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final JSONObject jsonObject;
	private final String error;

	GraphResponse(JSONObject jsonObject, String error) {
		this.jsonObject = jsonObject;
		this.error = error;
	}

	@Override
	public String toString() {
		return "{Response: graphObject: " + jsonObject + ", error: " + error + "}";
	}
}
