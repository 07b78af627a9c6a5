/*
 * Shows the user's insurance policies as inflated rows, reading them first from the local
 * Tbl_Insurance store and falling back to a profile web call when that store gives nothing. A
 * successful profile response clears and refills the personal profile, emergency contact, allergy,
 * medical condition, medication and insurance tables, then redraws the rows from the response's
 * insurance list. Each row's edit button opens ViewInsurance with that record as JSON, and its
 * delete button opens a yes/no dialog. Choosing Yes calls the delete service, and its response
 * removes the local row and redraws from the server's remaining list. Rows carry their list index
 * as a view tag, which the click handlers use to find their record in the list captured when the
 * rows were built.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.WindowManager;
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

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Displays the insurance list. When needed, the personal profile is fetched
 * from the web service and all its categories are saved into the database.
 */
public abstract class FragMyInsuranceBase extends Fragment implements View.OnClickListener {
    /**
     * Host activity captured in onCreate and used as context for inflation, preferences, web calls
     * and popups; web callbacks check it with isFinishing before touching the UI.
     */
    Activity thisActivity;
    /**
     * Holds one inflated row_insurance view per record; every redraw clears it first so rows are
     * not appended twice.
     */
    LinearLayout mLnrInsuranceMain;
    /**
     * The add icon belongs to the host activity's shared header, not this fragment's layout, so
     * setting its visibility and listener changes the activity's header.
     */
    public ImageView imgAdd;
    private KcsTextView txtNoData, txtHeader;
    /**
     * The most recent delete dialog, reassigned on each ShowDeleteDialog call; the Yes and No
     * handlers dismiss whatever dialog this field holds when they run.
     */
    Dialog dialog;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onCreateView, so init and every later callback can
        // use thisActivity.
        thisActivity = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_insurance, container, false);

        // init looks up the header title and add icon through getActivity(), so the activity's
        // layout must already contain them when the view is created.
        init(rootView);
        return rootView;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on each return to the screen, so rows show edits made in ViewInsurance. If the table
     * returns null, the profile is fetched at once without a connectivity check. A non-empty list
     * is drawn straight from the database. An empty list is fetched from the server only when
     * online; otherwise the no-data text and an offline popup are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<Model_GetInsuranceData> mListInsuranceInfo = Tbl_Insurance.SelectAll();
        if (mListInsuranceInfo == null && mListInsuranceInfo == null) {
            webcallGetPersonalProfile(true, true);
        } else if (mListInsuranceInfo != null && mListInsuranceInfo.size() > 0) {
            generateInsurance(mListInsuranceInfo);
            txtNoData.setVisibility(View.GONE);
        } else {
            if (CM.isInternetAvailable(thisActivity)) {
                // Cleared before the request so old rows don't stay on screen while it runs, or if
                // the response carries no insurance.
                mLnrInsuranceMain.removeAllViews();
                webcallGetPersonalProfile(true, true);
            } else {
                txtNoData.setVisibility(View.VISIBLE);
                CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * Binds the fragment's views and the activity header, sets the header title, and shows the add
     * icon with this fragment as its listener. It then sends a screen-view hit to the
     * application's analytics tracker.
     */
    private void init(View rootView) {
        mLnrInsuranceMain = (LinearLayout) rootView.findViewById(R.id.container_insurance_lnr);
        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        txtNoData = (KcsTextView) rootView.findViewById(R.id.txtNorecordfound);
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        txtHeader.setText(getResources().getString(R.string.screenname_myinsurance));
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setOnClickListener(this);
        Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_MY_PROFILE");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop report the host activity's start and stop to Google Analytics as a
        // matched pair.
        GoogleAnalytics.getInstance(thisActivity).reportActivityStart(thisActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(thisActivity).reportActivityStop(thisActivity);
    }

    /**
     * Rebuilds every row from the given list, and does nothing when the fragment is detached or
     * its activity is finishing, since web responses can arrive after the screen has been left.
     */
    private void generateInsurance(final ArrayList<Model_GetInsuranceData> listInsurance) {
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            mLnrInsuranceMain.removeAllViews();
            for (int i = 0; i < listInsurance.size(); i++) {
                // Inflated with a null parent, so the row root's layout_ attributes are ignored,
                // and addView later gives it the container's default layout params.
                View view = thisActivity.getLayoutInflater().inflate(R.layout.row_insurance, null);

                ImageView btnEdit = (ImageView) view.findViewById(R.id.row_insurance_imgEdit);
                ImageView btnDelete = (ImageView) view.findViewById(R.id.row_insurance_imgDelete);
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

                // The index tag lets the click handlers find their record; because the listeners
                // capture this final list, the index always refers to the list the rows were built
                // from.
                btnEdit.setTag(Integer.valueOf(i));
                btnDelete.setTag(Integer.valueOf(i));

                txtCompVal.setText(listInsurance.get(i).InsuranceCompany);
                txtInsPlan.setText(listInsurance.get(i).InsurancePlanName);
                txtInsPolicy.setText(listInsurance.get(i).InsurancePolicyNo);
                // Server dates come in yyyy-MM-dd'T'HH:mm:ss form and are shown as dd/MM/yyyy; the
                // same conversion is used for the next premium date and the reminder date.
                txtExpDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", listInsurance.get(i).ExpirationDate));

                txtPremiumAmount.setText(listInsurance.get(i).PremiumAmount);
                txtFrequency.setText(listInsurance.get(i).Frequency);
                txtNextPremium.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", listInsurance.get(i).NextPremiumDate));
                txtPayback.setText(listInsurance.get(i).PaybackDetails);
                txtDateReminder.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", listInsurance.get(i).PremiumAlarmDate));
                // With no alarm time the time label is hidden, so a row without a reminder time
                // shows no blank field.
                if (TextUtils.isEmpty(listInsurance.get(i).PremiumAlarmTime)) {
                    txtTimeReminder.setVisibility(View.GONE);
                } else {
                    txtTimeReminder.setVisibility(View.VISIBLE);
                    txtTimeReminder.setText(CM.convert24to12HourTime(listInsurance.get(i).PremiumAlarmTime));
                }
                // IsSetAlarm is a string compared case-insensitively to "true"; any other value,
                // "false" included, shows the no-alarm icon.
                if (listInsurance.get(i).IsSetAlarm.equalsIgnoreCase("true")) {
                    btnAlarm.setImageResource(R.drawable.alarm);
                } else {
                    btnAlarm.setImageResource(R.drawable.noalarm);
                }
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(thisActivity, ViewInsurance.class);
                        Model_GetInsuranceData tag = listInsurance.get((Integer) v.getTag());
                        Gson gson = new Gson();

                        // The record travels to ViewInsurance as a JSON string under the
                        // "Insurance" extra, while the header add icon starts the same activity
                        // without this extra.
                        String json = gson.toJson(tag, Model_GetInsuranceData.class);
                        intent.putExtra("Insurance", json);
                        CM.startActivity(intent, thisActivity);
                    }
                });
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // "INSURANCE" becomes the dialog title, and isFinish false keeps this
                        // screen open after either button.
                        ShowDeleteDialog(thisActivity, "INSURANCE", "", listInsurance.get((Integer) v.getTag()).Id, false, false);
                    }
                });
                mLnrInsuranceMain.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header add icon is routed here; each row button has its own listener.
        if (v == imgAdd) {
            Intent intent = new Intent(thisActivity, ViewInsurance.class);
            CM.startActivity(intent, thisActivity);
        }
    }

    /**
     * Reads CustomerCode and OrgId from shared preferences, defaulting to an empty string, and
     * requests the full profile. The loader and popup-dismiss flags are handed to
     * VolleyIntialization, and an error message is shown in a popup.
     */
    private void webcallGetPersonalProfile(boolean showLoader, final boolean isDismissPopup) {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, showLoader, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");

            WebService.GetPersonalProfileByCustomerCode(v, strCustomerCode, lgOrgId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String result) {
                    // Skips parsing when the screen has closed while the request was running.
                    if (thisActivity != null && !thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", result);
                        getResponseForGetPersonalProfile(result);
                    }
                }

                @Override
                public void onVollyError(String result) {
                    KcsLog.i("WebCalls", result);
                    CM.showPopupCommonValidation(thisActivity, result, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the profile response, saves all categories into the database
     * and displays the insurance list.
     */
    private void getResponseForGetPersonalProfile(String response) {
        // Only a Status of "Fail", in any letter case, skips processing; any other returned value
        // goes on to parse the response.
        String strErrorText = CM.getValueFromJson("Status", response);

        if (!strErrorText.equalsIgnoreCase("Fail")) {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetPersonlProfile> mList = model_main.mListProfile;
                ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;
                ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;
                ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;
                ArrayList<Model_EMCInfoByPatient> mListPatientInfo = model_main.mListEMC;
                ArrayList<Model_GetInsuranceData> mListInsuranceInfo = model_main.mListInsuranceList;
                // The database is rewritten only when the profile list has entries; the insurance
                // rows below are drawn from the response in either case.
                if (mList != null && mList.size() > 0) {
                    ArrayList<Model_GetMedicalCondidtion> mListNew = new ArrayList<Model_GetMedicalCondidtion>();
                    // Alarm flags are read before medical conditions are deleted and reapplied by
                    // Id after the fresh insert, so alarms set on this device survive the refresh;
                    // read after deleteAll, they would be gone.
                    ArrayList<Model_GetMedicalCondidtion> mListAlarmValue = Tbl_MedicalCondition.SelectAlarmValue();
                    // All six tables are emptied and then refilled, so local data matches the
                    // response instead of mixing in old rows.
                    Tbl_PersonalProfile.deleteAll();
                    Tbl_EmergencyContact.deleteAll();
                    Tbl_Allergy.deleteAll();
                    Tbl_MedicalCondition.deleteAll();
                    Tbl_Medication.deleteAll();
                    Tbl_Insurance.deleteAll();

                    Tbl_Medication.Insert(mListDignosis);
                    Tbl_Allergy.Insert(mListAllergy);

                    Tbl_MedicalCondition.Insert(mListMedicalCondition);
                    if (mListAlarmValue != null && mListAlarmValue.size() > 0) {
                        for (Model_GetMedicalCondidtion model : mListAlarmValue) {
                            Tbl_MedicalCondition.UpdateIsSetAlarm(model.Id, model.IsAlarmSet);
                        }
                    }
                    Tbl_PersonalProfile.Insert(mList);
                    Tbl_EmergencyContact.Insert(mListPatientInfo);
                    Tbl_Insurance.Insert(mListInsuranceInfo);
                    // Stores the first profile entry's FileName in preferences; mList is known to
                    // be non-empty here, so get(0) is in range.
                    CM.setSp(thisActivity, "FileName", mList.get(0).FileName);
                }
                // A missing or empty insurance list clears the rows and shows the no-data text.
                if (mListInsuranceInfo != null && mListInsuranceInfo.size() > 0) {
                    generateInsurance(mListInsuranceInfo);
                    txtNoData.setVisibility(View.GONE);
                } else {
                    mLnrInsuranceMain.removeAllViews();
                    txtNoData.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Shows the delete confirmation popup.
     */
    public Dialog ShowDeleteDialog(final Activity activity, String Message, String EmergencyId, final int InsuranceId, boolean isEmergency, final boolean isFinish) {
        // Returns null without building a dialog when the activity is already finishing.
        if (activity.isFinishing()) {
            return null;
        }

        dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the share-report dialog layout; its email field is hidden below, which leaves a
        // plain yes/no prompt.
        dialog.setContentView(R.layout.dialog_sharereport);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable by the back key or an outside touch, so it closes only through Yes or No.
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
            public void onClick(View arg0) {
                // Dismisses first and finishes the activity when isFinish is set. The delete
                // request is sent only when online; offline, a popup is shown and nothing is
                // deleted.
                dialog.dismiss();

                if (isFinish) {
                    activity.finish();
                }
                if (CM.isInternetAvailable(activity)) {
                    // Passes the already-dismissed dialog on; the error callback dismisses it
                    // again.
                    webcallSetdeleteInsuranceInfo(dialog, InsuranceId);
                } else {
                    CM.showPopupCommonValidation(activity, activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();

                if (isFinish) {
                    activity.finish();
                }
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Deletes the insurance record through the web service.
     */
    private void webcallSetdeleteInsuranceInfo(final Dialog dialog, final int Id) {
        // Sends CustomerCode and the record id as a string to the delete service with a loader
        // shown; a success response is processed only while the activity isn't finishing.
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");

            WebService.SetDeleteInsuranceInfo(v, strCustomerCode, Integer.toString(Id), new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String result) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", result);
                        getResponseForSetDeleteInsuranceInfo(result, Id);
                    }
                }

                @Override
                public void onVollyError(String result) {
                    KcsLog.i("WebCalls", result);
                    dialog.dismiss();

                    CM.showPopupCommonValidation(thisActivity, result, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On "Fail" the server's ErrorText is shown. Otherwise the local row is removed by id first.
     * If the response carries a remaining list, the table and the rows are rebuilt from it; if
     * not, the rows are cleared and the no-data text is shown.
     */
    private void getResponseForSetDeleteInsuranceInfo(String response, int id) {
        String strErrorText = CM.getValueFromJson("Status", response);

        if (strErrorText.equalsIgnoreCase("Fail")) {
            // On failure the server's own ErrorText is what the user sees.
            strErrorText = CM.getValueFromJson("ErrorText", response);
            CM.showPopupCommonValidation(thisActivity, strErrorText, false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetInsuranceData> mListInsuranceInfo = model_main.mListInsuranceList;
                // The row is removed by id before the list is checked, so when the server returns
                // an empty list the last record is gone locally as well.
                Tbl_Insurance.deleteContactInfo(id);
                if (mListInsuranceInfo != null && mListInsuranceInfo.size() > 0) {
                    // The table is replaced wholesale with the server's list, so local records
                    // match what the server still holds.
                    Tbl_Insurance.deleteAll();
                    Tbl_Insurance.Insert(mListInsuranceInfo);
                    generateInsurance(mListInsuranceInfo);
                } else {
                    mLnrInsuranceMain.removeAllViews();
                    txtNoData.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }
}
