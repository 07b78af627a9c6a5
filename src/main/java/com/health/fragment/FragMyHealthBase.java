/*
 * Shows a patient's health summary as a sectioned list, and keeps a local copy of medications,
 * medical conditions, allergies and the profile in four local tables. On resume the list is drawn
 * from those tables and then refreshed from the server, or the server is asked first when the
 * tables return nothing. Each server reply replaces table contents; the rows are then read back
 * and passed to setData, which builds the items and a new adapter. webcallDelete is public, and
 * the adapter receives this fragment, so a delete reply rewrites one table and rebuilds the list
 * the same way. Alarm flags on condition rows are read before any wipe of that table and written
 * back after the insert.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddHealthDetails;
import com.health.adapter.AdptViewMyHealth;
import com.health.database.Tbl_Allergy;
import com.health.database.Tbl_MedicalCondition;
import com.health.database.Tbl_Medication;
import com.health.database.Tbl_PersonalProfile;
import com.health.interfaceimpl.Item;
import com.health.model.EntryItem;
import com.health.model.Model_GetDignosisInfoByPatient;
import com.health.model.Model_GetMedicalCondidtion;
import com.health.model.Model_GetPatientAllergyInfo;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_Main;
import com.health.model.SectionItem;
import com.health.model.SubSectionItem;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Because the class is abstract it is used only through subclasses; it is itself the click
 * listener, and init wires that listener only to the add icon.
 */
public abstract class FragMyHealthBase extends Fragment implements View.OnClickListener {
	/**
	 * Host activity, captured in init; the web callbacks check it for isFinishing and use it as
	 * the context for popups and stored values, so it must be set before any request, which
	 * onCreateView running before onResume ensures.
	 */
	Activity thisActivity;
	LinearLayout lnrNoRecordFound;
	private KcsTextView txtNoRecordFound;
	private KcsTextView txtHeader;
	private ImageView imgAdd, imgOpen, imgShare;
	/**
	 * List showing items; each rebuild gives it a new adapter rather than updating the old one.
	 */
	ListView listview;
	/**
	 * Flat list of section headers, ongoing/past subsection headers and entries in display order;
	 * each rebuild swaps in a new list, which is why a new adapter is always created over it.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	AdptViewMyHealth adapter;
	/**
	 * Request helper shared by the list fetch and the delete call; the first-load path in onResume
	 * and webcallDelete null it so a fresh one is built, while the background refresh reuses any
	 * existing instance.
	 */
	VolleyIntialization volley;
	/**
	 * Same object as this, stored in init and handed to every adapter built here.
	 */
	FragMyHealthBase fragMyHealth;
	int Max_Rows = 50;
	int page_index = 1;

	Dialog dialog;

	/**
	 * Inflates the layout and runs init before returning it, so every view field is bound before
	 * onResume reads them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_myhealth, container, false);
		init(rootView);
		return rootView;
	}

	private void init(View rootView) {
		thisActivity = getActivity();
		fragMyHealth = this;
		lnrNoRecordFound = (LinearLayout) rootView.findViewById(R.id.lnrNorecordfound);
		txtNoRecordFound = (KcsTextView) rootView.findViewById(R.id.txtNorecordfound);

		// These four views are looked up in the host activity's layout, not the fragment's, so the
		// hosting activity must contain these ids; the fragment resets the shared header's text
		// and icon visibility every time its view is created.
		txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
		imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
		imgOpen = (ImageView) getActivity().findViewById(R.id.icon_familyaccount);
		imgShare = (ImageView) getActivity().findViewById(R.id.icon_share);
		txtHeader.setText(getResources().getString(R.string.screenname_myhealth));
		imgAdd.setVisibility(View.VISIBLE);
		imgOpen.setVisibility(View.GONE);
		imgShare.setVisibility(View.GONE);

		if ("com.hplus.android".equalsIgnoreCase("com.omshanti")) {
			imgAdd.setVisibility(View.INVISIBLE);
			lnrNoRecordFound.setVisibility(View.GONE);
		}

		listview = (ListView) rootView.findViewById(R.id.myhealth_listView);
		// Taps on the add icon reach onClick, the only view this listener is attached to.
		imgAdd.setOnClickListener(this);

		/**** Google Analytics screen tracking ******/
		Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		// One screen-view hit is sent per view creation, not per resume.
		t.setScreenName("H-Plus_MY_HEALTH");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so the analytics activity span follows the
		// fragment's start and stop; both use thisActivity, already set by init.
		GoogleAnalytics.getInstance(thisActivity).reportActivityStart(thisActivity);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(thisActivity).reportActivityStop(thisActivity);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		// Runs every time the fragment returns to the foreground, so the list is rebuilt from
		// local rows and, when online, fetched from the server again on each return.
		super.onResume();
		/***
		 * Checks for data in the local DB: if there is none, makes the web
		 * call, else shows the local records in the list.
		 ***/

		ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();
		// The profile list is read here but is not part of the emptiness test below; it only feeds
		// the About me section.
		ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = Tbl_Medication.SelectByOnGoing();
		ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = Tbl_MedicalCondition.SelectByOnGoing();
		ArrayList<Model_GetPatientAllergyInfo> mListAllergy = Tbl_Allergy.SelectByOnGoing();
		ArrayList<Model_GetDignosisInfoByPatient> mListPastDignosis = Tbl_Medication.SelectByPast();
		ArrayList<Model_GetMedicalCondidtion> mListPastMedicalCondition = Tbl_MedicalCondition.SelectByPast();
		ArrayList<Model_GetPatientAllergyInfo> mListPastAllergy = Tbl_Allergy.SelectByPast();

