/*
 * Builds the dashboard home screen and acts as its hub: it loads cached and remote data and swaps
 * in a feature fragment when the user taps a tile. onCreate measures the splash bitmap, then
 * onCreateView inflates the layout and runs init, setlistner and the banner and profile requests,
 * in that order. Each web call's success handler parses the JSON into Model_Main and replaces rows
 * in the matching Tbl_ table, so offline taps can check that cache before navigating. The header
 * icons belong to the host activity and are shared with every child screen. Each navigation path
 * therefore sets their visibility before calling call_setDrawerFragment.
 */
package com.health.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewBaseActivity;
import com.health.activity.ViewEmergencyCall;
import com.health.activity.ViewNotification;
import com.health.adapter.AdptHealthDiary;
import com.health.adapter.ViewPagerAdapter;
import com.health.adapter.ViewPagerTipsAdapter;
import com.health.controller.ControllerMedication;
import com.health.controller.GCMMethods;
import com.health.database.Tbl_AboutHConnect;
import com.health.database.Tbl_Allergy;
import com.health.database.Tbl_Appointment;
import com.health.database.Tbl_EmergencyContact;
import com.health.database.Tbl_Expenses;
import com.health.database.Tbl_FamilyHistory;
import com.health.database.Tbl_HealthCalculator;
import com.health.database.Tbl_HealthTips;
import com.health.database.Tbl_Insurance;
import com.health.database.Tbl_MedicalCondition;
import com.health.database.Tbl_Medication;
import com.health.database.Tbl_Notification;
import com.health.database.Tbl_PersonalProfile;
import com.health.database.Tbl_ReportDate;
import com.health.database.Tbl_Vaccination;
import com.health.database.Tbl_Vitals;
import com.health.model.Model_Appointment;
import com.health.model.Model_EMCInfoByPatient;
import com.health.model.Model_Expenses;
import com.health.model.Model_FamilyAccount;
import com.health.model.Model_FamilyHistory;
import com.health.model.Model_GetDignosisInfoByPatient;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_GetInsuranceData;
import com.health.model.Model_GetMedicalCondidtion;
import com.health.model.Model_GetPatientAllergyInfo;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_GetTestDate;
import com.health.model.Model_GetVaccination;
import com.health.model.Model_GetVitals;
import com.health.model.Model_HealthCalculatorValue;
import com.health.model.Model_Main;
import com.health.model.Model_Notification;
import com.health.model.Model_banner;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.utils.WrapContentViewPager;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The class is its own listener for tile clicks, banner page changes and health diary item clicks,
 * so each handler tells sources apart by comparing the view or the position.
 */
