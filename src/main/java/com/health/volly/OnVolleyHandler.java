package com.health.volly;

/**
 * Receives the raw body of a web-service answer, or the text of its error.
 */
public interface OnVolleyHandler {
	void onVollySuccess(String response);

	void onVollyError(String error);
}
