/*
 * Shows a form that adds a new vaccination record or edits an existing one. When the arguments
 * carry "EditData" JSON, it is parsed into a Model_GetVaccination, the fields are filled from it
 * and its Id is kept so that the save sends that id instead of "0". Save validates the
 * "vaccination for" and "taken on" fields through CM, then posts every field with the date
 * converted back to the server pattern. A reply that is not "Fail" stores any returned records in
 * Tbl_Vaccination, clears the form and finishes the activity. The date dialog, the listener date
 * and the flag isOkayClicked share the Calendar c, and only an OK press writes a date.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_Vaccination;
import com.health.databinding.FragVaccinationAddBinding;
import com.health.model.Model_GetVaccination;
import com.health.model.Model_Main;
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
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragVaccinationAdd extends Fragment implements View.OnClickListener {
    private FragVaccinationAddBinding mBinding;
    Activity mActivity;
    /**
     * Id sent with the save: "0" for a new record, replaced by the edited record's Id in
     * EditVaccinationData.
     */
    String mVaccinationId = "0";
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Created in init and written by the date listener, so the dialog reopens at the last date the
     * user picked rather than at today.
     */
    Calendar c;
    /**
     * Set true only by the dialog's OK button just before it calls date.onDateSet. The listener
     * clears it after every call, so any other call leaves the field unchanged.
     */
    boolean isOkayClicked = false;
    /**
     * Labels for the validation messages, in the same order as the two edit texts passed to
     * CM.ValidationForVaccination.
     */
    String[] mStrValidate = {"vaccination for", "taken on"};
    Tracker tracker;

    private Model_GetVaccination model = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vaccination_add, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mActivity = getActivity();
        if (getArguments() != null) {
            Gson gson = new Gson();
            model = gson.fromJson(getArguments().getString("EditData"), Model_GetVaccination.class);
        }
        // init reads both mBinding and model, so it must run after the binding and the argument
        // parsing above.
        init();
        return rootView;
    }

    private void init() {
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        KcsDrawables.setPurpleFill(mBinding.vaccinationSaveBtn, mActivity);
        KcsDrawables.setBlckFill(mBinding.vaccinationResetBtn, mActivity);

        mBinding.vaccinationTakeonLnr.setOnClickListener(this);
        mBinding.vaccinationTakeonEdittext.setOnClickListener(this);
        mBinding.vaccinationSaveBtn.setOnClickListener(this);
        mBinding.vaccinationResetBtn.setOnClickListener(this);

        // Edit mode only; with no arguments the form starts empty and mVaccinationId stays "0".
        if (model != null) {
            EditVaccinationData(model);
        }
    }

    @Override
    public void onClick(View v) {
        // The analytics screen view is sent on every save press, before validation, whether or not
        // the save goes ahead.
        if (v == mBinding.vaccinationSaveBtn) {
            // Get tracker.
            Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            // Set screen name.
            t.setScreenName("H-Plus_" + CV.GA_VACCINATION_ADD);
            // Send a screen view.
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // CM returns "valid" (compared ignoring case) when both fields pass; any other string
            // is the message shown in the popup, and no web call is made.
            String strValid = CM.ValidationForVaccination(mStrValidate, mBinding.vaccinationForEdittext, mBinding.vaccinationTakeonEdittext);
            if (!strValid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(mActivity, strValid, false);
            } else {
                webcallSetVaccinationAdd();
            }
        } else if (v == mBinding.vaccinationTakeonLnr || v == mBinding.vaccinationTakeonEdittext) {
            // The row and the edit text both open the same picker for the taken-on field.
            datePickerDialog(mBinding.vaccinationTakeonEdittext);
        } else if (v == mBinding.vaccinationResetBtn) {
            ResetValue();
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

    public void EditVaccinationData(Model_GetVaccination modelPass) {
        // Stored as text because the web call takes string parameters, e.g. Id 42 becomes "42".
        mVaccinationId = Integer.toString(modelPass.Id);
        mBinding.vaccinationForEdittext.setText(modelPass.VaccinationFor);
        // Converts the server timestamp pattern to dd/MM/yyyy, the same pattern that
        // datePickerDialog splits and updateLabel writes.
        String VacDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", modelPass.TestDate);
        mBinding.vaccinationTakeonEdittext.setText(VacDate);
        mBinding.vaccinationNameEdittext.setText(modelPass.VaccinationName);
        mBinding.vaccinationDetailEdittext.setText(modelPass.VaccinationDetails);
        mBinding.vaccinationLotNumberEdittext.setText(modelPass.VaccinationLotNumber);
        mBinding.vaccinationNoteEdittext.setText(modelPass.Notes);
    }


    private void ResetValue() {
        mBinding.vaccinationForEdittext.setText("");
        mBinding.vaccinationTakeonEdittext.setText("");
        mBinding.vaccinationNameEdittext.setText("");
        mBinding.vaccinationDetailEdittext.setText("");
        mBinding.vaccinationLotNumberEdittext.setText("");
        mBinding.vaccinationNoteEdittext.setText("");

        mBinding.vaccinationForEdittext.setFocusable(true);
    }

    private void datePickerDialog(final KcsEditText dateEdittext) {
        // The dialog opens at the date held in c and reports through the shared listener date.
        final DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so no future date can be chosen.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        final DatePicker datePickerr = dpd.getDatePicker();
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isOkayClicked = false;

                }
            }
        });

        // Sets the flag before forwarding the picker's values to date, which is what lets the
        // listener accept the choice.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                }

            }
        });

        // Reopens at the date already typed: splitting dd/MM/yyyy on "/" gives day, month and
        // year. The month is reduced by one because DatePicker months start at 0, so "03" becomes
        // 2.
        if (!dateEdittext.getText().toString().equals("")) {
            String[] dt = dateEdittext.getText().toString().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            datePickerr.init(y, m - 1, d, dpd);
        }

        // Back presses and outside taps cannot close the dialog, so only Cancel or OK can.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dpd.show();
    }


    /**
     * Copies a confirmed date into c and refreshes the label. The flag is cleared on every call,
     * so a second call without a new OK press does nothing.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view,
                              int year, int monthOfYear,
                              int dayOfMonth) {
            if (isOkayClicked) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
            isOkayClicked = false;
        }

    };

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits ASCII, so the text can be split back into numbers and read by
        // converDateFormate as dd/MM/yyyy.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mBinding.vaccinationTakeonEdittext.setText(sdf.format(c.getTime()));
    }

    /****Webcall function*/
    private void webcallSetVaccinationAdd() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            // Customer code comes from shared preferences through CM.getSp, defaulting to an empty
            // string.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String sp = (String) CM.getSp(mActivity, "OrgId", "");
            String strVaccinationId = mVaccinationId;
            String strVaccinationFor = mBinding.vaccinationForEdittext.getText().toString().trim();
            // Turns the displayed dd/MM/yyyy back into the server's timestamp pattern.
            String strvaccinationTakenOn = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", mBinding.vaccinationTakeonEdittext.getText().toString().trim());
            String strVaccinationName = mBinding.vaccinationNameEdittext.getText().toString().trim();
            String strVaccinationDetail = mBinding.vaccinationDetailEdittext.getText().toString().trim();
            String strVaccinationLotNumber = mBinding.vaccinationLotNumberEdittext.getText().toString().trim();
            String strVaccinationNote = mBinding.vaccinationNoteEdittext.getText().toString().trim();
            WebService.SetAddVaccination(v, strCustomerCode, strVaccinationId, strVaccinationFor, strvaccinationTakenOn, strVaccinationName, strVaccinationDetail, strVaccinationLotNumber, strVaccinationNote, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // Skips handling if the activity is gone or finishing, so no popup or finish
                    // runs on a dead screen.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForSetVaccination(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    // On error the form is left filled, so the user can press save again.
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }

    }

    private void getResponseForSetVaccination(String response) {
        // A "Fail" status shows the server's ErrorText and keeps the form as it is.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetVaccination> mListVaccination = model_main.mListSetVaccination;
                // Returned rows are cached only when present, but the form is reset and the
                // activity finished whenever parsing succeeds.
                if (mListVaccination != null && mListVaccination.size() > 0) {
                    Tbl_Vaccination.VaccinationInsert(mListVaccination);
                }
                ResetValue();
                CM.finishActivity(mActivity);
            } catch (IOException e) {
                // A parse failure shows the exception message and keeps the activity open.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }
}