public abstract class FragDashboardBase extends Fragment implements View.OnClickListener,
		ViewPager.OnPageChangeListener, AdptHealthDiary.OnItemClickListener {

	private LinearLayout lnr_MyHealth,
			lnr_MyReports, lnr_myinsurance;

	private LinearLayout llVital, llCalculator;

	/**
	 * These flag strings tag appointment rows in Tbl_Appointment: "1" marks upcoming rows, and "0"
	 * marks past rows.
	 */
	private String mIsUpcoming = "1", mIsPast = "0";

	private RelativeLayout rltvNotification, rltvValue;
	private KcsTextView txtNotificationTitle;
	LinearLayout lnr_BookAppointment;
	LinearLayout lnr_MyDocuments;
	private KcsTextView txtHeader, txtTopMessage, txtUserName;
	private ImageView imgEditProfile, imgAdd, imgOpen, imgCalculatorGraph,
			imgNotification, imgShare, imgCalling, imgFamily;
	RecyclerView mFaccountRecyclerView;
	private LinearLayout lnr_nextAppointment;
	private KcsTextView txtReportTitle, txtAppointName, txtAppointDttime,
			txtNotificationCount;
	private WrapContentViewPager viewPager;
	private ViewPager pagerTips;
	private LinearLayout pagerIndicator;
	/**
	 * dotsCount and dots are filled by setUiPageViewController and read by onPageSelected.
	 * dotsCount stays 0 until a non-empty banner response arrives, so the loop in onPageSelected
	 * does nothing before that.
	 */
	private int dotsCount;
	private ImageView[] dots;
	/**
	 * This instance is created on first use by webcallGetUpdateAndPastAppointment and reused on
	 * later calls. The other web calls each build a local VolleyIntialization that shadows this
	 * field.
	 */
	VolleyIntialization v;
	private PagerAdapter mPagerAdapter, mPagerAdapterTips;
	private RecyclerView rvHealthDiary;
	private AdptHealthDiary mHealthAdptr;
	/**
	 * Holds the size of the splash bitmap as "widthxheight". For example, a 720 by 1280 bitmap
	 * gives "720x1280", which is sent to GetBanners.
	 */
	private String resolution;

	private FrameLayout flAppointment, flMedicine, flInsurance;
	private TextView tvAppointmentReminder, tvMedicineReminder,
			tvInsuranceReminder;
	static int viewHeight = 0;

	KcsButton mCallEmergency;
	Activity thisActivity;
	/**
	 * Self reference handed to ViewPagerTipsAdapter along with the tip images, so the adapter
	 * holds this dashboard instance.
	 */
	private FragDashboardBase fragDashboardBase;

	ArrayList<Model_FamilyAccount> mFamilyAccountList;

	/**
	 * Page number for the notification list request. Nothing in this class changes it, so every
	 * request asks for page 1.
	 */
	int page_index = 1;
	String strEmail = "", strPassowrd = "";
	private int[] mImageResourcesId = { R.drawable.dummybanner, R.drawable.tipsbanner,
			R.drawable.dummybanner };
	/**
	 * Tip page titles in slot order: tips, article, blog. Slots 0 to 2 of mImageResourcesTips are
	 * filled in the same order by getResponseForGetBanner.
	 */
	private int[] mStringResources = { R.string.tips, R.string.artical,
			R.string.blog };
	/**
	 * Stays null until a non-empty banner response is parsed; it then holds one file name per
	 * banner.
	 */
	private String[] mImageResources = null;
	private String[] mImageResourcesTips = new String[3];

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = getActivity();
		// The splash resource must be a bitmap drawable, or the cast on the next line throws
		// ClassCastException. Only its pixel size is used; the image itself is not displayed here.
		Drawable d = ContextCompat.getDrawable(thisActivity,R.drawable.splash);
		BitmapDrawable bd=(BitmapDrawable) d;
		int height=bd.getBitmap().getHeight();
		int width=bd.getBitmap().getWidth();
		resolution=width+"x"+height;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the FragmentManager attaches the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.frag_dashboard, container,
				false);
		// init must run before setlistner, because setlistner registers listeners on the views
		// init looks up and on mHealthAdptr, which init creates.
		init(rootView);
		setlistner(rootView);
		// The banner and profile requests start only after the views exist, since their success
		// handlers write into those views.
		webcallGetBannerImage();
		/* Personal Profile. */
		webcallGetPersonalProfile(false, false);

		return rootView;
	}

	/**
	 * Looks up this fragment's views and the header views owned by the host activity, so it needs
	 * an attached activity, which holds in onCreateView. It also starts the appointment,
	 * medication type and about-data requests, sends an analytics screen view, and may ask the
	 * activity to check the date.
	 */
	private void init(View rootView) {
		fragDashboardBase = this;
		llVital = (LinearLayout) rootView.findViewById(R.id.dashboard_vitals);
		llCalculator = (LinearLayout) rootView
				.findViewById(R.id.dashboard_calculator);

		flAppointment = (FrameLayout) rootView.findViewById(R.id.fl_appointment);
		flMedicine = (FrameLayout) rootView.findViewById(R.id.fl_medicine);
		flInsurance = (FrameLayout) rootView.findViewById(R.id.fl_insurance);
		
		pagerIndicator = (LinearLayout) rootView
				.findViewById(R.id.viewPagerCountDots);
		viewPager = (WrapContentViewPager) rootView.findViewById(R.id.pager_banner);
		pagerTips = (ViewPager) rootView.findViewById(R.id.pager_tips);
		rvHealthDiary = (RecyclerView) rootView
				.findViewById(R.id.frag_dashboard_rvHealthDiary);

		lnr_nextAppointment = (LinearLayout) rootView
				.findViewById(R.id.lnr_next_appointment);

		tvAppointmentReminder = (TextView) rootView
				.findViewById(R.id.tv_appointment_reminder);

		tvMedicineReminder = (TextView) rootView
				.findViewById(R.id.tv_medicine_reminder);
		
		tvInsuranceReminder = (TextView) rootView
				.findViewById(R.id.tv_insurance_reminder);
		lnr_BookAppointment = (LinearLayout) rootView
				.findViewById(R.id.dashboard_bookappointment_lnr);

		lnr_MyHealth = (LinearLayout) rootView
				.findViewById(R.id.dashboard_myhealth_lnr);

		lnr_myinsurance = (LinearLayout) rootView
				.findViewById(R.id.dashboard_myinsurance_lnr);

		lnr_MyReports = (LinearLayout) rootView
				.findViewById(R.id.dashboard_myreports_lnr);

		lnr_MyDocuments = (LinearLayout) rootView
				.findViewById(R.id.dashboard_documents_lnr);

		rltvNotification = (RelativeLayout) rootView
				.findViewById(R.id.dashboard_rltvNotificationtop);
		rltvValue = (RelativeLayout) rootView
				.findViewById(R.id.dashboard_rltvNotificationValue);

		txtNotificationCount = (KcsTextView) rootView
				.findViewById(R.id.dashboard_txtNotificationValue);
		txtTopMessage = (KcsTextView) rootView
				.findViewById(R.id.dashboard_txtNotificationTitle);

		txtNotificationTitle = (KcsTextView) rootView
				.findViewById(R.id.dashboard_txtNotificationTitle);

		txtReportTitle = (KcsTextView) rootView
				.findViewById(R.id.dashboard_txtmyreporttitle);

		txtAppointName = (KcsTextView) rootView
				.findViewById(R.id.dashboard_txt_appointname);

		txtAppointDttime = (KcsTextView) rootView
				.findViewById(R.id.dashboard_txt_appointdatetime);

		// The header title and icons come from the activity layout, not rootView, so changes made
		// here persist across every fragment shown in content_frame.
		txtHeader = (KcsTextView) getActivity().findViewById(
				R.id.common_header_txtheader);

		imgFamily = (ImageView) getActivity()
				.findViewById(R.id.icon_familyaccount);

		imgShare = (ImageView) getActivity().findViewById(R.id.icon_share);
		imgCalling = (ImageView) getActivity().findViewById(R.id.icon_calling);
		imgNotification = (ImageView) getActivity().findViewById(
				R.id.icon_notification);
		// On the dashboard, the call and notification icons are visible and the family icon is
		// removed from layout.
		imgCalling.setVisibility(View.VISIBLE);
		imgNotification.setVisibility(View.VISIBLE);
		imgFamily.setVisibility(View.GONE);

		imgEditProfile = (ImageView) getActivity().findViewById(
				R.id.icon_edit);
		imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
		imgOpen = (ImageView) getActivity().findViewById(R.id.icon_open);
		imgCalculatorGraph = (ImageView) getActivity().findViewById(
				R.id.icon_calculator_graph);

		txtReportTitle.setText(getResources().getString(
				R.string.dashboard_medicalrecord_title));
		// Appointments are fetched only when online; offline, the next-appointment card keeps the
		// state set in the layout.
		if (CM.isInternetAvailable(getActivity()))
			webcallGetUpdateAndPastAppointment(true, true, true);

		mHealthAdptr = new AdptHealthDiary(getActivity());
		// The health diary list scrolls horizontally and shows the tiles handled by onItemClick
		// positions 0 to 6.
		rvHealthDiary.setLayoutManager(new LinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false));
		rvHealthDiary.setAdapter(mHealthAdptr);

		mCallEmergency = (KcsButton) rootView
				.findViewById(R.id.dashboard_emergency_btn);
		KcsDrawables.setRedFill(mCallEmergency,thisActivity);
		// Reports this screen as "H-Plus_HOME" on the application's app tracker each time init
		// runs, which means each time the view is created.
		Tracker t = ((NativeApp)thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);

		t.setScreenName("H-Plus_HOME");

		t.send(new HitBuilders.ScreenViewBuilder().build());

		/* To get medication type from web. */
		ControllerMedication controllerMedication = new ControllerMedication(
				thisActivity);
		// The medication type request starts before a listener is attached. Both listener
		// callbacks are empty, so the dashboard does not react to the outcome.
		controllerMedication.setPopupAction(false, false);
		controllerMedication.webcallGetMedicationType();
		controllerMedication
				.setmCtrlMedicationListener(new ControllerMedication.CtrlMedicationListener() {
					@Override
					public void onMedicationSuccess(String str) {

					}

					@Override
					public void onMedicationFailed(String str) {

					}
				});
		
    	if(CM.isInternetAvailable(thisActivity))
    	{
    		// Refreshes the about-content cache in Tbl_AboutHConnect; nothing on this screen shows
    		// the result.
    		webcallGetAbout();
    	}

		// Let the activity check the date unless the first-run flag is set or it was cancelled.
		boolean isFirst= (boolean)CM.getPrivateSp(thisActivity,"isFirst",false);
		boolean isCancelled=CV.IS_CANCELLED;
		// checkDate is reached only when the stored "isFirst" preference is false and
		// CV.IS_CANCELLED is false. The host activity must be a ViewBaseActivity, or the cast
		// throws.
		if(!isFirst && !isCancelled){
		 	((ViewBaseActivity)thisActivity).checkDate();
		}
	}


	/* To show page indicator. */
	private void setUiPageViewController() {
		// Adds one unselected dot per banner page to pagerIndicator. The adapter must have at
		// least one page, because dots[0] is marked selected afterwards; the only caller
		// guarantees this by running it for a non-empty banner list.
		dotsCount = mPagerAdapter.getCount();
		dots = new ImageView[dotsCount];

		 for (int i = 0; i < dotsCount; i++) {
		 dots[i] = new ImageView(getActivity());
		 dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(),
		 R.drawable.nonselecteditem_dot));
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		 LinearLayout.LayoutParams.WRAP_CONTENT,
		 LinearLayout.LayoutParams.WRAP_CONTENT);
		 // setMargins takes pixels, so dots are 8 pixels apart (4 on each side).
		 params.setMargins(4, 0, 4, 0);
		 pagerIndicator.addView(dots[i], params);
		 }
		
		 // The first dot starts selected to match viewPager.setCurrentItem(0) in the banner
		 // handler.
		 dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity(),
		 R.drawable.selecteditem_dot));

	}

	/**
	 * Opens FragHealthyBits with the tip page index stored under "EditData". Every header icon is
	 * hidden first, because the icons are activity-wide and would otherwise stay visible on the
	 * new screen.
	 */
	public void openHealthyBits(int pos) {
		FragHealthyBits fragHealthyBits = new FragHealthyBits();
		Bundle b = new Bundle();
		b.putInt("EditData", pos);
		imgCalling.setVisibility(View.INVISIBLE);
		imgNotification.setVisibility(View.INVISIBLE);
		imgEditProfile.setVisibility(View.INVISIBLE);
		imgAdd.setVisibility(View.INVISIBLE);
		imgCalculatorGraph.setVisibility(View.INVISIBLE);
		imgShare.setVisibility(View.INVISIBLE);
		imgOpen.setVisibility(View.INVISIBLE);
		imgFamily.setVisibility(View.INVISIBLE);
		txtHeader.setText(getResources().getString(R.string.screenname_healthybits));
		// Navigating replaces this fragment in content_frame, so this dashboard's views are torn
		// down after the commit.
		call_setDrawerFragment(fragHealthyBits, b);
	}

	/*
	 * tracker method to start session on start
	 */
	@Override
	public void onStart() {

		super.onStart();

		// Paired with reportActivityStop in onStop, so Google Analytics counts a session while
		// this screen is started.
		GoogleAnalytics.getInstance(thisActivity).reportActivityStart(thisActivity);

	}

	/*
	 * tracker method to finish session on activity stop.
	 */
	@Override
	public void onStop() {

		super.onStop();

		GoogleAnalytics.getInstance(thisActivity).reportActivityStop(thisActivity);

	}

	// method call to set OnClickListeners
	public void setlistner(View rootView) {

		lnr_nextAppointment.setOnClickListener(this);
		lnr_MyHealth.setOnClickListener(this);
		lnr_myinsurance.setOnClickListener(this);
		lnr_MyReports.setOnClickListener(this);
		lnr_MyDocuments.setOnClickListener(this);
		lnr_BookAppointment.setOnClickListener(this);
		rltvNotification.setOnClickListener(this);
		mCallEmergency.setOnClickListener(this);
		imgFamily.setOnClickListener(this);
		imgCalling.setOnClickListener(this);
		imgNotification.setOnClickListener(this);
		llVital.setOnClickListener(this);
		llCalculator.setOnClickListener(this);
		flAppointment.setOnClickListener(this);
		flMedicine.setOnClickListener(this);
		flInsurance.setOnClickListener(this);
		rootView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean isBackTrue = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					getActivity().finish();
					isBackTrue = true;
				}
				return isBackTrue;
			}
		});
		// Health diary taps are forwarded to onItemClick with the tile position.
		mHealthAdptr.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The user name read here feeds nothing else in this method.
		String strLoginUserName = (String) CM.getSp(getActivity(),
				"loginUserName", "");
		if (!TextUtils.isEmpty(strLoginUserName)) {
			strLoginUserName = strLoginUserName + ",";
		}
		// The cached notifications are shown first, so the header banner has content offline.
		// setDefaultsMessage reads element 0, so it is called only for a non-empty list.
		ArrayList<Model_Notification> mList = Tbl_Notification.SelectAll();
		if (mList != null && mList.size() > 0) {
			setDefaultsMessage(mList);

		}
		if (CM.isInternetAvailable(thisActivity)) {
			// When online, fresh notifications replace the cached ones; getResponseForNotification
			// calls setDefaultsMessage again with the new list.
			webcallGetNotification(false, false);

		}

		// Child screens change these activity-level icons, so they are reset to the dashboard
		// state each time the fragment resumes.
		imgFamily.setVisibility(View.GONE);
		imgShare.setVisibility(View.GONE);
		imgCalling.setVisibility(View.VISIBLE);
		imgNotification.setVisibility(View.VISIBLE);

	}

	public void WebCallSetToken() {

		// Builds GCMMethods for the host activity and starts push registration. No code in this
		// class calls this method.
		GCMMethods mtds = new GCMMethods(thisActivity, true);
		mtds.initGcmPushNotification();
	}

	@Override
	public void onClick(View v) {

		// The call and notification icons are hidden for every click, including the family icon
		// branch, which does nothing else.
		imgCalling.setVisibility(View.INVISIBLE);
		imgNotification.setVisibility(View.INVISIBLE);

		if (v == imgFamily) {
		} else if (v == lnr_myinsurance )
		{
			FragMyInsurance fragMyInsurance = new FragMyInsurance();
			if (CM.isInternetAvailable(thisActivity)) {
				call_setDrawerFragment(fragMyInsurance, null);
			}
			else {
				// Offline, the insurance screen opens when a cached personal profile exists.
				// Insurance rows are stored together with the profile in
				// getResponseForGetPersonalProfile.
				ArrayList<Model_GetPersonlProfile> mListUser = Tbl_PersonalProfile.SelectAll();

				if (mListUser != null && mListUser.size() > 0) {

					call_setDrawerFragment(fragMyInsurance, null);

				} else {
					CM.showPopupCommonValidation(thisActivity,
							thisActivity.getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}

			}
		} else if (v == lnr_MyHealth || v == flMedicine) {
			FragMyHealth fragMyHealth = new FragMyHealth();
			if (CM.isInternetAvailable(thisActivity)) {
				call_setDrawerFragment(fragMyHealth, null);
			}
			else
			{

				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis= Tbl_Medication.SelectAll();
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = Tbl_MedicalCondition.SelectAll();
				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = Tbl_Allergy.SelectAll();
				if ((mListDignosis != null && mListDignosis.size() > 0) || (mListMedicalCondition != null && mListMedicalCondition.size() > 0) || (mListAllergy != null && mListAllergy.size() > 0)) {
					call_setDrawerFragment(fragMyHealth, null);
				}
				else{
					CM.showPopupCommonValidation(thisActivity, thisActivity.getResources().getString(R.string.msg_internet_unavailable_msg),false);
				}

			}

		} else if (v == lnr_MyReports) {
			FragMedicalReport fragMyReport = new FragMedicalReport();
			if(CM.isInternetAvailable(thisActivity))
			{
				call_setDrawerFragment(fragMyReport,null);
			}else
			{
				ArrayList<Model_GetTestDate> mListDate = Tbl_ReportDate.SelectAll();

				if (mListDate != null && mListDate.size() > 0) {
					call_setDrawerFragment(fragMyReport,null);
				}
				else {
					CM.showPopupCommonValidation(thisActivity,
							thisActivity.getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}
			}


		} else if (v == lnr_MyDocuments) {
			// The documents tile reuses FragMedicalReport and passes "screen" = 1 in its
			// arguments. The reports tile passes no arguments.
			FragMedicalReport fragMyReport = new FragMedicalReport();
			Bundle b = new Bundle();
			b.putInt("screen", 1);

			if(CM.isInternetAvailable(thisActivity))
			{
				call_setDrawerFragment(fragMyReport,b);
			}else
			{
				ArrayList<Model_GetTestDate> mListDate = Tbl_ReportDate.SelectAll();

				if (mListDate != null && mListDate.size() > 0) {
					call_setDrawerFragment(fragMyReport, b);
				}
				else {
					CM.showPopupCommonValidation(thisActivity,
							thisActivity.getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}
			}


		} else if (v == lnr_BookAppointment) {
			// Booking opens without any connectivity or cache check.
			FragBookAppointment fragBookAppointment = new FragBookAppointment();
			call_setDrawerFragment(fragBookAppointment, null);

		} else if (v == rltvNotification || v == imgNotification) {
			if (CM.isInternetAvailable(thisActivity)) {
				Intent intent = new Intent(getActivity(), ViewNotification.class);
				// Tells the notification screen whether it was opened from the offline cache (true)
				// or online (false).
				intent.putExtra("from_dashboard_flag", false);

				CM.startActivity(intent, getActivity());
			} else {

				// The offline branch passes true for from_dashboard_flag, and only when
				// Tbl_Notification has cached rows.
				ArrayList<Model_Notification> mListmsg = Tbl_Notification.SelectAll();
				if (mListmsg != null && mListmsg.size() > 0) {

					Intent intent = new Intent(getActivity(), ViewNotification.class);
					intent.putExtra("from_dashboard_flag", true);
					CM.startActivity(intent, getActivity());
				} else {
					CM.showPopupCommonValidation(thisActivity,
							thisActivity.getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}

			}

		} else if (v == mCallEmergency || v == imgCalling) {

			// Both the emergency button and the header call icon open ViewEmergencyCall with the
			// "is from login screen" extra set to true.
			Intent intent = new Intent(thisActivity, ViewEmergencyCall.class);
			intent.putExtra("is from login screen", true);
			CM.startActivity(intent, thisActivity);
		}

		else if (v == lnr_nextAppointment) {
			// The next-appointment card opens FragAppointments without changing the header title
			// or the icons.
			FragAppointments fragAppointments = new FragAppointments();
			call_setDrawerFragment(fragAppointments, null);
		}

		else if (v == llVital) {

			// The title is set before the connectivity check, so it changes even when the
			// no-internet popup is shown instead of navigating. The same ordering applies to the
			// calculator tile.
			txtHeader.setText(getResources()
					.getString(R.string.screenname_vitals));
			FragVitals fragVitals = new FragVitals();
			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				// Online shows the add icon. The offline branch below hides it, so cached vitals
				// can only be viewed.
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);
				call_setDrawerFragment(fragVitals, null);
			}
			else
			{
				ArrayList<Model_GetVitals> mList = Tbl_Vitals.SelectAllVitalsList();
				if (mList != null && mList.size() > 0) {
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.INVISIBLE);
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.INVISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);
					call_setDrawerFragment(fragVitals, null);

				}
				else {
					CM.showPopupCommonValidation(getActivity(),
							getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}

			}

		} else if (v == llCalculator) {
			txtHeader
					.setText(getResources().getString(R.string.screenname_healthcalculator));
			FragHealthCalculator fragHealthCalculator = new FragHealthCalculator();

			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				// The calculator shows both the add and graph icons, online and offline alike.
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.VISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);
				call_setDrawerFragment(fragHealthCalculator, null);
			} else {
				ArrayList<Model_HealthCalculatorValue> mList=Tbl_HealthCalculator.SelectAll();
					if(mList!=null && mList.size()>0) {
						imgEditProfile.setVisibility(View.INVISIBLE);
						imgAdd.setVisibility(View.VISIBLE);
						imgCalculatorGraph.setVisibility(View.VISIBLE);
						imgShare.setVisibility(View.INVISIBLE);
						imgOpen.setVisibility(View.INVISIBLE);
						imgFamily.setVisibility(View.INVISIBLE);
						call_setDrawerFragment(fragHealthCalculator, null);
					}
				else{
						CM.showPopupCommonValidation(getActivity(),getResources().getString(
								R.string.msg_internet_unavailable_msg),false);
				}
			}


		} else if (v == flAppointment) {
			FragAppointments fragAppointments = new FragAppointments();
			// Both branches run the same steps, so the appointments screen opens whether or not a
			// connection is available.
			if(CM.isInternetAvailable(getActivity())) {
				txtHeader.setText(getResources().getString(
						R.string.screenname_appointments));
				imgEditProfile.setVisibility(View.INVISIBLE);
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);
				call_setDrawerFragment(fragAppointments, null);
			}
			else
			{

					txtHeader.setText(getResources().getString(
							R.string.screenname_appointments));
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.VISIBLE);
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.INVISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);
					call_setDrawerFragment(fragAppointments, null);

			}

		} else if (v == flMedicine) {

		} else if (v == flInsurance) {

		}
	}

	/**
	 * Clears the whole back stack, including its first entry, before replacing content_frame, so
	 * at most one transaction is on the stack. Back from a child screen therefore returns to the
	 * state before it, and Back on the dashboard is handled by the key listener. A null bundle
	 * leaves the new fragment with no arguments.
	 */
	private void call_setDrawerFragment(Fragment fragment, Bundle bundle) {
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.content_frame, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/* To Get Notification From Web. */
	public void webcallGetNotification(boolean isShowPopup,
			boolean isDismissPopup) {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity,
					isShowPopup, isDismissPopup);
			String UserId = (String) CM
					.getSp(thisActivity, "UserId", "");
			WebService.GetNotificationList(v, UserId, "10", page_index,
					new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {

							// The response is ignored once the activity is finishing, so the
							// handler does not touch views of a closing screen.
							if (!thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForNotification(response);
							}

						}

						@Override
						public void onVollyError(String response) {
							KcsLog.i("WebCalls", response);
							// The raw error response text is shown to the user in the common
							// validation popup.
							CM.showPopupCommonValidation(thisActivity, response,false);
						}
					});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* To Parse Response That is received from Web. */
	private void getResponseForNotification(String response) {
		// Status is compared ignoring case; "Fail" only re-shows the notification icon and leaves
		// the cache untouched.
		String Status = CM.getValueFromJson("Status", response);
		if (Status.equalsIgnoreCase("Fail")) {
			imgNotification.setVisibility(View.VISIBLE);

		} else {

			try {
				imgNotification.setVisibility(View.VISIBLE);
				Model_Main model_main = (Model_Main) CM.JsonParse(
						new Model_Main(), response);
				ArrayList<Model_Notification> mList = model_main.mListNotification;
				// A non-empty list replaces the whole notification cache (delete, then insert),
				// which is what onResume reads offline. An empty list keeps the previous cache and
				// display.
				if (mList != null && mList.size() > 0) {
					Tbl_Notification.deleteAll();
					Tbl_Notification.Insert(mList);
					setDefaultsMessage(mList);
				}
			} catch (IOException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			} catch (XmlPullParserException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			}
		}
	}

	// to set Default Message for user.
	private void setDefaultsMessage(ArrayList<Model_Notification> mList) {
		// Only the first notification is used. An empty Messege leaves the header unchanged.
		if (!mList.get(0).Messege.equals("")) {
			// unreadMessageCount is compared as a string. "0" hides the badge and shows the
			// message as the title. Any other value, such as "3", shows that text in the badge.
			if (mList.get(0).unreadMessageCount.equals("0")) {
				imgNotification.setVisibility(View.VISIBLE);
				rltvValue.setVisibility(View.INVISIBLE);
				txtNotificationTitle.setText(mList.get(0).Messege);
			} else {
				imgNotification.setVisibility(View.VISIBLE);
				// txtTopMessage and txtNotificationTitle were looked up with the same id, so
				// clearing the title and then setting txtTopMessage writes to one view and leaves
				// the message shown.
				txtNotificationTitle.setText("");
				txtTopMessage.setText(mList.get(0).Messege);
				txtNotificationCount.setText(mList.get(0).unreadMessageCount);
				rltvValue.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void webcallGetAbout() {
		
    	try {
			// No popup is shown when the request starts (false), and the dismiss flag is true.
			VolleyIntialization v = new VolleyIntialization(thisActivity,false,true);
			
			// Spaces in the about_app title are replaced with %20 before the title is sent to
			// GetHealthTips. For example, "A B" is sent as "A%20B".
			String title=getString(R.string.about_app);
			
			title=title.replace(" ", "%20");
			
			WebService.GetHealthTips(v,title,
					new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {

							if (!thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForGetAbout(response);
							}

						}

						@Override
						public void onVollyError(String response) {
							KcsLog.i("WebCalls", response);
							CM.showPopupCommonValidation(thisActivity, response,false);
						}
					});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}		
	}
	
	

	private void getResponseForGetAbout(String response) {
		String Status = CM.getValueFromJson("Status", response);

		// Only a non-"Fail" response with a non-empty tips list replaces Tbl_AboutHConnect.
		// Otherwise the stored about content is kept.
		if (!Status.equalsIgnoreCase("Fail")) {
			try {
				Model_Main model_main = (Model_Main) CM.JsonParse(
						new Model_Main(), response);
				ArrayList<Model_GetHealthTips> mList = model_main.mListHealthTips;
				if (mList != null && mList.size() > 0) {
					Tbl_AboutHConnect.deleteAll();
					Tbl_AboutHConnect.Insert(mList);
				}
			} 
			
			catch (IOException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			} catch (XmlPullParserException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			}
		} 
	}

	private void webcallGetBannerImage() {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity,
					false, true);
			// The banner request sends the stored "OrgId" and the splash resolution computed in
			// onCreate.
			String lgOrgId = (String) CM.getSp(thisActivity, "OrgId",
					"");
			WebService.GetBanners(v, lgOrgId,resolution, new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
					if (!thisActivity.isFinishing()) {
						KcsLog.i("WebCalls", response);
						getResponseForGetBanner(response);
					}
				}

				@Override
				public void onVollyError(String response) {

					KcsLog.i("WebCalls", response);
					CM.showPopupCommonValidation(thisActivity,
							response,false);
				}
			});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* To Parse Response That is received from Web. */
	private void getResponseForGetBanner(String response) {
		// On "Fail", the banner pager and dots keep the visibility set in the layout.
		String Status = CM.getValueFromJson("Status", response);

		if (!Status.equalsIgnoreCase("Fail")) {
			try {
				Model_Main model_main = (Model_Main) CM.JsonParse(
						new Model_Main(), response);

				ArrayList<Model_banner> mList = model_main.mListBanners;
				if (mList != null && mList.size() > 0) {
					viewPager.setVisibility(View.VISIBLE);
					pagerIndicator.setVisibility(View.VISIBLE);
					// One banner file name per entry feeds the banner pager. For example, three
					// banners give three pages and three dots.
					mImageResources = new String[mList.size()];
					for (int i = 0; i < mList.size(); i++) {
						mImageResources[i] = mList.get(i).getFileName();
					}
					// The three tip images are taken from the first banner entry only, in tips,
					// article, blog order to match mStringResources.
					mImageResourcesTips[0] = mList.get(0).getHealthTipsImageUrl();
					mImageResourcesTips[1] = mList.get(0).getArticleImageUrl();
					mImageResourcesTips[2] = mList.get(0).getBlogImageUrl();

					mPagerAdapter = new ViewPagerAdapter(getActivity(),
							mImageResources);
					viewPager.setAdapter(mPagerAdapter);
					viewPager.setCurrentItem(0);
					// This fragment receives page changes so onPageSelected can move the selected
					// dot. It must be registered with setUiPageViewController so that dots exists
					// before any page change.
					viewPager.addOnPageChangeListener(this);
					setUiPageViewController();

					mPagerAdapterTips = new ViewPagerTipsAdapter(getActivity(),
							mImageResourcesTips, mStringResources,
							fragDashboardBase);
					pagerTips.setAdapter(mPagerAdapterTips);

					// With clipToPadding off and 40 pixels of right padding, part of the next tip
					// page shows beside the current one, with 20 pixels between pages. The
					// listener added below has empty callbacks.
					pagerTips.setClipToPadding(false);
					pagerTips.setPageMargin(20);
					pagerTips.setPadding(10, 0, 40, 0);
					pagerTips
							.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								public void onPageScrolled(int position,
										float positionOffset,
										int positionOffsetPixels) {
								}

								public void onPageSelected(int pos) {
								}

								public void onPageScrollStateChanged(int pos) {

								}
							});
				} else {
					// An empty banner list removes both the pager and its dots from layout.
					viewPager.setVisibility(View.GONE);
					pagerIndicator.setVisibility(View.GONE);

				}
			} catch (IOException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			} catch (XmlPullParserException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			}
		}
	}

	/* To Get Upcoming And Past Appointments From Web. */
	public void webcallGetUpdateAndPastAppointment(
			boolean isClearRecycleview, boolean isShowPopup,
			boolean isDismissPopup) {

		// Reuses the field v, updating its popup flags on each call. Requests the first page, 10
		// per page, using the stored CustomerCode and OrgId.
		try {
			if (v == null) {
				v = new VolleyIntialization(getActivity());
			}
			v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
			String strCustomerCode = (String) CM.getSp(getActivity(),
					"CustomerCode", "");
			String strOrgId = (String) CM.getSp(getActivity(),
					"OrgId", "");

			WebService.GetAppointmentsUpcomingPast(v, strCustomerCode,
					strOrgId, "10", 1, new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {

							// getActivity is null-checked here because the fragment may have been
							// detached by navigation before the response arrives.
							if (getActivity() != null && !getActivity().isFinishing()) {
								KcsLog.i("WebCallsonVollySuccess", response);
								getResponseForSetAppointment(response);
							}

						}

						@Override
						public void onVollyError(String response) {

							KcsLog.i("WebCalls", response);
							// On error, the next-appointment card is hidden and the error text is
							// shown in a popup.
							lnr_nextAppointment.setVisibility(View.GONE);
							CM.showPopupCommonValidation(getActivity(),
									response,false);
						}
					});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* To Parse Response that is received from Web. */
	@SuppressWarnings("static-access")
	private void getResponseForSetAppointment(String response) {
		// "Fail", compared ignoring case, hides the next-appointment card.
		String Status = CM.getValueFromJson("Status", response);

		if (Status.equalsIgnoreCase("Fail")) {
			lnr_nextAppointment.setVisibility(View.GONE);
		} else {
			try {
				Model_Main model_main = (Model_Main) CM.JsonParse(
						new Model_Main(), response);
				ArrayList<Model_Appointment> mListUpcoming = model_main.mListUpcomingAppointments;
				ArrayList<Model_Appointment> mListPast = model_main.mListPastAppointments;
				if (mListUpcoming != null && mListUpcoming.size() > 0) {
					// Upcoming rows are deleted by flag, inserted fresh, then read back. The badge
					// count therefore uses the alarm values as stored in Tbl_Appointment, not the
					// raw response.
					Tbl_Appointment
							.deleteAppointmentUpcomingFlag(mIsUpcoming);
					Tbl_Appointment.Insert(mListUpcoming, mIsUpcoming);
					ArrayList<Model_Appointment> listUpcoming = Tbl_Appointment
							.SelectUpcomingAppointmentList(mIsUpcoming);

					if (listUpcoming != null && listUpcoming.size() > 0) {
						// Counts rows whose IsSetAlarm is "true" ignoring case. For example, 3
						// upcoming rows with 2 alarms show "2" on the appointment badge. With no
						// alarms, the badge is hidden and the card is made visible.
						int count = 0;
						for (int i = 0; i < listUpcoming.size(); i++) {
							if (listUpcoming.get(i).IsSetAlarm
									.equalsIgnoreCase("true")) {
								count++;
							}
						}

						if (count > 0) {
							tvAppointmentReminder
									.setText("" + count);
							tvAppointmentReminder
									.setVisibility(View.VISIBLE);
						} else {
							lnr_nextAppointment.setVisibility(View.VISIBLE);
							tvAppointmentReminder
									.setVisibility(View.INVISIBLE);
						}
						// The card always shows the first row read back from the table.
						txtAppointName
								.setText(listUpcoming.get(0).Name.trim());

					}

					// Date arrives as "yyyy-MM-dd'T'HH:mm:ss" and is shown as "dd-MMM-yyyy". When
					// Time is present, it is appended after "  |  " in 12-hour form.
					if (TextUtils.isEmpty(listUpcoming.get(0).Time)) {
						txtAppointDttime.setText(CM
								.converDateFormate(
										"yyyy-MM-dd'T'HH:mm:ss",
										"dd-MMM-yyyy",
										listUpcoming.get(0).Date));
					} else {
						txtAppointDttime
								.setText(
										CM
												.converDateFormate(
														"yyyy-MM-dd'T'HH:mm:ss",
														"dd-MMM-yyyy",
														listUpcoming.get(0).Date)
												+ "  |  "
												+ CM
														.convert24to12HourTime(listUpcoming
																.get(0).Time));
					}

				} else {
					lnr_nextAppointment.setVisibility(View.GONE);
					tvAppointmentReminder
							.setVisibility(View.INVISIBLE);
				}

				if (mListPast != null && mListPast.size() > 0) {

					// Past rows are inserted with flag "0". Upcoming rows, tagged "1", are the
					// only ones deleted above.
					Tbl_Appointment.Insert(mListPast, mIsPast);
				}
			} catch (IOException e) {

				CM.showPopupCommonValidation(getActivity(), e.getMessage(),false);
			} catch (XmlPullParserException e) {

				CM.showPopupCommonValidation(getActivity(), e.getMessage(),false);
			}
		}
	}

	/* To Get Personal Profile From Web. */
	private void webcallGetPersonalProfile(boolean isShowPopup,
			boolean isDismissPopup) {
		// Fetches the profile bundle for the stored CustomerCode and OrgId. The same response
		// carries the profile, diagnosis, condition, allergy, emergency contact and insurance
		// lists.
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity,
					isShowPopup, isDismissPopup);
			String strCustomerCode = (String) CM.getSp(thisActivity,
					"CustomerCode", "");
			String lgOrgId = (String) CM.getSp(thisActivity, "OrgId",
					"");
			WebService.GetPersonalProfileByCustomerCode(v, strCustomerCode,
					lgOrgId, new OnVolleyHandler() {

						@Override
						public void onVollySuccess(String response) {
							// thisActivity is null-checked before the finishing check, so a
							// response that arrives late does not update the screen.
							if (thisActivity != null
									&& !thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForGetPersonalProfile(response);
							}
						}

						@Override
						public void onVollyError(String response) {
							KcsLog.i("WebCalls", response);
							CM.showPopupCommonValidation(
									thisActivity, response,false);
						}
					});
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/* To Parse Response That Is received From Web. */
	private void getResponseForGetPersonalProfile(String response) {
		String Status = CM.getValueFromJson("Status", response);
		// Nothing is replaced unless the status is not "Fail" and the profile list is non-empty.
		// This keeps the offline cache when the server returns no profile.
		if (!Status.equalsIgnoreCase("Fail")) {
			try {
				Model_Main model_main = (Model_Main) CM.JsonParse(
						new Model_Main(), response);

				ArrayList<Model_GetPersonlProfile> mList = model_main.mListProfile;
				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;
				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;
				ArrayList<Model_EMCInfoByPatient> mListPatientInfo = model_main.mListEMC;
				ArrayList<Model_GetInsuranceData> mListInsuranceInfo = model_main.mListInsuranceList;

				if (mList != null && mList.size() > 0) {
					ArrayList<Model_GetMedicalCondidtion> mListAlarmvalue = new ArrayList<>();

					// Alarm flags are saved before Tbl_MedicalCondition is cleared; in the other
					// order, the saved list would be empty and the user's alarm choices would be
					// lost.
					mListAlarmvalue = Tbl_MedicalCondition.SelectAlarmValue();
					Tbl_PersonalProfile.deleteAll();
					Tbl_EmergencyContact.deleteAll();
					Tbl_Allergy.deleteAll();
					Tbl_MedicalCondition.deleteAll();
					Tbl_Medication.deleteAll();
					Tbl_Insurance.deleteAll();
					Tbl_Medication.Insert(mListDignosis);
					Tbl_Allergy.Insert(mListAllergy);
					Tbl_MedicalCondition.Insert(mListMedicalCondition);
					if (mListAlarmvalue != null && mListAlarmvalue.size() > 0) {
						int count = 0;
						// Each saved IsAlarmSet is written back by Id after the fresh insert, so
						// local alarm choices survive the refresh. The count uses a case-sensitive
						// "True": for example, 4 saved rows with 1 "True" show "1" on the medicine
						// badge. With no saved rows, the badge is left unchanged.
						for (Model_GetMedicalCondidtion model : mListAlarmvalue) {
							if (model.IsAlarmSet != null && model.IsAlarmSet.equals("True")) {
								count = count + 1;
							}
							Tbl_MedicalCondition.UpdateIsSetAlarm(model.Id, model.IsAlarmSet);
						}

						if (count > 0) {
							tvMedicineReminder.setText("" + count);
							tvMedicineReminder.setVisibility(View.VISIBLE);
						} else {
							tvMedicineReminder
									.setVisibility(View.INVISIBLE);
						}
					}
					Tbl_PersonalProfile.Insert(mList);
					Tbl_EmergencyContact.Insert(mListPatientInfo);
					Tbl_Insurance.Insert(mListInsuranceInfo);

					// Insurance alarms are counted with a case-sensitive "true". For example, 2
					// policies with both set show "2" on the insurance badge; none set hides it.
					if (mListInsuranceInfo.size() > 0) {
						int cn = 0;

						for (int i = 0; i < mListInsuranceInfo.size(); i++) {
							if (mListInsuranceInfo.get(i).IsSetAlarm
									.equals("true")) {
								cn = cn + 1;
							}
						}

						if (cn > 0) {
							tvInsuranceReminder.setText(""
									+ cn);
							tvInsuranceReminder
									.setVisibility(View.VISIBLE);
						} else {
							tvInsuranceReminder
									.setVisibility(View.INVISIBLE);
						}
					}
					// The first profile's FileName is kept in preferences under "FileName" so
					// other screens can read it.
					CM.setSp(thisActivity, "FileName", mList.get(0).FileName);
				}

			} catch (IOException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(),false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Resets every dot, then highlights the one at position. dots has one entry per banner
		// page, so position is always in range.
		for (int i = 0; i < dotsCount; i++) {
			dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(),
					R.drawable.nonselecteditem_dot));
		}
		dots[position].setImageDrawable(getResources().getDrawable(
				R.drawable.selecteditem_dot));

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onItemClick(int pos) {

		// Tiles map by position: 0 emergency card, 1 vaccination, 2 family history, 3 healthcare
		// provider, 4 expenses, 5 step counter, 6 share summary. Any other position only hides the
		// call and notification icons.
		imgCalling.setVisibility(View.INVISIBLE);
		imgNotification.setVisibility(View.INVISIBLE);
		// Positions 0 to 4 use the online-or-cached-rows rule from onClick. Positions 5 and 6 open
		// without any connectivity check.
		switch (pos) {
		case 0:
			FragEmergencyMedicalCard fragEmergencyMedicalCard = new FragEmergencyMedicalCard();

			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				imgAdd.setVisibility(View.INVISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				// The emergency card is the only tile that shows the share icon, online or
				// offline.
				imgShare.setVisibility(View.VISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);
				txtHeader.setText(getResources().getString(
						R.string.screenname_emergencymedicalcard));
				call_setDrawerFragment(fragEmergencyMedicalCard, null);

			}
			else
			{
				ArrayList<Model_GetPersonlProfile> mListUser = Tbl_PersonalProfile.SelectAll();
				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis=Tbl_Medication.SelectAll();
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = Tbl_MedicalCondition.SelectAll();
				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = Tbl_Allergy.SelectAll();

				// Offline, the card opens if any one of the profile, medication, condition or
				// allergy tables has rows.
				if ((mListUser != null && mListUser.size() > 0) || (mListDignosis != null && mListDignosis.size() > 0) || (mListMedicalCondition != null && mListMedicalCondition.size() > 0) || (mListAllergy != null && mListAllergy.size() > 0))
				{
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.INVISIBLE);
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.VISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);
					txtHeader.setText(getResources().getString(R.string.screenname_emergencymedicalcard));
					call_setDrawerFragment(fragEmergencyMedicalCard, null);

				}else{
					CM.showPopupCommonValidation(getActivity(), getResources().getString(R.string.msg_internet_unavailable_msg),false);
				}

			}

			break;

		case 1:
			txtHeader.setText(getResources().getString(
					R.string.screenname_vaccination));
			FragVaccination fragVaccination = new FragVaccination();
			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);

				call_setDrawerFragment(fragVaccination, null);

			} else {
				// Offline vaccination opens only when cached rows exist, and with the add icon
				// hidden.
				ArrayList<Model_GetVaccination> mList = Tbl_Vaccination.SelectAllVaccinationList();
				if (mList != null && mList.size() > 0) {
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.INVISIBLE);
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.INVISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);

					call_setDrawerFragment(fragVaccination, null);

				} else {
					CM.showPopupCommonValidation(
							getActivity(),
							getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}

			}

			break;

		case 2:
			txtHeader.setText(getResources().getString(
					R.string.screenname_familyhistory));
			FragFamilyHistory fragFamilyHistory = new FragFamilyHistory();

			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);

				call_setDrawerFragment(fragFamilyHistory, null);

			}
			else {
				ArrayList<Model_FamilyHistory> mList = Tbl_FamilyHistory.SelectAll();
				if (mList != null && mList.size() > 0) {
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.INVISIBLE);
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.INVISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);

					call_setDrawerFragment(fragFamilyHistory, null);

				} else {
					CM.showPopupCommonValidation(
							getActivity(),
							getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}

			}
			break;

		case 3:
			FragHealthCareProvider fragHcProvider = new FragHealthCareProvider();
			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);
				txtHeader.setText(getResources().getString(
						R.string.screenname_healthcareprovider));
				call_setDrawerFragment(fragHcProvider, null);

			}
			else
			{
				// Offline, the provider screen opens only when Tbl_HealthTips has rows.
				ArrayList<Model_GetHealthTips> mListTips=Tbl_HealthTips.SelectAll();
				if(mListTips!=null && mListTips.size()>0)
				{
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.INVISIBLE);
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.INVISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);
					txtHeader.setText(getResources().getString(
							R.string.screenname_healthcareprovider));
					call_setDrawerFragment(fragHcProvider, null);
				}
				else
				{
					CM.showPopupCommonValidation(getActivity(), getResources()
							.getString(R.string.msg_internet_unavailable_msg), false);
				}
			}

			break;

		case 4:
			txtHeader.setText(getResources().getString(
					R.string.screenname_hexpenses));
			FragHExpenses fragExpenses = new FragHExpenses();

			if (CM.isInternetAvailable(getActivity())) {
				imgEditProfile.setVisibility(View.INVISIBLE);
				imgAdd.setVisibility(View.VISIBLE);
				imgCalculatorGraph.setVisibility(View.INVISIBLE);
				imgShare.setVisibility(View.INVISIBLE);
				imgOpen.setVisibility(View.INVISIBLE);
				imgFamily.setVisibility(View.INVISIBLE);

				call_setDrawerFragment(fragExpenses, null);

			}
			else {
				ArrayList<Model_Expenses> mList = Tbl_Expenses.SelectAll();
				if (mList != null && mList.size() > 0) {
					imgEditProfile.setVisibility(View.INVISIBLE);
					imgAdd.setVisibility(View.VISIBLE);
					// Expenses keep the add icon visible in the offline branch, unlike vaccination
					// and family history.
					imgCalculatorGraph.setVisibility(View.INVISIBLE);
					imgShare.setVisibility(View.INVISIBLE);
					imgOpen.setVisibility(View.INVISIBLE);
					imgFamily.setVisibility(View.INVISIBLE);

					call_setDrawerFragment(fragExpenses, null);

				} else {
					CM.showPopupCommonValidation(
							getActivity(),
							getResources().getString(
									R.string.msg_internet_unavailable_msg),false);

				}

			}
			break;

		case 5:
			imgEditProfile.setVisibility(View.INVISIBLE);
			imgAdd.setVisibility(View.INVISIBLE);
			imgCalculatorGraph.setVisibility(View.INVISIBLE);
			imgShare.setVisibility(View.INVISIBLE);
			imgOpen.setVisibility(View.INVISIBLE);
			imgFamily.setVisibility(View.INVISIBLE);
			txtHeader.setText(getResources().getString(
					R.string.screenname_stepcounter));
			// The step counter and share summary screens open with every header icon hidden.
			FragStepCount fragStepCount = new FragStepCount();
			call_setDrawerFragment(fragStepCount, null);
			break;
		case 6:
			imgEditProfile.setVisibility(View.INVISIBLE);
			imgAdd.setVisibility(View.INVISIBLE);
			imgCalculatorGraph.setVisibility(View.INVISIBLE);
			imgShare.setVisibility(View.INVISIBLE);
			imgOpen.setVisibility(View.INVISIBLE);
			imgFamily.setVisibility(View.INVISIBLE);
			txtHeader.setText(getResources().getString(
					R.string.screenname_sharesummary));
			FragShareSummary fragShareSummary = new FragShareSummary();
			call_setDrawerFragment(fragShareSummary, null);
			break;
		default:
			break;
		}

	}
}
