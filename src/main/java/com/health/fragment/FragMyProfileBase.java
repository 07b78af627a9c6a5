/*
 * Shows the user's profile screen: personal details, emergency contacts and insurance policies. It
 * reads them from local tables first and refreshes them from a web service. onResume reads the
 * three tables and either calls the profile service with popups or draws the stored rows and then
 * refreshes quietly. A profile response replaces six local tables at once, keeping the
 * medical-condition alarm flags, and then redraws. Row delete buttons go through a confirmation
 * dialog, a delete call and a local table update before redrawing. init runs in onCreateView and
 * captures the activity and view references the rest of the code uses.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewEditEmergencyProfile;
import com.health.activity.ViewEditProfile;
import com.health.activity.ViewInsurance;
import com.health.database.Tbl_Allergy;
import com.health.database.Tbl_EmergencyContact;
import com.health.database.Tbl_Insurance;
import com.health.database.Tbl_MedicalCondition;
import com.health.database.Tbl_Medication;
import com.health.database.Tbl_PersonalProfile;
import com.health.model.Model_EMCInfoByPatient;
import com.health.model.Model_GetDignosisInfoByPatient;
import com.health.model.Model_GetInsuranceData;
import com.health.model.Model_GetMedicalCondidtion;
import com.health.model.Model_GetPatientAllergyInfo;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract though it declares no abstract method, so only a subclass can be instantiated.
 * It handles the profile-level button clicks itself, while each generated row gets its own
 * anonymous listeners.
 */
public abstract class FragMyProfileBase extends Fragment implements View.OnClickListener {

