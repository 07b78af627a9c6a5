/*
 * Screen for entering a bone lab report (test date and time, doctor, calcium, phosphate and a
 * note), sending it to the server and caching the server's reply in local tables. onCreate
 * inflates the layout, and init wires the views, the date and time pickers and analytics. The
 * shared Calendar c holds the chosen date; it feeds both the date pickers and the date label. A
 * tap on Submit runs onClick's validation, then webcallSetDignosis builds and sends the request,
 * and getResponseSetDignosis stores the reply. The time picker writes selectedTime, which the
 * request reads, falling back to midnight when no time was picked.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_LabReport;
import com.health.database.Tbl_Report;
import com.health.database.Tbl_ReportDate;
import com.health.model.Model_GetLabReport;
import com.health.model.Model_GetTestDate;
import com.health.model.Model_GetTestInformation;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract, so it appears only through a concrete subclass; it handles its own button clicks as
 * the OnClickListener.
 */
public abstract class ViewAddBoneBase extends Activity implements View.OnClickListener {

    /**
     * edttestDate holds dd/MM/yyyy text written by updateLabel. edttestTime holds 12-hour display
     * text only and is never read back for the request.
     */
    private KcsEditText edttestDate, edttestTime, edtNote, edtDoctor,
            edtCalcium, edtPhosphate;
    /**
     * Row containers that widen the touch target: the date and time rows open pickers, and the
     * other rows raise the soft keyboard.
     */
    private LinearLayout lnrTestdate, lnrTesttime, lnrLaboratory, lnrDoctor,
            lnrCalcium, lnrPhosphate;
    private KcsButton btnSubmit;
    /**
     * Selected test date. It starts at the current moment and only the date listener changes it,
     * so reopening the date picker starts from the last confirmed date.
     */
    Calendar c;
    /**
     * mHour and mMinute are captured right before each time dialog opens and become its starting
     * time.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * 24-hour "HH:mm" text from the last time pick. It stays null until a time is chosen, and
     * webcallSetDignosis then substitutes "00:00".
     */
    String selectedTime;
    Tracker t;
    Activity thisActivity;

    /**
     * isOkayClicked gates onDateSet. Only the OK button sets it, and every onDateSet call clears
     * it, so a date reaches c only through OK and a second onDateSet call after the same press
     * does nothing.
     */
    boolean isOkayClicked = false, isOkayClickedTime = false;

    /**
     * Field labels handed to CM.ValidationForDate together with the date field.
     */
    String[] Validate = new String[]{"Date"};

