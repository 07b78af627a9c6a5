/*
 * Shows an emergency medical card: the patient's profile, insurance, up to two emergency contacts,
 * and ongoing and past summaries of medications, allergies and conditions. The user can save the
 * card as a PNG or email it. onResume reads six local tables. It either renders them, or, when
 * four of them come back null, it fetches everything from a web service, replaces the tables'
 * contents and then renders. setProfileData, setContactDetail and setEMCData form the rendering
 * path for both sources. Views found in init, including header and share icons owned by the host
 * activity, are used by every later callback, so init must run first.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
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
import com.health.utils.CV;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract, so it is shown through a subclass. It handles clicks itself, working out
 * which icon was tapped by comparing the clicked view with the icon fields.
 */
public abstract class FragEmergencyMedicalCardBase extends Fragment implements View.OnClickListener {
	/**
	 * The header, share and family-account views are looked up in the host activity's layout
	 * rather than the fragment's, so the changes made to them here stay on the activity's screen.
	 */
	private KcsTextView txtHeader;
	private ImageView imgCapture,imgOpen,imgShare;
	private ImageView imgEditProfile, imgAddHealth;

	private ImageView imgUser;

	private KcsTextView txtName, txtMobileNo, txtAddress, txtBloodGroup,
			txtInsurance, txtPolicyID,txtDOB;
	/**
	 * The scroll view's single child is what captureScreen draws, so the saved image covers the
	 * whole scrolled content.
	 */
	ScrollView sc;
	
	private KcsTextView btnAboutMe, txtFirstContact, txtSecondContact;

	/**
	 * Refilled by setEMCData, and each holds one generated text view. medication_container
	 * receives the text built from the medical-condition list, and medicalcondition_container the
	 * text built from the diagnosis list.
	 */
	LinearLayout medication_container, allergy_container,medicalcondition_container;

	private RelativeLayout rltv_EmcMain;
	