		// The server is asked first only when all six lists are null; any non-null list, even an
		// empty one, takes the else path and is drawn from local data.
		if (mListDignosis == null && mListMedicalCondition == null && mListAllergy == null
				&& mListPastDignosis == null && mListPastMedicalCondition == null && mListPastAllergy == null) {

			// Clearing the helper makes webcallGetDignosisInfo build a new one.
			volley = null;
			// With no local data, a popup is shown and dismissed around the request, since nothing
			// is on screen yet.
			webcallGetDignosisInfo(true, true);
		} else {
			// Local rows appear at once; a later server reply replaces both the tables and this
			// list.
			setData(mListDignosis, mListMedicalCondition, mListAllergy, mListPastDignosis, mListPastMedicalCondition,
					mListPastAllergy, mList);
			if (CM.isInternetAvailable(thisActivity)) {
				// isShowPopup false keeps the refresh quiet while the cached list is visible;
				// without connectivity the cached list is all the user sees.
				webcallGetDignosisInfo(false, true);
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v == imgAdd) {
			// Opens the add-details screen; when the user returns, onResume runs again and reloads
			// the list.
			CM.startActivity(getActivity(), ViewAddHealthDetails.class);
		}
	}

	/*** Web call GetPersonalProfile API - Started ****/
	private void webcallGetDignosisInfo(boolean isShowPopup, boolean isDismissPopup) {
		// Builds the helper only when none exists, sets its popup behaviour, and sends the
		// customer code and org id read from stored values, each defaulting to an empty string.
		// One reply carries every list on the screen and goes to getResponseForGetDignosisInfo; an
		// error shows its message in a popup.
		try {
			if (volley == null) {
				volley = new VolleyIntialization(thisActivity);
			}

			// The flags decide whether the helper shows a popup during the request and dismisses
			// it afterwards; onResume passes true,true for the first load and false,true for the
			// background refresh.
			volley.setShowAndDismissPopup(isShowPopup, isDismissPopup);
			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
			WebService.GetPersonalProfileByCustomerCode(volley, strCustomerCode, lgOrgId, new OnVolleyHandler() {
				@Override
				public void onVollySuccess(String response) {
					// A reply that arrives while the activity is finishing is dropped, so no table
					// is rewritten and no view is touched.
					if (!thisActivity.isFinishing()) {
						KcsLog.i("WebCalls", response);
						getResponseForGetDignosisInfo(response);
					}
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					// An error leaves the tables and the list as they were, which on the
					// first-load path means the list has no adapter yet.
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});
		} catch (JSONException e) {
			// A JSONException while building the request is only printed; no popup appears and the
			// list stays unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * Turns the fetch reply into table contents and the list. It checks getActivity again because
	 * the callback only checked thisActivity, and this method needs the fragment to still be
	 * attached for resources and getActivity.
	 */
	private void getResponseForGetDignosisInfo(String response) {
		if (getActivity() == null || getActivity().isFinishing())
			return;

		// Status is compared case-insensitively; only Fail takes the empty branch, and every other
		// value is parsed as data.
		String strResponseStatus = CM.getValueFromJson("Status", response);

		if (strResponseStatus.equalsIgnoreCase("Fail")) {
			// A Fail reply shows the four bare section headers with no entries, and the local
			// tables are left as they were.
			items = new ArrayList<Item>();
			items.clear();
			items.add(new SectionItem(getResources().getString(R.string.myhealth_medication)));
			items.add(new SectionItem(getResources().getString(R.string.myhealth_allergies)));
			items.add(new SectionItem(getResources().getString(R.string.myhealth_medical_condition)));
			items.add(new SectionItem(getResources().getString(R.string.myhealth_aboutme)));
			if (!"com.hplus.android".equalsIgnoreCase("com.omshanti")) {
				lnrNoRecordFound.setVisibility(View.VISIBLE);
			}
			// A new adapter is built over the new items list, since the old adapter still holds
			// the replaced list.
			adapter = new AdptViewMyHealth(getActivity(), items, fragMyHealth);
			listview.setAdapter(adapter);
		} else {
			try {
				// Model_Main holds the profile, diagnosis, condition and allergy lists from the
				// same reply; IOException and XmlPullParserException are caught below and shown as
				// popups.
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);

				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;

				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;

				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;

				ArrayList<Model_GetPersonlProfile> mList = model_main.mListProfile;
				ArrayList<Model_GetMedicalCondidtion> mListAlarm = new ArrayList<Model_GetMedicalCondidtion>();
				// Read before the wipe: once deleteAll runs, these saved alarm flags are the only
				// copy, so moving this read below the deletes would lose every alarm setting.
				ArrayList<Model_GetMedicalCondidtion> mListAlarmValue = Tbl_MedicalCondition.SelectAlarmValue();
				/*** To delete the local record - Started ***/
				Tbl_Allergy.deleteAll();
				// All four tables are wiped and refilled from the reply, so local rows the server
				// no longer returns disappear.
				Tbl_MedicalCondition.deleteAll();
				Tbl_Medication.deleteAll();
				Tbl_PersonalProfile.deleteAll();
				// Stores the first profile's FileName; the reply must carry at least one profile,
				// because get(0) on an empty list throws.
				CM.setSp(thisActivity, "FileName", mList.get(0).FileName);
				/** Entry of data to local SqLite-Table Personal Profile **/
				Tbl_PersonalProfile.Insert(mList);
				/** Entry of data to local SqLite-Table Medication **/
				Tbl_Medication.Insert(mListDignosis);
				/** Entry of data to local SqLite-Table Allergy **/
				Tbl_Allergy.Insert(mListAllergy);
				/** Entry of data to local SqLite-Table MedicalCondition **/
				Tbl_MedicalCondition.Insert(mListMedicalCondition);

				/** Restore alarm flags in local SqLite-Table MedicalCondition **/
				if (mListAlarmValue != null && mListAlarmValue.size() > 0) {
					// Each saved flag is written back by Id after the insert, so condition rows
					// that return with the same Id keep their alarm setting; the tables are then
					// read back as ongoing and past lists for setData, together with the profile
					// list from the reply.
					for (Model_GetMedicalCondidtion model : mListAlarmValue) {
						Tbl_MedicalCondition.UpdateIsSetAlarm(model.Id, model.IsAlarmSet);
					}
				}

				/** Select the data from Local SqLite-Table Medication **/
				/** On Going ***/
				ArrayList<Model_GetDignosisInfoByPatient> mLstDignosis = Tbl_Medication.SelectByOnGoing();
				/** Select the data from local SqLite-Table MedicalCondition **/
				/** On Going ***/
				ArrayList<Model_GetMedicalCondidtion> mLstMedicalCondition = Tbl_MedicalCondition.SelectByOnGoing();
				/** Select the data from local SqLite-Table Allergy **/
				/** On Going ***/
				ArrayList<Model_GetPatientAllergyInfo> mLstAllergy = Tbl_Allergy.SelectByOnGoing();
				/** Select the data from Local SqLite-Table Medication **/
				/** Past ***/
				ArrayList<Model_GetDignosisInfoByPatient> mListPastDignosis = Tbl_Medication.SelectByPast();
				/** Select the data from local SqLite-Table MedicalCondition **/
				/** Past ***/
				ArrayList<Model_GetMedicalCondidtion> mListPastMedicalCondition = Tbl_MedicalCondition.SelectByPast();
				/** Select the data from local SqLite-Table Allergy **/
				/** Past ***/
				ArrayList<Model_GetPatientAllergyInfo> mListPastAllergy = Tbl_Allergy.SelectByPast();
				/******************* Past End ******************/
				ArrayList<Model_GetMedicalCondidtion> mListMedical = Tbl_MedicalCondition.SelectAll();

				/*** Calling setData method for setting The data to List ***/
				setData(mLstDignosis, mLstMedicalCondition, mLstAllergy, mListPastDignosis, mListPastMedicalCondition,
						mListPastAllergy, mList);
			} catch (IOException e) {
				// If parsing throws, no table has been wiped yet, because the deletes come after
				// the parse.
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}

	/**** Making list to display data ****/
	private void setData(ArrayList<Model_GetDignosisInfoByPatient> mListDignosis,
			ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition,
			ArrayList<Model_GetPatientAllergyInfo> mListAllergy,
			ArrayList<Model_GetDignosisInfoByPatient> mListPastDignosis,
			ArrayList<Model_GetMedicalCondidtion> mListPastMedicalCondition,
			ArrayList<Model_GetPatientAllergyInfo> mListPastAllergy, ArrayList<Model_GetPersonlProfile> mList) {
		/** Clear My Health List **/
		if (items != null) {
			// setData always starts from a fresh items list and fills it in a fixed order: the
			// medication header with the condition rows, then allergies, then the
			// medical-condition header with the diagnosis rows, then About me. A section with rows
			// gets ongoing and/or past subsections; a section with none gets just its header.
			items = new ArrayList<Item>();
			items.clear();
		}
		/** Data Setting to List-Started **/
		if ((mListDignosis != null && mListDignosis.size() > 0)
				|| (mListMedicalCondition != null && mListMedicalCondition.size() > 0)
				|| (mListAllergy != null && mListAllergy.size() > 0)
				|| (mListPastDignosis != null && mListPastDignosis.size() > 0)
				|| (mListPastMedicalCondition != null && mListPastMedicalCondition.size() > 0)
				|| (mListPastAllergy != null && mListPastAllergy.size() > 0)) {

			// A row in any of the six lists shows the list and hides the no-record panel; the
			// profile list alone does not count.
			listview.setVisibility(View.VISIBLE);
			lnrNoRecordFound.setVisibility(View.GONE);

			// Sections are appended in order, and the adapter receives the list only after it is
			// complete.
			items = new ArrayList<Item>();
			/** Medication **/
			if ((mListMedicalCondition != null && mListMedicalCondition.size() > 0)
					|| (mListPastMedicalCondition != null && mListPastMedicalCondition.size() > 0)) {
				// The section under the medication title is filled from the condition lists, whose
				// rows carry the name, dose, unit, frequency, strength and intake fields used
				// below.
				items.add(new SectionItem(getResources().getString(R.string.myhealth_medication)));

				/** Is Ongoing Started **/
				if (mListMedicalCondition != null && mListMedicalCondition.size() > 0) {
					// Within every section the ongoing rows come before the past rows.
					items.add(new SubSectionItem(getResources().getString(R.string.onpast_ongoing)));
					for (int k = 0; k < mListMedicalCondition.size(); k++) {
						// When all six dosage fields are empty the label is just the medication
						// name; otherwise the chain below picks a label by the first empty field
						// it tests. Example: name Med, dose 1, unit tab, frequency daily and
						// strength empty gives Med (1,tab,daily); with frequency empty instead it
						// gives Med (1,tab).
						if (mListMedicalCondition.get(k).Dose.equals("")
								&& mListMedicalCondition.get(k).DoseUnit.equals("")
								&& mListMedicalCondition.get(k).Frequency.equals("")
								&& mListMedicalCondition.get(k).Strength.equals("")
								&& mListMedicalCondition.get(k).IntakeMethod.equals("")
								&& mListMedicalCondition.get(k).strengthUnit.equals("")) {
							// Entries here carry the row Id, the label, the medical-condition
							// title string, the brand name and the alarm flag; the other sections
							// pass empty strings for the last two.
							items.add(new EntryItem(mListMedicalCondition.get(k).Id,
									mListMedicalCondition.get(k).MedicationName,
									getResources().getString(R.string.myhealth_medical_condition),
									mListMedicalCondition.get(k).BrandName,
									mListMedicalCondition.get(k).IsAlarmSet));
						} else {
							Log.d("", "setData: " + mListMedicalCondition.get(k).BrandName);
							Log.d("", "AlarmData: " + mListMedicalCondition.get(k).IsAlarmSet);
							// With the name empty, the dose heads the label: dose 2, unit ml and
							// frequency daily give 2 (ml,daily). Strength, its unit and the intake
							// method never appear in a label, so the last four branches all give
							// the name (dose,unit,frequency) form.
							if (mListMedicalCondition.get(k).MedicationName.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).Dose + " ("
												+ mListMedicalCondition.get(k).DoseUnit + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else if (mListMedicalCondition.get(k).Dose.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).DoseUnit + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else if (mListMedicalCondition.get(k).DoseUnit.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).Dose + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else if (mListMedicalCondition.get(k).Frequency.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).Dose + ","
												+ mListMedicalCondition.get(k).DoseUnit + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else if (mListMedicalCondition.get(k).Strength.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).Dose + ","
												+ mListMedicalCondition.get(k).DoseUnit + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else if (mListMedicalCondition.get(k).strengthUnit.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).Dose + ","
												+ mListMedicalCondition.get(k).DoseUnit + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else if (mListMedicalCondition.get(k).IntakeMethod.equals(""))
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).Dose + ","
												+ mListMedicalCondition.get(k).DoseUnit + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
							else
								items.add(new EntryItem(mListMedicalCondition.get(k).Id,
										mListMedicalCondition.get(k).MedicationName + " ("
												+ mListMedicalCondition.get(k).Dose + ","
												+ mListMedicalCondition.get(k).DoseUnit + ","
												+ mListMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListMedicalCondition.get(k).BrandName,
										mListMedicalCondition.get(k).IsAlarmSet));
						}
					}
				}
				/** Is Past Started **/
				if (mListPastMedicalCondition != null && mListPastMedicalCondition.size() > 0) {
					// The past block uses exactly the same label rules as the ongoing one, under a
					// past subsection header.
					items.add(new SubSectionItem(getResources().getString(R.string.onpast_past)));

					for (int k = 0; k < mListPastMedicalCondition.size(); k++) {
						if (mListPastMedicalCondition.get(k).Dose.equals("")
								&& mListPastMedicalCondition.get(k).DoseUnit.equals("")
								&& mListPastMedicalCondition.get(k).Frequency.equals("")
								&& mListPastMedicalCondition.get(k).Strength.equals("")
								&& mListPastMedicalCondition.get(k).IntakeMethod.equals("")
								&& mListPastMedicalCondition.get(k).strengthUnit.equals("")) {
							items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
									mListPastMedicalCondition.get(k).MedicationName,
									getResources().getString(R.string.myhealth_medical_condition),
									mListPastMedicalCondition.get(k).BrandName,
									mListPastMedicalCondition.get(k).IsAlarmSet));
						} else {
							Log.d("", "setData: " + mListPastMedicalCondition.get(k).BrandName);
							Log.d("", "AlarmData: " + mListPastMedicalCondition.get(k).IsAlarmSet);
							if (mListPastMedicalCondition.get(k).MedicationName.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).Dose + " ("
												+ mListPastMedicalCondition.get(k).DoseUnit + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else if (mListPastMedicalCondition.get(k).Dose.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).DoseUnit + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else if (mListPastMedicalCondition.get(k).DoseUnit.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).Dose + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else if (mListPastMedicalCondition.get(k).Frequency.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).Dose + ","
												+ mListPastMedicalCondition.get(k).DoseUnit + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else if (mListPastMedicalCondition.get(k).Strength.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).Dose + ","
												+ mListPastMedicalCondition.get(k).DoseUnit + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else if (mListPastMedicalCondition.get(k).strengthUnit.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).Dose + ","
												+ mListPastMedicalCondition.get(k).DoseUnit + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else if (mListPastMedicalCondition.get(k).IntakeMethod.equals(""))
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).Dose + ","
												+ mListPastMedicalCondition.get(k).DoseUnit + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
							else
								items.add(new EntryItem(mListPastMedicalCondition.get(k).Id,
										mListPastMedicalCondition.get(k).MedicationName + " ("
												+ mListPastMedicalCondition.get(k).Dose + ","
												+ mListPastMedicalCondition.get(k).DoseUnit + ","
												+ mListPastMedicalCondition.get(k).Frequency + ")",
										getResources().getString(R.string.myhealth_medical_condition),
										mListPastMedicalCondition.get(k).BrandName,
										mListPastMedicalCondition.get(k).IsAlarmSet));
						}
					}
				}
			} else {
				// With no condition rows the section still gets its header, so the first three
				// headers always appear.
				items.add(new SectionItem(getResources().getString(R.string.myhealth_medication)));
			}

			/** Allergies **/
			if ((mListAllergy != null && mListAllergy.size() > 0)
					|| (mListPastAllergy != null && mListPastAllergy.size() > 0)) {
				// Allergy entries pass empty brand and alarm values to EntryItem.
				items.add(new SectionItem(getResources().getString(R.string.myhealth_allergies)));
				if (mListAllergy != null && mListAllergy.size() > 0) {
					items.add(new SubSectionItem(getResources().getString(R.string.onpast_ongoing)));
					for (int j = 0; j < mListAllergy.size(); j++) {
						// The label is the severity alone when the allergy name is empty, the name
						// alone when severity is empty, and otherwise name (severity), e.g. Peanut
						// (Severe).
						if (mListAllergy.get(j).Allergy.equals(""))
							items.add(new EntryItem(mListAllergy.get(j).Id, mListAllergy.get(j).Severity,
									getResources().getString(R.string.myhealth_allergies), "", ""));
						else if (mListAllergy.get(j).Severity.equals(""))
							items.add(new EntryItem(mListAllergy.get(j).Id, mListAllergy.get(j).Allergy,
									getResources().getString(R.string.myhealth_allergies), "", ""));
						else
							items.add(new EntryItem(mListAllergy.get(j).Id,
									mListAllergy.get(j).Allergy + " (" + mListAllergy.get(j).Severity + ")",
									getResources().getString(R.string.myhealth_allergies), "", ""));
					}
				}
				// Past allergies follow the same label rules under a past subsection.
				if (mListPastAllergy != null && mListPastAllergy.size() > 0) {
					items.add(new SubSectionItem(getResources().getString(R.string.onpast_past)));

					for (int j = 0; j < mListPastAllergy.size(); j++) {

						if (mListPastAllergy.get(j).Allergy.equals(""))
							items.add(new EntryItem(mListPastAllergy.get(j).Id, mListPastAllergy.get(j).Severity,
									getResources().getString(R.string.myhealth_allergies), "", ""));
						else if (mListPastAllergy.get(j).Severity.equals(""))
							items.add(new EntryItem(mListPastAllergy.get(j).Id, mListPastAllergy.get(j).Allergy,
									getResources().getString(R.string.myhealth_allergies), "", ""));
						else
							items.add(new EntryItem(mListPastAllergy.get(j).Id,
									mListPastAllergy.get(j).Allergy + " (" + mListPastAllergy.get(j).Severity + ")",
									getResources().getString(R.string.myhealth_allergies), "", ""));
					}
				}
			} else {
				// With no allergy rows only the header is added.
				items.add(new SectionItem(getResources().getString(R.string.myhealth_allergies)));
			}
			/** Medical Condition **/

			if ((mListDignosis != null && mListDignosis.size() > 0)
					|| (mListPastDignosis != null && mListPastDignosis.size() > 0)) {
				// The section under the medical-condition title is filled from the diagnosis
				// lists, and its entries carry the medication title string as their type.
				items.add(new SectionItem(getResources().getString(R.string.myhealth_medical_condition)));
				if (mListDignosis != null && mListDignosis.size() > 0) {
					items.add(new SubSectionItem(getResources().getString(R.string.onpast_ongoing)));

					for (int i = 0; i < mListDignosis.size(); i++) {
						// The label is the acuteChronicType value when the condition is empty, the
						// condition alone when the type is empty, and otherwise condition (type),
						// e.g. Asthma (Chronic).
						if (mListDignosis.get(i).medicalCondtion.equals(""))
							items.add(new EntryItem(mListDignosis.get(i).id, mListDignosis.get(i).acuteChronicType,
									getResources().getString(R.string.myhealth_medication), "", ""));
						else if (mListDignosis.get(i).acuteChronicType.equals(""))
							items.add(new EntryItem(mListDignosis.get(i).id, mListDignosis.get(i).medicalCondtion,
									getResources().getString(R.string.myhealth_medication), "", ""));
						else if (!mListDignosis.get(i).acuteChronicType.equals(""))
							items.add(new EntryItem(mListDignosis.get(i).id,
									mListDignosis.get(i).medicalCondtion + " ("
											+ mListDignosis.get(i).acuteChronicType + ")",
									getResources().getString(R.string.myhealth_medication), "", ""));
						else
							items.add(new EntryItem(mListDignosis.get(i).id, mListDignosis.get(i).medicalCondtion,
									getResources().getString(R.string.myhealth_medication), "", ""));
					}
				}
				// Past diagnoses use the same label rules under a past subsection.
				if (mListPastDignosis != null && mListPastDignosis.size() > 0) {
					items.add(new SubSectionItem(getResources().getString(R.string.onpast_past)));
					for (int i = 0; i < mListPastDignosis.size(); i++) {
						if (mListPastDignosis.get(i).medicalCondtion.equals(""))
							items.add(new EntryItem(mListPastDignosis.get(i).id,
									mListPastDignosis.get(i).acuteChronicType,
									getResources().getString(R.string.myhealth_medication), "", ""));
						else if (mListPastDignosis.get(i).acuteChronicType.equals(""))
							items.add(new EntryItem(mListPastDignosis.get(i).id,
									mListPastDignosis.get(i).medicalCondtion,
									getResources().getString(R.string.myhealth_medication), "", ""));
						else if (!mListPastDignosis.get(i).acuteChronicType.equals(""))
							items.add(new EntryItem(mListPastDignosis.get(i).id,
									mListPastDignosis.get(i).medicalCondtion + " ("
											+ mListPastDignosis.get(i).acuteChronicType + ")",
									getResources().getString(R.string.myhealth_medication), "", ""));
						else
							items.add(new EntryItem(mListPastDignosis.get(i).id,
									mListPastDignosis.get(i).medicalCondtion,
									getResources().getString(R.string.myhealth_medication), "", ""));
					}
				}

			} else {
				// With no diagnosis rows only the header is added.
				items.add(new SectionItem(getResources().getString(R.string.myhealth_medical_condition)));
			}
			/*** About me Started ***/
			if (mList != null && mList.size() > 0) {
				// About me appears only when a profile exists, and then uses only the first
				// profile's aboutMe text, with an empty Id.
				lnrNoRecordFound.setVisibility(View.INVISIBLE);
				items.add(new SectionItem(getResources().getString(R.string.myhealth_aboutme)));
				items.add(new EntryItem("", mList.get(0).aboutMe, getResources().getString(R.string.myhealth_aboutme),
						"", ""));
			}
			// The adapter receives this fragment along with the new items list.
			adapter = new AdptViewMyHealth(getActivity(), items, fragMyHealth);
			listview.setAdapter(adapter);
		} else {
			// None of the six lists has rows, so the four headers are shown and the first
			// profile's aboutMe is the only entry; mList must hold at least one profile here,
			// because get(0) is called without a check.
			items = new ArrayList<Item>();
			items.clear();
			items.add(new SectionItem(getResources().getString(R.string.myhealth_medication)));

			items.add(new SectionItem(getResources().getString(R.string.myhealth_allergies)));

			items.add(new SectionItem(getResources().getString(R.string.myhealth_medical_condition)));
			items.add(new SectionItem(getResources().getString(R.string.myhealth_aboutme)));
			items.add(
					new EntryItem("", mList.get(0).aboutMe, getResources().getString(R.string.myhealth_aboutme), "", ""));

			// The no-record panel shows only when aboutMe is empty as well; otherwise it is made
			// invisible, which keeps its layout space.
			if (mList.get(0).aboutMe.equals("")) {
				if (!"com.hplus.android".equalsIgnoreCase("com.omshanti")) {
					lnrNoRecordFound.setVisibility(View.VISIBLE);
				}
			} else {
				lnrNoRecordFound.setVisibility(View.INVISIBLE);
			}
			adapter = new AdptViewMyHealth(getActivity(), items, fragMyHealth);
			listview.setAdapter(adapter);
		}
	}