    /**
     * Shared by both date dialogs; the OK handlers invoke it directly with the picker's current
     * values.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            if (isOkayClicked) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The field is refreshed from c only after all three date parts are set, so the
                // label never shows a half-updated date.
                updateLabel();
            }
            // Cleared on every path so the flag cannot carry over into the next dialog.
            isOkayClicked = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addbone);
        init();
    }

    private void init() {
        thisActivity = this;
        // c starts at the current date and time of day.
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        btnSubmit = (KcsButton) findViewById(R.id.addbone_btnSubmit);
        edttestDate = (KcsEditText) findViewById(R.id.addbone_edttestdate);
        edttestTime = (KcsEditText) findViewById(R.id.addbone_edttesttime);
        edtNote = (KcsEditText) findViewById(R.id.addbone_edtnote);
        lnrTestdate = (LinearLayout) findViewById(R.id.addbone_lnrTestdate);
        lnrTesttime = (LinearLayout) findViewById(R.id.addbone_lnrTesttime);
        lnrLaboratory = (LinearLayout) findViewById(R.id.addbone_lnrLaboratory);
        lnrDoctor = (LinearLayout) findViewById(R.id.addbone_lnrDoctor);
        lnrCalcium = (LinearLayout) findViewById(R.id.addbone_lnrCalcium);
        lnrPhosphate = (LinearLayout) findViewById(R.id.addbone_lnrPhosphate);
        edtDoctor = (KcsEditText) findViewById(R.id.addbone_edtdoctor);
        edtCalcium = (KcsEditText) findViewById(R.id.addbone_edtcalcium);
        edtPhosphate = (KcsEditText) findViewById(R.id.addbone_edtphospate);
        // Caps the note at 250 characters as it is typed.
        edtNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
        btnSubmit.setOnClickListener(this);
        KcsDrawables.setPurpleFill(btnSubmit, this);
        setDateTime();

        // A screen-view hit is sent each time the activity is created, not once per app session.
        t = ((NativeApp) this.getApplication())
                .getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_BONE");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so the analytics library sees the activity's
        // visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    private void setDateTime() {

        // 1 is MotionEvent.ACTION_UP, so the dialog opens once, when the finger lifts, not on the
        // press or during moves.
        lnrTestdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    // Opens on c's date, which is the last confirmed date or today.
                    final DatePickerDialog dpd = new DatePickerDialog(
                            ViewAddBoneBase.this,
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                            date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));
                    DatePicker datePickerr = dpd.getDatePicker();
                    // BUTTON2 is the negative button; cancelling clears the flag so c stays
                    // unchanged.
                    dpd.setButton(DialogInterface.BUTTON2, "Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (which == DialogInterface.BUTTON2) {
                                        dialog.cancel();
                                        isOkayClicked = false;
                                    }
                                }
                            });
                    dpd.setButton(DialogInterface.BUTTON1, "OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The flag is set before onDateSet is called so that the
                                    // listener accepts this call.
                                    isOkayClicked = true;
                                    if (which == DialogInterface.BUTTON1) {
                                        DatePicker datePicker = dpd.getDatePicker();
                                        date.onDateSet(datePicker,
                                                datePicker.getYear(),
                                                datePicker.getMonth(),
                                                datePicker.getDayOfMonth());
                                    }
                                }
                            });

                    // Dates after the present moment cannot be picked.
                    datePickerr.setMaxDate(System.currentTimeMillis());
                    // Back or an outside tap does not dismiss the dialog, so it closes only
                    // through its two buttons.
                    dpd.setCancelable(false);
                    dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dpd.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    dpd.show();
                }
                // Returning true consumes every touch, so the view's own touch handling does not
                // run.
                return true;
            }
        });
        // Same dialog setup as the row listener above, attached to the field inside the row so
        // taps on either open the picker.
        edttestDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    final DatePickerDialog dpd = new DatePickerDialog(
                            ViewAddBoneBase.this,
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                            date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));
                    DatePicker datePickerr = dpd.getDatePicker();
                    dpd.setButton(DialogInterface.BUTTON2, "Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (which == DialogInterface.BUTTON2) {
                                        dialog.cancel();
                                        isOkayClicked = false;
                                    }
                                }
                            });
                    dpd.setButton(DialogInterface.BUTTON1, "OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    isOkayClicked = true;
                                    if (which == DialogInterface.BUTTON1) {
                                        DatePicker datePicker = dpd.getDatePicker();
                                        date.onDateSet(datePicker,
                                                datePicker.getYear(),
                                                datePicker.getMonth(),
                                                datePicker.getDayOfMonth());
                                    }
                                }
                            });

                    datePickerr.setMaxDate(System.currentTimeMillis());
                    dpd.setCancelable(false);
                    dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dpd.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    dpd.show();
                }
                return true;
            }
        });
        // Time row; the chosen time is kept only in selectedTime and the field text, never in c.
        lnrTesttime.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (1 == event.getAction()) {
                    // The time picker never changes c's hour and minute, so each time dialog opens
                    // at the time of day c held when init ran, not at the last pick.
                    mHour = c.get(Calendar.HOUR_OF_DAY);
                    mMinute = c.get(Calendar.MINUTE);
                    // The final false argument selects the 12-hour picker layout.
                    TimePickerDialog tpd = new TimePickerDialog(
                            ViewAddBoneBase.this,
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // This converts to a 12-hour clock: 0 becomes 12 AM, 12 stays
                                    // 12 PM, and 13 to 23 become 1 to 11 PM. For example, 14:05
                                    // gives selectedTime "14:05" (24-hour, sent) and field text "2:05 PM".
                                    String ampm = (hourOfDay >= 12) ? "PM" : "AM";
                                    if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                    } else if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                    }
                                    String selected_hour = (hourOfDay < 10) ? "0"
                                            + hourOfDay : "" + hourOfDay;
                                    String selected_minute = (minute < 10) ? "0"
                                            + minute : "" + minute;
                                    // At midnight, for example 0:30, hourOfDay becomes 12, and 12
                                    // % 12 + 0 = 0 gives "00:30" while the field shows "12:30 AM".
                                    // At noon, 12 % 12 + 12 = 12 keeps "12".
                                    selectedTime = (String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0)) + selected_minute);
                                    edttestTime.setText(hourOfDay + ":" + selected_minute
                                            + " " + ampm);
                                }
                            }, mHour, mMinute, false);
                    tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    tpd.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    tpd.show();
                }
                return true;
            }
        });
        // Mirrors the row listener so the time field itself also opens the picker.
        edttestTime.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (1 == event.getAction()) {
                    mHour = c.get(Calendar.HOUR_OF_DAY);
                    mMinute = c.get(Calendar.MINUTE);
                    TimePickerDialog tpd = new TimePickerDialog(
                            ViewAddBoneBase.this,
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    String ampm = (hourOfDay >= 12) ? "PM" : "AM";
                                    if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                    } else if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                    }
                                    String selected_hour = (hourOfDay < 10) ? "0"
                                            + hourOfDay : "" + hourOfDay;
                                    String selected_minute = (minute < 10) ? "0"
                                            + minute : "" + minute;
                                    // Same 24-hour conversion as the row listener; the two must
                                    // stay identical.
                                    selectedTime = (String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0)) + selected_minute);
                                    edttestTime.setText(hourOfDay + ":" + selected_minute
                                            + " " + ampm);
                                }
                            }, mHour, mMinute, false);
                    tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    tpd.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    tpd.show();
                }
                return true;
            }
        });
        // The remaining rows only raise the keyboard via CM.ShowKeyBoard on finger lift, and
        // consume the touch either way.
        lnrLaboratory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    CM.ShowKeyBoard(ViewAddBoneBase.this);
                }
                return true;
            }
        });
        lnrDoctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    CM.ShowKeyBoard(ViewAddBoneBase.this);
                }
                return true;
            }
        });
        lnrCalcium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    CM.ShowKeyBoard(ViewAddBoneBase.this);
                }
                return true;
            }
        });
        lnrPhosphate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (1 == event.getAction()) {
                    CM.ShowKeyBoard(ViewAddBoneBase.this);
                }
                return true;
            }
        });

    }

    /**
     * Uses Locale.US so the digits are ASCII whatever the device locale. webcallSetDignosis parses
     * this exact pattern back, so both must change together.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edttestDate.setText(sdf.format(c.getTime()));
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) {
            // The submit event is sent before validation, so it counts every tap, including
            // rejected ones.
            t.send(new HitBuilders.EventBuilder().setCategory("H-Plus_BONE")
                    .setAction("BONE_REPORT_SUBMIT").build());
            // CM.ValidationForDate returns "valid" (compared case-insensitively) or the message to
            // show in the popup.
            String valid = CM.ValidationForDate(Validate, edttestDate);
            if (!valid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(thisActivity, valid, false);
            } else {
                // Calcium and phosphate are checked only after the date passes. A failure shows
                // the generic report message and nothing is sent.
                boolean isTrue = CM.ValidationAllReportField(edtCalcium,
                        edtPhosphate);
                if (!isTrue) {
                    CM.showPopupCommonValidation(thisActivity, getResources()
                            .getString(R.string.common_reportmsg), false);
                } else {
                    webcallSetDignosis();
                }

            }
        }

    }

    private void webcallSetDignosis() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true,
                    true);
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            // Customer code from shared preferences; "" when none is stored.
            String strCustomerCode = (String) CM.getSp(thisActivity,
                    "CustomerCode", "");
            // Fixed template id and name for this report type, passed through unchanged.
            int strTemplateID = 1216;
            String strTemplateName = "BONE";
            // The default is written back to the field, so later submits reuse "00:00" until a
            // time is picked.
            if (selectedTime == null)
                selectedTime = "00:00";
            // Reorders the day-first field text to month-first and appends the 24-hour time,
            // giving "MM/dd/yyyy HH:mm".
            String strTestDate = CM.converDateFormate(
                    "dd/MM/yyyy",
                    "MM/dd/yyyy",
                    edttestDate.getText().toString())
                    + " "
                    + selectedTime;
            String strDoctorName = edtDoctor.getText().toString();
            // The three arrays line up by index: "1013" with "Calcium" and edtCalcium, "1918" with
            // "Phosphate" and edtPhosphate, and "1075" with "Notes" and edtNote. Reordering one
            // without the others pairs ids with the wrong values.
            String[] strIds = new String[]{"1013", "1918", "1075"};
            String[] strParamter = new String[]{"Calcium", "Phosphate", "Notes"};
            array = CM.ReportsJsonArray(strIds, strParamter, array,
                    edtCalcium, edtPhosphate, edtNote);
            jsonObject.put("Parameters", array);

            WebService.SetDignosis(v, strCustomerCode, strTemplateID,
                    strTemplateName, strTestDate, strDoctorName, array,
                    new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {
                            // A reply that arrives after the activity has started finishing is
                            // dropped, so no popup or database write happens for a closing screen.
                            if (!thisActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseSetDignosis(response);
                            }

                        }

                        @Override
                        public void onVollyError(String error) {
                            // Unlike success, errors are shown without the finishing check.
                            KcsLog.i("WebCalls", error);
                            CM.showPopupCommonValidation(thisActivity,
                                    error, false);
                        }
                    });
        } catch (JSONException e) {
            // A JSONException while building the payload is only printed; no popup is shown.
            e.printStackTrace();
        }
    }

    /**
     * A "Fail" status shows the server's ErrorText. Any other status is parsed and cached locally,
     * then a success popup appears.
     */
    private void getResponseSetDignosis(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase(
                "Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM
                    .getValueFromJson("ErrorText", response), false);
        } else {
            try {
                // CM.JsonParse fills Model_Main; its declared IOException and
                // XmlPullParserException are caught below.
                Model_Main model_main = CM.JsonParse(
                        new Model_Main(), response);
                ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
                ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;
                // Only the first returned record supplies the date entry and the lab-report link.
                if (mListInfo != null && mListInfo.size() > 0) {
                    ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();
                    Model_GetTestDate testDate = new Model_GetTestDate();
                    // Converts the server's "yyyy-MM-dd'T'HH:mm:ss" text to
                    // day/abbreviated-month/year for display; the raw value is kept in
                    // PatientDate.
                    testDate.testDate = CM.converDateFormate(
                            "yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
                            mListInfo.get(0).testDate);
                    testDate.PatientDate = mListInfo.get(0).testDate;
                    dates.add(testDate);
                    // Any row with the same converted date is deleted first, so a second report on
                    // the same day leaves one date row, not two.
                    if (CM.CheckIsDataAlreadyInDBorNot(
                            "ReportDate_Tbl",
                            "testDate",
                            CM.converDateFormate(
                                    "yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
                                    mListInfo.get(0).testDate))) {
                        Tbl_ReportDate.deleteDate(CM.converDateFormate(
                                "yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
                                mListInfo.get(0).testDate));
                    }
                    Tbl_ReportDate.Insert(dates);
                    Tbl_Report.InsertNew(mListInfo);
                }
                if (mListLabReport != null && mListLabReport.size() > 0
                        && mListInfo != null && mListInfo.size() > 0) {
                    // Lab rows are linked to the first record's id with ".0" removed, for example
                    // "42.0" becomes "42". This runs only when both lists are non-empty.
                    Tbl_LabReport.Insert(mListLabReport, mListInfo.get(0).id
                            .replace(".0", ""));
                }
                // The success popup passes true, unlike every error popup here, which passes
                // false.
                CM.showPopupCommonValidation(thisActivity, getResources()
                        .getString(R.string.common_recordsuccess), true);
            } catch (IOException e) {
                // A parse failure shows the exception's message instead of the success popup.
                CM.showPopupCommonValidation(thisActivity, e.getMessage(),
                        false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(),
                        false);
            }
        }
    }
}
