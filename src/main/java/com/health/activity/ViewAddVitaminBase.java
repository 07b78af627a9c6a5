/*
 * Screen for entering a vitamin B12 and D3 lab result with a test date, an optional time, a doctor
 * and a note, then sending it to a web service and storing what the service returns. Touching the
 * date or time rows opens a picker; the chosen date is kept in the shared Calendar c, and the
 * chosen time is kept in selectedTime. Submit checks the date, then the two vitamin fields, and
 * only then builds the request. A successful response is parsed, its report date and report rows
 * are written to the local tables, and a success popup is shown. Analytics screen and event hits
 * are sent along the way.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.NativeApp.TrackerName;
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
 * Base activity for the vitamin entry screen; it handles its own submit button through the
 * OnClickListener it implements.
 */
public abstract class ViewAddVitaminBase extends Activity implements OnClickListener
{
	private KcsButton btnSubmit;
	private KcsEditText edttestDate, edttestTime, edtNote, edtDoctor, edtVitaminB12, edtVitaminD3;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Holds the picked test date. Each date dialog opens on this value, so after a pick the next
	 * dialog starts on that day; its hour and minute are never changed by the time picker.
	 */
	Calendar c;
	private int mHour;
	private int mMinute;
	/**
	 * Set only by the OK button handler right before it calls onDateSet, and cleared after each
	 * onDateSet, so a call that did not come from OK leaves the date unchanged.
	 */
	boolean isOkayClicked = false;
	boolean isOkayClickedTime = false;
	/**
	 * Passed to the date validation helper together with the date field.
	 */
	String[] Validate =
	{ "Date" };
	private LinearLayout lnrTestdate, lnrTesttime, lnrLaboratory, lnrDoctor, lnrVitaminB12, lnrVitaminD3;
	/**
	 * Zero-padded 24-hour "HH:mm" from the time picker. It stays null until a time
	 * is picked.
	 */
	String selectedTime;
	/**
	 * Kept so the anonymous listeners and callbacks below can pass the activity to the popup and
	 * preference helpers.
	 */
	Activity thisActivity;
	/**
	 * Analytics tracker set up in init and used again in onClick for the submit event.
	 */
	Tracker t;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addvitamin);
		init();
	}

	/**
	 * Binds the views, caps the note at 250 characters, wires the submit button and the pickers,
	 * and sends the screen-view hit. It runs from onCreate after setContentView, because every
	 * findViewById here needs that layout.
	 */
	private void init()
	{
		thisActivity = this;
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		btnSubmit = (KcsButton) findViewById(R.id.addvitamin_btnSubmit);

		edttestDate = (KcsEditText) findViewById(R.id.addvitamin_edttestdate);
		edttestTime = (KcsEditText) findViewById(R.id.addvitamin_edttesttime);
		edtNote = (KcsEditText) findViewById(R.id.addvitamin_edtnote);

		lnrTestdate = (LinearLayout) findViewById(R.id.addvitamin_lnrTestdate);
		lnrTesttime = (LinearLayout) findViewById(R.id.addvitamin_lnrTesttime);
		lnrLaboratory = (LinearLayout) findViewById(R.id.addvitamin_lnrLaboratory);
		lnrDoctor = (LinearLayout) findViewById(R.id.addvitamin_lnrDoctor);
		lnrVitaminB12 = (LinearLayout) findViewById(R.id.addvitamin_lnrVitaminB12);
		lnrVitaminD3 = (LinearLayout) findViewById(R.id.addvitamin_lnrVitaminD3);

		edtDoctor = (KcsEditText) findViewById(R.id.addvitamin_edtdoctor);
		edtVitaminB12 = (KcsEditText) findViewById(R.id.addvitamin_edtvitaminb12);
		edtVitaminD3 = (KcsEditText) findViewById(R.id.addvitamin_edtvitamind3);
		edtNote.setFilters(new InputFilter[]
		{ new InputFilter.LengthFilter(250) });
		btnSubmit.setOnClickListener(this);

		// Gives the submit button its purple fill.
		KcsDrawables.setPurpleFill(btnSubmit, this);

		setDateTime();

		// Uses the app-level tracker from NativeApp, so the cast needs the Application to be a
		// NativeApp.
		t = ((NativeApp) getApplication()).getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_VITAMIN");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart()
	{
		// Pairs with onStop so that Google Analytics sees when this activity starts and stops.
		super.onStart();
		// Report the activity start to Analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Attaches touch handlers: the date row and field open a date dialog, the time row and field
	 * open a time dialog, and the other rows call CM.ShowKeyBoard. Each handler acts only on
	 * ACTION_UP (value 1) and returns true, so it consumes every touch event and the view does not
	 * do its own touch handling.
	 */
	private void setDateTime()
	{
		lnrTestdate.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					// The dialog opens on the date held in c, not on today, so a date that was
					// already picked is shown again.
					final DatePickerDialog dpd = new DatePickerDialog(ViewAddVitaminBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

					DatePicker datePickerr = dpd.getDatePicker();

					dpd.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (which == DialogInterface.BUTTON_NEGATIVE)
							{
								dialog.cancel();
								isOkayClicked = false;
							}
						}
					});
					// Replaces the default OK button: it sets the flag first and then calls
					// onDateSet itself with the picker's current values, so the date is applied
					// only through this path.
					dpd.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							isOkayClicked = true;
							if (which == DialogInterface.BUTTON_POSITIVE)
							{
								DatePicker datePicker = dpd.getDatePicker();
								date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
							}

						}
					});

					// Limits picking to today or earlier, so a test date cannot be in the future.
					datePickerr.setMaxDate(System.currentTimeMillis());
					// Not cancelable, so the dialog closes only through Cancel or OK.
					dpd.setCancelable(false);
					dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dpd.show();
				}
				return true;
			}
		});
		// Same dialog as the date row, so touching either the row or the field itself gives the
		// same result.
		edttestDate.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					final DatePickerDialog dpd = new DatePickerDialog(ViewAddVitaminBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
					DatePicker datePickerr = dpd.getDatePicker();
					dpd.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (which == DialogInterface.BUTTON_NEGATIVE)
							{
								dialog.cancel();
								isOkayClicked = false;
							}
						}
					});
					dpd.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							isOkayClicked = true;
							if (which == DialogInterface.BUTTON_POSITIVE)
							{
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
				return true;
			}
		});

		lnrTesttime.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					// Seeds the dialog with the hour and minute stored in c, which is set to the
					// current time when the screen opens; a time picked before is not shown again.
					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);

					// Launch Time Picker Dialog
					TimePickerDialog tpd = new TimePickerDialog(ViewAddVitaminBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener()
					{

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute)
						{
							// Converts 24-hour to 12-hour. 0 becomes 12 AM, 12 stays 12 PM, and
							// 13:05 gives selectedTime "13:05" with PM shown in the field.
							String ampm = hourOfDay >= 12 ? "PM" : "AM";
							if (hourOfDay > 12)
							{
								hourOfDay = hourOfDay - 12;
							}
							else if (hourOfDay == 0)
							{
								hourOfDay = hourOfDay + 12;
							}
							String selected_hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
							String selected_minute = minute < 10 ? "0" + minute : "" + minute;
							// Rebuilds the 24-hour value from the 12-hour hour and the AM/PM flag.
							// Example: 0:07 becomes hour 12 AM, so 12 % 12 + 0 gives "00:07";
							// 12:30 stays 12 PM, so 0 + 12 gives "12:30".
							selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0)) + selected_minute;
							edttestTime.setText(hourOfDay + ":" + selected_minute + " " + ampm);
						}
					}, mHour, mMinute, false);
					tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					tpd.show();

				}
				return true;

			}
		});
		// Same time dialog as the time row, with the same conversion to selectedTime and the same
		// text in the field.
		edttestTime.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					mHour = c.get(Calendar.HOUR_OF_DAY);
					mMinute = c.get(Calendar.MINUTE);

					// Launch Time Picker Dialog
					TimePickerDialog tpd = new TimePickerDialog(ViewAddVitaminBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener()
					{

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute)
						{
							String ampm = hourOfDay >= 12 ? "PM" : "AM";
							if (hourOfDay > 12)
							{
								hourOfDay = hourOfDay - 12;
							}
							else if (hourOfDay == 0)
							{
								hourOfDay = hourOfDay + 12;
							}
							String selected_hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
							String selected_minute = minute < 10 ? "0" + minute : "" + minute;
							selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(ampm) ? 12 : 0)) + selected_minute;
							edttestTime.setText(hourOfDay + ":" + selected_minute + " " + ampm);
						}
					}, mHour, mMinute, false);
					tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					tpd.show();

				}
				return true;
			}
		});
		// These rows hold plain text fields, so touching the row area only brings up the keyboard
		// through CM.ShowKeyBoard.
		lnrLaboratory.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					CM.ShowKeyBoard(ViewAddVitaminBase.this);
				}
				return true;
			}
		});

		lnrDoctor.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					CM.ShowKeyBoard(ViewAddVitaminBase.this);
				}
				return true;
			}
		});
		lnrVitaminB12.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					CM.ShowKeyBoard(ViewAddVitaminBase.this);
				}
				return true;
			}
		});
		lnrVitaminD3.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (1 == event.getAction())
				{
					CM.ShowKeyBoard(ViewAddVitaminBase.this);
				}
				return true;

			}
		});
	}

	/**
	 * Shared by all the date dialogs. It writes the year, month and day into c and refreshes the
	 * field only when the flag is set, then always clears the flag so each OK press applies
	 * exactly one date.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
		{
			if (isOkayClicked)
			{
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DATE, dayOfMonth);
				updateLabel();
			}
			isOkayClicked = false;
		}
	};

	/**
	 * Shows the date from c in the field as "dd/MM/yyyy" with Locale.US, which is the format that
	 * webcallSetDignosis and the date check read back.
	 */
	private void updateLabel()
	{

		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		edttestDate.setText(sdf.format(c.getTime()));

	}

	/**
	 * Handles the submit button: it logs the submit event, then shows the first failed check as a
	 * popup and sends the request only when both checks pass.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == btnSubmit)
		{
			t.send(new HitBuilders.EventBuilder().setCategory("VITAMIN").setAction("VITAMIN_REPORT_SUBMIT").build());
			// The helper returns "valid" (in any case) when the date passes; any other string is
			// the message shown to the user.
			String valid = CM.ValidationForDate(Validate, edttestDate);
			if (!valid.equalsIgnoreCase("valid"))
				CM.showPopupCommonValidation(thisActivity, valid, false);
			else
			{
				// The two vitamin fields are checked together; if this returns false, a general
				// report message from resources is shown instead of a specific one.
				boolean isTrue = CM.ValidationAllReportField(edtVitaminB12, edtVitaminD3);
				if (!isTrue)
					CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_reportmsg), false);
				else
					webcallSetDignosis();
			}
		}

	}

	/**
	 * Builds the request and sends it. The customer code comes from preferences (empty if not
	 * saved), the template id and name are fixed, and the date is the entered date plus
	 * selectedTime.
	 */
	private void webcallSetDignosis()
	{
		try
		{
			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			JSONObject jsonObject = new JSONObject();
			JSONArray array = new JSONArray();

			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			int strTemplateID = 1227;
			String strTemplateName = "VITAMIN";
			// With no time picked, midnight is sent, so the time part is optional for the user.
			if (selectedTime == null)
				selectedTime = "00:00";
			// Converts dd/MM/yyyy into "MM/dd/yyyy HH:mm" for the service.
			String strTestDate = CM.converDateFormate("dd/MM/yyyy", "MM/dd/yyyy", edttestDate.getText().toString()) + " " + selectedTime;
			String strDoctorName = edtDoctor.getText().toString();
			// The ids, the parameter names and the three fields passed to ReportsJsonArray are
			// matched by position, so all three must stay in the same order: id "1020" goes with
			// Vitamin B12 and edtVitaminB12, and so on.
			String[] strIds =
			{ "1020", "1415", "1075" };
			String[] strParamter =
			{ "Vitamin B12", "Vitamin D3", "Note" };

			array = CM.ReportsJsonArray(strIds, strParamter, array,
					edtVitaminB12, edtVitaminD3, edtNote);

			jsonObject.put("Parameters", array);
			// The built parameter array goes to WebService.SetDignosis together with the header
			// values; the handler below gets the response text.
			WebService.SetDignosis(v, strCustomerCode, strTemplateID, strTemplateName, strTestDate, strDoctorName, array, new OnVolleyHandler()
			{
				@Override
				public void onVollySuccess(String response)
				{
					// The response is ignored once the activity is finishing, so nothing is stored
					// and no popup is shown after the screen has closed.
					if (!thisActivity.isFinishing())
					{
						KcsLog.i("WebCalls", response);
						getResponseSetDignosis(response);
					}
				}

				@Override
				public void onVollyError(String error)
				{
					KcsLog.i("WebCalls", error);
					CM.showPopupCommonValidation(thisActivity, error, false);
				}
			});

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A Status of "Fail" (any case) shows the server's ErrorText. Otherwise the response is parsed
	 * into Model_Main, its first last-record entry sets the local report date, and the records and
	 * lab rows are stored before the success popup.
	 */
	private void getResponseSetDignosis(String response)
	{
		if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
			CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
		else
		{
			try
			{
				Model_Main model_main = null;

				model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);

				ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
				ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;

				if (mListInfo != null && mListInfo.size() > 0)
				{// Insert the test date into the report date table

					ArrayList<Model_GetTestDate> dates = new ArrayList<Model_GetTestDate>();
					Model_GetTestDate testDate = new Model_GetTestDate();
					// convert date "dd/MMM/yyyy"
					testDate.testDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate);
					testDate.PatientDate = mListInfo.get(0).testDate;
					dates.add(testDate);

					// Deletes any row with the same converted date before inserting, so
					// ReportDate_Tbl keeps one row per day even after several reports on that day.
					if (CM.CheckIsDataAlreadyInDBorNot("ReportDate_Tbl", "testDate", CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate)))
						Tbl_ReportDate.deleteDate(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy", mListInfo.get(0).testDate));
					Tbl_ReportDate.Insert(dates);

					// Insert the new report data
					Tbl_Report.InsertNew(mListInfo);

				}
				// Lab rows are stored only when there is also a record to link them to. The key is
				// the first record's id with ".0" removed, so an id that comes back as "42.0" is
				// stored as "42".
				if (mListLabReport != null && mListLabReport.size() > 0 && mListInfo != null && mListInfo.size() > 0)
					Tbl_LabReport.Insert(mListLabReport, mListInfo.get(0).id.replace(".0", ""));

				// Shown only after all inserts succeed; the true flag is passed only on this path.
				CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_recordsuccess), true);
			}
			catch (IOException e)
			{
				// Parsing errors are shown to the user as their exception message, and nothing
				// after the failing step is stored.
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
			catch (XmlPullParserException e)
			{
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}
}
