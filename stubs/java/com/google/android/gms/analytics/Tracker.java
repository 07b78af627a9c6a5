// Stand-in for Google Analytics for Android's Tracker: keeps the last screen name and every sent hit
// in memory (no network). Each kept hit carries the screen name under "&cd", as the real one does.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName;
	private final List<Map<String, String>> hits = new ArrayList<>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public synchronized void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(params);
		if (screenName != null && !hit.containsKey("&cd")) {
			hit.put("&cd", screenName);
		}
		hits.add(hit);
	}

	/** Host/test accessor: the last screen name set. */
	public synchronized String getScreenName() {
		return screenName;
	}

	/** Host/test accessor: every hit sent so far, oldest first. */
	public synchronized List<Map<String, String>> getHits() {
		return Collections.unmodifiableList(new ArrayList<>(hits));
	}
}
