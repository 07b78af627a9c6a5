package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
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
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared report-entry form for the fixed-template reports that have no screen of their own
 * (ViewAddBlood, ViewAddKidney). It works like ViewAddLiverBase: a test date and time, doctor,
 * one numeric field per template parameter and a note; submit checks the date and that at least
 * one value is filled, posts the values to SetDignosis, and stores the returned record in the
 * local report tables. The subclass gives the template and its parameters; the value fields are
 * built from them into act_addtestreport.
 */
abstract class ViewAddTestReportBase extends Activity implements View.OnClickListener {
	private final int mTemplateId;
	private final String mTemplateName, mTitle;
	/** mIds, mNames and mLabels are parallel: one entry per value field, in screen order. */
	private final String[] mIds, mNames, mLabels;

	private KcsEditText edttestDate, edttestTime, edtNote, edtDoctor;
	private KcsEditText[] edtValues;
	private KcsButton btnSubmit;
	Activity thisActivity;
	String selectedTime;
	Calendar c;
	boolean isOkayClicked = false;
	Tracker t;

	String[] Validate = {"Date"};

	ViewAddTestReportBase(int templateId, String templateName, String title, String[] ids, String[] names,
			String[] labels) {
		mTemplateId = templateId;
		mTemplateName = templateName;
		mTitle = title;
		mIds = ids;
		mNames = names;
		mLabels = labels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_addtestreport);
		init();
	}

	private void init() {
		thisActivity = this;
		c = Calendar.getInstance();
		((KcsTextView) findViewById(R.id.common_header_txtheader)).setText(mTitle);
		btnSubmit = (KcsButton) findViewById(R.id.addtestreport_btnSubmit);
		edttestDate = (KcsEditText) findViewById(R.id.addtestreport_edttestdate);
		edttestTime = (KcsEditText) findViewById(R.id.addtestreport_edttesttime);
		edtDoctor = (KcsEditText) findViewById(R.id.addtestreport_edtdoctor);
		edtNote = (KcsEditText) findViewById(R.id.addtestreport_edtnote);
		addValueFields((LinearLayout) findViewById(R.id.addtestreport_lnrValues));

		// Notes are capped at 250 characters.
		edtNote.setFilters(new InputFilter[] { new InputFilter.LengthFilter(250) });
		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);
		findViewById(R.id.addtestreport_lnrTestdate).setOnTouchListener(dateTouch);
		edttestDate.setOnTouchListener(dateTouch);
		findViewById(R.id.addtestreport_lnrTesttime).setOnTouchListener(timeTouch);
		edttestTime.setOnTouchListener(timeTouch);

		t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_" + mTemplateName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * One label and one decimal field per parameter. The fields get ids 1..n so the framework
	 * restores their text when the activity is recreated, as it does for the siblings' XML fields.
	 */
	private void addValueFields(LinearLayout lnrValues) {
		edtValues = new KcsEditText[mLabels.length];
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		for (int i = 0; i < mLabels.length; i++) {
			KcsTextView label = new KcsTextView(this);
			label.setText(mLabels[i]);
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			label.setTextColor(Color.parseColor("#333333"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = margin;
			lnrValues.addView(label, params);

			edtValues[i] = new KcsEditText(this);
			edtValues[i].setId(i + 1);
			edtValues[i].setHint(mNames[i]);
			edtValues[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			edtValues[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			lnrValues.addView(edtValues[i], new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Opens the date picker on touch-up (action 1) and consumes every event, so the field never
	 * takes focus. Future dates are blocked, and only the OK button applies a date.
	 */
	private final View.OnTouchListener dateTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (1 == event.getAction()) {
				final DatePickerDialog dpd = new DatePickerDialog(ViewAddTestReportBase.this,
						android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR),
						c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						isOkayClicked = false;
					}
				});
				dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Set before onDateSet, which applies a date only while the flag is true.
						isOkayClicked = true;
						DatePicker datePicker = dpd.getDatePicker();
						date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
								datePicker.getDayOfMonth());
					}
				});
				dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
				dpd.setCancelable(false);
				dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dpd.show();
			}
			return true;
		}
	};

	private final View.OnTouchListener timeTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (1 == event.getAction()) {
				TimePickerDialog tpd = new TimePickerDialog(ViewAddTestReportBase.this,
						android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						String AM_PM = hourOfDay >= 12 ? "PM" : "AM";
						// Sent as a zero-padded 24-hour value, like the other report screens; the
						// field shows the 12-hour time with its marker.
						selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
						if (hourOfDay > 12) {
							hourOfDay -= 12;
						} else if (hourOfDay == 0) {
							hourOfDay += 12;
						}
						edttestTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute) + " " + AM_PM);
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
				tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
				tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				tpd.show();
			}
			return true;
		}
	};

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// only apply the date when the OK button was pressed
			if (isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				edttestDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime()));
			}
			isOkayClicked = false;
		}
	};

	@Override
	public void onClick(View v) {
		if (v == btnSubmit) {
			t.send(new HitBuilders.EventBuilder().setCategory("H-Plus_" + mTemplateName)
					.setAction(mTemplateName + "_REPORT_SUBMIT")
					.build());

			String valid = CM.ValidationForDate(Validate, edttestDate);
			if (!valid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, valid, false);
			} else if (!CM.ValidationAllReportField(edtValues)) {
				CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_reportmsg),
						false);
			} else {
				webcallSetDignosis();
			}
		}
	}

	private void webcallSetDignosis() {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			if (selectedTime == null) {
				selectedTime = "00:00";
			}
			String strTestDate = CM.converDateFormate("dd/MM/yyyy", "MM/dd/yyyy", edttestDate.getText().toString())
					+ " " + selectedTime;
			// The value fields are sent in screen order, followed by the note as "Notes" (1075),
			// the parameter every report template ends with.
			int n = mIds.length;
			String[] strIds = new String[n + 1];
			String[] strParamter = new String[n + 1];
			KcsEditText[] fields = new KcsEditText[n + 1];
			for (int i = 0; i < n; i++) {
				strIds[i] = mIds[i];
				strParamter[i] = mNames[i];
				fields[i] = edtValues[i];
			}
			strIds[n] = "1075";
			strParamter[n] = "Notes";
			fields[n] = edtNote;
			JSONArray array = CM.ReportsJsonArray(strIds, strParamter, new JSONArray(), fields);
			WebService.SetDignosis(v, strCustomerCode, mTemplateId, mTemplateName, strTestDate,
					edtDoctor.getText().toString(), array, new OnVolleyHandler() {

						@Override
						public void onVollySuccess(String response) {
							if (!thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseSetDignosis(response);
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

	/**
	 * Same handling as the other report screens: on "Fail" ErrorText is shown and nothing is
	 * stored; otherwise the first returned record replaces any report date row for its date and
	 * its lab values are stored under its id.
	 */
	private void getResponseSetDignosis(String response) {
		if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
				ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;

				if (mListInfo != null && mListInfo.size() > 0) {
					String testDateText = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
							mListInfo.get(0).testDate);
					ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();
					Model_GetTestDate testDate = new Model_GetTestDate();
					testDate.testDate = testDateText;
					testDate.PatientDate = mListInfo.get(0).testDate;
					dates.add(testDate);
					if (CM.CheckIsDataAlreadyInDBorNot("ReportDate_Tbl", "testDate", testDateText)) {
						Tbl_ReportDate.deleteDate(testDateText);
					}
					Tbl_ReportDate.Insert(dates);
					Tbl_Report.InsertNew(mListInfo);
				}

				if (mListLabReport != null && mListLabReport.size() > 0 && mListInfo != null && mListInfo.size() > 0) {
					Tbl_LabReport.Insert(mListLabReport, mListInfo.get(0).id.replace(".0", ""));
				}

				CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_recordsuccess), true);

			} catch (IOException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}
}
