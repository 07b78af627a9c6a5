/*
 * Edits a single emergency contact (name, relationship and phone number) and sends it to the
 * server. onCreate calls init, which binds the views, fills the relationship spinner from the
 * sorted list and prefills the fields from Intent extras. Taps arrive in onClick. Save validates
 * the fields and calls webcallSetEmergencyInfo, whose success response replaces the local
 * emergency contact table and then closes the screen. The contact link asks for READ_CONTACTS and
 * opens the system contact picker, whose result fills the two fields. Screen-view analytics and
 * app indexing start and stop with the activity lifecycle.
 */
package com.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptSpinnerEditProfile;
import com.health.database.Tbl_EmergencyContact;
import com.health.model.Model_EMCInfoByPatient;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract activity holding the whole edit screen; it also receives the clicks for Save, Cancel
 * and the contact picker link.
 */
public  abstract class ViewEditEmergencyProfileBase extends Activity implements View.OnClickListener {

	Spinner spRelationship;
	AdptSpinnerEditProfile adptSpinner;
	LinearLayout lnrcontactname, lnrrelationship, lnrcontactno;
	private KcsButton btnSave, btnCancel;
	private KcsEditText edtContactName, edtContactNo;
	/**
	 * init sorts this array in place, so the blank entry ends up at index 0 and the rest are
	 * alphabetical. Spinner positions and the indexOf lookup both rely on this sorted order.
	 */
	String[] relationships = { "", "Father", "Mother", "Son", "Daughter",
			"Grandfather", "Grandmother", "Sister", "Brother","Physician", "Family Doctor", "Pharmacy", "Lab",
			"Hospital", "Husband", "Wife", "Other" };
	Activity thisActivity;
	/**
	 * Labels for the two fields checked on save, in the same order as the edit texts passed with
	 * them to CM.Validation.
	 */
	String[] validate = { "Contact Name", "Contact No" };
	/**
	 * Record id sent with every save; init overwrites it with the "Id" extra, which is null when
	 * that extra is absent.
	 */
	String id = "0";
	/**
	 * Set from the "is from emergency screen" extra. After a successful save it decides whether
	 * ViewEmergencyCall opens before this screen closes.
	 */
	private boolean mISFromEmergency;
	KcsTextView mContactTV;
	/**
	 * Request code for the contact picker; onActivityResult acts only on results carrying this
	 * code.
	 */
	static final int PICK_CONTACT = 101;
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_editemergencyprofile);
		init();
		// Built here so onStart can connect it; onStart and onStop use it for the app-indexing
		// view action.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@SuppressLint("NewApi")
	private void init() {

		thisActivity = this;
		spRelationship = (Spinner) findViewById(R.id.editemcprofile_spinnerrelationship);
		lnrcontactname = (LinearLayout) findViewById(R.id.editemcprofile_lnrcontactname);
		lnrrelationship = (LinearLayout) findViewById(R.id.editemcprofile_lnrrelationship);
		lnrcontactno = (LinearLayout) findViewById(R.id.editemcprofile_lnrcontactno);
		btnSave = (KcsButton) findViewById(R.id.editemcprofile_btnSave);
		btnCancel = (KcsButton) findViewById(R.id.editemcprofile_btnCancel);
		edtContactName = (KcsEditText) findViewById(R.id.editemcprofile_edtContactName);
		edtContactNo = (KcsEditText) findViewById(R.id.editemcprofile_edtContactNo);
		mContactTV = (KcsTextView) findViewById(R.id.contact_textview);

		// Sorting must come before both lists below are built, so the adapter and the later
		// indexOf see the same order.
		Arrays.sort(relationships);
		ArrayList<String> listrelationship = new ArrayList<String>(Arrays.asList(relationships));
		adptSpinner = new AdptSpinnerEditProfile(this,R.layout.row_spinner, listrelationship);
		spRelationship.setAdapter(adptSpinner);

		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		mContactTV.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSave, this);
		KcsDrawables.setBlckFill(btnCancel, this);

		// Attaches the row touch listeners before the fields are filled from the Intent.
		setData();
		Intent intent = getIntent();
		if (null != intent) {

			// getStringExtra returns null for a missing key, so the fields may get null text when
			// the screen is opened without these extras.
			id = getIntent().getStringExtra("Id");
			String Name = getIntent().getStringExtra("Name");
			String Relation = getIntent().getStringExtra("Relation");
			String ContactNo = getIntent().getStringExtra("ContactNo");
			if (getIntent().hasExtra("is from emergency screen")) {
				mISFromEmergency = getIntent().getExtras().getBoolean(
						"is from emergency screen");
			}

			edtContactName.setText(Name);
			edtContactNo.setText(ContactNo);

			List<String> relationshipList = null;
			int pos;
			ArrayList<String> relationn;
			relationshipList = new ArrayList<String>(Arrays.asList(relationships));
			// With no relation, the adapter is rebuilt from the sorted array, whose first entry is
			// blank, so the spinner begins on an empty choice. Otherwise the stored relation is
			// looked up in the same sorted array. For example, "Brother" sorts right after the
			// blank entry and is selected at position 1.
			if (TextUtils.isEmpty(Relation)) {
				relationships[0] = "";
				relationn = new ArrayList<String>(Arrays.asList(relationships));
				adptSpinner = new AdptSpinnerEditProfile(this,R.layout.row_spinner,relationn);
				spRelationship.setAdapter(adptSpinner);
			} else {
				relationshipList = Arrays.asList(relationships);
				pos = relationshipList.indexOf(Relation);
				spRelationship.setSelection(pos);
			}

		}
		
		// Sends one screen-view hit each time init runs.
		Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_EMERGENCY_PROFILE");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
    protected void onStart() {
        super.onStart();

        // The client connects before the indexing action starts, and in onStop the action ends
        // before the client disconnects. Each call uses a fresh action from getIndexApiAction.
        client.connect();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        client.disconnect();
    }
	

	private void setData() {

		// Each listener returns true, so it consumes every touch on its row. Only the finger-up
		// event acts: it shows the keyboard for the text rows and opens the spinner for the
		// relationship row.
		lnrcontactname.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					CM.ShowKeyBoard(ViewEditEmergencyProfileBase.this);
					break;

				}
				return true;
			}
		});

		lnrrelationship.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					spRelationship.performClick();
					break;

				}
				return true;
			}
		});

		lnrcontactno.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					CM.ShowKeyBoard(ViewEditEmergencyProfileBase.this);
					break;

				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {

		if (v == btnSave) {

			// CM.Validation gets the labels and both edit texts. Any result other than "valid" (in
			// any case) becomes the popup text, and no web call is made.
			String strValid = CM.Validation(validate, edtContactName,edtContactNo);
			if (!strValid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, strValid,false);
			} else {
				webcallSetEmergencyInfo();
			}

		} else if (v == btnCancel) {
			CM.finishActivity(thisActivity);
		} else if (v == mContactTV) {
			// Request code 114 must match the case in onRequestPermissionsResult, which opens the
			// picker once the permission is granted.
			if (CM.isPermissioAllowed(thisActivity,
					Manifest.permission.READ_CONTACTS)) {
				ReadContact();
			} else {
				CM.requestPermission(thisActivity,
						Manifest.permission.READ_CONTACTS, 114);
			}

		}

	}

	private void ReadContact() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, PICK_CONTACT);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 114:
			// An empty grantResults array counts as a refusal and shows the toast.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ReadContact();
			} else {
				Toast.makeText(thisActivity,
						"The app was not allowed to read your contact.",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		switch (reqCode) {
		case (PICK_CONTACT):
			if (resultCode == Activity.RESULT_OK) {
				// The picker returns the chosen contact's URI. managedQuery reads that contact's
				// row, and its _ID then filters the phone table.
				Uri contactData = data.getData();
				Cursor c = managedQuery(contactData, null, null, null, null);
				String contactNumber = null;
				if (c.moveToFirst()) {
					// This local id is the picked contact's row id; it shadows the record id field
					// used on save.
					String id = c.getString(c
							.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

					String hasPhone = c
							.getString(c
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

					// HAS_PHONE_NUMBER is read as a string, and only "1" triggers the phone query.
					// In that case the first returned phone row supplies the number.
					if (hasPhone.equalsIgnoreCase("1")) {

						Cursor phones = getContentResolver()
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID
												+ " = " + id, null, null);
						phones.moveToFirst();
						contactNumber = phones
								.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						phones.close();
					}

					String contactName = c
							.getString(c
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

					// A missing name or number clears the field instead of keeping earlier text,
					// so both fields show only the picked contact's data.
					if (!TextUtils.isEmpty(contactName) && contactName!=null) {

						edtContactName.setText(contactName);
					} else {
						edtContactName.setText("");
					}

					if (contactNumber != null
							&& !TextUtils.isEmpty(contactNumber)) {
						edtContactNo.setText(contactNumber);
					} else {
						edtContactNo.setText("");
					}

				}
			}
			break;
		}

	}

	private void webcallSetEmergencyInfo() {

		try {
			VolleyIntialization v = new VolleyIntialization(this, true, true);
			// Customer code and organisation id come from CM.getSp with an empty string as the
			// default. They are sent together with the record id, relationship, name and number.
			String strCustomerCode = (String) CM.getSp(this,
					"CustomerCode", "");
			String lgOrgId = (String) CM.getSp(this, "OrgId", "");
			String Relationship = (String) spRelationship.getSelectedItem()
					.toString();
			String Name = edtContactName.getText().toString();
			String ContactNo = edtContactNo.getText().toString();
			WebService.SetEmergencyInfo(v, strCustomerCode, lgOrgId, id,
					Relationship, Name, ContactNo, new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {
							// Skips handling once the activity is finishing, so no database write
							// or navigation happens for a closed screen.
							if (!isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForSetEmergencyInfo(response);
							}

						}

						@Override
						public void onVollyError(String error) {

							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(thisActivity,
									error, false);

						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseForSetEmergencyInfo(String response) {

		// A Status of "Fail" (in any case) shows the server's ErrorText; any other response is
		// parsed as a full result.
		if (CM.getValueFromJson("Status", response).equalsIgnoreCase(
				"Fail")) {
			CM.showPopupCommonValidation(this,
					CM.getValueFromJson("ErrorText", response), false);
		} else {
			try {
				Model_Main model_main = CM.JsonParse(
						new Model_Main(), response);
				ArrayList<Model_EMCInfoByPatient> mListEmcInfo = model_main.mListEMC;
				// Only a non-empty contact list replaces the local table, deleting all rows before
				// inserting the new list. A null or empty list leaves the table untouched and the
				// screen open.
				if ((null != mListEmcInfo) && (mListEmcInfo.size() > 0)) {
					Tbl_EmergencyContact.deleteAll();
					Tbl_EmergencyContact.Insert(mListEmcInfo);
					// When the screen was opened from the emergency screen, ViewEmergencyCall
					// starts before this activity finishes; otherwise the activity just finishes.
					if (mISFromEmergency) {
						Intent intent = new Intent(thisActivity,
								ViewEmergencyCall.class);
						CM.startActivity(intent, thisActivity);
						CM.finishActivity(thisActivity);

					} else {
						CM.finishActivity(thisActivity);
					}

				}

			} catch (IOException e) {
				// A parser failure is shown to the user as a popup with the exception message.
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			}
		}
	}

	
    /**
     * Builds a completed view action describing this page. onStart and onStop each build a new
     * one, for start and end respectively.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("ViewEditEmergencyProfileBase Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this auto-generated URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }
}
