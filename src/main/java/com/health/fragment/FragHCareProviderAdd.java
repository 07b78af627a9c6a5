/*
 * Collects a health-care provider's category, name, address, contact number and other details, and
 * sends them to a web service that adds or updates the provider. When the arguments carry
 * "EditData" JSON, the form is filled from it and its id is sent; otherwise the id stays "0".
 * After a response whose status is not "Fail", the providers it returns are inserted into the
 * local provider table, the form is reset and CM.finishActivity is called with the activity. Name
 * and number can also be filled from a contact chosen in the contacts picker once READ_CONTACTS is
 * held or granted.
 */
package com.health.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.database.Tbl_HCProvider;
import com.health.databinding.FragHcareprovideraddBinding;
import com.health.model.Model_DisplayMyProvider;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragHCareProviderAdd extends Fragment {
    FragHcareprovideraddBinding mBinding;
    Activity mActivity;
    AdptSpinner adptSpinner;

    /**
     * Sent as the provider id. It is "0" for a new provider, replaced by the edited provider's id
     * in EditHCProviderData, and set back to "0" by ResetValue.
     */
    String mProviderId = "0";

    /**
     * Field labels handed to CM.Validation in the same order as the name and contact-number fields
     * it checks.
     */
    String[] mStrValidate = new String[]{"name", "contact no"};
    /**
     * Request code matched in onActivityResult to recognise the contact picker's result.
     */
    static final int PICK_CONTACT = 101;
    private Model_DisplayMyProvider model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_hcareprovideradd, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        // Arguments are optional; without them model stays null and init leaves the form empty.
        if (getArguments() != null) {
            Gson gson = new Gson();
            model = gson.fromJson(getArguments().getString("EditData"), Model_DisplayMyProvider.class);
        }
        init();

        return view;
    }

    private void init() {

        KcsDrawables.setPurpleFill(mBinding.hcproviderBtnsubmit, mActivity);
        String[] Array_mb_category = getResources().getStringArray(R.array.hcprovider_category);
        ArrayList<String> SpinnerCenterList = new ArrayList<>(Arrays.asList(Array_mb_category));
        adptSpinner = new AdptSpinner(mActivity, R.layout.row_spinner, SpinnerCenterList);
        mBinding.hcproviderSpinnercategory.setAdapter(adptSpinner);
        mBinding.hcproviderBtnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitData();
            }
        });

        mBinding.hcproviderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 114 must equal the case in onRequestPermissionsResult, which
                // opens the picker once the permission is granted.
                if (CM.isPermissioAllowed(mActivity, Manifest.permission.READ_CONTACTS))
                    ReadContact();
                else
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 114); //Any number
            }
        });
        // Touching setgoalImgWaist opens the category spinner's dropdown when the finger lifts;
        // returning true consumes every touch event on it.
        mBinding.setgoalImgWaist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBinding.hcproviderSpinnercategory.performClick();
                }
                return true;
            }
        });

        // This runs after the spinner adapter is set, so setSelection in EditHCProviderData has
        // items to select.
        if (model != null) {
            EditHCProviderData(model);
        }
    }

    // Get Data from Contact Book
    private void ReadContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, PICK_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 114:
                // An empty results array is treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ReadContact();
                } else {
                    // Permission Denied
                    Toast.makeText(mActivity, "The app was not allowed to read your contact.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void SubmitData() {
        String strValid = CM.Validation(mStrValidate, mBinding.hcproviderEdtname, mBinding.hcproviderEdtcontactnumber);
        // Category is checked first, so a blank category is reported before any name or contact
        // message. CM.Validation returns "valid" or else the message to show.
        if (mBinding.hcproviderSpinnercategory.getSelectedItem().toString().trim().equals("")) {
            CM.showPopupCommonValidation(mActivity, getString(R.string.hcprovider_category_validation), false);
        } else if (!strValid.equalsIgnoreCase("valid")) {
            CM.showPopupCommonValidation(mActivity, strValid, false);
        } else {
            // A screen-view hit is sent to the app tracker before each submit request.
            Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_" + CV.GA_HCPROVIDER_ADD);
            t.send(new HitBuilders.ScreenViewBuilder().build());
            webcallAddHCProvider();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This and onStop report the activity's start and stop to Google Analytics.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    // Webcall - Add HC provider
    private void webcallAddHCProvider() {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            String strId = mProviderId;
            // The category is sent as the spinner position, the same index that EditHCProviderData
            // selects from a provider's category, so the value round-trips between server and
            // spinner.
            String strCategory = String.valueOf(mBinding.hcproviderSpinnercategory.getSelectedItemPosition());
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strName = mBinding.hcproviderEdtname.getText().toString().trim();
            String strAddress = mBinding.hcproviderEdtaddress.getText().toString().trim();
            String strContact = mBinding.hcproviderEdtcontactnumber.getText().toString().trim();
            String strOtherDetail = mBinding.hcproviderOtherdetails.getText().toString().trim();
            WebService.SetAddUpdateProvider(volley, strId, strCategory, strCustomerCode, strName, strAddress, strContact, strOtherDetail, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The response is ignored when the activity is gone or finishing, since
                    // handling it updates views and finishes that activity.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForSetAddUpdateProvider(response);
                    }
                }

                @Override
                public void onVollyError(String msgErr) {
                    KcsLog.i("WebCalls", msgErr);
                    CM.showPopupCommonValidation(mActivity, msgErr, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Get HC Provider response
    private void getResponseForSetAddUpdateProvider(String response) {
        // A "Status" of "Fail" shows the server's "ErrorText"; any other status is taken as
        // success.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                // Parse model & insert in DB
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_DisplayMyProvider> mListProvider = model_main.mListHCProvider;
                // A missing or empty provider list skips the insert but still resets and closes
                // the screen.
                if (mListProvider != null && mListProvider.size() > 0) Tbl_HCProvider.ProviderInsert(mListProvider);
                ResetValue();
                CM.finishActivity(mActivity);
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    // Provider edit
    public void EditHCProviderData(Model_DisplayMyProvider modelProvider) {
        mProviderId = Integer.toString(modelProvider.id);
        // A null category selects the first spinner position.
        mBinding.hcproviderSpinnercategory.setSelection(modelProvider.category != null ? modelProvider.category : 0);
        mBinding.hcproviderEdtname.setText(modelProvider.name);
        mBinding.hcproviderEdtaddress.setText(modelProvider.address);
        mBinding.hcproviderEdtcontactnumber.setText(modelProvider.contactNumber);
        mBinding.hcproviderOtherdetails.setText(modelProvider.otherDetails);
    }

    // Reset Screen
    private void ResetValue() {
        mProviderId = "0";
        mBinding.hcproviderSpinnercategory.setSelection(0);
        mBinding.hcproviderEdtname.setText("");
        mBinding.hcproviderEdtaddress.setText("");
        mBinding.hcproviderEdtcontactnumber.setText("");
        mBinding.hcproviderOtherdetails.setText("");
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    // The picked contact's URI yields a row holding its _ID, phone-number flag and
                    // display name.
                    Uri contactData = data.getData();
                    Cursor c = mActivity.managedQuery(contactData, null, null, null, null);
                    String contactNumber = null;
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // The flag is compared as the string "1". When it is set, the Phone table
                        // is queried for rows with this CONTACT_ID, and the number is read from
                        // the first row's data1 column.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            phones.moveToFirst();
                            contactNumber = phones.getString(phones.getColumnIndex("data1"));
                            phones.close();
                        }
                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // Both fields are overwritten with the picked values, or cleared when the
                        // contact has no name or number, so anything typed before picking is
                        // replaced.
                        if (TextUtils.isEmpty(name) || name == null) {
                            mBinding.hcproviderEdtname.setText("");
                        } else {
                            mBinding.hcproviderEdtname.setText(name);
                        }
                        if (contactNumber == null || TextUtils.isEmpty(contactNumber)) {
                            mBinding.hcproviderEdtcontactnumber.setText("");
                        } else {
                            mBinding.hcproviderEdtcontactnumber.setText(contactNumber);
                        }
                    }
                }
                break;
        }
    }
}
