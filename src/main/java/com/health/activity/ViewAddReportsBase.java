/*
 * Shows a menu of ten report categories and opens the matching add-report screen when one is
 * tapped. onCreate inflates the layout and then runs init, which marks the static from_addreport
 * flag, looks up each category row, registers this activity as the click listener for all of them
 * and sends one analytics screen view. onClick compares the tapped view with each stored row and
 * hands the matching screen class to CM.startActivity. onStart and onStop report the activity's
 * visibility to Google Analytics.
 */
package com.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.utils.CM;

public abstract class ViewAddReportsBase extends Activity implements
		View.OnClickListener {

	/**
	 * Filled in by init; these stay null until onCreate has run.
	 */
	RelativeLayout rltvBlood, rltvGlucose, rltvLipid, rltvThyroid,
			rltvKidney, rltvLiver, rltvVitamin, rltvBone, rltvPregnancy,
			rltvOther;
	/**
	 * Static, so one value is shared by every instance; it starts empty, init sets it to "yes",
	 * and nothing in this class resets it.
	 */
	public static String from_addreport="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addreports);
		// Must follow setContentView, because findViewById in init searches the inflated layout
		// and would return null before it.
		init();
	}

	private void init() {
		//addreport
		from_addreport="yes";
		rltvBlood = (RelativeLayout) findViewById(R.id.addreport_rltvBlood);
		rltvGlucose = (RelativeLayout) findViewById(R.id.addreport_rltvGlucose);
		rltvLipid = (RelativeLayout) findViewById(R.id.addreport_rltvLipid);
		rltvThyroid = (RelativeLayout) findViewById(R.id.addreport_rltvThyroid);
		rltvKidney = (RelativeLayout) findViewById(R.id.addreport_rltvKidney);
		rltvLiver = (RelativeLayout) findViewById(R.id.addreport_rltvLiver);
		rltvVitamin = (RelativeLayout) findViewById(R.id.addreport_rltvVitamin);
		rltvBone = (RelativeLayout) findViewById(R.id.addreport_rltvBone);
		rltvPregnancy = (RelativeLayout) findViewById(R.id.addreport_rltvPregnancy);
		rltvOther = (RelativeLayout) findViewById(R.id.addreport_rltvOther);
		// Must come after all ten lookups, since it calls setOnClickListener on each field.
		setlistner();
		
		//google analytics screen view
		Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		// Sent from onCreate, so this hit is recorded once per activity creation, not on every
		// return to the screen.
		t.setScreenName("H-Plus_ADD_REPORT");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// analytics start
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// analytics stop
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void setlistner() {
		rltvBlood.setOnClickListener(this);
		rltvGlucose.setOnClickListener(this);
		rltvLipid.setOnClickListener(this);
		rltvThyroid.setOnClickListener(this);
		rltvKidney.setOnClickListener(this);
		rltvLiver.setOnClickListener(this);
		rltvVitamin.setOnClickListener(this);
		rltvBone.setOnClickListener(this);
		rltvPregnancy.setOnClickListener(this);
		rltvOther.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Matches by object identity against the stored rows; a view that is none of the ten is
		// ignored.
		if (v == rltvBlood) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddBlood.class);
		} else if (v == rltvGlucose) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddGlucose.class);
		} else if (v == rltvLipid) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddLipid.class);
		} else if (v == rltvThyroid) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddThyroid.class);
		} else if (v == rltvKidney) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddKidney.class);
		} else if (v == rltvLiver) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddLiver.class);
		} else if (v == rltvVitamin) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddVitamin.class);
		} else if (v == rltvBone) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddBone.class);
		} else if (v == rltvPregnancy) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddPregnancy.class);
		} else if (v == rltvOther) {
			CM.startActivity(ViewAddReportsBase.this,
					ViewAddOtherReport.class);
		}
	}
}