	/**
	 * txtHeader is found in the host activity's layout, not the fragment's; the others show the
	 * first profile record written by setDefaults.
	 */
	private KcsTextView txtHeader, txtName, txtMobileNo, txtAddress, txtBloodGroup, txtDOB, txtUserId, txtGender, txtAge, txtEmailID;
	/**
	 * imgEditProfile also lives in the host activity; init makes it invisible and its click branch
	 * takes no action.
	 */
	public ImageView imgEditProfile;
	public ImageView imgEdit, imgAdd, imgUser, imgInsuranceAdd;
	/**
	 * Holds one inflated row per emergency contact; it is cleared before each redraw so rows never
	 * pile up.
	 */
	LinearLayout container;
	/**
	 * Holds one inflated row per insurance policy, cleared and rebuilt the same way.
	 */
	LinearLayout mLnrInsuranceMain;
	ImageLoader imageLoader;
	/**
	 * Last dialog built by ShowDeleteDialog; each call replaces it, and the dialog's button
	 * listeners dismiss this field.
	 */
	Dialog dialog;
	/**
	 * Set in init and used by the network callbacks and listeners instead of getActivity().
	 */
	Activity thisActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_myprofile, container, false);
		// init must run before the argument handling below, because performClick relies on the
		// views and listeners it sets up.
		init(rootView);

		// Open a sub screen directly when requested through the "screen" argument
		if (getArguments() != null) {
			// A missing "screen" key gives "", which matches no branch, so the plain profile is
			// shown.
			String strName = getArguments().getString("screen", "");
			// For "0" the profile fields are filled from the local table first, because the
			// imgEdit handler builds its intent from the text views; without this it would send
			// empty strings.
			if (strName.equals("0")) {
				ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();
				if (mList != null && mList.size() > 0) {
					setDefaults(mList);
				}
				// performClick runs onClick synchronously, so the edit screen is started during
				// view creation, before onResume loads anything.
				imgEdit.performClick();
			} else if (strName.equals("1")) {
				// "1" opens the add-insurance screen and "2" the add-emergency-contact screen, the
				// same as tapping those buttons.
				imgInsuranceAdd.performClick();
			} else if (strName.equals("2")) {
				imgAdd.performClick();
			}
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// All three tables are read on every resume, so changes made in the edit screens show when
		// the user comes back.
		ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();
		ArrayList<Model_EMCInfoByPatient> mListPatientInfo = Tbl_EmergencyContact.SelectAll();
		ArrayList<Model_GetInsuranceData> mListInsuranceInfo = Tbl_Insurance.SelectAll();

		// Only when both the profile and emergency reads return null is the service called at once
		// with popups; this path does not check connectivity, and the insurance list plays no part
		// in the choice.
		if ((mList == null && mListPatientInfo == null)) {
			webcallGetPersonalProfile(true, true);
		} else {
			// With a stored profile the screen is drawn immediately, and a quiet refresh with no
			// popups follows.
			if (mList != null && mList.size() > 0) {
				setDefaults(mList);
				// The refresh is skipped while the static ViewEditProfile.from_editprofile holds
				// "yes", and also when no connection is available.
				if (!(ViewEditProfile.from_editprofile.equals("yes")) && (CM.isInternetAvailable(thisActivity))){
					webcallGetPersonalProfile(false, false);
				}

			} else {
				// A non-null but empty profile list with no connection shows the offline message
				// and leaves the profile fields as they were.
				if (CM.isInternetAvailable(thisActivity)) {
					webcallGetPersonalProfile(true, true);
				} else {
					CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
				}
			}

			// The emergency and insurance sections are drawn from the local tables whatever the
			// profile branch did; an empty table clears its section.
			if (mListPatientInfo != null && mListPatientInfo.size() > 0) {
				setEMCData(mListPatientInfo);
			} else {
				container.removeAllViews();
			}

			if (mListInsuranceInfo != null && mListInsuranceInfo.size() > 0) {
				generateInsurance(mListInsuranceInfo);
			} else {
				mLnrInsuranceMain.removeAllViews();
			}
		}

	}

	private void init(View rootView) {
		thisActivity = getActivity();
		container = (LinearLayout) rootView.findViewById(R.id.container);
		mLnrInsuranceMain = (LinearLayout) rootView.findViewById(R.id.container_insurance_lnr);
		// The header title and edit icon are looked up in the activity, so the host layout must
		// contain these ids or the calls below fail on a null reference.
		txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
		imgEditProfile = (ImageView) getActivity().findViewById(R.id.icon_edit);
		imgEdit = (ImageView) rootView.findViewById(R.id.myprofile_imgEdit);
		imgAdd = (ImageView) rootView.findViewById(R.id.myprofile_imgAdd);
		txtHeader.setText(getResources().getString(R.string.screenname_myprofile));

		txtName = (KcsTextView) rootView.findViewById(R.id.myprofile_txtName);
		txtMobileNo = (KcsTextView) rootView.findViewById(R.id.myprofile_txtPhoneNo);
		txtAddress = (KcsTextView) rootView.findViewById(R.id.myprofile_txtAddress);
		txtBloodGroup = (KcsTextView) rootView.findViewById(R.id.myprofile_txtBloodGroup);
		txtDOB = (KcsTextView) rootView.findViewById(R.id.myprofile_txtDOB);
		txtUserId = (KcsTextView) rootView.findViewById(R.id.myprofile_txtUserId);
		txtEmailID = (KcsTextView) rootView.findViewById(R.id.myprofile_txtEmail);
		txtGender = (KcsTextView) rootView.findViewById(R.id.myprofile_txtGender);
		txtAge = (KcsTextView) rootView.findViewById(R.id.myprofile_txtAge);
		imgUser = (ImageView) rootView.findViewById(R.id.myprofile_imgUser);
		imgInsuranceAdd = (ImageView) rootView.findViewById(R.id.myprofile_imginsuranceAdd);

		imgEditProfile.setVisibility(View.INVISIBLE);

		imgUser.setOnClickListener(this);
		imgEditProfile.setOnClickListener(this);
		imgEdit.setOnClickListener(this);
		imgAdd.setOnClickListener(this);
		imgInsuranceAdd.setOnClickListener(this);

		// Both operands are the same literal, so the user id row is hidden on every run.
		if ("com.hplus.android".equalsIgnoreCase("com.hplus.android")) {
			rootView.findViewById(R.id.tableRow_userid).setVisibility(View.GONE);
		}

		// Sends a screen-view hit each time the view is created, through the app-level tracker
		// held by NativeApp.
		Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_MY_PROFILE");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onStart() {
		super.onStart();
		// thisActivity is set in onCreateView, which runs before onStart, so it is ready here;
		// onStop reports the matching stop.
		GoogleAnalytics.getInstance(thisActivity).reportActivityStart(thisActivity);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(thisActivity).reportActivityStop(thisActivity);
	}

	//=========================================Emergency Information Start==============================
	private void setEMCData(final ArrayList<Model_EMCInfoByPatient> list) {
		// Skips drawing when the fragment is detached or the activity is closing, which can happen
		// when a network response arrives late.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Clearing first means two calls with three contacts still leave three rows, not six.
		container.removeAllViews();
		LayoutInflater inflater = null;
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < list.size(); i++) {
			View view = thisActivity.getLayoutInflater().inflate(R.layout.row_emcprofile, null);
			ImageView btnEdit = (ImageView) view.findViewById(R.id.row_emc_imgEdit);
			ImageView btnDelete = (ImageView) view.findViewById(R.id.row_emc_imgDelete);
			KcsTextView txtName = (KcsTextView) view.findViewById(R.id.row_emc_nameValue);
			KcsTextView txtRelationship = (KcsTextView) view.findViewById(R.id.row_emc_relationshipValue);
			KcsTextView txtContactNo = (KcsTextView) view.findViewById(R.id.row_emc_contactnoValue);

			// The row index is stored as the tag, and the handlers look it up in the list captured
			// by this call, so each row's buttons act on the list that row was built from.
			btnEdit.setTag(i);
			btnDelete.setTag(i);
			txtName.setText(list.get(i).firstName);
			txtRelationship.setText(list.get(i).relation);
			txtContactNo.setText(list.get(i).mobile);

			btnEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends the contact's fields as separate string extras for the edit screen to
					// prefill.
					Intent intent = new Intent(thisActivity, ViewEditEmergencyProfile.class);
					intent.putExtra("Id", list.get((Integer) v.getTag()).id);
					intent.putExtra("Name", list.get((Integer) v.getTag()).firstName);
					intent.putExtra("Relation", list.get((Integer) v.getTag()).relation);
					intent.putExtra("ContactNo", list.get((Integer) v.getTag()).mobile);
					CM.startActivity(intent, thisActivity);
				}
			});

			btnDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the emergency id with 0 as the insurance id; isEmergency true routes
					// the confirmation to the emergency delete call, and isFinish false keeps the
					// activity open.
					ShowDeleteDialog(thisActivity, "EMERGENCY PROFILE", list.get((Integer) v.getTag()).id, 0, true, false);
				}
			});
			container.addView(view);
		}
	}

	//=========================================Emergency Information End==============================

	//=========================================Insurance Info Start==============================

	private void generateInsurance(final ArrayList<Model_GetInsuranceData> listInsurance) {
		// Same detached or closing guard as setEMCData.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		mLnrInsuranceMain.removeAllViews();

		for (int i = 0; i < listInsurance.size(); i++) {
			View view = thisActivity.getLayoutInflater().inflate(R.layout.row_insurance, null);
			ImageView btnEdit = (ImageView) view.findViewById(R.id.row_insurance_imgEdit);
			ImageView btnDelete = (ImageView) view.findViewById(R.id.row_insurance_imgDelete);
			// The alarm icon only reflects IsSetAlarm; it gets no tag and no click handler.
			ImageView btnAlarm = (ImageView) view.findViewById(R.id.row_insurance_alarm_imageview);
			KcsTextView txtCompVal = (KcsTextView) view.findViewById(R.id.row_companyValue);
			KcsTextView txtInsPlan = (KcsTextView) view.findViewById(R.id.row_insurance_plan_nameValue);
			KcsTextView txtInsPolicy = (KcsTextView) view.findViewById(R.id.row_insurance_policy_numberValue);
			KcsTextView txtExpDate = (KcsTextView) view.findViewById(R.id.row_expiry_dateValue);
			KcsTextView txtPremiumAmount = (KcsTextView) view.findViewById(R.id.row_premium_amountValue);
			KcsTextView txtFrequency = (KcsTextView) view.findViewById(R.id.row_frequencyValue);
			KcsTextView txtNextPremium = (KcsTextView) view.findViewById(R.id.row_next_premium_dateValue);
			KcsTextView txtPayback = (KcsTextView) view.findViewById(R.id.row_payback_detailsValue);
			KcsTextView txtDateReminder = (KcsTextView) view.findViewById(R.id.date_reminder_textview);
			KcsTextView txtTimeReminder = (KcsTextView) view.findViewById(R.id.time_reminder_textview);

			btnEdit.setTag(i);
			btnDelete.setTag(i);
			txtCompVal.setText(listInsurance.get(i).InsuranceCompany);
			txtInsPlan.setText(listInsurance.get(i).InsurancePlanName);
			txtInsPolicy.setText(listInsurance.get(i).InsurancePolicyNo);
			// Server dates given as year-month-day with a T and time are shown as day/month/year
			// without the time; the next-premium and reminder dates go through the same
			// conversion.
			txtExpDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy",listInsurance.get(i).ExpirationDate));
			txtPremiumAmount.setText(listInsurance.get(i).PremiumAmount);
			txtFrequency.setText(listInsurance.get(i).Frequency);
			txtNextPremium.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy",listInsurance.get(i).NextPremiumDate));
			txtPayback.setText(listInsurance.get(i).PaybackDetails);
			txtDateReminder.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy",listInsurance.get(i).PremiumAlarmDate));
			// A null or empty reminder time hides the time view; otherwise the stored 24-hour
			// value is shown in 12-hour form.
			if(TextUtils.isEmpty(listInsurance.get(i).PremiumAlarmTime)){
				txtTimeReminder.setVisibility(View.GONE);
			} else {
				txtTimeReminder.setVisibility(View.VISIBLE);
				txtTimeReminder.setText(CM.convert24to12HourTime(listInsurance.get(i).PremiumAlarmTime));
			}
			// Only a case-insensitive "true" shows the alarm icon; any other text shows the
			// no-alarm icon.
			if (listInsurance.get(i).IsSetAlarm.equalsIgnoreCase("true")) {
				btnAlarm.setImageResource(R.drawable.alarm);
			} else {
				btnAlarm.setImageResource(R.drawable.noalarm);
			}

			btnEdit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(thisActivity, ViewInsurance.class);
					// The whole row model is serialized with Gson into the "Insurance" extra, so
					// the insurance screen receives every field, not just the displayed ones.
					Model_GetInsuranceData tag = listInsurance.get((Integer) v.getTag());
					Gson gson = new Gson();
					String insuranceJson = gson.toJson(tag, Model_GetInsuranceData.class);
					intent.putExtra("Insurance", insuranceJson);
					CM.startActivity(intent, thisActivity);
				}
			});
			btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes an empty emergency id and the insurance id; isEmergency false routes
					// the confirmation to the insurance delete call.
					ShowDeleteDialog(thisActivity, "INSURANCE", "", listInsurance.get((Integer) v.getTag()).Id, false, false);
				}
			});
			mLnrInsuranceMain.addView(view);
		}
	}

	//=========================================Insurance Info End==============================

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing against the stored view references; the profile edit
		// icon and user image branches take no action.
		if (v == imgEditProfile) {

		} else if (v == imgEdit) {
			// The name is split on spaces and at most two parts are sent: "Ann Lee Smith" gives
			// FName "Ann" and LName "Lee", and a single word sends no LName extra.
			String name[] = txtName.getText().toString().split(" ");
			Intent intent = new Intent(thisActivity, ViewEditProfile.class);
			if (name.length == 1) {
				intent.putExtra("FName", name[0]);
			} else {
				intent.putExtra("FName", name[0]);
				intent.putExtra("LName", name[1]);
			}
			// The other extras are copied from what is displayed, so DOB goes out as dd/MM/yyyy
			// and gender as "Male" or "Female", not the raw server values.
			intent.putExtra("Mobile", txtMobileNo.getText().toString());
			intent.putExtra("Address", txtAddress.getText().toString());
			intent.putExtra("BloodGroup", txtBloodGroup.getText().toString());
			intent.putExtra("Dob", txtDOB.getText().toString());
			intent.putExtra("Email", txtEmailID.getText().toString());
			intent.putExtra("Gender", txtGender.getText().toString());
			CM.startActivity(intent, thisActivity);
		} else if (v == imgAdd) {
			Intent intent = new Intent(thisActivity, ViewEditEmergencyProfile.class);
			// Sends id "0", blank name and contact, and relation "0", whereas the row edit button
			// sends an existing contact's values.
			intent.putExtra("Id", "0");
			intent.putExtra("Name", "");
			intent.putExtra("Relation", "0");
			intent.putExtra("ContactNo", "");
			intent.putExtra("is from emergency screen", false);
			CM.startActivity(intent, thisActivity);
		} else if (v == imgUser) {

		} else if (v == imgInsuranceAdd) {
			// Opens the insurance screen with no "Insurance" extra, unlike the row edit button.
			Intent intent = new Intent(thisActivity, ViewInsurance.class);
			CM.startActivity(intent, thisActivity);
		}
	}

	//============================WebCall Get Personal Profile===============================

	private void webcallGetPersonalProfile(boolean isShowPopup, boolean isDismissPopup) {
		try {
			// The two flags go straight to VolleyIntialization: onResume passes true, true for a
			// first load and false, false for the background refresh.
			VolleyIntialization v = new VolleyIntialization(thisActivity, isShowPopup, isDismissPopup);

			// Customer code and org id come from shared preferences and default to "" when not
			// stored.
			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
			WebService.GetPersonalProfileByCustomerCode(v, strCustomerCode, lgOrgId, new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
					// Drops the response once the activity is gone, since handling it updates
					// tables and views.
					if (thisActivity == null || thisActivity.isFinishing()) {
						return;
					}
					KcsLog.i("WebCalls", response);
					getResponseForGetPersonalProfile(response);
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					// Errors are shown as a popup for the first load and the background refresh
					// alike.
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});
		} catch (JSONException e) {
			// A JSONException while building the request is only printed; the screen keeps its
			// current data.
			e.printStackTrace();
		}
	}

	private void getResponseForGetPersonalProfile(String response) {
		// On a "Fail" status nothing is shown or stored, and tables and views stay as they were.
		String str = CM.getValueFromJson("Status", response);
		if (str.equalsIgnoreCase("Fail")) {

		} else {
			try {
				// Parses the whole response into Model_Main, which carries every list that is
				// saved below.
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);

				ArrayList<Model_GetPersonlProfile> mList = model_main.mListProfile;
				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;
				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;
				ArrayList<Model_EMCInfoByPatient> mListPatientInfo = model_main.mListEMC;
				ArrayList<Model_GetInsuranceData> mListInsuranceInfo = model_main.mListInsuranceList;

				// Tables are rewritten only when the response has at least one profile; the
				// emergency section below still follows the response either way.
				if (mList != null && mList.size() > 0) {
					
					// Keep the alarm flags of the stored medical conditions across the refresh
					ArrayList<Model_GetMedicalCondidtion> mListAlarmValue = new ArrayList<Model_GetMedicalCondidtion>();
					// The flags must be read before Tbl_MedicalCondition.deleteAll and are written
					// back by matching Id after the new conditions are inserted; reversing this
					// order would lose them.
					mListAlarmValue = Tbl_MedicalCondition.SelectAlarmValue();
					// All six tables are cleared before any insert, so no rows from the previous
					// data remain mixed with the new ones.
					Tbl_PersonalProfile.deleteAll();
					Tbl_EmergencyContact.deleteAll();
					Tbl_Allergy.deleteAll();
					Tbl_MedicalCondition.deleteAll();
					Tbl_Medication.deleteAll();
					Tbl_Insurance.deleteAll();
					Tbl_Medication.Insert(mListDignosis);
					Tbl_Allergy.Insert(mListAllergy);
					Tbl_MedicalCondition.Insert(mListMedicalCondition);
					
					if(mListAlarmValue != null && mListAlarmValue.size() >0 ){
						for (Model_GetMedicalCondidtion model : mListAlarmValue) {
							Tbl_MedicalCondition.UpdateIsSetAlarm(model.Id, model.IsAlarmSet);
						}
					}
					Tbl_PersonalProfile.Insert(mList);
					Tbl_EmergencyContact.Insert(mListPatientInfo);
					Tbl_Insurance.Insert(mListInsuranceInfo);

					// Saves the first profile's image path under "FileName" in shared preferences.
					CM.setSp(thisActivity, "FileName", mList.get(0).FileName);

					setDefaults(mList);

				}

				// Uses the response list directly; a missing or empty list clears the section on
				// screen.
				if (mListPatientInfo != null && mListPatientInfo.size() > 0) {
					setEMCData(mListPatientInfo);
				} else {
					container.removeAllViews();
				}

				if (mListInsuranceInfo != null && mListInsuranceInfo.size() > 0) {

				}

			} catch (IOException e) {

				// Parse errors show their message; the tables are untouched because parsing
				// happens before any delete.
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {

				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}

	private void setDefaults(ArrayList<Model_GetPersonlProfile> mList) {
		// Image loader settings: thread priority NORM_PRIORITY - 2, that is 5 - 2 = 3; one cached
		// size per image in memory; MD5-hashed disk file names; newest requests served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(thisActivity).threadPriority(Thread.NORM_PRIORITY - 2).
				denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).
				build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.getInstance().init(config);

		// Only the first list entry is shown; with no image path the placeholder drawable is set
		// and nothing is loaded.
		if (mList.get(0) == null || TextUtils.isEmpty(mList.get(0).FileName)) {
			imgUser.setImageResource(R.drawable.noprofile);
		} else {
			CM.getProfileImageSize(thisActivity, imgUser);
			DisplayImageOptions options = CM.setImageLoaderInitialize(thisActivity, false, false);
			imageLoader.displayImage(mList.get(0).FileName, imgUser, options);
		}
		// First and last name are joined by one space, which the imgEdit click splits again.
		txtName.setText(mList.get(0).FirstName + " " + mList.get(0).LastName);
		txtMobileNo.setText(mList.get(0).Mobile);
		txtAddress.setText(mList.get(0).PostalAddress);
		txtBloodGroup.setText(mList.get(0).BloodGroup);
		// A stored DOB in day-abbreviated month-year form is shown as dd/MM/yyyy.
		txtDOB.setText(CM.converDateFormate("dd-MMM-yyyy", "dd/MM/yyyy", mList.get(0).DOB));
		txtUserId.setText(mList.get(0).UserId);
		txtEmailID.setText(mList.get(0).EmailId);
		txtAge.setText(mList.get(0).Age);

		// "M", trimmed and in any case, shows "Male", and any other non-empty value shows
		// "Female"; a null or empty gender leaves the previous text.
		if (mList.get(0).Gender != null && !TextUtils.isEmpty(mList.get(0).Gender)) {
			if (mList.get(0).Gender.trim().equalsIgnoreCase("M")) {
				txtGender.setText("Male");
			} else {
				txtGender.setText("Female");
			}
		}
	}

	//************************Delete Records***************************

	public Dialog ShowDeleteDialog(final Activity activity, String Message, final String EmergencyId,
		final int InsuranceId,final boolean isEmergency, final boolean isFinish) {

		// Returns null without showing anything when the activity is closing; the callers here
		// ignore the return value.
		if (activity.isFinishing())
			return null;

		// Reuses the share-report layout: Message becomes the title, the header gets the delete
		// text, the buttons read yes and no, and the email field is hidden.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_sharereport);

		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Neither back nor an outside touch closes it, so it closes only through yes or no.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
		KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
		txtTitle.setText(Message);

		KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
		txtHeader.setText(activity.getResources().getString(R.string.common_delete));
		txtHeader.setTextSize(15);
		KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
		txtOk.setText(activity.getResources().getString(R.string.common_yes));
		TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
		txtCancel.setText(activity.getResources().getString(R.string.common_no));
		KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
		edtEmail.setVisibility(View.GONE);

		txtOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses before the network call; the delete method receives this same dialog
				// and dismisses it again on error.
				dialog.dismiss();
				// isFinish closes the activity on either button; both callers in this class pass
				// false.
				if (isFinish) {
					activity.finish();
				}
				// With no connection nothing is deleted and only the offline message appears.
				if (CM.isInternetAvailable(activity)) {
					if(isEmergency){
						webcallSetdeleteEmergencyInfo(dialog, EmergencyId);
					}else{
						webcallSetdeleteInsuranceInfo(dialog, InsuranceId);
					}

				} else {
					CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
				}
			}
		});

		txtCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (isFinish) {
					activity.finish();
				}

			}
		});
		dialog.show();
		return dialog;
	}

	//=====================================Delete Emergency Data======================================
	private void webcallSetdeleteEmergencyInfo(final Dialog dialog, final String Id) {
		try {
			// Uses true for both VolleyIntialization flags, as the first profile load does.
			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			WebService.SetDeleteEmergencyInfo(v, Id, new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
					if (thisActivity.isFinishing())
						return;

					KcsLog.i("WebCalls", response);
					// The id is forwarded so the local row can be removed even when the server
					// returns no list.
					getResponseForSetDeleteEmergencyInfo(response, Id);
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					dialog.dismiss();
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseForSetDeleteEmergencyInfo(String response, String Id) {
		String str = CM.getValueFromJson("Status", response);

		// On "Fail" the server's ErrorText is shown and the local table is left as it was.
		if (str.equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);

				ArrayList<Model_EMCInfoByPatient> mListPatientInfo = model_main.mListEMC;
				// The row is removed locally first; if the server sends the remaining contacts,
				// the table is replaced by them and redrawn. Deleting one of three contacts with a
				// two-item response leaves two rows.
				Tbl_EmergencyContact.deleteContactInfo(Id);
				if (mListPatientInfo != null && mListPatientInfo.size() > 0) {
					Tbl_EmergencyContact.deleteAll();
					Tbl_EmergencyContact.Insert(mListPatientInfo);
					setEMCData(mListPatientInfo);
				} else {
					// With no list in the response, only the views are cleared; the table keeps
					// every contact except the deleted one.
					container.removeAllViews();
				}
			} catch (IOException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}

	}

	//===================================Delete Insurance ===========================================
	private void webcallSetdeleteInsuranceInfo(final Dialog dialog, final int Id) {
		try {

			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			// The delete is keyed by the stored customer code and the id as a string, so 42 is
			// sent as "42".
			WebService.SetDeleteInsuranceInfo(v, strCustomerCode,Integer.toString(Id), new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
					if (thisActivity.isFinishing())
						return;

					KcsLog.i("WebCalls", response);
					// Forwards the int id so the matching local insurance row can be removed.
					getResponseForSetDeleteInsuranceInfo(response, Id);
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					dialog.dismiss();
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseForSetDeleteInsuranceInfo(String response, int Id) {
		String str = CM.getValueFromJson("Status", response);

		if (str.equalsIgnoreCase("Fail")) {
			// On "Fail" the server's ErrorText is shown and the local insurance table is left as
			// it was.
			CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);

		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);

				ArrayList<Model_GetInsuranceData> mListInsuranceInfo = model_main.mListInsuranceList;
				// Removes the local row by Id, then replaces the table with the server's list when
				// one is present; otherwise only the section on screen is cleared.
				Tbl_Insurance.deleteContactInfo(Id);
				if (mListInsuranceInfo != null && mListInsuranceInfo.size() > 0) {
					Tbl_Insurance.deleteAll();
					Tbl_Insurance.Insert(mListInsuranceInfo);
					generateInsurance(mListInsuranceInfo);
				} else {
					mLnrInsuranceMain.removeAllViews();
				}
			} catch (IOException e) {
				// Parse errors show their message, and because parsing comes before the local
				// delete, the table is unchanged.
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}

	}

}
