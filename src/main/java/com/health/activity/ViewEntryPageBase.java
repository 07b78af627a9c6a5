/*
 * Shows the entry menu and routes each tap. The reports item opens a screen chosen from the stored
 * login and account-type preferences, or the login screen if the user is not logged in. Every
 * other item opens a web page through openUrl. init binds all eight clickable views to this
 * activity's onClick and sends a menu screen view. openUrl passes a header and URL to the web-view
 * activity and sends a screen view for the chosen page on the shared tracker t.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.utils.CM;
import com.health.utils.CV;
import com.zalrinor.KcsTextView;

public abstract class ViewEntryPageBase extends Activity implements
		View.OnClickListener {

	/**********************
	 * Widget
	 **********************/
	private LinearLayout lnrViewReports;
	KcsTextView txtBookHomeVisit,txtDirectoryOfTest,txtSpecialOfferes,txtFindDoctor,txtServices,txtOurCentres,txtContactUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_entrypage);
		init();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Shared tracker, set in init and fetched again in each openUrl call.
	 */
	Tracker t;
	private void init() {
		lnrViewReports = (LinearLayout) findViewById(R.id.entrypage_lnrViewReports);
		txtBookHomeVisit=(KcsTextView) findViewById(R.id.entrypage_txtBookHomeVisit);
		txtDirectoryOfTest=(KcsTextView) findViewById(R.id.entrypage_txtDirectoryOfTest);
		txtSpecialOfferes=(KcsTextView) findViewById(R.id.entrypage_txtSpecialOffers);
		txtFindDoctor=(KcsTextView) findViewById(R.id.entrypage_txtFindDoctors);
		txtServices=(KcsTextView) findViewById(R.id.entrypage_txtServices);
		txtOurCentres=(KcsTextView) findViewById(R.id.entrypage_txtOurCenters);
		txtContactUs=(KcsTextView) findViewById(R.id.entrypage_txtContactUs);
		lnrViewReports.setOnClickListener(this);
		txtBookHomeVisit.setOnClickListener(this);
		txtDirectoryOfTest.setOnClickListener(this);
		txtSpecialOfferes.setOnClickListener(this);
		txtFindDoctor.setOnClickListener(this);
		txtServices.setOnClickListener(this);
		txtOurCentres.setOnClickListener(this);
		txtContactUs.setOnClickListener(this);

		t = ((NativeApp)getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_" + "MENU");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}


	@Override
	public void onClick(View v) {
		Resources res=getResources();
		if (v == lnrViewReports) {
			// Each preference defaults to false. The doctor flag is checked before the hospital
			// flag, and any other logged-in user gets ViewBaseActivity.
			if((Boolean) CM.getSp(this, "isLogin", false)){
				boolean isDoctorAccount=(Boolean) CM.getSp(this, "isDoctor", false);
				if (isDoctorAccount){
					CM.startActivity(this, ViewStakeHolderDoctor.class);
				}else if((Boolean) CM.getSp(this, "isHospital", false)){
					CM.startActivity(this, ViewStakeHolderHospital.class);
				}else{
					CM.startActivity(this,ViewBaseActivity.class);
				}
			}else{
				Intent intent1 = new Intent(this, ViewLogin.class);
				CM.startActivity(intent1, this);
			}
		}else if(v==txtBookHomeVisit){
			openUrl("http://diagnostics.example/HomeVisit.aspx",CV.GA_BOOK_HOME_VISIT,res.getString(R.string.entrypage_bookhomevisit));
		}else if(v==txtDirectoryOfTest){
			openUrl("http://diagnostics.example/Directory.aspx",CV.GA_DIRECTORY_OF_TESTS,res.getString(R.string.entrypage_directoryoftest));
		}else if(v==txtSpecialOfferes){
			openUrl("http://diagnostics.example/SpecialOffers.aspx",CV.GA_SPECIAL_OFFERS,res.getString(R.string.entrypage_specialofferes));
		}else if(v==txtFindDoctor){
			openUrl("http://diagnostics.example/FindDoctor.aspx", CV.GA_FIND_A_DOCTOR,res.getString(R.string.entrypage_finddoctor));
		}else if(v==txtServices){
			openUrl("http://diagnostics.example/Services.aspx",CV.GA_OUR_SERVICES,res.getString(R.string.entrypage_services));
		}else if(v==txtOurCentres){
			openUrl("http://diagnostics.example/OurCentres.aspx",CV.GA_OUR_CENTERS,res.getString(R.string.entrypage_ourcenters));
		}
		else if(v==txtContactUs){
			openUrl("http://diagnostics.example/Contact.aspx","CONTACT_US",res.getString(R.string.entrypage_contactus));

		}
	}
	/**
	 * The extra keys INTENT_HEADER and INTENT_URL must match those read by the web-view activity.
	 * ScreenName is sent after the same fixed prefix that init uses for the menu screen view.
	 */
	public void openUrl(String strUrl,String ScreenName,String strHeader){
		Intent intent = new Intent(this, ViewEntryPageWebView.class);
		intent.putExtra("INTENT_HEADER", strHeader);
		intent.putExtra("INTENT_URL", strUrl);
		startActivity(intent);
		t = ((NativeApp)getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("H-Plus_" + ScreenName);
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
