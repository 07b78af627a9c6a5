/*
 * Screen for entering a thyroid lab report (test date and time, doctor, Free T3, Free T4, T3, T4,
 * TSH and a note) that checks the input, sends it with WebService.SetDignosis and stores the
 * returned records in local tables. A date picker capped at today writes into the shared Calendar
 * c, which feeds the date field. A time picker fills selectedTime with a 24-hour value and the
 * field with a 12-hour label. On submit the date is checked, then the values, and a request is
 * built. A successful reply is saved to Tbl_ReportDate, Tbl_Report and Tbl_LabReport. Screen views
 * and submit taps go to analytics.
 */
package com.health.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
 * onClick reacts only to the submit button; every other control is driven by touch listeners set
 * in setData.
 */
public abstract class ViewAddThyroidBase extends Activity implements
		View.OnClickListener {

	private KcsButton btnSubmit;
	private KcsEditText edttestDate, edttestTime, edtNote, edtFreeT3,
			edtFreeT4, edtTotalT3, edtTotalT4, edtTSH, edtDoctor;
	private LinearLayout lnrFT3, lnrFT4, lnrT3, lnrT4, lnrTSH, lnrLaboratory,
			lnrDoctor, lnrTestdate, lnrTesttime;

	/**
	 * Shared by both pickers: the date picker opens on its date and writes the confirmed date
	 * back, and updateLabel formats it; the time picker only reads its hour and minute.
	 */
	Calendar c;
	private int mYear, mMonth, mDay, mHour, mMinute;
	/**
	 * Kept so anonymous callbacks and popups can use the activity without qualifying this.
	 */
	Activity thisActivity;

	/**
	 * Assigned at the end of init; onClick uses it, so it must not be used before init runs.
	 */
	Tracker t;

	/**
	 * Set by the date dialog's OK button just before it forwards to date.onDateSet, which applies
	 * a date only while this is true.
	 */
	boolean isOkayClicked = false, isOkayClickedTime = false;
	/**
	 * Field names passed to CM.ValidationForDate together with the date field.
	 */
	String[] Validate = { "Date" };
	/**
	 * 24-hour "HH:mm" with zero padding, e.g. 14:05 is stored as "14:05". It stays null until a
	 * time is picked.
	 */
	String selectedTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every view in it.
		setContentView(R.layout.act_addthyroid);

		init();

	}

	private void init() {

		thisActivity = this;

		// Starts as the current date and time, so both pickers first open on now.
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		btnSubmit = (KcsButton) findViewById(R.id.addthyroid_btnSubmit);

		edttestDate = (KcsEditText) findViewById(R.id.addthyroid_edttestdate);
		edttestTime = (KcsEditText) findViewById(R.id.addthyroid_edttesttime);
		edtNote = (KcsEditText) findViewById(R.id.addthyroid_edtnote);

		lnrTestdate = (LinearLayout) findViewById(R.id.addthyroid_lnrTestdate);
		lnrTesttime = (LinearLayout) findViewById(R.id.addthyroid_lnrTesttime);
		lnrLaboratory = (LinearLayout) findViewById(R.id.addthyroid_lnrLaboratory);
		lnrDoctor = (LinearLayout) findViewById(R.id.addthyroid_lnrDoctor);
		lnrFT3 = (LinearLayout) findViewById(R.id.addthyroid_lnrFT3);
		lnrFT4 = (LinearLayout) findViewById(R.id.addthyroid_lnrFT4);
		lnrT3 = (LinearLayout) findViewById(R.id.addthyroid_lnrT3);
		lnrT4 = (LinearLayout) findViewById(R.id.addthyroid_lnrT4);
		lnrTSH = (LinearLayout) findViewById(R.id.addthyroid_lnrTSH);

		edtDoctor = (KcsEditText) findViewById(R.id.addthyroid_edtdoctor);
		edtFreeT3 = (KcsEditText) findViewById(R.id.addthyroid_edtfreet3);
		edtFreeT4 = (KcsEditText) findViewById(R.id.addthyroid_edtfreet4);
		edtTotalT3 = (KcsEditText) findViewById(R.id.addthyroid_edttotalt3);
		edtTotalT4 = (KcsEditText) findViewById(R.id.addthyroid_edttotalt4);
		edtTSH = (KcsEditText) findViewById(R.id.addthyroid_edttsh);

		// Caps the note at 250 characters.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(250);
		edtNote.setFilters(FilterArray);

		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);

		// Runs after all views are found, since it attaches listeners to them.
		setData();

		t = ((NativeApp) getApplication())
				.getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_THYROID");
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with reportActivityStop in onStop so analytics sees when the screen starts and
		// stops.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void setData() {

		// Touching the date row opens the same picker as touching the date field.
		lnrTestdate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Action 1 is MotionEvent.ACTION_UP, so the dialog opens once, when the finger is
				// lifted, not on every move.
				if (1 == event.getAction()) {
					// Opens on c's date, which is today at first and the last confirmed date after
					// that.
					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddThyroidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH));
					DatePicker datePickerr = dpd.getDatePicker();
					// Cancel closes the dialog and clears the flag, so no date is applied.
					dpd.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == AlertDialog.BUTTON_NEGATIVE) {
										dialog.cancel();
										isOkayClicked = false;

									}
								}
							});
					// This replaces the dialog's own OK handler: it sets the flag first, then
					// passes the picker's values to date, which applies them only because the flag
					// is now true.
					dpd.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									isOkayClicked = true;
									if (which == AlertDialog.BUTTON_POSITIVE) {
										DatePicker datePicker = dpd
												.getDatePicker();
										date.onDateSet(datePicker,
												datePicker.getYear(),
												datePicker.getMonth(),
												datePicker.getDayOfMonth());
									}
								}
							});
					// Blocks picking any day after today.
					datePickerr.setMaxDate(System.currentTimeMillis());
					// Tapping outside or pressing back won't close it, so it can only end through
					// Cancel or OK.
					dpd.setCancelable(false);

					// The title and background changes are made before show().
					dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dpd.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dpd.show();

				}
				// Returning true consumes every touch event, so the view's own touch handling,
				// such as taking focus, does not run.
				return true;

			}
		});

		// Same dialog as the date row; the field consumes its touches, so it is only filled
		// through the picker.
		edttestDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddThyroidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH));
					DatePicker datePickerr = dpd.getDatePicker();
					dpd.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == AlertDialog.BUTTON_NEGATIVE) {
										dialog.cancel();
										isOkayClicked = false;
									}

								}
							});
					dpd.setButton(AlertDialog.BUTTON_POSITIVE, "OK",

							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									isOkayClicked = true;
									if (which == AlertDialog.BUTTON_POSITIVE) {
										DatePicker datePicker = dpd
												.getDatePicker();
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

		// Touching the time row opens a time picker; touching the time field below does the same.
		lnrTesttime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {

					// Picks never change c's hour or minute, so the picker opens at the time c was
					// created in init.
					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);

					// The false argument shows the picker in 12-hour mode.
					TimePickerDialog tpd = new TimePickerDialog(
							ViewAddThyroidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,

							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {

									// 24-hour to 12-hour conversion: 0 becomes 12 AM, 12 stays 12
									// PM, 13 to 23 become 1 to 11 PM. For example, 0:07 gives
									// selectedTime "00:07" with AM.
									String ampm = (hourOfDay >= 12) ? "PM"
											: "AM";
									hourOfDay = (hourOfDay > 12) ? hourOfDay - 12
											: (hourOfDay == 0 ? hourOfDay + 12
													: hourOfDay);
									String selected_hour = "";
									if (hourOfDay < 10) {
										selected_hour = "0" + hourOfDay;
									} else {
										selected_hour = "" + hourOfDay;
									}
									String selected_minute = "";
									if (minute < 10) {
										selected_minute = "0" + minute;
									} else {
										selected_minute = "" + minute;
									}

									// 12 is added back for PM. For example, 14:05 becomes hour 2,
									// and 2 % 12 + 12 = 14 gives "14:05"; 12:30 keeps hour 12, and
									// 12 % 12 + 12 = 12 gives "12:30".
									selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0))
											+ selected_minute;

									// The shown text uses an unpadded hour plus the AM/PM marker,
									// e.g. "2:05 PM". selectedTime holds the value that is sent.
									edttestTime.setText(hourOfDay
											+ ":"
											+ selected_minute

											+ " "
											+ ampm);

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

		// Same picker and formatting as the time row.
		edttestTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {

					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);
					TimePickerDialog tpd = new TimePickerDialog(
							ViewAddThyroidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,

							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {

									String ampm = (hourOfDay >= 12) ? "PM"
											: "AM";
									hourOfDay = (hourOfDay > 12) ? hourOfDay - 12
											: (hourOfDay == 0 ? hourOfDay + 12
													: hourOfDay);
									String selected_hour = "";
									if (hourOfDay < 10) {
										selected_hour = "0" + hourOfDay;
									} else {
										selected_hour = "" + hourOfDay;
									}
									String selected_minute = "";
									if (minute < 10) {
										selected_minute = "0" + minute;
									} else {
										selected_minute = "" + minute;
									}

									selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0))
											+ selected_minute;

									edttestTime.setText(hourOfDay
											+ ":"
											+ selected_minute

											+ " "
											+ ampm);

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

		// These rows consume their touches and, on release, call CM.ShowKeyBoard instead.
		lnrLaboratory.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});

		lnrDoctor.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});
		lnrFT3.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});
		lnrFT4.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});
		lnrT3.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});
		lnrT4.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});

		lnrTSH.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddThyroidBase.this);
				}
				return true;
			}
		});

	}

	/**
	 * Called by the OK buttons above with the picker's year, zero-based month and day.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// Ignores any call not preceded by OK, so only a confirmed choice moves c.
			if (isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}
			// Reset after every call, so a later call without a new OK changes nothing.
			isOkayClicked = false;
		}

	};

	/**
	 * Writes c's date into the date field. For example, day 7 with month index 2 gives
	 * "07/03/<year>".
	 */
	private void updateLabel() {

		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		edttestDate.setText(sdf.format(c.getTime()));
	}

	/**
	 * Runs the checks in order (date first, then values) and calls the web service only when both
	 * pass.
	 */
	@Override
	public void onClick(View v) {
		if (v == btnSubmit) {
			// The analytics event is sent on every tap, even when a check then fails.
			t.send(new HitBuilders.EventBuilder()
					.setCategory("THYROID")
					.setAction("THYROID_REPORT_SUBMIT")
					.build());
			// The date check passes only when it returns "valid" in any case; any other string is
			// the message shown.
			String valid = CM.ValidationForDate(Validate, edttestDate);
			if (!valid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, valid,
						false);
			} else {

				// If this returns false for the five value fields, the common report message is
				// shown and nothing is sent.
				boolean isTrue = CM.ValidationAllReportField(
						edtFreeT3, edtFreeT4, edtTotalT3, edtTotalT4, edtTSH);

				if (!isTrue) {

					CM.showPopupCommonValidation(thisActivity,
							getResources().getString(R.string.common_reportmsg),
							false);
				} else {
					webcallSetDignosis();
				}
			}
		}

	}

	/**
	 * Builds the request from the form and posts it; the reply goes to getResponseSetDignosis.
	 */
	private void webcallSetDignosis() {

		try {
			VolleyIntialization volley = new VolleyIntialization(thisActivity,
					true, true);

			JSONObject jsonObject = new JSONObject();
			JSONArray array = new JSONArray();

			String strCustomerCode = (String) CM.getSp(thisActivity,
					"CustomerCode", "");
			int strTemplateID = 1212;
			String strTemplateName = "THYROID";
			// With no time picked, midnight is sent, and the field keeps this value for later
			// submits.
			if (selectedTime == null) {
				selectedTime = "00:00";
			}

			// Converts the date field from dd/MM/yyyy to MM/dd/yyyy and appends the time. For
			// example, day 7 of month 3 at "14:05" gives "03/07/<year> 14:05".
			String strTestDate = CM.converDateFormate("dd/MM/yyyy",
					"MM/dd/yyyy", edttestDate.getText().toString())
					+ " " + selectedTime;
			String strDoctorName = edtDoctor.getText().toString();

			// strIds and strParamter are parallel: index i pairs an ID with a label and with the
			// i-th field passed to CM.ReportsJsonArray (Free T3 with edtFreeT3, and so on up to
			// Notes with edtNote), so the three lists must keep the same order.
			final String[] strIds = { "1008", "1009", "1365", "1366", "508",
					"1075" };
			final String[] strParamter = { "Free T3", "Free T4", "T3", "T4",
					"TSH", "Notes" };

			array = CM.ReportsJsonArray(strIds, strParamter, array,
					edtFreeT3, edtFreeT4, edtTotalT3, edtTotalT4, edtTSH,
					edtNote);

			jsonObject.put("Parameters", array);
			// The customer code comes from CM.getSp, with "" when none is stored.
			WebService.SetDignosis(volley, strCustomerCode, strTemplateID,
					strTemplateName, strTestDate, strDoctorName, array,
					new OnVolleyHandler() {

						@Override
						public void onVollySuccess(String result) {
							// A reply that arrives after the screen has begun closing is ignored.
							if (!thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", result);
								getResponseSetDignosis(result);
							}
						}

						@Override
						public void onVollyError(String error) {
							// Errors are logged and shown even if the screen is closing.
							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(thisActivity,
									error, false);

						}
					});

		} catch (JSONException e) {
			// A JSON failure while building the request is only printed, so no call is made and no
			// popup is shown.
			e.printStackTrace();
		}
	}

	/**
	 * Handles the server reply: a "Fail" status shows the server's error text; otherwise the
	 * records are parsed, stored, and a success popup is shown.
	 */
	private void getResponseSetDignosis(String response) {

		// Compared without regard to case, so "fail" also counts as failure.
		if (CM.getValueFromJson("Status", response)
				.equalsIgnoreCase("Fail")) {

			CM.showPopupCommonValidation(thisActivity,
					CM.getValueFromJson("ErrorText", response), false);

		} else {

			try {

				// CM.JsonParse fills a Model_Main from the reply; its parse errors are caught
				// below and their messages shown.
				Model_Main model_main = new Model_Main();
				model_main = (Model_Main) CM.JsonParse(model_main,
						response);

				ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;

				ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;

				// Only the first returned record is used for the date and lab entries.
				if (mListInfo != null && mListInfo.size() > 0) {
					ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();

					Model_GetTestDate testDate = new Model_GetTestDate();
					// testDate gets the server date rewritten from yyyy-MM-dd'T'HH:mm:ss to
					// dd/MMM/yyyy, while PatientDate keeps the raw server string.
					testDate.testDate = CM.converDateFormate(
							"yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
							mListInfo.get(0).testDate);
					testDate.PatientDate = mListInfo.get(0).testDate;
					dates.add(testDate);

					// If ReportDate_Tbl already holds this day, that row is deleted before the
					// insert below, so this path leaves one row per day.
					if (CM.CheckIsDataAlreadyInDBorNot(
							"ReportDate_Tbl",
							"testDate",
							CM.converDateFormate(
									"yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
									mListInfo.get(0).testDate))) {
						Tbl_ReportDate.deleteDate(CM
								.converDateFormate("yyyy-MM-dd'T'HH:mm:ss",
										"dd/MMM/yyyy", mListInfo.get(0).testDate));
					}

					// The report records themselves are inserted with Tbl_Report.InsertNew.
					Tbl_ReportDate.Insert(dates);
					Tbl_Report.InsertNew(mListInfo);

				}

				// Lab rows need the first record's id, so both lists must be non-empty.
				if (mListLabReport != null && mListLabReport.size() > 0 && mListInfo != null && mListInfo.size() > 0) {
					// The id has ".0" removed before use as a key, e.g. "345.0" becomes "345".
					Tbl_LabReport.Insert(mListLabReport,
							mListInfo.get(0).id.replace(".0", ""));

				}

				// Shown after any reply that parses, even when it contains no records to store.
				CM.showPopupCommonValidation(thisActivity,
						getResources().getString(R.string.common_recordsuccess),
						true);

			} catch (IOException e) {
				// Parse failures show the exception message in a popup.
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);

			}
		}

	}
}
