package com.health.activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;

/**
 * Static information page about the clinic's health-check packages, opened from the home
 * menu. Like ViewOurLocationBase, its only work is sending one analytics screen view when it is
 * created.
 */
public class ViewHealthPackages extends Activity {

	Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_health_packages);
		t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_HEALTH_PACKAGES");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
