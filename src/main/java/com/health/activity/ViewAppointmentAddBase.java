/*
 * Runs the screen for adding or editing an appointment: a name, address, mobile number, date,
 * time, visit reason and notes, plus an optional recommendation flag and an optional calendar
 * reminder. init finds the views, wires the listeners and, when an "AppointmentModelPass" JSON
 * extra is present, fills the form from it. The date picker, label writer and reminder dialog
 * share the calendar c and the flags isFromDate, isMaxDate and isOkayClicked, which pick the field
 * that gets a chosen date and the range it may take. Submit validates the name and date, then
 * sends every field through WebService. A successful reply stores the returned appointments in
 * Tbl_Appointment and finishes with RESULT_OK.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_Appointment;
import com.health.model.Model_Appointment;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsCheckBox;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Being abstract, it can only run as a concrete subclass; its own onClick serves only the submit
 * button, and every other view gets an anonymous listener.
 */
public abstract class ViewAppointmentAddBase extends Activity implements View.OnClickListener {

	/*************************** Activity ***************************/
	Activity thisActivity;
	/**
	 * Obtained at the end of init; onClick sends the submit event through it.
	 */
	Tracker tracker;

	/*************************** Button ***************************/
	private KcsButton mBtnSubmit;

	/*************************** EditText ***************************/
	private KcsEditText mEdtToWhom = null;
	private KcsEditText mEdtAddress = null;
	private KcsEditText mEdtMobileNo;
	private KcsEditText mEdtDate;
	private KcsEditText mEdtTime;
	private KcsEditText mEdtVisitReason;
	private KcsEditText mEdtReminder;
	private KcsEditText mEdtMyNote;
	private KcsEditText mEdtDoctorNote;
	/**
	 * Rebound to the reminder dialog's fields every time showDialogForReminder builds that dialog;
	 * updateLabel writes into mEdtDialogDate when isFromDate is false, so it is null until the
	 * dialog has been shown once.
	 */
	KcsEditText mEdtDialogDate, mEdtDialogTime;

	/*************************** ImageView ***************************/
	ImageView ivDeleteReminder;

	/*************************** LinearLayout ***************************/
	private LinearLayout mLnrDate;
	private LinearLayout mLnrTime;
	private LinearLayout mLnrReminder;

	/*************************** KcsCheckBox ***************************/
	KcsCheckBox mSetRecommendationCB, mSetReminderCB;

	/***************************
	 * Calender *
	 ***************************/
	Calendar c;
	/**
	 * Today's date, captured in init; Calendar.MONTH is zero-based, so January is 0.
	 */
	private int mYear, mMonth, mDay;

	/**
	 * Set true only by the OK button in datePickerDialog, just before it calls onDateSet, so the
	 * date listener ignores any other onDateSet call.
	 */
	boolean isOkayClicked = false;
	boolean isOkayClickedTime = false;
	/**
	 * Routes updateLabel's output: true writes to the appointment date field, false to the
	 * reminder dialog's date field.
	 */
	boolean isFromDate = false;
	/**
	 * When true, datePickerDialog caps the picker at the appointment date, so a reminder can't be
	 * set after the appointment.
	 */
	boolean isMaxDate = false;

	/**
	 * Labels passed to CM.Validation along with mEdtToWhom and mEdtDate, in that same order.
	 */
	String[] mStrValidate = { "Name", "Date" };
	/**
	 * 12-hour text of the appointment time; while it is null or empty, submit sends "23:59" as the
	 * time.
	 */
	String mSelectedTime = null;

	/**
	 * Sent to the server as-is, as the text "true"/"false"; mSetRecommendation is sent as "1"/"0"
	 * in the same way.
	 */
	String mSetAlarm = "false";
	String mSetRecommendation = "0";
	/**
	 * "0" for a new appointment; updateSetData replaces it with the existing id, so the same web
	 * call both adds and updates.
	 */
	private String mAppointmentId = "0";

	private int mHour;
	private int mMinute;

	private String mHourDialog = null;
	private String mMinitDialog = null;
	private String mAMPMDialog = "AM";

