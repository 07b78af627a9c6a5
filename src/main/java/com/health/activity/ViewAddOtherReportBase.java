/*
 * Lets the user pick a report template, fills in one value row per template field, and sends the
 * values with a test date, an optional time and a doctor name. On start it requests the customer's
 * other reports: the returned list replaces the cached list in Tbl_ReportListOther, and any
 * templates returned build the form rows at once. Picking a report in the search screen (request
 * 101) fetches that template and rebuilds the rows. Submit checks the date, collects row values in
 * the same order as the stored field id and name lists, and posts them. On success it stores the
 * returned test date, report records and lab rows in local tables. The calendar, mSelectedTime,
 * mSelectedSpnrID and the three field lists are shared between the pickers, the web callbacks and
 * submit.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_LabReport;
import com.health.database.Tbl_Report;
import com.health.database.Tbl_ReportDate;
import com.health.database.Tbl_ReportListOther;
import com.health.databinding.ActAddotherReportBinding;
import com.health.model.Model_GetCustomerWiseReport;
import com.health.model.Model_GetCustomerWiseReportById;
import com.health.model.Model_GetLabReport;
import com.health.model.Model_GetTestDate;
import com.health.model.Model_GetTestInformation;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewAddOtherReportBase extends Activity implements View.OnClickListener {
    /**
     * Holds this activity; web callbacks and popups use it as their context.
     */
    Activity mActivity;
    ActAddotherReportBinding mBinding;
    /**
     * Starts at the current moment and keeps the chosen date; the date dialog opens from it, and
     * updateLabel formats it.
     */
    Calendar calendar;
    /**
     * mHour and mMinute are read from calendar just before the time dialog opens and serve as its
     * starting values.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * isOkayClicked is set only by the date dialog's OK button, so onDateSet changes the date only
     * on that path.
     */
    boolean isOkayClicked = false, isOkayClickedTime = false;
    /**
     * 24-hour "HH:mm" time sent after the date; it stays null until a time is picked, and submit
     * then uses "00:00".
     */
    String mSelectedTime;
    /**
     * Field labels passed to the date validation on submit.
     */
    String[] Validate = {"Date"};
    /**
     * Id of the selected report template, taken from the search result or from the rows of a
     * template response, and parsed to an int on submit.
     */
    private String mSelectedSpnrID = null;
    /**
     * Parallel lists: index i of the id and name lists matches form row i, and the value list is
     * rebuilt on submit in the same row order.
     */
    ArrayList<String> mSerFieldIdList, mSerFieldNameList, mSerFieldValueList;
    /**
     * True when at least one form row has a non-blank value.
     */
    boolean mIsValueFill = false;
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init registers listeners on its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_addother_report);
        init();
    }

    private void init() {
        mActivity = this;
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mBinding.lnrSelect.setOnClickListener(this);
        mBinding.edtSelect.setOnClickListener(this);
        mBinding.edtOtherDate.setOnClickListener(this);
        mBinding.lnrOtherDate.setOnClickListener(this);
        mBinding.edtOtherTime.setOnClickListener(this);
        mBinding.lnrOtherTime.setOnClickListener(this);
        mBinding.addotherBtnSubmit.setOnClickListener(this);
        KcsDrawables.setPurpleFill(mBinding.addotherBtnSubmit, this);

        // The fetch returns asynchronously, and its result fills the form through
        // getResponseSetDignosis.
        webcallGetRecord();
        // Obtain the shared Tracker instance.
        NativeApp application = (NativeApp) getApplication();
        tracker = application.getTracker(NativeApp.TrackerName.APP_TRACKER);
        // GA-SCREEN
        tracker.setScreenName("H-Plus_OTHER_REPORT");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports lifecycle start and stop to the analytics library, so screen sessions follow
        // onStart and onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Date Picker
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The OK button sets the flag and then calls this method directly. The flag is cleared
            // after every call, so any later call leaves calendar alone until OK is pressed again.
            if (isOkayClicked) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
            isOkayClicked = false;
        }

    };

    private void updateLabel() {

        // Day first: day 5 of month 3 shows as "05/03/" followed by the four-digit year. Locale.US
        // keeps the digits ASCII.
        String myFormat = "dd/MM/yyyy"; // mention the format you need
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mBinding.edtOtherDate.setText(sdf.format(calendar.getTime()));
    }

    @Override
    public void onClick(View v) {
        // Submit order: check the date, then read the rows, and post only if at least one row has
        // a value.
        if (v == mBinding.addotherBtnSubmit) {
            tracker.send(new HitBuilders.EventBuilder().setCategory("VITAMIN").setAction("VITAMIN_REPORT_SUBMIT")
                    .build());
            // Returns the word "valid" when the date passes; any other result is message text
            // shown as is.
            final String valid = CM.ValidationForDate(Validate, mBinding.edtOtherDate);
            if (!valid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(mActivity, valid, false);
            } else {
                // This also rebuilds mSerFieldValueList, which webcallSetOtherSubmit reads, so it
                // must run before the web call.
                mIsValueFill = getInflateRecord();
                if (mIsValueFill) {
                    webcallSetOtherSubmit();
                } else {
                    CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.common_reportmsg), false);
                }
            }
        } else if (v == mBinding.edtOtherDate || v == mBinding.lnrOtherDate) {
            datePicker();
        } else if (v == mBinding.edtOtherTime || v == mBinding.lnrOtherTime) {
            timePicker();
        } else if (v == mBinding.lnrSelect || v == mBinding.edtSelect) {
            // The search screen is opened with request code 101; its answer comes back in
            // onActivityResult.
            Intent intent = new Intent(mActivity, ViewAddHealthDetailSearch.class);
            intent.putExtra("title", getResources().getString(R.string.addreport_other));
            CM.startActivityTop(intent, mActivity, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 is handled; its extras carry the display text under
        // "value" and the template id under "Id".
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                String strValue = data.getExtras().getString("value");
                String strId = data.getExtras().getString("Id");
                mBinding.edtSelect.setText(strValue);
                // With no id returned, the text is updated but the existing form rows and id stay
                // as they are.
                if (!TextUtils.isEmpty(strId)) {
                    mSelectedSpnrID = strId;
                    webcallGetReportTemplate(mSelectedSpnrID);
                }
            }
        }
    }

    /**
     * Date Picker
     */
    private void datePicker() {
        // The dialog opens at the date held in calendar, so reopening it shows the last date
        // chosen.
        final DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final DatePicker picker = dpd.getDatePicker();
        // The custom buttons replace the dialog's defaults, and Cancel leaves calendar unchanged.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isOkayClicked = false;
                }
            }
        });
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });
        // The picker's upper limit is the current moment, so no future date can be picked.
        picker.setMaxDate(System.currentTimeMillis());  //MAX DATE
        // The dialog does not close on back or on an outside tap; only its buttons close it.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dpd.show();
    }

    /**
     * TIME PICKER
     */
    private void timePicker() {
        // The picker never writes to calendar, so the dialog opens at the time of day calendar
        // held when it was created in init. The trailing false asks for a 12-hour clock.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Turns the 24-hour value into a 12-hour label: 0 gives "12 AM", 12 gives
                        // "12 PM" and 13 gives "1 PM". In the stored value, midnight's hour
                        // becomes 12, and then 12 % 12 + 0 gives "00".
                        String ampm = hourOfDay >= 12 ? "PM" : "AM";
                        if (hourOfDay > 12)
                            hourOfDay -= 12;
                        else if (hourOfDay == 0)
                            hourOfDay += 12;

                        String selected_hour = "";
                        String selected_minute = "";

                        if (hourOfDay < 10)
                            selected_hour = "0" + hourOfDay;
                        else
                            selected_hour = "" + hourOfDay;

                        // Minutes below 10 get a leading zero, so 5 becomes "05" in both the label
                        // and the stored time.
                        if (minute < 10)
                            selected_minute = "0" + minute;
                        else
                            selected_minute = "" + minute;
                        // mSelectedTime keeps the zero-padded 24-hour value
                        // (13:05 gives "13:05"). The label shows the unpadded hour, "1:05
                        // PM".
                        mSelectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0)) + selected_minute;
                        // Display Selected time in textbox
                        mBinding.edtOtherTime.setText(hourOfDay + ":" + selected_minute + " " + ampm);


                    }
                }, mHour, mMinute, false);
        tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tpd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        tpd.show();
    }

    /**
     * Fetches the customer's other reports
     */
    private void webcallGetRecord() {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            // The customer code comes from saved preferences, with an empty string when none is
            // saved.
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            WebService.GetOtherReport(volley, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // A response that arrives after the screen starts closing is ignored; errors
                    // are shown without that check.
                    if (!mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseSetDignosis(response);
                    }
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

    private void getResponseSetDignosis(String response) {
        // A "Fail" status, in any letter case, shows the server's ErrorText; any other status is
        // parsed as data.
        String status = CM.getValueFromJson("Status", response);
        if (status.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetCustomerWiseReport> mListCustomerWise = model_main.mListSetCustomerWiseReportList;
                ArrayList<Model_GetCustomerWiseReportById> mListTemplateWise = model_main.mListSetSerTemplateList;
                // The cached list is replaced only when the response holds items, so an empty list
                // keeps the old rows.
                if (mListCustomerWise != null && mListCustomerWise.size() > 0) {
                    Tbl_ReportListOther.deleteAll();
                    Tbl_ReportListOther.Insert(mListCustomerWise);
                }
                // Templates that come with the first response build the form at once, without a
                // pick in the search screen.
                if (mListTemplateWise != null && mListTemplateWise.size() > 0) {
                    generateReport(mListTemplateWise);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Fetches the template of the selected report
     */
    private void webcallGetReportTemplate(String tempId) {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            WebService.GetOtherReportTemplate(volley, strCustomerCode, tempId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseSetTemplate(response);
                    }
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

    private void getResponseSetTemplate(String response) {
        String status = CM.getValueFromJson("Status", response);
        // The same status rule as the first response: "Fail" shows ErrorText, and anything else is
        // parsed.
        if (status.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetCustomerWiseReportById> mListTemplateWise = model_main.mListSetSerTemplateList;
                // When no template rows come back, the form keeps its previous rows and lists.
                if (mListTemplateWise != null && mListTemplateWise.size() > 0) {
                    generateReport(mListTemplateWise);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * DYNAMICALLY INFLATE REPORT
     */
    private void generateReport(ArrayList<Model_GetCustomerWiseReportById> mListTemplateWise) {
        // Clears the old rows and restarts the id and name lists, so row i and list index i always
        // refer to the same field.
        mBinding.lnrAddOtherMain.removeAllViews();
        mSerFieldIdList = new ArrayList<>();
        mSerFieldNameList = new ArrayList<>();
        for (int j = 0; j < mListTemplateWise.size(); j++) {
            View viewInflate = View.inflate(this, R.layout.row_other_report, null);
            Model_GetCustomerWiseReportById model = mListTemplateWise.get(j);
            KcsTextView title = (KcsTextView) viewInflate.findViewById(R.id.edt_other_txt);
            KcsEditText text = (KcsEditText) viewInflate.findViewById(R.id.edt_other_value);
            title.setText(model.getSerFieldName() + ": ");
            // Each pass overwrites the shown name and the selected id, so the last template item's
            // values remain.
            mBinding.edtSelect.setText(model.getCreatedSerName());
            mSelectedSpnrID = String.valueOf(model.getSerTranId());
            mSerFieldIdList.add(String.valueOf(model.getSerFieldId()));
            mSerFieldNameList.add(model.getSerFieldName());
            mBinding.lnrAddOtherMain.addView(viewInflate);
        }
    }

    /**
     * Get Other Report Value
     */
    private boolean getInflateRecord() {
        mSerFieldValueList = new ArrayList<>();
        mIsValueFill = false;
        String otherdata;
        KcsEditText otherVal;
        // Rows are read in child order, which is the order generateReport added them. Blank rows
        // still add "", so the value list matches the id list in length. For example, rows "",
        // "7", "" give ["", "7", ""] and return true.
        for (int i = 0; i < mBinding.lnrAddOtherMain.getChildCount(); i++) {
            otherVal = (KcsEditText) mBinding.lnrAddOtherMain.getChildAt(i).findViewById(R.id.edt_other_value);
            otherdata = otherVal.getText().toString().trim();
            if (!TextUtils.isEmpty(otherdata)) {
                mIsValueFill = true;
            }
            mSerFieldValueList.add(otherdata);
        }
        return mIsValueFill;
    }

    /**
     * Set OTHER SUBMIT
     */
    private void webcallSetOtherSubmit() {
        try {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);
            JSONObject jsonObject;
            JSONArray array;
            jsonObject = new JSONObject();
            array = new JSONArray();
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            // The template id travels to the server as an int.
            int strTemplateID = Integer.parseInt(mSelectedSpnrID);
            String strTemplateName = mBinding.edtSelect.getText().toString().trim();
            // The "00:00" default is kept in the field, so later submits reuse it until a time is
            // picked.
            if (mSelectedTime == null) {
                mSelectedTime = "00:00";
            }
            // Moves the month first and appends the time: a label "05/03/" plus the year becomes
            // "03/05/" plus the year, then " 13:05".
            String strTestDate = CM.converDateFormate("dd/MM/yyyy", "MM/dd/yyyy", mBinding.edtOtherDate.getText().toString()) + " " + mSelectedTime;
            String strDoctorName = mBinding.edtOtherDoctor.getText().toString();
            // The lists become arrays of the same length and order, so entry i of each array
            // describes one field.
            String[] strIds = new String[mSerFieldIdList.size()];
            String[] strIds1 = mSerFieldIdList.toArray(strIds);
            String[] strParamter = new String[mSerFieldNameList.size()];
            String[] strParamter1 = mSerFieldNameList.toArray(strParamter);
            String[] strParamterValue = new String[mSerFieldValueList.size()];
            String[] strParamterValue1 = mSerFieldValueList.toArray(strParamterValue);
            // The ids, names and values are combined into the parameter array that goes to the
            // server.
            array = CM.ReportsJsonArrayForDynamic(strIds1, strParamter1, array, strParamterValue1);
            jsonObject.put("Parameters", array);
            WebService.SetDignosis(volley, strCustomerCode, strTemplateID, strTemplateName, strTestDate, strDoctorName, array, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseSetOtherSubmit(response);
                    }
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

    private void getResponseSetOtherSubmit(String response) {
        String status = CM.getValueFromJson("Status", response);
        if (status.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                // Parses the response into the last report records and the lab report rows.
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
                ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;

                // Local storage is updated only when at least one report record came back; the
                // first record supplies the date.
                if (mListInfo != null && mListInfo.size() > 0) {
                    ArrayList<Model_GetTestDate> dates = new ArrayList<>();
                    Model_GetTestDate testDate = new Model_GetTestDate();
                    // Shown date and raw date are kept: "yyyy-MM-dd'T'HH:mm:ss" becomes
                    // "dd/MMM/yyyy", so day 5 of month 3 reads "05/Mar/" plus the year, and
                    // PatientDate keeps the raw value.
                    testDate.testDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate);
                    testDate.PatientDate = mListInfo.get(0).testDate;
                    dates.add(testDate);
                    // An existing row for the same shown date is removed first, so the insert
                    // leaves one row for that date.
                    if (CM.CheckIsDataAlreadyInDBorNot("ReportDate_Tbl", "testDate", CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate))) {
                        Tbl_ReportDate.deleteDate(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate));
                    }
                    Tbl_ReportDate.Insert(dates);
                    Tbl_Report.InsertNew(mListInfo);
                }
                // Lab rows need the first report record's id as their key, so they are stored only
                // when both lists have items.
                if (mListLabReport != null && mListLabReport.size() > 0 && mListInfo != null && mListInfo.size() > 0) {
                    // Lab rows are keyed by the first info record's id with ".0" removed, so
                    // "42.0" is stored as "42".
                    Tbl_LabReport.Insert(mListLabReport, (mListInfo.get(0).id.replace(".0", "")));
                }
                // The success popup is shown after any non-"Fail" response, even when both lists
                // were empty.
                CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.common_recordsuccess), true);
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }
}
