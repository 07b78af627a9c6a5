/*
 * Collects a pregnancy report (test date and time, last menstrual date, estimated delivery date,
 * history, sonography details, doctor and note) and posts it to the server, then caches the
 * returned record in local tables. Touches on the date and time rows open dialogs. The three date
 * dialogs share one listener and the one Calendar c. Their buttons set the flags isOkayClicked,
 * isLastDate and isEstimateDate before that listener runs, and these flags decide whether a date
 * is kept and which field shows it. Submit validates, sends through WebService.SetDignosis, and
 * getResponseSetDignosis stores the dates, report rows and lab reports before showing a success
 * popup.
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

public abstract class ViewAddPregnancyBase extends Activity implements View.OnClickListener {

	private KcsButton btnSubmit;
	private KcsEditText edttestDate, edttestTime, edtNote, edtLastDate, edtEstimateDate, edtPrenancyHistory, edtSonographyDetail, edtDoctor;
	private LinearLayout lnrTestDate, lnrTesttime, lnrLaboaratory, lnrDoctor, lnrmenstrualdate, lnrEstimateddate;
	Activity thisActivity;
	/**
	 * Shared by every picker. Each dialog opens on c's current date, and a confirmed date is
	 * written back into c, so the next dialog opens on the last chosen day.
	 */
	Calendar c;
	/**
	 * mHour and mMinute are refreshed from c each time the time dialog opens. The date dialogs
	 * read c directly rather than mYear, mMonth and mDay.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute;
	/**
	 * Holds the chosen time as zero-padded 24-hour HH:mm. It stays null until a time is picked,
	 * and submit then falls back to 00:00.
	 */
	String selectedTime;

	Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addpregnancy);
		init();
	}

	private void init() {
		thisActivity = this;
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		btnSubmit = (KcsButton) findViewById(R.id.addpregnancy_btnSubmit);
		edttestDate = (KcsEditText) findViewById(R.id.addpregnancy_edttestdate);
		edttestTime = (KcsEditText) findViewById(R.id.addpregnancy_edttesttime);
		edtNote = (KcsEditText) findViewById(R.id.addpregnancy_edtnote);
		edtLastDate = (KcsEditText) findViewById(R.id.addpregnancy_edtlastmenstruldate);
		edtEstimateDate = (KcsEditText) findViewById(R.id.addpregnancy_edtestimateddatedelivery);
		edtPrenancyHistory = (KcsEditText) findViewById(R.id.addpregnancy_edtpregnancyhistory);
		edtSonographyDetail = (KcsEditText) findViewById(R.id.addpregnancy_edtsonographydetail);

		lnrTestDate = (LinearLayout) findViewById(R.id.addpregnancy_lnrTestDate);
		lnrTesttime = (LinearLayout) findViewById(R.id.addpregnancy_lnrTesttime);
		lnrLaboaratory = (LinearLayout) findViewById(R.id.addpregnancy_lnrLaboaratory);
		lnrDoctor = (LinearLayout) findViewById(R.id.addpregnancy_lnrDoctor);
		lnrmenstrualdate = (LinearLayout) findViewById(R.id.addpregnancy_lnrmenstrualdate);
		lnrEstimateddate = (LinearLayout) findViewById(R.id.addpregnancy_lnrEstimateddate);
		edtDoctor = (KcsEditText) findViewById(R.id.addpregnancy_edtdoctor);

		// Note, pregnancy history and sonography detail are each capped at 250 characters of typed
		// input.
		edtNote.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(250)
		});
		edtPrenancyHistory.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(250)
		});
		edtSonographyDetail.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(250)
		});

		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);

		setDateTime();
		// A screen view is sent once per onCreate, so recreating the activity sends another.
		t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_PREGNANCY");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees only the period the activity
		// is started.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void setDateTime() {
		// Each touch listener acts only on action 1 (ACTION_UP), so a tap opens one dialog rather
		// than one per touch event. It returns true to consume the whole gesture, which stops the
		// view's own touch handling, so the field does not take focus or show the keyboard. Each
		// row and its edit text get the same handler.
		lnrTestDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					DatePicker(true);
				}
				return true;
			}
		});
		edttestDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					DatePicker(true);
				}
				return true;
			}
		});
		lnrmenstrualdate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					MenstrualDatePicker();
				}
				return true;
			}
		});
		edtLastDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					MenstrualDatePicker();
				}
				return true;
			}
		});
		lnrEstimateddate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					DeliveryDatePicker();
				}
				return true;
			}
		});
		edtEstimateDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					DeliveryDatePicker();
				}
				return true;
			}
		});
		lnrTesttime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					TimePicker();
				}
				return true;
			}
		});
		edttestTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					TimePicker();
				}
				return true;
			}
		});
		// The laboratory and doctor rows only raise the soft keyboard, and their touches are
		// consumed the same way.
		lnrLaboaratory.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddPregnancyBase.this);
				}
				return true;
			}
		});
		lnrDoctor.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if(1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddPregnancyBase.this);
				}
				return true;
			}
		});

	}

	private void TimePicker() {

		// Date selections only change year, month and day on c, so the dialog opens at the hour
		// and minute the activity was created.
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		// The final false puts the dialog in 12-hour mode, which matches the AM/PM text written to
		// the field.
		TimePickerDialog tpd = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Converts 24-hour values to 12-hour ones. For example, 0 becomes 12 AM, 12 stays
				// 12 PM and 14 becomes 2 PM. selectedTime gets zero-padded 24-hour parts, so
				// 14:05 stores "14:05" while the field shows "2:05 PM".
				String selected_hour, selected_minute, ampm = (hourOfDay >= 12) ? "PM" : "AM";
				hourOfDay = (hourOfDay > 12) ? hourOfDay - 12 : (hourOfDay == 0) ? hourOfDay + 12 : hourOfDay;
				selected_hour = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
				selected_minute = (minute < 10) ? "0" + minute : "" + minute;
				selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0)) + selected_minute;
				edttestTime.setText(hourOfDay + ":" + selected_minute + " " + ampm);
			}
		}, mHour, mMinute, false);
		tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tpd.show();
	}

	/**
	 * These flags are written by the dialog buttons and read by date and updateLabel.
	 * isOkayClicked lets the next onDateSet commit, and isLastDate or isEstimateDate picks the
	 * target field; both false means the test date field.
	 */
	boolean isOkayClicked = false;
	boolean isLastDate = false;
	boolean isEstimateDate = false;

	/**
	 * isDateTrue becomes isOkayClicked when OK is pressed, and every call shown passes true.
	 */
	private void DatePicker(boolean isDateTrue) {

		final DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		final DatePicker datePickerr = dpd.getDatePicker();
		dpd.setButton(DialogInterface.BUTTON2, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == dialog.BUTTON2) {
					dialog.cancel();
					isOkayClicked = false;
					isLastDate = false;
					isEstimateDate = false;
				}
			}
		});

		dpd.setButton(DialogInterface.BUTTON1, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The flags are set before calling the shared listener because onDateSet reads
				// them at once. Clearing both target flags routes the date to the test date field.
				isOkayClicked = isDateTrue;
				isLastDate = false;
				isEstimateDate = false;

				if(which == dialog.BUTTON1) {
					DatePicker datePicker = dpd.getDatePicker();
					date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				}
			}
		});

		// Test and menstrual dates cannot be later than now. The delivery picker sets no maximum,
		// so it allows future dates.
		datePickerr.setMaxDate(System.currentTimeMillis());
		// Not cancelable, so only the two buttons close the dialog, and each sets the flags first.
		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dpd.show();
	}

	private void MenstrualDatePicker() {

		final DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		final DatePicker datePickerr = dpd.getDatePicker();
		dpd.setButton(DialogInterface.BUTTON2, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == dialog.BUTTON2) {
					dialog.cancel();
					isOkayClicked = false;
					isLastDate = true;
					isEstimateDate = false;
				}
			}
		});

		dpd.setButton(DialogInterface.BUTTON1, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				isOkayClicked = true;
				// With isLastDate true, updateLabel writes the date into edtLastDate.
				isLastDate = true;
				isEstimateDate = false;

				if(which == dialog.BUTTON1) {
					DatePicker datePicker = dpd.getDatePicker();
					date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				}
			}
		});

		datePickerr.setMaxDate(System.currentTimeMillis());
		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dpd.show();
	}

	private void DeliveryDatePicker() {

		final DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dpd.setButton(DialogInterface.BUTTON2, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == dialog.BUTTON2) {
					dialog.cancel();
					isOkayClicked = false;
					isLastDate = false;
					isEstimateDate = true;
				}
			}
		});

		dpd.setButton(DialogInterface.BUTTON1, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				isOkayClicked = true;
				isLastDate = false;
				// With isEstimateDate true and isLastDate false, updateLabel writes the date into
				// edtEstimateDate.
				isEstimateDate = true;

				if(which == dialog.BUTTON1) {
					DatePicker datePicker = dpd.getDatePicker();
					date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				}
			}
		});

		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dpd.show();
	}

	/**
	 * Shared by all three date dialogs. It commits only when isOkayClicked was set just before,
	 * then always clears that flag, so a call that no OK handler preceded leaves c and the fields
	 * unchanged.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			if(isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}
			isOkayClicked = false;
		}
	};

	/**
	 * Formats c as dd/MM/yyyy. Calendar months start at 0, so day 5 with month index 2 shows as
	 * 05/03/yyyy. isLastDate is checked before isEstimateDate.
	 */
	private void updateLabel() {
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		if(isLastDate) {
			edtLastDate.setText(sdf.format(c.getTime()));
		}
		else if(isEstimateDate) {
			edtEstimateDate.setText(sdf.format(c.getTime()));
		}
		else {
			edttestDate.setText(sdf.format(c.getTime()));
		}
	}

	/**
	 * Label list handed to CM.ValidationForDate together with the test date field.
	 */
	String Validate[] = {
			"Date"
	};

	@Override
	public void onClick(View v) {

		// Submission runs in order: the test date check, then the report field check, then the web
		// call. A failed step shows its message and stops there.
		if(v == btnSubmit) {
			t.send(new HitBuilders.EventBuilder().setCategory("PREGNANCY").setAction("PREGNANCY_REPORT_SUBMIT").build());
			String valid = CM.ValidationForDate(Validate, edttestDate);
			if(!valid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, valid, false);
			}
			else {

				boolean isTrue = CM.ValidationAllReportField(edtLastDate, edtEstimateDate, edtPrenancyHistory, edtSonographyDetail);

				if(!isTrue) {
					CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_reportmsg), false);
				}
				else {

					webcallSetDignosis();
				}
			}
		}
	}

	private void webcallSetDignosis() {

		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			JSONObject jsonObject = new JSONObject();
			JSONArray array = new JSONArray();
			// Customer code is read from preferences, with the empty string as the default.
			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			int strTemplateID = 1228;
			String strTemplateName = "PREGNANCY DETAILS";
			if (selectedTime == null) {
				selectedTime = "00:00";
			}
			// Reorders the day and month and appends the time. For example, 05/03/yyyy with 14:05
			// chosen is sent as 03/05/yyyy 14:05, or as 03/05/yyyy 00:00 when no time was picked.
			String strTestDate = CM.converDateFormate("dd/MM/yyyy", "MM/dd/yyyy", edttestDate.getText().toString())+" "+selectedTime;
			String strDoctorName = edtDoctor.getText().toString();

			// strIds, strParamter and the five fields passed to ReportsJsonArray are matched by
			// position, so they must keep the same order and length.
			String strIds[] = { "2395", "3296" ,"40" ,"742" ,"1075"};
			String strParamter[] = { "Last Menstrual Period LMP" ,"Estimated date of delivery" ,"PregnancyHistory", "Sonography details" , "Notes"};
			array = CM.ReportsJsonArray(strIds, strParamter,array,edtLastDate, edtEstimateDate, edtPrenancyHistory, edtSonographyDetail, edtNote);

			jsonObject.put("Parameters", array);
			WebService.SetDignosis(v, strCustomerCode, strTemplateID, strTemplateName, strTestDate, strDoctorName, array, new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
					// The response is handled only while the activity is not finishing, so no
					// database write or popup follows a closed screen.
					if(!thisActivity.isFinishing()) {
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
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseSetDignosis(String response) {

		// Status is compared case-insensitively, so fail or FAIL also takes the error branch.
		String status = CM.getValueFromJson("Status", response);
		if(status.equalsIgnoreCase("Fail")) {
			String Error = CM.getValueFromJson("ErrorText", response);
			CM.showPopupCommonValidation(thisActivity, Error, false);
		}
		else {

			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
				ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;

				if(mListInfo != null && mListInfo.size() > 0) {
					ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();
					Model_GetTestDate testDate = new Model_GetTestDate();
					// Only the first returned record is used. Its server timestamp in
					// yyyy-MM-dd'T'HH:mm:ss form becomes the dd/MMM/yyyy display date, and
					// PatientDate keeps the raw value.
					testDate.testDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate);
					testDate.PatientDate = mListInfo.get(0).testDate;
					dates.add(testDate);

					// Any cached row with the same display date is deleted before the insert, so
					// the date table keeps one row per day.
					if(CM.CheckIsDataAlreadyInDBorNot("ReportDate_Tbl", "testDate", CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate))) {
						Tbl_ReportDate.deleteDate(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate));
					}
					Tbl_ReportDate.Insert(dates);
					Tbl_Report.InsertNew(mListInfo);

				}

				if(mListLabReport != null && mListLabReport.size() > 0 && mListInfo != null && mListInfo.size() > 0) {
					// Lab reports are saved only when the main record exists, keyed by its id with
					// ".0" removed, so "15.0" becomes "15".
					Tbl_LabReport.Insert(mListLabReport, mListInfo.get(0).id.replace(".0", ""));
				}

				// Reached whenever status is not Fail and parsing succeeds, even if both lists are
				// empty.
				CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_recordsuccess), true);

			}
			catch(IOException e) {
				// Parse failures are shown to the user as the exception message.
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
			catch(XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}

}
