/*
 * Collects a lipid test entry: date, time, doctor, note and five numeric values (total
 * cholesterol, triglycerides, LDL, HDL, VLDL). It then submits the entry to a web service and
 * saves the returned report through the database helper classes. init binds the views and installs
 * touch listeners whose date and time pickers write into shared state, the calendar c and
 * selectedTime, which webcallSetDignosis reads at submit time. onClick validates the date and the
 * values before the call, and getResponseSetDignosis turns a successful response into report-date,
 * report and lab-report rows. The tracker t is set at the end of init and is used by onClick for
 * the submit event.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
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
 * Purpose 		: Lipid report screen
 * Class name 	: {@link ViewAddLipidBase}
 * */
public abstract class ViewAddLipidBase extends Activity implements
		View.OnClickListener {
	/**
	 * Input fields; the five numeric fields are passed to validation and JSON building in one
	 * fixed order that must match the parameter arrays in webcallSetDignosis.
	 */
	private KcsEditText edttestDate, edttestTime, edtNote, edtDoctor,
			edtTCholesterol, edtTriglycerides, edtLDL, edtHDL, edtVLDL;
	private KcsButton btnSubmit;
	/**
	 * Row containers around the fields; each gets a touch listener so a tap anywhere on the row
	 * opens a picker or the keyboard.
	 */
	private LinearLayout lnrTestdate, lnrTesttime, lnrlaboratory, lnrDoctor,
			lnrTcholastrol, lnrTrig, lnrLdl, lnrHdl, lnrVldl;
	// calender
	Calendar c;

	/**
	 * mYear, mMonth and mDay are filled in init; mHour and mMinute are read from c each time a
	 * time picker opens.
	 */
	private int mHour, mMinute, mYear, mMonth, mDay;
	/**
	 * Gate for the date listener: set by the picker's OK handler just before it calls onDateSet,
	 * and cleared after every call so a call with the flag unset leaves c unchanged.
	 */
	boolean isOkayClicked = false;
	boolean isOkayClickedTime = false;
	/**
	 * Chosen time in 24-hour HH:mm form, appended to the date in the request; stays null until a
	 * time is picked, and webcallSetDignosis then substitutes "00:00".
	 */
	String selectedTime;
	/**
	 * Field names handed to CM.ValidationForDate together with edttestDate.
	 */
	String[] Validate = { "Date" };

	/**
	 * Kept so anonymous listeners and callbacks can reach this Activity for popups, preferences
	 * and isFinishing checks.
	 */
	Activity thisActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addlipid);
		init();
	}

	private void init() {
		thisActivity = this;
		// c starts at the current moment; it seeds every date picker, and its hour and minute seed
		// every time picker, until a date is chosen.
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		btnSubmit = (KcsButton) findViewById(R.id.addlipid_btnSubmit);
		edttestDate = (KcsEditText) findViewById(R.id.addlipid_edttestdate);
		edttestTime = (KcsEditText) findViewById(R.id.addlipid_edttesttime);
		edtNote = (KcsEditText) findViewById(R.id.addlipid_edtnote);
		lnrTestdate = (LinearLayout) findViewById(R.id.addlipid_lntTestdate);
		lnrTesttime = (LinearLayout) findViewById(R.id.addlipid_lntTesttime);
		lnrlaboratory = (LinearLayout) findViewById(R.id.addlipid_lntlaboratory);
		lnrDoctor = (LinearLayout) findViewById(R.id.addlipid_lntDoctor);

		lnrTcholastrol = (LinearLayout) findViewById(R.id.addlipid_lntTcholastrol);
		lnrTrig = (LinearLayout) findViewById(R.id.addlipid_lntTrig);
		lnrLdl = (LinearLayout) findViewById(R.id.addlipid_lntLdl);
		lnrHdl = (LinearLayout) findViewById(R.id.addlipid_lntHdl);
		lnrVldl = (LinearLayout) findViewById(R.id.addlipid_lntVldl);

		edtDoctor = (KcsEditText) findViewById(R.id.addlipid_edtdoctor);
		edtTCholesterol = (KcsEditText) findViewById(R.id.addlipid_edtcholesterol);
		edtTriglycerides = (KcsEditText) findViewById(R.id.addlipid_edttriglycerides);
		edtLDL = (KcsEditText) findViewById(R.id.addlipid_edtldlc);
		edtHDL = (KcsEditText) findViewById(R.id.addlipid_edthdlc);
		edtVLDL = (KcsEditText) findViewById(R.id.addlipid_edtvldl);

		// Notes are capped at 250 characters as they are typed.
		edtNote.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				250) });

		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);

		// setData must run after the views above are bound, because it attaches listeners to each
		// of them.
		setData();

		
		//Google Analytical
		 t = ((NativeApp) getApplication())
					.getTracker(NativeApp.TrackerName.APP_TRACKER);
			t.setScreenName("H-Plus_LIPID");
			t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	
	// Google Analytical
		Tracker t;
		@Override
		protected void onStart() {
			super.onStart();
			// Reports the activity start and stop to Google Analytics so the screen's visibility
			// is tracked alongside the screen view sent in init.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}
		@Override
		protected void onStop() {
			super.onStop();
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}


	private void setData() {
		lnrTestdate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Action 1 is MotionEvent.ACTION_UP, so the dialog opens once per tap, on release;
				// returning true consumes every touch so the row's default handling does not run.
				if (1 == event.getAction()) {
					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddLipidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH));
					final DatePicker datePickerr = dpd.getDatePicker();
					// Replacing both buttons routes OK through the handler below, which sets
					// isOkayClicked and then calls the shared date listener itself.
					dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == DialogInterface.BUTTON_NEGATIVE) {
										dialog.cancel();
										isOkayClicked = false;
									}
								}
							});
					dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									isOkayClicked = true;
									if (which == DialogInterface.BUTTON_POSITIVE) {
										DatePicker datePicker = dpd
												.getDatePicker();
										date.onDateSet(datePicker,
												datePicker.getYear(),
												datePicker.getMonth(),
												datePicker.getDayOfMonth());
									}
								}

							});
					// Dates after the current moment cannot be picked.
					datePickerr.setMaxDate(System.currentTimeMillis());
					// Not cancelable, so the only ways out are the two buttons, which always leave
					// isOkayClicked in a known state.
					dpd.setCancelable(false);
					dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// Colour 0 is fully transparent, so only the picker content shows, without a
					// title bar or window frame.
					ColorDrawable cd = new ColorDrawable(0);
					dpd.getWindow().setBackgroundDrawable(cd);
					dpd.show();
				}
				return true;
			}
		});

		// Same picker as the row above, attached to the text field so a tap on either opens it;
		// the edit text never gets the touch, so it is not typed into directly.
		edttestDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddLipidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH));
					final DatePicker datePickerr = dpd.getDatePicker();
					dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == DialogInterface.BUTTON_NEGATIVE) {
										dialog.cancel();
										isOkayClicked = false;
									}
								}
							});
					dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									isOkayClicked = true;
									if (which == DialogInterface.BUTTON_POSITIVE) {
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
					ColorDrawable cd = new ColorDrawable(0);
					dpd.getWindow().setBackgroundDrawable(cd);
					dpd.show();
				}
				return true;
			}
		});

		lnrTesttime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					// Current Hour
					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);
					TimePickerDialog tpd = new TimePickerDialog(
							ViewAddLipidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {
									String AM_PM;
									// Converts the 24-hour value to 12-hour form. For example,
									// 13:05 shows as "1:05 PM" and is sent as "13:05". 0:30
									// shows as "12:30 AM", and 12:00 stays 12 with PM.
									if (hourOfDay >= 12) {
										AM_PM = "PM";
									} else {
										AM_PM = "AM";
									}
									if (hourOfDay > 12) {
										hourOfDay -= 12;
									} else if (hourOfDay == 0) {
										hourOfDay += 12;
									}

									String selectedHour;
									if (hourOfDay < 10) {
										selectedHour = "0" + hourOfDay;
									} else {
										selectedHour = hourOfDay + "";
									}
									String selectedMinute;
									if (minute < 10) {
										selectedMinute = "0" + minute;
									} else {
										selectedMinute = minute + "";
									}

									// Rebuilds a zero-padded 24-hour value from the 12-hour hour
									// and AM_PM, separately from the displayed text.
									selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(AM_PM) ? 12 : 0))
											+ selectedMinute;

									// The field shows the 12-hour hour without padding, for
									// example "9:07 AM", while selectedTime holds "09:07".
									edttestTime.setText(hourOfDay + ":" + selectedMinute
											+ " " + AM_PM);
								}
							}, mHour, mMinute, false);
					tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					tpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					tpd.show();
				}
				return true;
			}
		});

		// Same time picker as the row above, for taps landing on the edit text itself.
		edttestTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					// Current Hour
					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);
					TimePickerDialog tpd = new TimePickerDialog(
							ViewAddLipidBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {
									String AM_PM;
									if (hourOfDay >= 12) {
										AM_PM = "PM";
									} else {
										AM_PM = "AM";
									}
									// The 24-hour hour is folded to 1..12: hours above 12 lose 12
									// and hour 0 becomes 12, for example 23 gives 11 with PM.
									if (hourOfDay > 12) {
										hourOfDay -= 12;
									} else if (hourOfDay == 0) {
										hourOfDay += 12;
									}

									String selectedHour;
									if (hourOfDay < 10) {
										selectedHour = "0" + hourOfDay;
									} else {
										selectedHour = hourOfDay + "";
									}
									String selectedMinute;
									if (minute < 10) {
										selectedMinute = "0" + minute;
									} else {
										selectedMinute = minute + "";
									}

									// hourOfDay % 12 turns a 12 back into 0, and PM adds 12: 11 PM
									// gives "23", 12 AM gives "00", 12 PM gives "12".
									selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(AM_PM) ? 12 : 0))
											+ selectedMinute;

									edttestTime.setText(hourOfDay + ":" + selectedMinute
											+ " " + AM_PM);
								}
							}, mHour, mMinute, false);
					tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					tpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					tpd.show();
				}
				return true;
			}
		});

		// The laboratory and value rows only open the soft keyboard on release; returning true
		// consumes the touch, so the row itself does nothing else.
		lnrlaboratory.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});

		lnrDoctor.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});

		lnrTcholastrol.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});

		lnrTrig.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});

		lnrLdl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});

		lnrHdl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});

		lnrVldl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					CM.ShowKeyBoard(ViewAddLipidBase.this);
				}
				return true;
			}
		});
	}

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only a call made after OK changes c; the displayed label updates from c, so the
			// field and c always agree.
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
		// Day-first display format; webcallSetDignosis parses this same pattern, so the two must
		// change together.
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		edttestDate.setText(sdf.format(c.getTime()));
	}

	@Override
	public void onClick(View v) {
		// The analytics event is sent on every submit tap, before validation and whether or not
		// the request is made.
		if (v == btnSubmit) {
			t.send(new HitBuilders.EventBuilder()
			.setCategory("H-Plus_LIPID")	
			.setAction("LIPID_REPORT_SUBMIT")				
			.build());
			// Any result other than "valid", compared ignoring case, is treated as the message to
			// show, and nothing is sent.
			String valid = CM.ValidationForDate(Validate, edttestDate);
			if (!(valid.equalsIgnoreCase("valid"))) {
				CM.showPopupCommonValidation(thisActivity, valid, false);
			} else {
				// Value check over the five numeric fields; false shows the common report message
				// instead of calling the service.
				boolean isTrue = CM.ValidationAllReportField(
						edtTCholesterol, edtTriglycerides, edtLDL, edtHDL,
						edtVLDL);
				if (!isTrue) {
					CM.showPopupCommonValidation(thisActivity,
							getResources().getString(R.string.common_reportmsg), false);
				} else {
					webcallSetDignosis();
				}
			}
		}
	}

	private void webcallSetDignosis() {
		try {
			// The two true flags are passed through to VolleyIntialization as given.
			final VolleyIntialization v = new VolleyIntialization(thisActivity,
					true, true);
			JSONObject jsonObject = new JSONObject();
			JSONArray array = new JSONArray();
			// Customer code comes from shared preferences, defaulting to an empty string if none
			// is stored.
			String strCustomerCode = (String) CM.getSp(thisActivity,
					"CustomerCode", "");
			int strTemplateID = 1215;
			String strTemplateName = "LIPID";
			String strTestDate = "";
			// With no time picked the test is sent at midnight, and the default is stored in
			// selectedTime so later submits reuse it.
			if (selectedTime == null) {
				
				selectedTime = "00:00";
			}
			// The day-first display date is rewritten month-first and joined with the time by a
			// space, giving "MM/dd/yyyy HH:mm".
			strTestDate = CM.converDateFormate("dd/MM/yyyy",
					"MM/dd/yyyy", edttestDate.getText().toString())
					+ " " + selectedTime;

			String strDoctorName = edtDoctor.getText().toString();
			// Ids and parameter names pair by index, and the edit texts below must follow the same
			// order; the sixth pair carries the note.
			String[] strIds = { "990", "991", "993", "992", "994", "1075" };
			String[] strParamter = { "Cholesterol", "Triglyceride", "LDL",
					"HDL", "VLDL", "Notes" };
			array = CM.ReportsJsonArray(strIds, strParamter, array,
					edtTCholesterol, edtTriglycerides, edtLDL, edtHDL, edtVLDL,
					edtNote);
			jsonObject.put("Parameters", array);
			WebService
					.SetDignosis(v, strCustomerCode, strTemplateID,
							strTemplateName, strTestDate, strDoctorName, array,
							new OnVolleyHandler() {

								@Override
								public void onVollySuccess(String response) {
									// A response that arrives after the activity has started
									// finishing is ignored, so no popup or database write is made
									// for a closed screen.
									if (!thisActivity.isFinishing()) {
										KcsLog.i("WebCalls", response);
										getResponseSetDignosis(response);
									}
								}

								@Override
								public void onVollyError(String error) {
									// On error the logged text is also shown to the user as the
									// popup message.
									KcsLog.i("WebCalls", error);
									CM
											.showPopupCommonValidation(thisActivity,error, false);
								}

							});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void getResponseSetDignosis(String response) {
		String status = CM.getValueFromJson("Status", response);
		// A "Fail" status shows the server's ErrorText; any other status, including a missing one,
		// is handled as success.
		if (status.equalsIgnoreCase("Fail")) {
			 CM.showPopupCommonValidation(thisActivity,CM.getValueFromJson("ErrorText", response),false);
		} else {
			Model_Main model_main = new Model_Main();
			try {
				ArrayList<Model_GetTestInformation> mListInfo;
				ArrayList<Model_GetLabReport> mListLabReport;
				model_main = (Model_Main) CM.JsonParse(model_main,
						response);
				mListInfo = model_main.mListReportLastRecord;
				mListLabReport = model_main.mListLabReport;
				// Only the first returned record is used: its timestamp is turned into the
				// day-month-name-year form for the date row, while the raw value is kept as
				// PatientDate.
				if (mListInfo != null && mListInfo.size() > 0) {
					ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();
					Model_GetTestDate testDate = new Model_GetTestDate();
					testDate.testDate = CM.converDateFormate(
							"yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
							mListInfo.get(0).testDate);
					testDate.PatientDate = mListInfo.get(0).testDate;
					dates.add(testDate);
					// remove an existing entry for the same date before inserting
					if (CM.CheckIsDataAlreadyInDBorNot("ReportDate_Tbl",
									"testDate",
									CM
											.converDateFormate(
													"yyyy-MM-dd'T'HH:mm:ss",
													"dd/MMM/yyyy",
													mListInfo
															.get(0).testDate))) {
						Tbl_ReportDate.deleteDate(CM
								.converDateFormate(
										"yyyy-MM-dd'T'HH:mm:ss",
										"dd/MMM/yyyy",
										mListInfo
												.get(0).testDate));
					}
					Tbl_ReportDate.Insert(dates);
					// Report rows are saved only when the server returned at least one record.
					Tbl_Report.InsertNew(mListInfo);
				}
				if (mListLabReport != null && mListLabReport.size() > 0
						&& mListInfo != null && mListInfo.size() > 0) {
					// Lab rows need both lists non-empty; they are keyed by the first record's id
					// with ".0" stripped, so "123.0" becomes "123".
					Tbl_LabReport.Insert(
							mListLabReport,
							mListInfo.get(0).id.replace(".0", ""));
				}
				// The success popup appears even when both lists were empty and nothing was
				// stored.
				CM.showPopupCommonValidation(thisActivity,
						getResources().getString(R.string.common_recordsuccess), true);
			} catch (IOException e) {
				// A parse failure shows the exception message, and no success popup appears; rows
				// already inserted before the failure stay in place.
				CM.showPopupCommonValidation(thisActivity,e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity,e.getMessage(), false);
			}

		}

	}

}
