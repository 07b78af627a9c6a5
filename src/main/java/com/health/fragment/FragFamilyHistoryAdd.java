/*
 * Shows a form for adding or editing one family-history entry and posts it to the server through
 * WebService.SetFamilyInfo. onCreateView reads optional "EditData" JSON into model, and init wires
 * the touch, click and radio listeners and then, in edit mode, fills the fields from that model.
 * Relation and medical condition come back from a search activity through onActivityResult. Both
 * dates come from one DatePickerDialog whose target field is chosen by isStartDate, and whose
 * result passes through the date listener into updateLabel. Submitting checks the two required
 * fields, posts the form, and on success stores the returned rows, clears the form and finishes
 * the activity.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddHealthDetailSearch;
import com.health.adapter.AdptSpinner;
import com.health.database.Tbl_FamilyHistory;
import com.health.database.Tbl_MedicationType;
import com.health.databinding.FragFamilyhistoryAddBinding;
import com.health.model.Model_FamilyHistory;
import com.health.model.Model_Main;
import com.health.model.Model_MedicationType;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragFamilyHistoryAdd extends Fragment implements View.OnTouchListener {

    FragFamilyhistoryAddBinding mBinding;
    Activity mActivity;
    /**
     * strId stays "0" for a new entry and takes the edited entry's id in EditVaccinationData, and
     * reset puts it back to "0". strAliveDead follows the radio group and is sent as it is.
     */
    String strId = "0", strAliveDead = "Alive";
    /**
     * Labels for CM.Validation, in the same order as the relation and medical-condition fields
     * passed with them in onSubmit.
     */
    String[] mStrValidate = {"relation", "medical condition"};
    /**
     * isOkayClicked lets the date listener apply a date only after the OK button. isStartDate
     * picks which field the dialog writes to and which limits it gets.
     */
    boolean isOkayClicked = false, isStartDate = true;
    /**
     * Shared by both date fields: it keeps the last picked date and seeds each new dialog.
     */
    Calendar calendar;
    AdptSpinner adptSpinner;
    /**
     * Non-null only when arguments were given, and then init fills the form from it.
     */
    private Model_FamilyHistory model;

    /**
     * The OK handler in datePickerDialog calls this directly with the picker's current values. The
     * flag is cleared after every call, so a call that does not come through OK leaves the fields
     * unchanged.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Only apply the picked date when the OK button set isOkayClicked
            if (isOkayClicked) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Writes calendar into whichever field isStartDate selects.
                updateLabel();
            }

            isOkayClicked = false;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_familyhistory_add, container, false);

        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();

        // EditData holds a Gson-serialized Model_FamilyHistory. Without arguments the form starts
        // empty in add mode.
        if (getArguments() != null) {
            Gson gson = new Gson();
            model = gson.fromJson(getArguments().getString("EditData"), Model_FamilyHistory.class);
        }

        // init needs mBinding, mActivity and model to be set first.
        init();
        return view;
    }

    private void init() {
        // Reports a screen view for this form to the app tracker each time the view is created.
        Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_" + CV.GA_FAMILYHISTORY_ADD);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Starts at the current date, so the first dialog opens on today.
        calendar = Calendar.getInstance();

        KcsDrawables.setPurpleFill(mBinding.familyBtnSubmit, mActivity);
        KcsDrawables.setBlckFill(mBinding.familyBtnReset, mActivity);

        // Fills the local medication-type table from the server only when that table is empty.
        // This fragment's own code does not read the table.
        webcallGetMedicationType();

        // Age units come from a string-array resource. The spinner maps back to text through
        // getIndex when editing and through getSelectedItem when submitting.
        String[] ageunit = getResources().getStringArray(R.array.family_ageunit);
        ArrayList<String> ageunitList = new ArrayList<>(Arrays.asList(ageunit));
        adptSpinner = new AdptSpinner(mActivity, R.layout.row_spinner, ageunitList);
        mBinding.familySpinnerageunit.setAdapter(adptSpinner);

        // All five views use onTouch rather than click listeners, so these fields act as buttons
        // that open pickers instead of taking typed text.
        mBinding.familyEdtrelation.setOnTouchListener(this);
        mBinding.familyEdtmcondition.setOnTouchListener(this);
        mBinding.familyEdtstartdate.setOnTouchListener(this);
        mBinding.familyEdtstopdate.setOnTouchListener(this);
        mBinding.familyImgWaist.setOnTouchListener(this);

        mBinding.familyBtnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reset();
            }
        });

        mBinding.familyBtnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });


        // Choosing Alive clears and hides the cause of death, so an empty value is sent. Choosing
        // Dead only shows the row.
        mBinding.radiogroupDeadalive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.family_radioalive:
                        strAliveDead = "Alive";
                        mBinding.familyEdtcauseofdeath.setText("");
                        mBinding.familyLnrcauseofdeath.setVisibility(View.GONE);
                        break;

                    case R.id.family_radiodead:
                        strAliveDead = "Dead";
                        mBinding.familyLnrcauseofdeath.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        // This runs after the radio listener is set, so checking Dead in edit mode also shows the
        // cause-of-death row.
        if (model != null) {
            EditVaccinationData(model);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    /**
     * Acts only on ACTION_UP and returns true for every event, so these views consume all their
     * touches. Request codes 1 and 2 must match the branches in onActivityResult.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            if (v == mBinding.familyEdtrelation) {
                Intent intent = new Intent(mActivity, ViewAddHealthDetailSearch.class);
                intent.putExtra("title", getResources().getString(R.string.family_relation_title));
                startActivityForResult(intent, 1);
            } else if (v == mBinding.familyImgWaist) {
                // Tapping the image opens the age-unit spinner's dropdown.
                mBinding.familySpinnerageunit.performClick();
            } else if (v == mBinding.familyEdtmcondition) {
                Intent intent = new Intent(mActivity, ViewAddHealthDetailSearch.class);
                intent.putExtra("title", getResources().getString(R.string.family_mcondition_title));
                startActivityForResult(intent, 2);
            } else if (v == mBinding.familyEdtstartdate) {
                isStartDate = true;
                datePickerDialog(mBinding.familyEdtstartdate);
            } else if (v == mBinding.familyEdtstopdate) {
                // The stop date stays blocked until a start date exists, because its picker uses
                // the start date as its minimum.
                if (!mBinding.familyEdtstartdate.getText().toString().trim().equalsIgnoreCase("")) {
                    isStartDate = false;
                    datePickerDialog(mBinding.familyEdtstopdate);
                } else {
                    CM.showPopupCommonValidation(mActivity, getString(R.string.family_msgstartdate), false);
                }
            }
        }
        return true;
    }


    private void webcallGetMedicationType() {
        ArrayList<Model_MedicationType> mList = Tbl_MedicationType.SelectAll();
        // A null or empty table triggers the download. Otherwise no network call is made.
        if (mList == null || mList.size() <= 0) {
            try {
                VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
                WebService.GetMedicationType(v, new OnVolleyHandler() {
                    @Override
                    public void onVollySuccess(String response) {
                        KcsLog.i("WebCalls", response);
                        getResponseForMedicationType(response);
                    }

                    @Override
                    public void onVollyError(String error) {
                        KcsLog.i("WebCalls", error);
                        CM.showPopupCommonValidation(mActivity, error, false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getResponseForMedicationType(String response) {
        // A Status of "Fail" shows the server's ErrorText. Any other reply is parsed as a
        // Model_Main.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_MedicationType> mList = model_main.mListMedicationType;
                // The table is replaced only when the reply carries rows, so an empty list leaves
                // it untouched.
                if (mList != null && mList.size() > 0) {
                    Tbl_MedicationType.deleteAll();
                    Tbl_MedicationType.Insert(mList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a dialog seeded from calendar, with its own Cancel and OK buttons, date limits chosen
     * by isStartDate, and the field's current value when it has one.
     */
    private void datePickerDialog(KcsEditText dateEdittext) {

        final DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePickerr = dpd.getDatePicker();
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                            isOkayClicked = false;
                        }
                    }
                });

        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the picker's values go to date, and it is the
                        // only thing that lets onDateSet apply them.
                        isOkayClicked = true;
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            DatePicker datePicker = dpd.getDatePicker();
                            date.onDateSet(datePicker,
                                    datePicker.getYear(), datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                        }
                    }
                });
        // For the stop date, the range runs from the start date to one second before now. For the
        // start date, only the upper bound is set. In both cases no future date can be picked.
        if (!isStartDate) {
            String expDate = mBinding.familyEdtstartdate.getText().toString().trim();
            if (!TextUtils.isEmpty(expDate) && expDate != null) {
                long yourmilliseconds = CM.convertIntoMiliSecond(mBinding.familyEdtstartdate.getText().toString().trim());
                datePickerr.setMinDate(yourmilliseconds);
                datePickerr.setMaxDate(System.currentTimeMillis() - 1000);
            }
        } else {
            datePickerr.setMaxDate(System.currentTimeMillis() - 1000);
        }

        // An existing dd/MM/yyyy value reopens the picker at that date. For "05/03/2020" the parts
        // give y=2020, m=3 and d=5, and the picker gets month 2 because DatePicker months count
        // from 0.
        if (!dateEdittext.getText().toString().equals("")) {
            String[] dt = dateEdittext.getText().toString().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            datePickerr.init(y, m - 1, d, dpd);
        }

        // The dialog is not cancelable, so it closes only through its Cancel or OK buttons.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dpd.show();
    }

    /**
     * Formats calendar as dd/MM/yyyy with Locale.US, so the digits stay ASCII and match the split
     * in datePickerDialog and the CM conversions. A new start date clears the stop date, because
     * the stop date's minimum depends on the start date.
     */
    private void updateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        if (isStartDate) {
            mBinding.familyEdtstartdate.setText(sdf.format(calendar.getTime()));
            mBinding.familyEdtstopdate.setText("");
        } else {
            mBinding.familyEdtstopdate.setText(sdf.format(calendar.getTime()));
        }
    }

    /**
     * Fills every field from modelPass and keeps its id in strId, so a submit sends that id
     * instead of "0". Dates are converted from yyyy-MM-dd to the displayed dd/MM/yyyy.
     */
    public void EditVaccinationData(Model_FamilyHistory modelPass) {
        strId = Integer.toString(modelPass.getId());
        mBinding.familyEdtrelation.setText(modelPass.getRelation());
        mBinding.familyEdtage.setText(Integer.toString(modelPass.getAge()));
        // Any status other than "Dead" (compared case-insensitively) checks Alive. The radio
        // listener then updates strAliveDead and the cause-of-death row.
        if (modelPass.getAliveStatus().equalsIgnoreCase("Dead")) {
            mBinding.radiogroupDeadalive.check(R.id.family_radiodead);
        } else {
            mBinding.radiogroupDeadalive.check(R.id.family_radioalive);
        }
        mBinding.familySpinnerageunit.setSelection(getIndex(mBinding.familySpinnerageunit, modelPass.getAgeUnit()));
        mBinding.familyEdtmcondition.setText(modelPass.getMedicalCondition());
        mBinding.familyEdtremarks.setText(modelPass.getRemarks());
        mBinding.familyEdtcauseofdeath.setText(modelPass.getCauseOfDeath());
        mBinding.familyEdtstartdate.setText(CM.converDateFormate("yyyy-MM-dd", "dd/MM/yyyy", modelPass.getStartDate()));
        mBinding.familyEdtstopdate.setText(CM.converDateFormate("yyyy-MM-dd", "dd/MM/yyyy", modelPass.getStopDate()));

    }


    /**
     * Runs a case-insensitive linear search over the spinner items. With no match it falls back to
     * 0, the first unit.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Also returns the form to add mode by setting strId to "0". Checking Alive lets the radio
     * listener hide the cause-of-death row.
     */
    private void reset() {
        mBinding.familyEdtrelation.setText("");
        mBinding.radiogroupDeadalive.check(R.id.family_radioalive);
        mBinding.familyEdtage.setText("");
        mBinding.familySpinnerageunit.setSelection(0);
        mBinding.familyEdtmcondition.setText("");
        mBinding.familyEdtstartdate.setText("");
        mBinding.familyEdtstopdate.setText("");
        mBinding.familyEdtremarks.setText("");
        mBinding.familyEdtcauseofdeath.setText("");
        strId = "0";
    }

    /**
     * CM.Validation returns "valid" or a message to show. Only relation and medical condition are
     * checked here, so age, dates and remarks may be empty.
     */
    private void onSubmit() {
        String strValid = CM.Validation(mStrValidate, mBinding.familyEdtrelation, mBinding.familyEdtmcondition);
        if (!strValid.equalsIgnoreCase("valid")) {
            CM.showPopupCommonValidation(mActivity, strValid, false);
        } else {
            webcallSetFamilyHistory();
        }
    }


    /**
     * Reads the customer code and org id from shared preferences and reads every form field. It
     * converts the dates back to yyyy-MM-dd and posts them with strId and strAliveDead.
     */
    private void webcallSetFamilyHistory() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);

            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strOrgId = (String) CM.getSp(mActivity, "OrgId", "");
            String strRelation = mBinding.familyEdtrelation.getText().toString().trim();
            String strAge = mBinding.familyEdtage.getText().toString().trim();
            // getSelectedItem relies on the adapter set in init.
            String strAgeUnit = mBinding.familySpinnerageunit.getSelectedItem().toString().trim();
            String strMCondition = mBinding.familyEdtmcondition.getText().toString().trim();
            String strStartDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd", mBinding.familyEdtstartdate.getText().toString().trim());
            String strStopDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd", mBinding.familyEdtstopdate.getText().toString().trim());
            String strRemarks = mBinding.familyEdtremarks.getText().toString().trim();
            String strCauseOfDeath = mBinding.familyEdtcauseofdeath.getText().toString().trim();

            WebService.SetFamilyInfo(v, strCustomerCode, strId, strOrgId, strAge, strRelation, strAgeUnit,
                    strAliveDead, strMCondition, strCauseOfDeath, strRemarks, strStartDate, strStopDate,
                    new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {

                            // Skipped while the activity is finishing.
                            if (!mActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForSetFamilyHistory(response);
                            }
                        }

                        @Override
                        public void onVollyError(String error) {
                            // Unlike the success path, errors are shown even if the activity is
                            // finishing.
                            KcsLog.i("WebCalls", error);
                            CM.showPopupCommonValidation(mActivity, error, false);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, any returned rows are stored locally, the form is cleared and the activity
     * closes. A "Fail" reply or a parse error shows a popup and leaves the form as it was.
     */
    private void getResponseForSetFamilyHistory(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {

                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_FamilyHistory> mListFamilyHistory = model_main.mListFamilyHistory;
                if (mListFamilyHistory != null && mListFamilyHistory.size() > 0) {
                    Tbl_FamilyHistory.Insert(mListFamilyHistory);
                }
                reset();
                CM.finishActivity(mActivity);
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Codes 1 and 2 are the relation and medical-condition searches started in onTouch, and the
     * chosen text arrives in the "value" extra. Any other result, including a cancel, changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String strValue = data.getExtras().getString("value");
            mBinding.familyEdtrelation.setText(strValue);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String strValue = data.getExtras().getString("value");
            mBinding.familyEdtmcondition.setText(strValue);
        }
    }
}