	/*** Web-call Delete API Started **/
	public void webcallDelete(final Dialog dialog, String url, final String id, final String title) {
		// Sends a delete for one health record: url picks the endpoint, id the record, and the
		// stored customer code the owner. title names the section and tells the reply handler
		// which table to refresh; dialog is the caller's dialog, which is closed here only on
		// error.
		try {
			// Because the helper is nulled first, the test below always passes, so each delete
			// gets a new helper that shows and dismisses a popup.
			volley = null;
			if (volley == null) {
				volley = new VolleyIntialization(thisActivity);
			}

			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			volley.setShowAndDismissPopup(true, true);
			WebService.DeleteHealth(volley, url, id, strCustomerCode, new OnVolleyHandler() {
				@Override
				public void onVollySuccess(String response) {
					// The reply is ignored when the activity is finishing; otherwise it goes to
					// the handler with id and title.
					if (!thisActivity.isFinishing()) {
						KcsLog.i("WebCalls", response);
						getResponseForDeleteInfo(response, id, title);
					}
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					// On error the caller's dialog is closed before the error popup; the success
					// path does not close it here.
					dialog.dismiss();
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});
		} catch (JSONException e) {
			// A JSON error while building the request is only printed, and the caller's dialog
			// stays open.
			e.printStackTrace();
		}
	}

	/**** Delete API web call - Response ****/
	private void getResponseForDeleteInfo(String response, String id, String title) {
		// On Fail the server's ErrorText is shown and nothing local changes. Otherwise the reply
		// is parsed, only the table matching title is replaced, and then all tables are read back
		// to rebuild the list.
		String strResponseStatus = CM.getValueFromJson("Status", response);

		if (strResponseStatus.equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(thisActivity,
					CM.getValueFromJson("ErrorText", response), false);
		}
		else {
			Log.e("title", title);
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				// title is matched against string resources: the medication title refreshes the
				// Medication table, the addhealthdetail_selectallergy string the Allergy table,
				// and the medical-condition title the MedicalCondition table; any other title
				// rewrites no table but still rebuilds the list.
				if (title.equals(thisActivity.getResources().getString(R.string.myhealth_medication))) {
					ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;
					Tbl_Medication.deleteAll();
					Tbl_Medication.Insert(mListDignosis);
				} else if (title.equals(thisActivity.getResources().getString(R.string.addhealthdetail_selectallergy))) {
					ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;
					Tbl_Allergy.deleteAll();
					Tbl_Allergy.Insert(mListAllergy);
				} else if (title.equals(thisActivity.getResources().getString(R.string.myhealth_medical_condition))) {
					ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;
					ArrayList<Model_GetMedicalCondidtion> mListAlarm = new ArrayList<Model_GetMedicalCondidtion>();
					// As in the list fetch, alarm flags are saved before the wipe and written back
					// by Id after the insert.
					ArrayList<Model_GetMedicalCondidtion> mListAlarmValue = Tbl_MedicalCondition.SelectAlarmValue();
					Tbl_MedicalCondition.deleteAll();
					Tbl_MedicalCondition.Insert(mListMedicalCondition);

					/** Restore alarm flags in local SqLite-Table MedicalCondition **/
					if (mListAlarmValue != null && mListAlarmValue.size() > 0) {
						for (Model_GetMedicalCondidtion model : mListAlarmValue) {
							Tbl_MedicalCondition.UpdateIsSetAlarm(model.Id, model.IsAlarmSet);
						}
					}
				}

				ArrayList<Model_GetDignosisInfoByPatient> mListMed = Tbl_Medication.SelectAll();
				ArrayList<Model_GetMedicalCondidtion> mListCondit = Tbl_MedicalCondition.SelectAll();
				ArrayList<Model_GetPatientAllergyInfo> mListAll = Tbl_Allergy.SelectAll();
				// The profile list comes from the local table here, not from the delete reply.
				ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();

				/******************* On Going Started ******************/
				/** Medication **/
				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = Tbl_Medication.SelectByOnGoing();

				/** Select the data from local SqLite-Table MedicalCondition **/
				/** On Going ***/
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = Tbl_MedicalCondition.SelectByOnGoing();

				/** Select the data from local SqLite-Table Allergy **/
				/** On Going ***/
				ArrayList<Model_GetPatientAllergyInfo> mListAllergyy = Tbl_Allergy.SelectByOnGoing();

				/******************* Past Started ******************/
				/** Medication **/
				ArrayList<Model_GetDignosisInfoByPatient> mListPastDignosis = Tbl_Medication.SelectByPast();

				/** Select the data from local SqLite-Table MedicalCondition **/
				/** Past ***/
				ArrayList<Model_GetMedicalCondidtion> mListPastMedicalCondition = Tbl_MedicalCondition.SelectByPast();

				/** Select the data from local SqLite-Table Allergy **/
				/** Past ***/
				ArrayList<Model_GetPatientAllergyInfo> mListPastAllergy = Tbl_Allergy.SelectByPast();
				/******************* Past End ******************/

				/*** Calling setData method for setting The data to List ***/
				setData(mListDignosis, mListMedicalCondition, mListAllergyy, mListPastDignosis, mListPastMedicalCondition,
						mListPastAllergy, mList);

			} catch (IOException e1) {
				// If parsing throws, the popup shows its message, and because the parse comes
				// before any table change the local data is untouched.
				CM.showPopupCommonValidation(thisActivity, e1.getMessage(), false);
			} catch (XmlPullParserException e1) {
				CM.showPopupCommonValidation(thisActivity, e1.getMessage(), false);
			}

		}
	}

}