	/**
	 * Reminder date as dd/MM/yyyy and time as 12-hour text, set by the dialog's Submit or by the
	 * edited model; webcallSetAppointmentAdd converts both before sending.
	 */
	public String strDateDialog = null;
	public String strTimeDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init finds every view in it.
		setContentView(R.layout.act_add_appointment);

		init();
	}

	private void init() {

		thisActivity = this;

		// Starts at now and serves as the calendar the date picker opens on and writes the chosen
		// day into; showTimePicker also opens on its hour and minute.
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mBtnSubmit = (KcsButton) findViewById(R.id.submit_button);
		mEdtToWhom = (KcsEditText) findViewById(R.id.to_whom_edittext);
		mEdtAddress = (KcsEditText) findViewById(R.id.address_edittext);
		mEdtMobileNo = (KcsEditText) findViewById(R.id.mobile_no_edittext);
		mEdtDate = (KcsEditText) findViewById(R.id.date_edittext);
		mEdtTime = (KcsEditText) findViewById(R.id.time_edittext);
		mEdtVisitReason = (KcsEditText) findViewById(R.id.visit_reason_edittext);
		mEdtReminder = (KcsEditText) findViewById(R.id.reminder_edittext);
		mEdtMyNote = (KcsEditText) findViewById(R.id.my_note_edittext);
		mEdtDoctorNote = (KcsEditText) findViewById(R.id.doctor_note_edittext);

		ivDeleteReminder = (ImageView) findViewById(R.id.delete_reminder_imageview);

		mLnrDate = (LinearLayout) findViewById(R.id.date_lnrrelationship);
		mLnrTime = (LinearLayout) findViewById(R.id.time_lnrrelationship);
		mLnrReminder = (LinearLayout) findViewById(R.id.reminder_lnr);

		mSetRecommendationCB = (KcsCheckBox) findViewById(R.id.set_as_recommendation_checkbox);
		mSetReminderCB = (KcsCheckBox) findViewById(R.id.set_reminder_checkbox);

		// Only the submit button is routed to this activity's onClick.
		mBtnSubmit.setOnClickListener(this);

		KcsDrawables.setPurpleFill(mBtnSubmit, this);

		// By the time this runs, the click has already toggled the box. If the name, date or
		// doctor note is empty, the box is forced back to unchecked and mSetRecommendation keeps
		// its earlier value.
		mSetRecommendationCB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String date = mEdtDate.getText().toString().trim();
				String toWhomeName = mEdtToWhom.getText().toString().trim();
				String docNote = mEdtDoctorNote.getText().toString().trim();

				if (TextUtils.isEmpty(toWhomeName) || toWhomeName == null) {
					mSetRecommendationCB.setChecked(false);
					CM.showPopupCommonValidation(thisActivity, "please enter name.", false);
				} else if (TextUtils.isEmpty(date) || date == null) {
					mSetRecommendationCB.setChecked(false);
					CM.showPopupCommonValidation(thisActivity, "please select date.", false);
				} else if (TextUtils.isEmpty(docNote) || docNote == null) {
					mSetRecommendationCB.setChecked(false);
					CM.showPopupCommonValidation(thisActivity, "please enter doctor note.", false);
				} else {
					// Maps the checked state to the "1"/"0" text that is sent to the server.
					if (((CheckBox) v).isChecked()) {
						mSetRecommendation = "1";
					} else {
						mSetRecommendation = "0";
					}
				}
			}
		});

		mSetReminderCB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				String date = mEdtDate.getText().toString().trim();
				String toWhomeName = mEdtToWhom.getText().toString().trim();

				// The delete icon is hidden on every click, whatever the outcome of the checks.
				ivDeleteReminder.setVisibility(View.GONE);

				if (TextUtils.isEmpty(toWhomeName) || toWhomeName == null) {
					mSetReminderCB.setChecked(false);
					CM.showPopupCommonValidation(thisActivity, "please select name", false);
				} else if (TextUtils.isEmpty(date) || date == null) {
					mSetReminderCB.setChecked(false);
					CM.showPopupCommonValidation(thisActivity, "please select date", false);
				} else {
					// Checking opens the reminder dialog and marks the alarm on; the dialog's
					// Cancel reverts both. Unchecking clears the reminder text and hides its row.
					if (((CheckBox) view).isChecked()) {
						showDialogForReminder(thisActivity);
						mSetAlarm = "true";
					} else {

						mEdtReminder.setText("");
						mLnrReminder.setVisibility(View.GONE);
						mSetAlarm = "false";
					}
				}
			}
		});

		// Date and time listeners are attached before any prefill, so an edited appointment is
		// immediately editable.
		setData();

		// Edit mode: the appointment arrives as JSON in the intent and is turned back into a
		// Model_Appointment with Gson.
		if (getIntent().hasExtra("AppointmentModelPass")) {
			Model_Appointment appointmentModel = new Gson().fromJson(getIntent().getStringExtra("AppointmentModelPass"), Model_Appointment.class);
			updateSetData(appointmentModel);
		}

		tracker = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);

		tracker.setScreenName("H-Plus_" + CV.GA_APPOINTMENT_ADD);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Copies an existing appointment into the form, leaving a view untouched when its value is
	 * null or empty. Date values are passed to CM.converDateFormate with the pattern
	 * yyyy-MM-dd'T'HH:mm:ss as input and dd/MM/yyyy as output, the slash form that
	 * datePickerDialog and the reminder dialog split on.
	 */
	private void updateSetData(Model_Appointment model) {

		String s = model.RowNum;
		String appointmentId = model.AppointmentId;
		String toWhomeName = model.Name;
		String address = model.Address;
		String mobile = model.MobileNo;
		String reason = model.Reason;
		String date = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", model.Date);
		String time = model.Time;
		String isSetAlarm = model.IsSetAlarm;
		strDateDialog = model.AlarmDate;
		strTimeDialog = model.AlarmTime;
		String doctorNotes = model.DoctorNotes;
		String myNote = model.MyNotes;
		String recomend = String.valueOf(model.Recommendation);

		if (toWhomeName != null && !toWhomeName.equals("")) {
			mEdtToWhom.setText(toWhomeName);
		}

		if (address != null && !address.equals("")) {
			mEdtAddress.setText(address);
		}

		if (mobile != null && !mobile.equals("")) {
			mEdtMobileNo.setText(mobile);
		}

		if (reason != null && !reason.equals("")) {
			mEdtVisitReason.setText(reason);
		}

		if (date != null && !date.equals("")) {
			mEdtDate.setText(date);
		}

		if (time != null && !time.equals("")) {
			mSelectedTime = CM.convert24to12HourTime(time);
		}
		// Runs even when the model has no time; mSelectedTime then keeps its earlier value, which
		// is null on a fresh screen.
		mEdtTime.setText(mSelectedTime);

		if (doctorNotes != null && !doctorNotes.equals("")) {
			mEdtDoctorNote.setText(doctorNotes);
		}
		if (myNote != null && !myNote.equals("")) {
			mEdtMyNote.setText(myNote);
		}

		if (recomend != null && !TextUtils.isEmpty(recomend)) {
			mSetRecommendation = recomend;
		}

		if (mSetRecommendation.equals("1") || mSetRecommendation == "1") {
			mSetRecommendationCB.setChecked(true);
		} else {
			mSetRecommendationCB.setChecked(false);
		}

		// An empty or missing id falls back to "0", so submitting sends the appointment as new.
		if (appointmentId != null && !appointmentId.equals("")) {
			mAppointmentId = appointmentId;
		} else {
			mAppointmentId = "0";
		}

		// A null IsSetAlarm leaves the reminder checkbox and mSetAlarm as they were. Any casing of
		// "true" restores the reminder in the same display formats the dialog produces, so submit
		// converts it back the same way.
		if (isSetAlarm != null) {
			if (isSetAlarm.equalsIgnoreCase("true")) {

				/**************** convert to time format ***********/
				strTimeDialog = CM.convert24to12HourTime(strTimeDialog);

				/**************** Date format set ***********/
				strDateDialog = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", strDateDialog);

				Tbl_Appointment.SelectDateTime();

				mSetReminderCB.setVisibility(View.VISIBLE);
				mSetReminderCB.setChecked(true);
				// Date, two spaces, then time: the same form that the dialog's Submit writes.
				mEdtReminder.setText(strDateDialog + "  " + strTimeDialog);
				mLnrReminder.setVisibility(View.VISIBLE);
				ivDeleteReminder.setVisibility(View.GONE);
				mSetAlarm = "true";

			} else {
				mSetReminderCB.setVisibility(View.VISIBLE);
				mSetReminderCB.setChecked(false);
				mSetAlarm = "false";
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop so that Analytics sees this screen's visible
		// period.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void setData() {
		// The appointment date picker has no upper limit, and it writes into mEdtDate.
		mEdtDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isFromDate = true;
				isMaxDate = false;
				datePickerDialog(mEdtDate);
			}
		});

		// The time row and the time field both open the picker on finger lift. Returning true
		// consumes every touch, so the views' own touch handling, such as focus and cursor
		// placement, never runs.
		mLnrTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					// A time needs a date first, because showTimePicker compares the date against
					// today.
					if (!TextUtils.isEmpty(mEdtDate.getText().toString().trim())) {
						showTimePicker(mEdtTime);
					} else {
						CM.showPopupCommonValidation(thisActivity, "Please Select date", false);
					}
				}
				return true;
			}
		});

		mEdtTime.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					if (!TextUtils.isEmpty(mEdtDate.getText().toString().trim())) {
						showTimePicker(mEdtTime);
					} else {
						CM.showPopupCommonValidation(thisActivity, "Please Select date", false);
					}
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {

		if (v == mBtnSubmit) {
			// Google Analytics
			tracker.send(new HitBuilders.EventBuilder().setCategory("H-Plus_" + CV.GA_APPOINTMENT_ADD).setAction(CV.GA_APPOINTMENT_ADD + "_SUBMIT").build());

			// Any result other than "valid" (in any case) is treated as the message to show.
			String strValid = CM.Validation(mStrValidate, mEdtToWhom, mEdtDate);

			if (!strValid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, strValid, false);
			} else {
				webcallSetAppointmentAdd();
			}
		}
	}

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			if (isOkayClicked) {
				// Writes the chosen day into the shared calendar c; its hour and minute stay as
				// they were.
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				updateLabel();
			}
			// Cleared every time, so the next onDateSet only counts if OK sets the flag again.
			isOkayClicked = false;
		}
	};

	private void updateLabel() {
		String myFormat = "dd/MM/yyyy";
		// Locale.US keeps the digits ASCII; day 5 of month index 2 prints as "05/03/" followed by
		// the four-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		if (isFromDate) {
			mEdtDate.setText(sdf.format(c.getTime()));
		} else {
			mEdtDialogDate.setText(sdf.format(c.getTime()));
		}
	}

	private void webcallSetAppointmentAdd() {

		try {

			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			// Customer code and org id come from CM.getSp, with "" as the default when nothing is
			// stored.
			String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
			String strOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
			String strAppointmentId = mAppointmentId;
			String strTowhomeName = mEdtToWhom.getText().toString().trim();
			String strAddress = mEdtAddress.getText().toString().trim();
			String strMobileNo = mEdtMobileNo.getText().toString().trim();
			// The shown dd/MM/yyyy date is passed to CM.converDateFormate with yyyy-MMM-dd as the
			// output pattern for the request.
			String strDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", mEdtDate.getText().toString().trim());
			String strTime = mSelectedTime;

			// With no time chosen, "23:59" is sent; otherwise the field text is converted to
			// 24-hour form.
			if (TextUtils.isEmpty(strTime) || strTime == "" || strTime == null) {
				strTime = "23:59";
			} else {
				strTime = CM.convert12to24HourTime(mEdtTime.getText().toString().trim());
			}

			String strVisitReason = mEdtVisitReason.getText().toString().trim();
			String setAlarm = mSetAlarm;
			String alarmDate, alarmTime;

			// Empty reminder values are sent as empty strings, not converted.
			if (TextUtils.isEmpty(strDateDialog) || strDateDialog == null) {
				alarmDate = "";
			} else {
				alarmDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", strDateDialog);
			}

			if (TextUtils.isEmpty(strTimeDialog) || strTimeDialog == null) {
				alarmTime = "";
			} else {
				alarmTime = CM.convert12to24HourTime(strTimeDialog);
			}

			String strMyNote = mEdtMyNote.getText().toString().trim();
			String strDocNote = mEdtDoctorNote.getText().toString().trim();
			WebService.SetAddUpdateAppointment(v, strCustomerCode, strOrgId, strAppointmentId, strTowhomeName, strAddress, strMobileNo, strDate, strTime, strVisitReason, setAlarm, alarmDate, alarmTime,
					strDocNote, strMyNote, mSetRecommendation, new OnVolleyHandler() {

						@Override
						public void onVollySuccess(String response) {
							// A reply that arrives after the screen has begun finishing is
							// dropped.
							if (!isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForSetAppointment(response);
							}
						}

						@Override
						public void onVollyError(String error) {
							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(thisActivity, error, false);
						}
					});
		} catch (JSONException e) {
			// A JSONException raised while building the request is only printed; the user sees no
			// popup.
			e.printStackTrace();
		}
	}

	/**
	 * A "Fail" status shows the server's ErrorText. Otherwise the returned appointments are parsed
	 * and stored with "1", and the caller gets RESULT_OK with CV.INTENT_IS_APPOINT_UPDATE set to
	 * true.
	 */
	private void getResponseForSetAppointment(String response) {

		if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_Appointment> mList = model_main.mListAppointments;
				if (mList != null && mList.size() > 0) {
					Tbl_Appointment.Insert(mList, "1");
				}

				Intent intent = new Intent();
				intent.putExtra(CV.INTENT_IS_APPOINT_UPDATE, true);

				setResult(RESULT_OK, intent);

				finish();
				// Called right after finish so that the slide animation applies to this screen's
				// exit.
				overridePendingTransition(R.anim.push_out_to_right, R.anim.push_in_from_left);
			} catch (IOException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}

	/**
	 * Returns null without showing anything if the activity is finishing. Otherwise it builds the
	 * reminder dialog, pre-filled with the appointment's date and time, and returns it after
	 * show().
	 */
	private Dialog showDialogForReminder(Activity activity) {

		if (activity.isFinishing()) {
			return null;
		}
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_set_appointment_reminder);

		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// A colour of 0 is fully transparent, so only the layout's own background is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Neither Back nor an outside tap closes it; only Submit or Cancel can.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		LinearLayout rltvDate = (LinearLayout) dialog.findViewById(R.id.date_lnrrelationship);
		LinearLayout rltvTime = (LinearLayout) dialog.findViewById(R.id.time_lnrrelationship);
		// Rebinding these fields on every call makes updateLabel write into the dialog that is
		// currently open.
		mEdtDialogDate = (KcsEditText) dialog.findViewById(R.id.date_edittext);
		mEdtDialogTime = (KcsEditText) dialog.findViewById(R.id.time_edittext);

		TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
		TextView txtSubmit = (TextView) dialog.findViewById(R.id.dialog_submit);

		String strDate = mEdtDate.getText().toString().trim();
		String strTime = mEdtTime.getText().toString().trim();

		mEdtDialogDate.setText(strDate);
		mEdtDialogTime.setText(strTime);

		// The row and the field open the same picker, with isFromDate false so the date lands in
		// the dialog, and isMaxDate true so it can't pass the appointment date.
		rltvDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isFromDate = false;
				isMaxDate = true;
				datePickerDialog(mEdtDialogDate);
			}
		});

		rltvTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimePicker(mEdtDialogTime);
			}
		});

		mEdtDialogDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isFromDate = false;
				isMaxDate = true;
				datePickerDialog(mEdtDialogDate);
			}
		});

		mEdtDialogTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimePicker(mEdtDialogTime);
			}
		});

		txtSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stored before the check, so these values are kept even when the dialog stays
				// open because a value is empty.
				strDateDialog = mEdtDialogDate.getText().toString().trim();
				strTimeDialog = mEdtDialogTime.getText().toString().trim();

				String toWhomeName = mEdtToWhom.getText().toString().trim();

				// If any of the three is empty, nothing happens and the dialog stays open.
				if (!TextUtils.isEmpty(strDateDialog) && !TextUtils.isEmpty(strTimeDialog) && !TextUtils.isEmpty(toWhomeName)) {
					mEdtReminder.setText(strDateDialog + "  " + strTimeDialog);
					mLnrReminder.setVisibility(View.VISIBLE);

					String Reason = mEdtVisitReason.getText().toString().trim();
					String appointmentTime = mEdtTime.getText().toString().trim();
					String appointmentDate = mEdtDate.getText().toString().trim();
					
					// Splits dd/MM/yyyy into day, month and year.
					String[] dob = strDateDialog.split("/"); 
					int day = Integer.parseInt(dob[0]);
					int month = Integer.parseInt(dob[1]);
					int year = Integer.parseInt(dob[2]);
					
					String strTime = CM.convert12to24HourTime(strTimeDialog);
					
					// Reads the converted time as hour and minute separated by ':'; "14:05" gives
					// hour 14 and minute 5.
					String[] separated = strTime.split(":");
					int reminderHour = Integer.parseInt(separated[0]);
					int reminderMinute = Integer.parseInt(separated[1]);
					
					int t = reminderHour+2;
					
					
					Calendar beginTime = Calendar.getInstance();
					// Calendar months are zero-based, hence month-1; seconds and milliseconds keep
					// their values from getInstance.
					beginTime.set(year, month-1, day, reminderHour, reminderMinute);
					Calendar endTime = Calendar.getInstance();
					// The event ends four hours after it begins; Calendar is lenient, so hour 22
					// plus 4 rolls over to 02:00 on the next day.
					endTime.set(year, month-1, day, reminderHour+4, reminderMinute);
					// ACTION_INSERT on the events URI asks a calendar app to open a new event
					// pre-filled with this data; the title is the name, and the description holds
					// the appointment's date, time and reason.
					Intent intent = new Intent(Intent.ACTION_INSERT)
					        .setData(Events.CONTENT_URI)
					        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
					        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
					        .putExtra(Events.TITLE, toWhomeName)
					        .putExtra(Events.DESCRIPTION, "Appointment Date:- " + appointmentDate + "\nAppointment Time:- " + appointmentTime + "\n" + Reason)
					        .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);
					// With no app to handle it, a toast is shown instead, and the dialog is still
					// dismissed.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(ViewAppointmentAddBase.this, "There are no applications installed  to perform this action", Toast.LENGTH_SHORT).show();
					}

					dialog.dismiss();
				}

			}
		});

		txtCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel unchecks the reminder box and clears mSetAlarm.
				mSetReminderCB.setChecked(false);
				mSetAlarm = "false";
				dialog.dismiss();
			}
		});
		dialog.show();

		return dialog;
	}

	private void datePickerDialog(final KcsEditText dateEdittext) {

		// Opens on the date held in c, with its own Cancel and OK buttons replacing the defaults.
		final DatePickerDialog dpd = new DatePickerDialog(ViewAppointmentAddBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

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

		dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The flag is set before onDateSet is called, so the date listener accepts this
				// call.
				isOkayClicked = true;
				if (which == DialogInterface.BUTTON_POSITIVE) {
					DatePicker datePicker = dpd.getDatePicker();
					date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				}
			}
		});

		// The minimum is one second before now, so today stays selectable while past days are
		// blocked.
		datePickerr.setMinDate(System.currentTimeMillis() - 1000);

		// For a reminder, the maximum is the appointment date; if CM.convertIntoMiliSecond throws,
		// the error is printed and the picker has no maximum.
		if (isMaxDate) {
			try {
				String dialogDate = mEdtDate.getText().toString().trim();

				if (!TextUtils.isEmpty(dialogDate)) {
					long yourmilliseconds = CM.convertIntoMiliSecond(dialogDate);
					datePickerr.setMaxDate(yourmilliseconds);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// If the target field already holds dd/MM/yyyy, the picker starts on that day instead of
		// on c.
		if (!dateEdittext.getText().toString().equals("")) {
			String[] dt = dateEdittext.getText().toString().split("/");
			int y = Integer.parseInt(dt[2]);
			int m = Integer.parseInt(dt[1]);
			int d = Integer.parseInt(dt[0]);
			datePickerr.init(y, m - 1, d, dpd);
		}

		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dpd.show();
	}

	/**
	 * Turns the picked 24-hour time into zero-padded 12-hour text and keeps its parts in
	 * mHourDialog, mMinitDialog and mAMPMDialog. For example, 0:07 gives "12:07 AM", 12:30 gives
	 * "12:30 PM" and 13:05 gives "01:05 PM".
	 */
	private void timePickerDialog(final KcsEditText edtTime) {

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);

		TimePickerDialog tpd = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				String ampm;
				int hour = hourOfDay;
				// Midnight shows as 12 AM, noon stays 12 with PM, later hours drop by 12 and show
				// PM, and 1 to 11 stay as they are with AM.
				if (hour == 0) {
					hour += 12;
					ampm = "AM";
				} else if (hour == 12) {
					ampm = "PM";
				} else if (hour > 12) {
					hour -= 12;
					ampm = "PM";
				} else {
					ampm = "AM";
				}

				String selected_hour;
				if (hour < 10) {
					selected_hour = "0" + hour;
				} else {
					selected_hour = "" + hour;
				}

				String selected_minute;
				if (minute < 10) {
					selected_minute = "0" + minute;
				} else {
					selected_minute = "" + minute;
				}

				mHourDialog = selected_hour;
				mMinitDialog = selected_minute;
				mAMPMDialog = ampm;

				edtTime.setText(selected_hour + ":" + selected_minute + " " + ampm);

			}

		}, hour, min, false);

		tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		tpd.show();
	}

	/**
	 * Rejects a past time when the appointment date is today, compared as dd/MM/yyyy text, or when
	 * no date is set. The chosen time is written as "hh: mm a", e.g. 14:05 gives "02: 05 PM".
	 * mSelectedTime is updated only when edtTime is the appointment time field.
	 */
	private void showTimePicker(final KcsEditText edtTime) {

		Calendar calendar = Calendar.getInstance();

		TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				// Today's date with the chosen hour and minute, compared against now; any date
				// other than today skips the check.
				Calendar temp = Calendar.getInstance();
				temp.set(Calendar.HOUR_OF_DAY, selectedHour);
				temp.set(Calendar.MINUTE, selectedMinute);

				if (!android.text.TextUtils.isEmpty(mEdtDate.getText().toString())) {
					String selDate = mEdtDate.getText().toString().trim();
					String nowDate = CM.getCurrentDate("dd/MM/yyyy");

					if (selDate.equals(nowDate) && temp.before(GregorianCalendar.getInstance())) {
						Toast.makeText(thisActivity, "Cannot select a past time", Toast.LENGTH_SHORT).show();
					} else {
						Calendar datetime = Calendar.getInstance();
						datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
						datetime.set(Calendar.MINUTE, selectedMinute);

						SimpleDateFormat mSDF = new SimpleDateFormat("hh: mm a");
						edtTime.setText(mSDF.format(datetime.getTime()));
						// A time picked in the reminder dialog is shown only in that dialog and is
						// not copied into mSelectedTime.
						if (edtTime == mEdtTime) {
							mSelectedTime = edtTime.getText().toString();
						}
					}

				} else {

					if (temp.before(GregorianCalendar.getInstance())) {
						Toast.makeText(thisActivity, "Cannot select a past time", Toast.LENGTH_SHORT).show();
					} else {
						Calendar datetime = Calendar.getInstance();
						datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
						datetime.set(Calendar.MINUTE, selectedMinute);

						SimpleDateFormat mSDF = new SimpleDateFormat("hh: mm a");
						edtTime.setText(mSDF.format(datetime.getTime()));
						mSelectedTime = edtTime.getText().toString();
					}

				}

			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
		// This overrides the current-time arguments above, so the picker opens on c's hour and
		// minute; the date listener sets only c's date fields, never its time.
		mTimePicker.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		mTimePicker.show();
	}
}