	/**
	 * Refers to the Universal Image Loader singleton configured in init, and is used to load the
	 * profile photo.
	 */
	ImageLoader imageLoader;
	/**
	 * Set in init and used afterwards by lifecycle callbacks, web callbacks, dialogs and
	 * analytics.
	 */
	Activity thisActivity;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.frag_emergencymedicalcard,
				container, false);
		init(rootView);
		return rootView;
	}

	private void init(View rootView) {
		
		thisActivity = getActivity();
		
		// UNIVERSAL IMAGE LOADER SETUP
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				thisActivity)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		// The field and the init call refer to the same singleton, so the configuration applies to
		// imageLoader before setProfileData calls displayImage.
		imageLoader = ImageLoader.getInstance();
		ImageLoader.getInstance().init(config);
		sc = (ScrollView) rootView.findViewById(R.id.scr);

		medication_container = (LinearLayout) rootView.findViewById(R.id.medication_container);
		allergy_container = (LinearLayout) rootView.findViewById(R.id.allergy_container);
		medicalcondition_container = (LinearLayout) rootView.findViewById(R.id.medicaalcondition_container);

		// Looked up through the activity because the header bar belongs to the activity layout,
		// not to rootView.
		txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
		imgCapture = (ImageView) rootView.findViewById(R.id.emccard_imgCapture);
		rltv_EmcMain = (RelativeLayout) rootView.findViewById(R.id.rltv_emcmain);


		imgEditProfile = (ImageView) rootView.findViewById(R.id.emccard_imgEditProfile);
		imgAddHealth = (ImageView) rootView.findViewById(R.id.emccard_imgEditHealth);

		txtName = (KcsTextView) rootView.findViewById(R.id.emccard_txtName);
		txtMobileNo = (KcsTextView) rootView.findViewById(R.id.emccard_txtPhone);
		txtAddress = (KcsTextView) rootView.findViewById(R.id.emccard_txtAddress);
		txtBloodGroup = (KcsTextView) rootView.findViewById(R.id.emccard_txtBloodGroup);
		txtDOB = (KcsTextView) rootView.findViewById(R.id.emccard_txtDOB);
		txtInsurance = (KcsTextView) rootView.findViewById(R.id.emccard_txtInsurance);
		txtPolicyID = (KcsTextView) rootView.findViewById(R.id.emccard_txtPolicyID);
		btnAboutMe = (KcsTextView) rootView.findViewById(R.id.emccard_btnAbout);

		txtFirstContact = (KcsTextView) rootView.findViewById(R.id.emccard_btnstu);
		txtSecondContact = (KcsTextView) rootView.findViewById(R.id.emccard_btnpqr);

		imgUser = (ImageView) rootView.findViewById(R.id.emccard_imgUser);
		
		imgShare = (ImageView) getActivity().findViewById(R.id.icon_share);
		
		imgOpen = (ImageView) getActivity().findViewById(R.id.icon_familyaccount);
		// The family-account icon is hidden while this card shows, and the share icon is made
		// visible and bound to this fragment below.
		imgOpen.setVisibility(View.GONE);

		txtHeader.setText(getResources().getString(R.string.screenname_emergencymedicalcard));

		imgCapture.setOnClickListener(this);

		imgEditProfile.setOnClickListener(this);
		imgAddHealth.setOnClickListener(this);
		imgShare.setVisibility(View.VISIBLE);
		imgShare.setOnClickListener(this);
		
		if("com.hplus.android".equalsIgnoreCase("com.example.hospital")) {
			imgAddHealth.setVisibility(View.GONE);
		}else {
			imgAddHealth.setVisibility(View.VISIBLE);
		}
		
		// GoogleAnalytics
		Tracker t = ((NativeApp) thisActivity.getApplication())
				.getTracker(NativeApp.TrackerName.APP_TRACKER);
		// The screen name is set before sending, so the screen-view hit is attributed to this
		// card.
		t.setScreenName("H-Plus_EMC");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onStart() {
		super.onStart();

		// thisActivity is already set at this point, because onCreateView, and with it init, runs
		// before onStart.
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
		super.onResume();

		// FETCH EMC DATA FROM SQLITE OR WEBSERVICES CALL
		ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = Tbl_Medication.SelectAll();
		ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = Tbl_MedicalCondition.SelectAll();
		ArrayList<Model_GetPatientAllergyInfo> mListAllergy = Tbl_Allergy.SelectAll();
		ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();
		ArrayList<Model_EMCInfoByPatient> mListContactInfo = Tbl_EmergencyContact.SelectAll();
		ArrayList<Model_GetInsuranceData> mListInsuranceInfo = Tbl_Insurance.SelectAll();

		// The network fetch runs only when the medication, medical-condition, allergy and profile
		// lists are all null. The contact and insurance lists play no part in this decision.
		// Otherwise whatever is stored is rendered, even when some of the lists are null.
		if (mListDignosis == null && mListMedicalCondition == null && mListAllergy == null && mList == null) {
			webcallGetPersonalProfile();
		} else {
			setProfileData(mList,mListInsuranceInfo);
			setContactDetail(mListContactInfo);
			setEMCData(mListDignosis, mListAllergy, mListMedicalCondition);
		}		
	}
	
	/**
	 * CREATE APP FOLDER
	 */
	private void createAppFolder() {
		// mkdirs also creates any missing parent folders. Its result is not checked, so a folder
		// that could not be made shows up later as an IOException when the PNG is opened for
		// writing.
		File appFolder = new File(CV.STR_APP_SDCARD_PATH);
		if (!appFolder.exists()) {
			appFolder.mkdirs();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 112 matches the one passed from onClick, and other codes fall through
		// untouched.
		switch (requestCode) {
	        case 112: {
	            // An empty grantResults array counts as a denial. On denial the icons hidden by
	            // onClick are shown again here, because captureScreen, which normally restores
	            // them, does not run.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			    	downloadFile();
	            } else {
	                Toast.makeText(thisActivity, "The app was not allowed to write to your storage.", Toast.LENGTH_LONG).show();
	                imgEditProfile.setVisibility(View.VISIBLE);
	                imgAddHealth.setVisibility(View.VISIBLE);
	            }
	            return;
	        }
	    }
	}
	
	/**
	 * The folder must exist before captureScreen writes its file into it.
	 */
	private void downloadFile(){
		// Create App Folder in SDCARD
		createAppFolder();
		
		//capture and save to sdcard
		captureScreen();
	}
	
	@Override
	public void onClick(View v) {
		// The edit icons are set INVISIBLE rather than GONE, so they keep their space and the
		// layout does not shift. The grant-and-save path, the denial path and the write-error path
		// all set them back to VISIBLE.
		if (v == imgCapture) {
			imgEditProfile.setVisibility(View.INVISIBLE);
			imgAddHealth.setVisibility(View.INVISIBLE);
			
			// If permission is already granted, the capture runs at once. Otherwise it runs from
			// onRequestPermissionsResult once the user answers.
			if (CM.isPermissioAllowed(thisActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				downloadFile();							
        	} else {
            	CM.requestPermission(thisActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 112);
            }						
			
		} else if (v == imgEditProfile) {

			FragMyProfile fragMyProfile = new FragMyProfile();
			// The share icon sits in the activity layout, so it is hidden before moving to the
			// profile screen.
			imgShare.setVisibility(View.INVISIBLE);
			call_setDrawerFragment(fragMyProfile, null);

		} else if (v == imgAddHealth) {
			FragMyHealth fragMyHealth = new FragMyHealth();
			call_setDrawerFragment(fragMyHealth, null);
		}else if(v==imgShare) {
			showShareDialog(thisActivity, false);
		}
	}

	/**
	 * Renders the scroll view's child rather than just the visible viewport, into a bitmap sized
	 * to the child's full width and height.
	 */
	private void captureScreen() {
		// Capture Screen
		rltv_EmcMain.setDrawingCacheEnabled(true);

		Bitmap b = Bitmap.createBitmap(sc.getChildAt(0).getWidth(), sc
				.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas c = new Canvas(b);
		// Fills the canvas with opaque white first, so transparent parts of the layout come out
		// white in the PNG.
		c.drawARGB(255, 255, 255, 255);
		sc.getChildAt(0).draw(c);

		try {
				// A millisecond timestamp gives each capture its own file name, of the form
				// emc_<millis>.png, inside the app folder.
				String strImagePath = CV.STR_APP_SDCARD_PATH
						+ File.separator + "emc_" + System.currentTimeMillis()
						+ ".png";
				File file = new File(strImagePath);

				FileOutputStream outstream;
				outstream = new FileOutputStream(strImagePath);

				// PNG is lossless, so Bitmap.compress ignores the quality argument of 95.
				b.compress(Bitmap.CompressFormat.PNG, 95, outstream);
				outstream.close();
				
				// The media scanner broadcast makes the new file visible to gallery apps without a
				// device rescan.
				getActivity().sendBroadcast(
		                new Intent(
		                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
		                        Uri.fromFile(file)
		                )
		        );
				
				if (new File(strImagePath).exists()) {
					
				}
				
				imgEditProfile.setVisibility(View.VISIBLE);
				imgAddHealth.setVisibility(View.VISIBLE);
				
				CM.showPopupCommonValidation(thisActivity, getString(R.string.emccard_card_capture_success), false);
				
				// The bitmap is recycled only after compress has written it. The drawing-cache
				// flag set at the start is cleared on both the success and the error path.
				b.recycle();
				rltv_EmcMain.setDrawingCacheEnabled(false);
				
		} catch (IOException e) {
			e.printStackTrace();
			imgEditProfile.setVisibility(View.VISIBLE);
			imgAddHealth.setVisibility(View.VISIBLE);
			CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			b.recycle();
			rltv_EmcMain.setDrawingCacheEnabled(false);
		}
	}
	

	// ---------------- Webcall ---------------

	// GET DATA FROM WEBCALL
	private void webcallGetPersonalProfile() {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity, true,true);
			// CustomerCode and OrgId come from shared preferences, and default to empty strings
			// when unset.
			String strCustomerCode = (String) CM.getSp(thisActivity,
					"CustomerCode", "");
			String lgOrgId = (String) CM.getSp(thisActivity,
					"OrgId", "");
			WebService.GetPersonalProfileByCustomerCode(v, strCustomerCode,lgOrgId,new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
				// The response is dropped when the activity is finishing, so a closing screen gets
				// no view updates or dialogs.
				if (!thisActivity.isFinishing()) {
					KcsLog.i("WebCalls", response);
					getResponseForGetPersonalProfile(response);
				}
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// GET RESPONSE FOR EMC DATA FETCH
	private void getResponseForGetPersonalProfile(String response) {
		// Status is compared without regard to case. "Fail" shows the server's ErrorText and
		// leaves the local tables as they were.
		if (CM.getValueFromJson("Status", response)
				.equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(thisActivity,
					CM.getValueFromJson("ErrorText", response),false);
		} else {
			try {
				Model_Main model_main = new Model_Main();
				model_main = CM.JsonParse(model_main, response);
				ArrayList<Model_GetPersonlProfile> mList = model_main.mListProfile;
				ArrayList<Model_EMCInfoByPatient> mListContactInfo = model_main.mListEMC;
				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;
				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;
				ArrayList<Model_GetInsuranceData> mListInsuranceInfo = model_main.mListInsuranceList;

				// Delete table data
				Tbl_Allergy.deleteAll();
				Tbl_MedicalCondition.deleteAll();
				Tbl_Medication.deleteAll();
				Tbl_PersonalProfile.deleteAll();
				Tbl_Insurance.deleteAll();
				Tbl_EmergencyContact.deleteAll();

				// Insert Table data
				Tbl_PersonalProfile.Insert(mList);
				Tbl_Medication.Insert(mListDignosis);
				Tbl_Allergy.Insert(mListAllergy);
				Tbl_MedicalCondition.Insert(mListMedicalCondition);
				Tbl_Insurance.Insert(mListInsuranceInfo);
				Tbl_EmergencyContact.Insert(mListContactInfo);

				// SAVE FILENAME TO DEVICE SHARED PREFERENCE FROM GETPERSONALPROFILE
				// API
				if (mList != null && !mList.isEmpty()) {
					CM.setSp(thisActivity, "FileName",
							mList.get(0).FileName);
				}

				// These are the same rendering calls that onResume makes for stored data.
				setProfileData(mList,mListInsuranceInfo);
				setContactDetail(mListContactInfo);
				setEMCData(mListDignosis, mListAllergy, mListMedicalCondition);

			} catch (IOException e) {
				// A parse failure from CM.JsonParse or the table calls is shown as a popup with
				// the exception message.
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(),false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(),false);
			}
		}
	}
	

	// SET DATA

	// SET PROFILE DATA
	private void setProfileData(ArrayList<Model_GetPersonlProfile> mList, ArrayList<Model_GetInsuranceData> mListInsurance) {
		// Only the first profile entry is displayed. A null or empty list leaves every profile and
		// insurance view unchanged.
		if (mList != null) {
			if (mList.size() > 0) { // if profile data returned

				// SET FILENAME
				if (mList.get(0) != null
						&& !TextUtils.isEmpty(mList.get(0).FileName)) {


					// The photo view is sized before the image loads. Without a FileName, the
					// bundled noprofile image is shown instead.
					CM.getProfileImageSize(thisActivity, imgUser);

					DisplayImageOptions options = CM
							.setImageLoaderInitialize(thisActivity, false, false);
					imageLoader.displayImage(mList.get(0).FileName, imgUser, options);
				} else {
					imgUser.setImageResource(R.drawable.noprofile);
				}		

				// First and last names are joined with one space, so FirstName "A" and LastName
				// "B" show as "A B".
				txtName.setText(mList.get(0).FirstName + " "
						+ mList.get(0).LastName);
				txtMobileNo.setText(mList.get(0).Mobile);
				txtAddress.setText(mList.get(0).PostalAddress);
				txtBloodGroup.setText(mList.get(0).BloodGroup);
				// CM.converDateFormate reformats the date of birth between the dd-MMM-yyyy and
				// dd/MM/yyyy patterns.
				txtDOB.setText(CM.converDateFormate("dd-MMM-yyyy","dd/MM/yyyy", mList.get(0).DOB));
				btnAboutMe.setText(mList.get(0).aboutMe);
				
				// Only the first insurance entry is used: the company name when it is non-empty,
				// otherwise the plan name. The policy number is shown in both cases. With no
				// insurance rows, both fields keep their earlier text.
				if (mListInsurance != null && mListInsurance.size() > 0) {
					if(!TextUtils.isEmpty(mListInsurance.get(0).InsuranceCompany)) {
						txtInsurance.setText(mListInsurance.get(0).InsuranceCompany);
					}else {
						txtInsurance.setText(mListInsurance.get(0).InsurancePlanName);
					}

					txtPolicyID.setText(mListInsurance.get(0).InsurancePolicyNo);
				}
				
			}
		}
	}

	// SET CONTACT DETAIL
	private void setContactDetail(ArrayList<Model_EMCInfoByPatient> mListContactInfo) {
		// Each contact is shown as "firstName (mobile) relation", so Sam, 5550100 and Brother give
		// "Sam (5550100) Brother". One contact clears the second slot, and exactly two fill both
		// slots. Three or more leave both texts as they were.
		if (mListContactInfo != null && mListContactInfo.size() > 0) {
				if (mListContactInfo.size() == 1) {
					txtFirstContact.setText(mListContactInfo.get(0).firstName + " ("
							+ mListContactInfo.get(0).mobile + ") "
							+ mListContactInfo.get(0).relation);
					txtSecondContact.setText("");
				} else if (mListContactInfo.size() == 2) {
					txtFirstContact.setText(mListContactInfo.get(0).firstName + " ("
							+ mListContactInfo.get(0).mobile + ") "
							+ mListContactInfo.get(0).relation);
					txtSecondContact.setText(mListContactInfo.get(1).firstName + " ("
							+ mListContactInfo.get(1).mobile + ") "
							+ mListContactInfo.get(1).relation);
				}
		}
		else{
			// A null or empty list clears both slots.
			txtFirstContact.setText("");
			txtSecondContact.setText("");
		}
	}

	// CREATE MEDICATION, ALLERGY AND MEDICAL CONDITION DATA
	private void setEMCData(
			ArrayList<Model_GetDignosisInfoByPatient> mListDignosis,
			ArrayList<Model_GetPatientAllergyInfo> mListAllergy,
			ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition) {

		// Old views are removed first, because onResume calls this on every resume and each call
		// adds a new text view to every container.
		medication_container.removeAllViews();
		allergy_container.removeAllViews();
		medicalcondition_container.removeAllViews();

		// A bold face is loaded from assets, using a path held in a string resource, and is shared
		// by the three generated text views.
		Typeface font = Typeface.createFromAsset(
				thisActivity.getAssets(), getResources().getString(R.string.fontface_roboto_bold));
		
		// ---------------- Medication ------------
		// Create TextView Dynamic
		KcsTextView txtMedication = new KcsTextView(thisActivity);
		medication_container.addView(txtMedication);
		String textMedicalCondition , textPastMedicalCondition;
		
		// Each section builds two HTML strings, an "Ongoing:" line and a "Past:" line, that are
		// joined later with <br>.
		textMedicalCondition = "<font color=\"black\">Ongoing:</font> ";
		textPastMedicalCondition = "<font color=\"black\">Past:</font> ";
		
		if (mListMedicalCondition != null) {
			// Entries whose MedicalStatus is "Past", in any case, go to the Past line. Any other
			// value, including empty or null, goes to Ongoing.
			for (int i = 0; i < mListMedicalCondition.size(); i++) {

				if(!TextUtils.isEmpty(mListMedicalCondition.get(i).MedicalStatus) && mListMedicalCondition.get(i).MedicalStatus
						.equalsIgnoreCase("Past")) {
					
					// Dose, DoseUnit, IntakeMethod, Strength, strengthUnit and Frequency must be
					// non-null, since equals is called on them. IntakeMethod, Strength and
					// strengthUnit are used only in this all-empty test, and when all six are
					// empty only the name is added.
					if (mListMedicalCondition.get(i).Dose.equals("")&& mListMedicalCondition.get(i).DoseUnit.equals("")&&
							mListMedicalCondition.get(i).IntakeMethod.equals("")&&
							mListMedicalCondition.get(i).Strength.equals("")&&
							mListMedicalCondition.get(i).strengthUnit.equals("")&&
							mListMedicalCondition.get(i).Frequency.equals("")) {
						textPastMedicalCondition = textPastMedicalCondition + mListMedicalCondition.get(i).MedicationName + ", ";
					} else if (mListMedicalCondition.get(i).Dose.equals("")) {
						// With Dose empty, the entry is the name with unit and frequency, for
						// example "X (mg, daily), ".
						textPastMedicalCondition = textPastMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).DoseUnit + ", "+ mListMedicalCondition.get(i).Frequency
								+ "), ";
					} else if (mListMedicalCondition.get(i).DoseUnit.equals("")) {
						textPastMedicalCondition = textPastMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).Dose+ ", "+ mListMedicalCondition.get(i).Frequency
								+ "), ";
					} else if (mListMedicalCondition.get(i).Frequency.equals("")) {
						// With only Frequency empty, the entry ends in ", ), ", which the later
						// replace turns into ")". For example, Dose 5 and DoseUnit mg give "X (5,
						// mg, ), " and finally "X (5, mg),".
						textPastMedicalCondition = textPastMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).Dose+ ", "+ mListMedicalCondition.get(i).DoseUnit
								+ ", ), ";
					}else{
						textPastMedicalCondition = textPastMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).Dose+ ", "+ mListMedicalCondition.get(i).DoseUnit+ ", "
								+ mListMedicalCondition.get(i).Frequency+ "), ";
					}
					
				}else {
					// The Ongoing branch has the same cases as the Past branch above, but appends
					// to textMedicalCondition.
					if (mListMedicalCondition.get(i).Dose.equals("")&& mListMedicalCondition.get(i).DoseUnit.equals("")&&
							mListMedicalCondition.get(i).IntakeMethod.equals("")&&
							mListMedicalCondition.get(i).Strength.equals("")&&
							mListMedicalCondition.get(i).strengthUnit.equals("")&&
							mListMedicalCondition.get(i).Frequency.equals("")) {
						textMedicalCondition = textMedicalCondition + mListMedicalCondition.get(i).MedicationName + ", ";
					} else if (mListMedicalCondition.get(i).Dose.equals("")) {
						textMedicalCondition = textMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).DoseUnit + ", "+ mListMedicalCondition.get(i).Frequency
								+ "), ";
					} else if (mListMedicalCondition.get(i).DoseUnit.equals("")) {
						textMedicalCondition = textMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).Dose+ ", "+ mListMedicalCondition.get(i).Frequency
								+ "), ";
					} else if (mListMedicalCondition.get(i).Frequency.equals("")) {
						textMedicalCondition = textMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).Dose+ ", "+ mListMedicalCondition.get(i).DoseUnit
								+ ", ), ";
					}else{
						textMedicalCondition = textMedicalCondition+ mListMedicalCondition.get(i).MedicationName+ " ("
								+ mListMedicalCondition.get(i).Dose+ ", "+ mListMedicalCondition.get(i).DoseUnit+ ", "
								+ mListMedicalCondition.get(i).Frequency+ "), ";
					}

				}
			}
		}
		
		txtMedication.setTextSize(getResources().getDimension(R.dimen.font_4dp));
		txtMedication.setTypeface(font, Typeface.BOLD);
		txtMedication.setTextColor(getResources().getColor(R.color.color_login_editext));
		// Each line is trimmed so it ends with the comma of its last entry, and ", )" is collapsed
		// to ")". CM.removeLastChar is then applied, and the Ongoing and Past lines are joined
		// with <br> and parsed as HTML.
		txtMedication.setText(Html.fromHtml(CM.removeLastChar(textMedicalCondition.trim().replace(", )", ")"))+"<br>"+ 				 CM.removeLastChar(textPastMedicalCondition.trim().replace(", )", ")"))));

		
		// ------------ Allergy ------------

		// Create TextView Dynamic
		KcsTextView txtAllergy = new KcsTextView(thisActivity);
		allergy_container.addView(txtAllergy);
		String allery, pastAllery;
		allery = "<font color=\"black\">Ongoing:</font> ";
		pastAllery = "<font color=\"black\">Past:</font> ";

		if (mListAllergy != null) {
			for (int i = 0; i < mListAllergy.size(); i++) {
				// Allergies are split the same way, using AllergyStatus. An allergy with a
				// severity shows as "name (severity)", for example "Peanut (Severe)", and
				// otherwise as the trimmed name alone. Severity must be non-null.
				if(!TextUtils.isEmpty(mListAllergy.get(i).AllergyStatus) && mListAllergy.get(i).AllergyStatus
						.equalsIgnoreCase("Past")) {
					
					if(mListAllergy.get(i).Severity.equals("")) {
						pastAllery = pastAllery + mListAllergy.get(i).Allergy.trim()  + ", ";
					}else {
						pastAllery = pastAllery + mListAllergy.get(i).Allergy
								+ " ("+ mListAllergy.get(i).Severity+ "), ";
					}
				}else {
					
					if(mListAllergy.get(i).Severity.equals("")) {
						allery = allery + mListAllergy.get(i).Allergy.trim()  + ", ";
					}else {
						allery = allery + mListAllergy.get(i).Allergy
								+ " ("+ mListAllergy.get(i).Severity+ "), ";
					}
				}
			}
		}
		// Built in the same way as the medication text: trim, collapse ", )", apply
		// removeLastChar, then the Past line after a <br>.
		txtAllergy.setText(Html.fromHtml(CM.removeLastChar(allery.trim().replace(", )", ")"))+"<br>"+ 				 CM.removeLastChar(pastAllery.trim().replace(", )", ")"))));
		
		txtAllergy.setTextSize(getResources().getDimension(R.dimen.font_4dp));
		txtAllergy.setTypeface(font, Typeface.BOLD);
		txtAllergy.setTextColor(getResources().getColor(R.color.color_login_editext));
		
		// ---------------- Medical Condtion --------------------
		
		// Create TextView Dynamic
		KcsTextView txtMedicalCondition = new KcsTextView(thisActivity);
		medicalcondition_container.addView(txtMedicalCondition);
		
		String medication,pastMedication;
		
		medication = "<font color=\"black\">Ongoing:</font> ";
		pastMedication = "<font color=\"black\">Past:</font> ";

		if (mListDignosis != null) {
			for (int i = 0; i < mListDignosis.size(); i++) {

				// Diagnoses are split on DignosisStatus. A non-empty acuteChronicType adds "
				// (type), ", for example "Asthma (Chronic), ". When it is empty, the condition
				// name is followed by ", " and the empty type. acuteChronicType must be non-null.
				if(!TextUtils.isEmpty(mListDignosis.get(i).DignosisStatus) && mListDignosis.get(i).DignosisStatus
						.equalsIgnoreCase("Past")) {
					
					if(!mListDignosis.get(i).acuteChronicType.equals("")) {
						pastMedication = pastMedication + mListDignosis.get(i).medicalCondtion + " ("
								+ mListDignosis.get(i).acuteChronicType + "), ";
					}else {
						pastMedication = pastMedication + mListDignosis.get(i).medicalCondtion + ", "
								+ mListDignosis.get(i).acuteChronicType;
					}
					
				}else {
					
					// The Ongoing branch mirrors the Past branch and appends to medication.
					if(!mListDignosis.get(i).acuteChronicType.equals("")) {
						medication = medication + mListDignosis.get(i).medicalCondtion + " ("
								+ mListDignosis.get(i).acuteChronicType + "), ";
					}else {
						medication = medication + mListDignosis.get(i).medicalCondtion + ", "
								+ mListDignosis.get(i).acuteChronicType;
					}
				}
			}
		}
		// This text, built from the diagnosis list, goes into medicalcondition_container.
		txtMedicalCondition.setText(Html.fromHtml(CM.removeLastChar(medication.trim().replace(", )", ")"))+"<br>"+ 				 CM.removeLastChar(pastMedication.trim().replace(", )", ")"))));
		txtMedicalCondition.setTextSize(getResources().getDimension(R.dimen.font_4dp));
		txtMedicalCondition.setTypeface(font, Typeface.BOLD);
		txtMedicalCondition.setTextColor(getResources().getColor(R.color.color_login_editext));
		
	}
	

	private void call_setDrawerFragment(Fragment fragment, Bundle bundle) {
		FragmentManager fragmentManager = getFragmentManager();
		// popBackStack with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack
		// entry. The pop and the commit below are queued and run in that order, so afterwards the
		// stack holds only this one transaction.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Arguments are set before commit, while the fragment is not yet added. Both callers here
		// pass null.
		fragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.content_frame, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	/**
	 * Returns null, and shows nothing, when the activity is null or finishing. isFinish makes
	 * either button finish the activity, and on OK that happens before the email is checked.
	 */
	public Dialog showShareDialog(final Activity activity, final boolean isFinish) {
		final Dialog dialog;
		if (activity != null && !activity.isFinishing()) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_sharereport);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// The dialog cannot be cancelled by Back or by touching outside it, so OK and Cancel
			// are the only ways to close it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

			RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);

			TextView txtHeadr = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
			txtHeadr.setVisibility(View.GONE);
			TextView txtTitle = (TextView) dialog.findViewById(R.id.dialog_title);
			txtTitle.setText(activity.getResources().getString(R.string.share_emergencycard));

			TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
			TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);

			final KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);

			txtOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v){
					String email = edtEmail.getText().toString();
					
					if(isFinish){
						activity.finish();
					}

					// Validation checks for empty text first, then CM.isEmailValid. If either
					// check fails, a popup is shown and the dialog stays open for correction.
					if (email.equals("")) {
						CM.showPopupCommonValidation(activity, activity.getResources()
								.getString(R.string.common_enteremailaddress), false);
					} else if (!CM.isEmailValid(email)) {
						CM.showPopupCommonValidation(activity, activity.getResources()
								.getString(R.string.msg_validemail), false);
					} else {
						// The dialog closes before the connectivity check, so with no internet the
						// user sees a message and must reopen the dialog to try again.
						dialog.dismiss();
						if (CM.isInternetAvailable(activity)) {

							webcallShareEmergencyRecord(email);
						} else {
							CM.showPopupCommonValidation(activity, activity.getResources()
									.getString(R.string.msg_internet_unavailable_msg), false);
						}
					}
				}
			});

			txtCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if(isFinish){
						activity.finish();
					}
				}
			});
			dialog.show();
		} else {
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Sends the address together with CustomerCode and, as the hospital id argument, OrgId, both
	 * read from preferences.
	 */
	public void webcallShareEmergencyRecord(String strEmail) {
			try {
				VolleyIntialization v = new VolleyIntialization(thisActivity,true, true);
				String strCustomerCode = (String) CM.getSp(thisActivity,
						"CustomerCode", "");
				String strHospitalId = (String)CM.getSp(thisActivity, "OrgId", "");
				WebService.GetShareEmergencyRecords(v, strEmail, strCustomerCode, strHospitalId, new OnVolleyHandler() {

					@Override
					public void onVollySuccess(String response) {

						// The null and finishing checks keep popups and toasts off a closed
						// screen. A Fail status shows ErrorText, and any other status confirms
						// with a short toast.
						if (thisActivity != null && !thisActivity.isFinishing()) {
							if (CM.getValueFromJson(
									"Status", response)
									.equalsIgnoreCase("Fail")) {
								CM.showPopupCommonValidation(
										thisActivity,
										CM.getValueFromJson(
												"ErrorText",
												response),false);
							} else {
								KcsLog.i("WebCalls",response);
								Toast.makeText(thisActivity,"Send Successfully", Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onVollyError(String error) {
						// Volley errors are logged and shown to the user as a popup.
						KcsLog.i("WebCalls", error);
						CM.showPopupCommonValidation(thisActivity,error, false);
					}
				});
			} catch (JSONException e) {
				// A JSONException while building the request is only printed, and the user sees no
				// message.
				e.printStackTrace();
			}
	}

}
