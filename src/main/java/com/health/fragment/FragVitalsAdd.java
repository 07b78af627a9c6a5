/*
 * Collects one vitals reading (blood pressure, pulse, temperature and breathing rate) with a test
 * date and time, either as a new entry or prefilled from an existing one, and posts it through
 * WebService.SetAddVitals. onCreateView binds the layout and, when arguments carry "EditData"
 * JSON, parses it into a Model_GetVitals that init hands to EditVitalData. Radio group listeners
 * keep the position and location codes in fields, and the shared calendar field seeds both pickers
 * and receives the chosen date. Save validates the date and time, requires at least one
 * measurement and calls webcallSetVitalsAdd. On a non-failing response it stores the returned rows
 * in Tbl_Vitals, clears the form and calls CM.finishActivity.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_Vitals;
import com.health.databinding.FragVitalsAddBinding;
import com.health.model.Model_GetVitals;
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

public class FragVitalsAdd extends Fragment implements View.OnClickListener {
    FragVitalsBase fragVitalsBase;
    VolleyIntialization volley;
    FragVitalsAddBinding mBinding;
    Tracker tracker;
    Activity mActivity;
    FragVitalsAdd mFragVitalsAdd;
    /**
     * Lets onDateSet apply a date only when the OK button handler called it. onDateSet resets it
     * to false after every call, so a call not preceded by OK changes nothing.
     */
    boolean isOkayClicked = false;
    /**
     * mVitalsId stays "0" for a new entry and takes the loaded record's Id in EditVitalData. The
     * two code fields hold "0" when nothing is checked and "1" to "3" otherwise. mStrValidate is
     * passed to CM.Validation together with the date and time fields.
     */
    String mVitalsId = "0",mBpPosition="0",mHeartRateLocation="0",
            mStrValidate[] = {"date", "time", "systolic", "diastolic", "heart rate","in celsius","in fahrenheit"};
    /**
     * Created in init at the current moment. The date picker opens on it, OK writes the chosen
     * year, month and day into it, and updateLabel formats it. Its hour and minute stay at init
     * time and set the time picker's starting time.
     */
    Calendar calendar;
    private int mYear, mMonth, mDay, mHour, mMinute;
    private Model_GetVitals model=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also set again in onCreateView, so later callbacks read the host activity through this
        // field.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vitals_add, container, false);
        // Binds the already inflated view to the generated binding class. All later view access
        // goes through mBinding.
        mBinding = DataBindingUtil.bind(rootView);
        mActivity = getActivity();

        // When the arguments hold an "EditData" JSON string, it is parsed into model and the
        // screen works in edit mode. With no arguments, model stays null and the form starts
        // empty.
        if (getArguments() != null) {
            Gson gson = new Gson();
            model = gson.fromJson(getArguments().getString("EditData"), Model_GetVitals.class);
        }
        // Must run after binding and parsing, because init reads both mBinding and model.
        init();
        return rootView;
    }

    private void init() {
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        KcsDrawables.setPurpleFill(mBinding.vitalSaveBtn,mActivity);
        KcsDrawables.setBlckFill(mBinding.vitalResetBtn,mActivity);

        // Maps the checked button to a position code. clearCheck reports -1, which falls to
        // default and keeps the old code, so ResetAddDate resets the code itself.
        mBinding.vitalRgPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {

                    case R.id.vital_rb_lying:
                        mBpPosition = "1";
                        break;
                    case R.id.vital_rb_sitting:
                        mBpPosition = "2";
                        break;
                    case R.id.vital_rb_back_supported:
                        mBpPosition = "3";
                        break;
                    default:

                        break;
                }
            }
        });

        // Same scheme as the position group, mapping wrist, neck and elbow to "1", "2" and "3".
        mBinding.vitalRgLocation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {

                    case R.id.vital_rb_wrist:
                        mHeartRateLocation = "1";
                        break;
                    case R.id.vital_rb_neck:
                        mHeartRateLocation = "2";
                        break;
                    case R.id.vital_rb_elbow:
                        mHeartRateLocation = "3";
                        break;
                    default:

                        break;
                }
            }
        });

        // The row and the edit text both open the same picker, so a tap anywhere on the row works.
        mBinding.vitalLnrDate.setOnClickListener(this);
        mBinding.vitalEtDate.setOnClickListener(this);
        mBinding.vitalLnrTime.setOnClickListener(this);
        mBinding.vitalEtTime.setOnClickListener(this);
        mBinding.vitalTvBloodPressue.setOnClickListener(this);
        mBinding.vitalTvPulseHeartrate.setOnClickListener(this);
        mBinding.vitalTvTemperature.setOnClickListener(this);
        mBinding.vitalTvRespiratory.setOnClickListener(this);
        mBinding.vitalSaveBtn.setOnClickListener(this);
        mBinding.vitalResetBtn.setOnClickListener(this);

        // Runs after the listeners are attached, so the setChecked calls in EditVitalData fire
        // them and write the same codes again.
        if (model != null) {
            EditVitalData(model);
        }
    }

    @Override
    public void onClick(View view) {
        String strVitalSystolic, strVitalDiastolic, strVitalCel, strVitalFer, strVitalPulseRate, strVitalBreath;

        // Dispatches on view identity. The four title labels only show help text.
        if (view == mBinding.vitalLnrDate || view == mBinding.vitalEtDate) {
            datePickerDialog(mBinding.vitalEtDate);
        } else if (view == mBinding.vitalLnrTime || view == mBinding.vitalEtTime) {
            showTimePicker(mBinding.vitalEtTime);
        } else if (view == mBinding.vitalSaveBtn) {
            // The screen-view hit is sent on every Save tap before validation, so failed attempts
            // are counted as well.
            Tracker t = ((NativeApp)mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_"+ CV.GA_VITALS_ADD);
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // Any result other than "valid" (any case) is treated as the message to show.
            String strValid = CM.Validation(mStrValidate, mBinding.vitalEtDate, mBinding.vitalEtTime);
            if (!strValid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(mActivity, strValid, false);
            } else {

                strVitalSystolic = mBinding.vitalEdtSystolic.getText().toString().trim();
                strVitalDiastolic = mBinding.vitalEdtDiastolic.getText().toString().trim();
                strVitalCel = mBinding.vitalEdtInCelsius.getText().toString().trim();
                strVitalFer = mBinding.vitalEdtInFahrenheit.getText().toString().trim();
                strVitalPulseRate = mBinding.vitalEdtHeartRate.getText().toString().trim();
                strVitalBreath = mBinding.vitalEdtRespiratory.getText().toString().trim();

                // Blocks the save only when all six measurements are empty. For example, entering
                // only a heart rate of 72 is enough to pass.
                if (TextUtils.isEmpty(strVitalSystolic) && TextUtils.isEmpty(strVitalDiastolic) && TextUtils.isEmpty(strVitalCel) && TextUtils.isEmpty(strVitalFer) && TextUtils.isEmpty(strVitalPulseRate) && TextUtils.isEmpty(strVitalBreath)) {
                    CM.showPopupCommonValidation(mActivity, "Please enter atleast one data.",false);

                } else
                {
                    // Only the checks run here. webcallSetVitalsAdd reads every field again
                    // itself.
                    webcallSetVitalsAdd();
                }
            }
        } else if (view == mBinding.vitalTvBloodPressue) {
            CM.showPopupCommonValidation(getActivity(),
                    getResources().getString(R.string.vitals_blood_presure), false);
        } else if (view == mBinding.vitalTvPulseHeartrate) {
            CM.showPopupCommonValidation(getActivity(),
                    getResources().getString(R.string.vitals_pulse), false);
        } else if (view == mBinding.vitalTvTemperature) {
            CM.showPopupCommonValidation(getActivity(),
                    getResources().getString(R.string.vitals_temperature), false);
        } else if (view == mBinding.vitalTvRespiratory) {
            CM.showPopupCommonValidation(getActivity(),
                    getResources().getString(R.string.vitals_respiratory), false);
        } else if (view == mBinding.vitalResetBtn) {
            ResetAddDate();
        }
    }

    /**
     * Clears every input and resets both codes to "0" explicitly, because clearCheck does not
     * reset them. mVitalsId and calendar keep their values, so in edit mode a later save still
     * sends the loaded record's Id.
     */
    private void ResetAddDate() {
        mBinding.vitalEdtSystolic.setText("");
        mBinding.vitalEdtDiastolic.setText("");
        mBinding.vitalEdtInCelsius.setText("");
        mBinding.vitalEdtInFahrenheit.setText("");
        mBinding.vitalEdtHeartRate.setText("");
        mBinding.vitalEdtRespiratory.setText("");
        mBinding.vitalEtDate.setText("");
        mBinding.vitalEtTime.setText("");
        mBinding.vitalRgLocation.clearCheck();
        mBinding.vitalRgPosition.clearCheck();
        mHeartRateLocation = "0";
        mBpPosition = "0";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics can track when the host activity
        // is visible.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the containing fragment; the owner calls this after creating the fragment.
     */
    public void setContainerInstance(FragVitalsBase containerInstance) {
        fragVitalsBase = containerInstance;
    }


    /**
     * Fills the form from a loaded record. TestDate must match "yyyy-MM-dd'T'HH:mm:ss", and it is
     * split into a dd/MM/yyyy date and a time converted to 12-hour form. For example, an Id of 15
     * becomes mVitalsId "15".
     */
    public void EditVitalData(Model_GetVitals modelPass) {

        String strVitalTestDate, strVitalTestTime;
        mVitalsId = Integer.toString(modelPass.Id);
        mBinding.vitalEdtSystolic.setText(modelPass.BloodPressureSystolic);
        mBinding.vitalEdtDiastolic.setText(modelPass.BloodPressureDiaStolic);
        mBinding.vitalEdtInCelsius.setText(modelPass.BodyTempCel);
        mBinding.vitalEdtInFahrenheit.setText(modelPass.BodyTempFer);
        mBinding.vitalEdtHeartRate.setText(modelPass.PulseRate);
        mBinding.vitalEdtRespiratory.setText(modelPass.RateofBreathing);
        strVitalTestDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", modelPass.TestDate);
        strVitalTestTime = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "HH:mm:ss", modelPass.TestDate);
        strVitalTestTime=CM.convert24to12HourTime(strVitalTestTime);
        mBinding.vitalEtDate.setText(strVitalTestDate);
        mBinding.vitalEtTime.setText(strVitalTestTime);
        mBpPosition = modelPass.PositionofBloodPressure;
        mHeartRateLocation = modelPass.PulseRateLocation;

        // Checks the button that matches each stored code. A code outside "1" to "3" leaves its
        // group unchecked.
        if (mBpPosition.equals("1")) {
            mBinding.vitalRbLying.setChecked(true);
        } else if (mBpPosition.equals("2")) {
            mBinding.vitalRbSitting.setChecked(true);
        } else if (mBpPosition.equals("3")) {
            mBinding.vitalRbBackSupported.setChecked(true);
        }

        if (mHeartRateLocation.equals("1")) {
            mBinding.vitalRbWrist.setChecked(true);
        } else if (mHeartRateLocation.equals("2")) {
            mBinding.vitalRbNeck.setChecked(true);
        } else if (mHeartRateLocation.equals("3")) {
            mBinding.vitalRbElbow.setChecked(true);
        }
    }

    /**
     * The positive button is replaced below, so this listener runs from that handler with
     * isOkayClicked true and copies the picked date into calendar. A call from any other path
     * finds the flag false and only clears it.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            {
                if (isOkayClicked) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }
                isOkayClicked = false;
            }
        }
    };

    private void datePickerDialog(KcsEditText dateEdittext) {
        // Opens on the date held in calendar. Setting the maximum date to now prevents picking a
        // future date.
        DatePickerDialog dpd = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());

        DatePicker datePickerr = dpd.getDatePicker();
        // Cancel closes the dialog and clears the flag, so no date is applied.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isOkayClicked = false;
                }
            }
        });
        // Sets the flag before calling onDateSet directly with the picker's current values. That
        // call is what actually applies the date.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });


        // When the field already has text in dd/MM/yyyy form (the form updateLabel and
        // EditVitalData write), the picker starts on that date. Index 2 is the year and index 1
        // the month; month "03" becomes 2 because DatePicker months start at zero.
        if (!dateEdittext.getText().toString().equals("")) {
            String[] dt = dateEdittext.getText().toString().trim().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            datePickerr.init(y, m - 1, d, dpd);
        }
        // Not cancelable, so only Cancel or OK closes the dialog and the flag is always settled.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dpd.show();
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Locale.US keeps the digits and separators in the form that datePickerDialog splits and
        // webcallSetVitalsAdd parses back.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mBinding.vitalEtDate.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Opens a 12-hour picker (the false argument) and writes the choice as "hh:mm a". For example,
     * 14:05 becomes "02:05 PM". The starting time from now is replaced by updateTime with
     * calendar's hour and minute.
     */
    private void showTimePicker(final KcsEditText edtTime) {
        final Calendar now = Calendar.getInstance();
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar temp = Calendar.getInstance();
                temp.set(Calendar.HOUR_OF_DAY, selectedHour);
                temp.set(Calendar.MINUTE,selectedMinute);

                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                datetime.set(Calendar.MINUTE, selectedMinute);
                SimpleDateFormat mSDF = new SimpleDateFormat("hh:mm a");
                edtTime.setText(mSDF.format(datetime.getTime()));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
        mTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));//set current time at start
        mTimePicker.show();
    }

    /**
     * Builds the save request from the current form. The 12-hour time is converted to 24-hour,
     * joined to the date with a space, and reformatted from "dd/MM/yyyy HH:mm" to
     * "yyyy-MM-dd'T'HH:mm:ss". mVitalsId decides between a new entry ("0") and an edit.
     */
    private void webcallSetVitalsAdd() {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);

            String strCustomerCode, strVitalTestDate, strVitalDate, strVitalid, strVitalSystolic, strVitalDiastolic, strVitalBp, strVitaltime,
                    strVitalPulseLocation, strVitalCel, strVitalFer, strVitalPulseRate, strVitalBreath;

            // The customer code comes from shared preferences and falls back to an empty string.
            strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            strVitalid = mVitalsId;
            strVitalSystolic = mBinding.vitalEdtSystolic.getText().toString().trim();
            strVitalDiastolic = mBinding.vitalEdtDiastolic.getText().toString().trim();
            strVitalBp = mBpPosition;
            strVitalPulseLocation = mHeartRateLocation;
            strVitalCel = mBinding.vitalEdtInCelsius.getText().toString().trim();
            strVitalFer = mBinding.vitalEdtInFahrenheit.getText().toString().trim();
            strVitalPulseRate = mBinding.vitalEdtHeartRate.getText().toString().trim();
            strVitalBreath = mBinding.vitalEdtRespiratory.getText().toString().trim();
            strVitalDate = mBinding.vitalEtDate.getText().toString().trim();
            strVitaltime = mBinding.vitalEtTime.getText().toString().trim();
            strVitaltime=CM.convert12to24HourTime(strVitaltime);
            strVitalTestDate = strVitalDate+" "+strVitaltime;
            strVitalTestDate = CM.converDateFormate("dd/MM/yyyy HH:mm", "yyyy-MM-dd'T'HH:mm:ss",strVitalTestDate);

            WebService.SetAddVitals(volley, strCustomerCode, strVitalid, strVitalSystolic, strVitalDiastolic, strVitalBp, strVitalPulseLocation, strVitalTestDate, strVitalCel, strVitalFer, strVitalPulseRate, strVitalBreath, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                    // The response can arrive after the user has left the screen. In that case it
                    // is dropped instead of updating views and finishing the activity.
                    if (mActivity == null || mActivity.isFinishing()) {
                        // fragment isn't available anymore
                        return;
                    }
                    KcsLog.i("WebCalls", response);
                    getResponseForSetVitals(response);
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    // The error text from the request handler is shown unchanged in the common
                    // popup.
                    CM.showPopupCommonValidation(mActivity, error,false);
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the request is only printed, and no popup appears.
            e.printStackTrace();
        }
    }

    /**
     * A "Fail" Status (any case) shows the server's ErrorText. Any other Status is treated as
     * success and parsed into Model_Main.
     */
    private void getResponseForSetVitals(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response),false);
        else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetVitals> mListVital = model_main.mListSetVitals;
                // Only a non-empty mListSetVitals is written to the local table. The form is reset
                // and the activity finished either way.
                if (mListVital != null && mListVital.size() > 0)
                    Tbl_Vitals.VitalsInsert(mListVital);
                ResetAddDate();
                CM.finishActivity(mActivity);

            } catch (IOException e) {
                // A parse failure shows the exception message, and the activity stays open so the
                // user can retry.
                CM.showPopupCommonValidation(mActivity, e.getMessage(),false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(),false);
            }
        }
    }

}
