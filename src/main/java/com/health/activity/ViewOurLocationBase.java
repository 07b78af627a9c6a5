/*
 * Shows the location layout and, on each creation, reports one screen view to the app tracker
 * under a name built from CV.GA_OUR_LOCATIONS.
 */
package com.health.activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.utils.CV;

public abstract class ViewOurLocationBase extends Activity {

	/**
	 * Kept after init, which assigns it before sending the screen view.
	 */
	Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_our_location);
		init();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {
		t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_" + CV.GA_OUR_LOCATIONS);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
