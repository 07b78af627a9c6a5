/*
 * Runs a screen for entering one glucose lab report. Touching the date or time row or field opens
 * a picker, which writes a display string into the field and keeps a value in shared fields that
 * submission reads. On submit it validates the date and the report fields, posts the readings with
 * the date and time to a web service, and on success stores the returned report, its date and any
 * lab results in local tables. Screen views and submit clicks are sent to the app's Analytics
 * tracker.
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

public abstract class ViewAddGlucoseBase extends Activity implements
		View.OnClickListener {

	private KcsEditText edttestDate, edttestTime, edtDoctor,
			edtFastingBlood, edtPostLunch, edtRandomBlood, edtGlycos,
			edtMeanplasma, edtNote;

	private LinearLayout lnrtestDate, lnrtestTime, lnrlaboratory, lnrDoctor,
			lnrbloodsugar, lnrpostlunchsugar, lnrrandomsugar, lnrhemoglobin,
			lnrmeanplasmaglucose;

	private KcsButton btnSubmit;
	private int mYear, mMonth, mDay, mHour, mMinute;
	/**
	 * Calendar shared by the date dialogs and updateLabel. Each date dialog opens on its current
	 * day, and only a confirmed pick changes it. Its hour and minute stay at the time init ran.
	 */
	Calendar c;
	Activity thisActivity;
	/**
	 * Set by the OK button just before it calls onDateSet, and reset by onDateSet itself. Any
	 * other call to the listener while this is false leaves c and the date field unchanged.
	 */
	boolean isOkayClicked = false;

	/**
	 * Field labels passed to CM.ValidationForDate along with the date field.
	 */
	String[] Validate = { "Date" };

	// Applies the picked date only after the OK button was pressed.
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		// The OK handler calls this directly with the picker's current values. Because
		// isOkayClicked is true only then, c is updated and updateLabel rewrites the field.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			if (isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}
			// Cleared on every call, so the next call has to come from a fresh OK press.
			isOkayClicked = false;

		}

	};
	/**
	 * Time as "HH:mm" in 24-hour form, written only by the time pickers. It stays null until a
	 * time is picked, and webcallSetDignosis then sends "00:00".
	 */
	String selectedTime;
	Tracker t;

	/**
	 * The layout has to be set before init, because init looks up every view by id.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addglucose);
		init();
	}

	/**
	 * Seeds c with the current date and time, binds the views, caps the note at 250 characters and
	 * wires the click and touch listeners. It then reports the screen view to the tracker, which
	 * onClick reuses.
	 */
	private void init() {

		thisActivity = this;
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		btnSubmit = (KcsButton) findViewById(R.id.addglucose_btnSubmit);
		edttestDate = (KcsEditText) findViewById(R.id.addglucose_edttestdate);
		edttestTime = (KcsEditText) findViewById(R.id.addglucose_edttesttime);

		edtNote = (KcsEditText) findViewById(R.id.addglucose_edtnote);

		lnrtestDate = (LinearLayout) findViewById(R.id.addgluclose_lnrtestDate);
		lnrtestTime = (LinearLayout) findViewById(R.id.addgluclose_lnrtestTime);

		lnrlaboratory = (LinearLayout) findViewById(R.id.addgluclose_lnrlaboratory);
		lnrDoctor = (LinearLayout) findViewById(R.id.addgluclose_lnrDoctor);
		lnrbloodsugar = (LinearLayout) findViewById(R.id.addgluclose_lnrbloodsugar);
		lnrpostlunchsugar = (LinearLayout) findViewById(R.id.addgluclose_lnrpostlunchsugar);
		lnrrandomsugar = (LinearLayout) findViewById(R.id.addgluclose_lnrrandomsugar);
		lnrhemoglobin = (LinearLayout) findViewById(R.id.addgluclose_lnrhemoglobin);
		lnrmeanplasmaglucose = (LinearLayout) findViewById(R.id.addgluclose_lnrmeanplasmaglucose);

		edtDoctor = (KcsEditText) findViewById(R.id.addglucose_edtdoctor);
		edtFastingBlood = (KcsEditText) findViewById(R.id.addglucose_edtfastingbloodsugar);
		edtPostLunch = (KcsEditText) findViewById(R.id.addglucose_edtpostlunchbloodsugar);
		edtRandomBlood = (KcsEditText) findViewById(R.id.addglucose_edtrandombloodsugar);
		edtGlycos = (KcsEditText) findViewById(R.id.addglucose_edtglycosylated);
		edtMeanplasma = (KcsEditText) findViewById(R.id.addglucose_edtmeanplasmaglucose);
		edtNote.setFilters(new InputFilter[] { new InputFilter.LengthFilter(250) });

		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);
		setDaata();

		// Get tracker.
		t = ((NativeApp) getApplication())
				.getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_GLUCOSE");
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so Analytics sees this activity's visible span.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Attaches touch listeners. The date row and date field open the same date dialog, and the
	 * time row and time field open the same time dialog. The remaining input rows only bring up
	 * the soft keyboard.
	 */
	private void setDaata() {

		lnrtestDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Action 1 is MotionEvent.ACTION_UP, so one dialog opens per tap, when the finger
				// lifts, not on press or move.
				if (1 == event.getAction()) {

					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddGlucoseBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH));
					DatePicker datePickerView = dpd.getDatePicker();

					// Replacing the dialog's buttons sends both choices through these handlers.
					// Cancel closes the dialog and clears the flag, so c stays as it was.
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

					// The flag must be set before onDateSet is called, or the listener would drop
					// the pick.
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
					// The picker cannot move past the current moment, so a future test date can't
					// be chosen.
					datePickerView.setMaxDate(System.currentTimeMillis());
					// Back and outside touches don't dismiss the dialog, so it ends only through
					// OK or Cancel.
					dpd.setCancelable(false);
					dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dpd.show();

				}
				// Returning true consumes every touch, so the row never passes it on and the
				// dialog is the only way to change the date.
				return true;

			}
		});

		// Same dialog as the date row, so tapping the read-only-looking field also opens the
		// picker.
		edttestDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddGlucoseBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH));
					DatePicker datePickerView = dpd.getDatePicker();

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
					datePickerView.setMaxDate(System.currentTimeMillis());
					dpd.setCancelable(false);
					dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dpd.show();

				}
				return true;

			}
		});

		lnrtestTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					// The picker opens on c's hour and minute. A date pick doesn't change these,
					// so they are the time init ran unless something else sets them.
					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);
					TimePickerDialog tpd = new TimePickerDialog(
							ViewAddGlucoseBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {
									String am_pm = (hourOfDay >= 12) ? "PM"
											: "AM";

									// Turns the 24-hour value into a 12-hour one for display. 0
									// becomes 12, 13 to 23 become 1 to 11, and 12 stays 12, with
									// am_pm already fixed from the original hour. For midnight and
									// 7 minutes the field shows "12:07 AM" and selectedTime gets
									// "00:07".
									hourOfDay = (hourOfDay > 12) ? (hourOfDay - 12)
											: (hourOfDay == 0) ? hourOfDay + 12
													: hourOfDay;
									// selectedTime is zero-padded 24-hour, as sent. Hour 21,
									// minute 5 gives "21:05" here and "9:05 PM" in the field.
									String selected_hour = (hourOfDay < 10) ? "0"
											+ hourOfDay : hourOfDay + "";
									String selected_minute = (minute < 10) ? "0"
											+ minute : minute + "";
									selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(am_pm) ? 12 : 0))
											+ selected_minute;

									edttestTime.setText(hourOfDay + ":"
											+ selected_minute + " " + am_pm);

								}
							}, mHour, mMinute, false);

					tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					tpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					tpd.show();
				}

				return true;

			}
		});

		// Same time dialog as the row above, so either target gives the same field text and
		// selectedTime.
		edttestTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);
					TimePickerDialog tpd = new TimePickerDialog(
							ViewAddGlucoseBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							new TimePickerDialog.OnTimeSetListener() {

								@Override
								public void onTimeSet(TimePicker view,
										int hourOfDay, int minute) {
									String am_pm = (hourOfDay >= 12) ? "PM"
											: "AM";

									hourOfDay = (hourOfDay > 12) ? (hourOfDay - 12)
											: (hourOfDay == 0) ? hourOfDay + 12
													: hourOfDay;
									String selected_hour = (hourOfDay < 10) ? "0"
											+ hourOfDay : hourOfDay + "";
									String selected_minute = (minute < 10) ? "0"
											+ minute : minute + "";
									selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(am_pm) ? 12 : 0))
											+ selected_minute;
									edttestTime.setText(hourOfDay + ":"
											+ selected_minute + " " + am_pm);

								}
							}, mHour, mMinute, false);

					tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					tpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					tpd.show();
				}

				return true;

			}
		});

		// These rows only show the soft keyboard on a tap. Returning true keeps the touch from
		// reaching the row.
		lnrlaboratory.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}

				return true;

			}
		});

		lnrDoctor.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}

				return true;

			}
		});

		lnrbloodsugar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}
				return true;

			}
		});

		lnrpostlunchsugar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}
				return true;

			}
		});

		lnrrandomsugar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}
				return true;

			}
		});

		lnrhemoglobin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}
				return true;

			}
		});

		lnrmeanplasmaglucose.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (1 == event.getAction()) {

					CM.ShowKeyBoard(ViewAddGlucoseBase.this);
				}
				return true;

			}
		});

	}

	/**
	 * Writes c's date as day/month/year. webcallSetDignosis parses this exact pattern back out of
	 * the field, so the two must change together.
	 */
	private void updateLabel() {
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		edttestDate.setText(sdf.format(c.getTime()));
	}

	@Override
	public void onClick(View v) {

		// Checks run in order: first the date through CM.ValidationForDate, whose result is
		// accepted only when it equals "valid" ignoring case, then the report fields. The first
		// failure shows a popup and nothing is sent.
		if (v == btnSubmit) {
			t.send(new HitBuilders.EventBuilder().setCategory("GLUCOSE")
					.setAction("GLUCOSE_REPORT_SUBMIT").build());
			// The returned string is either "valid" or the message to show.
			String valid = CM.ValidationForDate(Validate, edttestDate);
			if (!valid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, valid,
						false);
			} else {
				// A false result shows the shared report message instead of a field-specific one.
				boolean isTrue = CM.ValidationAllReportField(
						edtFastingBlood, edtPostLunch, edtRandomBlood,
						edtGlycos, edtMeanplasma);

				if (!isTrue) {
					CM.showPopupCommonValidation(
							thisActivity,
							getResources().getString(R.string.common_reportmsg),
							false);

				} else {

					webcallSetDignosis();
				}

			}

		}

	}

	/**
	 * Builds the request from the form and posts it through WebService.SetDignosis. The reply goes
	 * to getResponseSetDignosis, and Volley errors go to a popup.
	 */
	private void webcallSetDignosis() {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity, true,
					true);
			JSONObject jsonObject = new JSONObject();
			JSONArray array = new JSONArray();

			String strCustomerCode = (String) CM.getSp(thisActivity,
					"CustomerCode", "");
			int strTemplateID = 1222;
			String strTemplateName = "GLUCOSE";
			if (selectedTime == null) {
				selectedTime = "00:00";
			}
			// The field's day/month/year is reordered to month/day/year, then a space and the
			// 24-hour time are appended, for example a field value plus "21:05" after a 9:05 PM
			// pick.
			String strTestDate = CM.converDateFormate("dd/MM/yyyy",
					"MM/dd/yyyy", edttestDate.getText().toString())
					+ " " + selectedTime;

			String strDoctorName = edtDoctor.getText().toString();
			// Ids and labels pair up by index. Both have six entries in the same order as the six
			// fields passed to CM.ReportsJsonArray: fasting, post lunch, random, glycosylated,
			// mean plasma and note.
			String[] strIds = { "2177", "2342", "938", "1017", "1114", "1075" };
			String[] strParamter = { "Fasting Blood Sugar FBS",
					"Post Prandial Blood-Sugar PPBS", "Random Blood Suger",
					"Glycosylated Hemoglobin A1c", "Mean Plasma Glucose",
					"Notes" };

			array = CM.ReportsJsonArray(strIds, strParamter, array,
					edtFastingBlood, edtPostLunch, edtRandomBlood, edtGlycos,
					edtMeanplasma, edtNote);

			jsonObject.put("Parameters", array);

			WebService.SetDignosis(v, strCustomerCode, strTemplateID,
					strTemplateName, strTestDate, strDoctorName, array,
					new OnVolleyHandler() {

						@Override
						public void onVollySuccess(String response) {
							// The reply is handled only while the activity is alive and not
							// finishing.
							if (thisActivity != null
									&& !thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseSetDignosis(response);
							}
						}

						@Override
						public void onVollyError(String msg) {
							KcsLog.i("WebCalls", msg);
							CM.showPopupCommonValidation(thisActivity,
									msg, false);
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A Status of "Fail" shows the server's ErrorText. Any other status is parsed and stored, and
	 * a success popup follows unless parsing throws.
	 */
	private void getResponseSetDignosis(String response) {
		if (CM.getValueFromJson("Status", response)
				.equalsIgnoreCase("Fail")) {
			CM
					.showPopupCommonValidation(
							thisActivity,
							CM
									.getValueFromJson("ErrorText", response),
							false);
		} else {

			try {
				// Failures from CM.JsonParse come through as IOException or XmlPullParserException
				// and end in the catch blocks below.
				Model_Main model_main = CM.JsonParse(new Model_Main(),
						response);

				ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
				ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;
				// Only the first returned record supplies the date row. Its timestamp, in
				// "yyyy-MM-dd'T'HH:mm:ss" form, is stored reformatted as testDate, and the raw
				// value is kept in PatientDate.
				if (mListInfo != null && mListInfo.size() > 0) {
					ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();
					Model_GetTestDate testDate = new Model_GetTestDate();
					testDate.testDate = CM.converDateFormate(
							"yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
							mListInfo.get(0).testDate);
					testDate.PatientDate = mListInfo.get(0).testDate;
					dates.add(testDate);

                    // If the reformatted date is already in ReportDate_Tbl, the old row is deleted
                    // before the insert, so saving twice for the same day doesn't leave two date
                    // rows.
                    if (CM.CheckIsDataAlreadyInDBorNot(
							"ReportDate_Tbl", "testDate",
							CM.converDateFormate(
									"yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
									mListInfo.get(0).testDate))) {
						Tbl_ReportDate.deleteDate(CM.converDateFormate(
								"yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",
								mListInfo.get(0).testDate));
					}
					Tbl_ReportDate.Insert(dates);
                    // All returned records are stored, not just the first one used for the date.
                    Tbl_Report.InsertNew(mListInfo);
				}
				// Lab results are stored only when report records also came back, because they are
				// keyed by the first record's id. An id that arrives as "57.0" is stored as "57".
				if (mListLabReport!=null && mListLabReport.size()>0
						&& mListInfo != null && mListInfo.size() > 0){
					Tbl_LabReport.Insert(mListLabReport,mListInfo.get(0).id.replace(".0", ""));
				}

				// The success popup is shown even when both lists are empty. Only the true flag
				// sets it apart from the error popups.
				CM
						.showPopupCommonValidation(
								thisActivity,
								getResources().getString(
										R.string.common_recordsuccess), true);

			} catch (IOException e) {
				// Parse errors show the exception message in the same popup used for validation
				// errors.
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			}

		}
	}

}
