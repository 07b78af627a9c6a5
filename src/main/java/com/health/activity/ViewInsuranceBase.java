/*
 * Drives a form for adding or editing one insurance record. It binds the act_insurance layout and,
 * when the intent carries an "Insurance" JSON extra, fills the fields from it. Saving posts the
 * form through WebService.SetInsuranceInfoAdd, and a successful reply replaces the local
 * Tbl_Insurance rows and closes the screen. All date pickers share the Calendar `c` and the flags
 * isFromDate and isMaxDate, which must be set before datePickerDialog runs because they pick both
 * the picker's maximum date and the field the chosen date is written to. A reminder checkbox opens
 * a dialog that collects a date and time, launches a calendar insert intent, and keeps the choice
 * in strDateDialog and strTimeDialog for the next save.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_Insurance;
import com.health.databinding.ActInsuranceBinding;
import com.health.model.Model_GetInsuranceData;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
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

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewInsuranceBase extends Activity implements View.OnClickListener {
	/**
	 * Passed to CM.Validation with the company field and the plan field, in the same order as
	 * those fields are passed.
	 */
	String[] validate = {"company name", "plan name"};
	Activity mActivity;
	/*
	 * This constants is used for distinguish the add and update function.	 
	 * value is either 0 or DataId
	 * 0 means add insurance
	 * DataId means update insurance 
	 */
	String mInsuranceId = "0";
	/**
	 * Sent to the server as text. It becomes "true" when the reminder checkbox passes validation
	 * and is checked, or when an edited record has IsSetAlarm "true". It returns to "false" on
	 * uncheck or on the reminder dialog's cancel.
	 */
	String mSetAlarm = "false"; // bit of true or false

	// for alarm
	Calendar c;
	/**
	 * Filled from `c` by CalenderInitialize; the pickers read their start values from `c` itself.
	 */
	private int mYear, mMonth, mDay, mHour, mMinute;

	/**
	 * Reminder date in dd/MM/yyyy and time as shown in the dialog. webcallSetInsuranceInfo
	 * converts them to server formats, and sends empty strings when they are null or empty.
	 */
	String strDateDialog = null;
	String strTimeDialog = null;

	/**
	 * Assigned each time showDialogForReminder builds its dialog. updateLabel writes to
	 * edt_dialog_date when isMaxDate is true, so that branch needs the dialog to have been built.
	 */
	private KcsEditText edt_dialog_date;
	private KcsEditText edt_dialog_time;

	/**
	 * onDateSet applies a date only while this is true. The OK button sets it before calling
	 * onDateSet itself, and onDateSet clears it after every call.
	 */
	boolean isOkayClicked = false; //if okay clicked then change date label.
	/**
	 * isFromDate targets the next premium date, capped by the expiry date. isMaxDate targets the
	 * reminder dialog date, capped by the next premium date. With both false, the target is the
	 * expiry date.
	 */
	boolean isFromDate = false;
	boolean isMaxDate = false;

	private GoogleApiClient client;
	private ActInsuranceBinding mBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before init, which reads and wires every view through mBinding.
		mBinding = DataBindingUtil.setContentView(this, R.layout.act_insurance);
		init();
		// Built here so onStart can connect it and start app indexing.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	private void init() {

		mActivity = this;
		// Sets `c` to now. datePickerDialog and showTimePicker both read `c`, so it must be set
		// before either can open.
		CalenderInitialize();

		KcsDrawables.setPurpleFill(mBinding.insBtnBtnSave, this);
		KcsDrawables.setBlckFill(mBinding.insBtnBtnCancel, this);


		setData();
		// Edit mode. EditSetData sets mInsuranceId to the record Id, so the save request carries
		// that Id instead of "0".
		if (getIntent().hasExtra("Insurance")) {

			Model_GetInsuranceData insuranceModel = (Model_GetInsuranceData) new Gson()
					.fromJson(getIntent().getStringExtra("Insurance"), Model_GetInsuranceData.class);
			EditSetData(insuranceModel);
		}
		mBinding.setReminderCheckbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String date = mBinding.insEdtNextPremiumDate.getText().toString().trim();
				String compName = mBinding.insEdtInsuranceCompany.getText().toString().trim();
				String planName = mBinding.insEdtPlanName.getText().toString().trim();

				// Checks run in order: company, plan, then premium date. The first empty one
				// unchecks the box and shows its message, so the reminder dialog opens only when
				// all three are filled.
				if (TextUtils.isEmpty(compName) || compName == null) {
					mBinding.setReminderCheckbox.setChecked(false);
					CM.showPopupCommonValidation(mActivity, "Please enter company name.", false);
				} else if (TextUtils.isEmpty(planName) || planName == null) {
					mBinding.setReminderCheckbox.setChecked(false);
					CM.showPopupCommonValidation(mActivity, "Please enter plan name.", false);
				} else if (TextUtils.isEmpty(date) || date == null) {
					mBinding.setReminderCheckbox.setChecked(false);
					CM.showPopupCommonValidation(mActivity, "Please select premium date.", false);
				} else {
					// The click has already toggled the box, so isChecked is the new state.
					// Unchecking clears the reminder strings and hides the reminder row, so the
					// next save sends empty alarm values.
					if (((CheckBox) v).isChecked()) {
						showDialogForReminder();
						mSetAlarm = "true";
					} else {
						strDateDialog = "";
						strTimeDialog = "";
						mBinding.insEdtPremiumReminder.setText("");
						mBinding.lnrInsurancePremiumReminder.setVisibility(View.GONE);
						mSetAlarm = "false";
					}
				}
			}
		});
		mBinding.insEdtNextPremiumDate.setOnClickListener(this);
		mBinding.insEdtExpiryDate.setOnClickListener(this);

		mBinding.lnrInsuranceNextPremiumDate.setOnClickListener(this);
		mBinding.lnrInsuranceExpiryDate.setOnClickListener(this);
		mBinding.lnrInsurancePremiumReminder.setOnClickListener(this);

		mBinding.insEdtPremiumReminder.setOnClickListener(this);
		mBinding.insBtnBtnSave.setOnClickListener(this);
		mBinding.insBtnBtnCancel.setOnClickListener(this);
		// Records a screen-view hit under the add-insurance screen name on the app tracker.
		Tracker t = ((NativeApp)getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_" + CV.GA_INSURANCE_ADD);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Connect comes before AppIndexApi.start; onStop ends indexing before disconnecting,
		// mirroring this order.
		client.connect();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	protected void onStop() {
		super.onStop();

		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		client.disconnect();
	}

	private void setData() {
		// The listener consumes every touch by returning true and opens the keyboard only on
		// ACTION_UP.
		mBinding.lnrInsuranceCompany.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					CM.ShowKeyBoard(ViewInsuranceBase.this);
				}
				return true;
			}
		});

	}

	private void EditSetData(Model_GetInsuranceData model) {

		// Kept as a string because it is passed as text to SetInsuranceInfoAdd.
		mInsuranceId = Integer.toString(model.Id);
		mBinding.insEdtInsuranceCompany.setText(model.InsuranceCompany);
		mBinding.insEdtPlanName.setText(model.InsurancePlanName);
		mBinding.insEdtPolicyNumber.setText(model.InsurancePolicyNo);
		// Server dates arrive as yyyy-MM-dd'T'HH:mm:ss and are shown as dd/MM/yyyy, the same form
		// the pickers write.
		mBinding.insEdtExpiryDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", model.ExpirationDate));
		mBinding.insEdtPremiumAmount.setText(model.PremiumAmount);
		mBinding.insEdtFrequency.setText(model.Frequency);
		mBinding.insEdtNextPremiumDate.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", model.NextPremiumDate));
		mBinding.insEdtPaybackDetails.setText(model.PaybackDetails);

		// for reminder details

		String isSetAlarm = model.IsSetAlarm;
		strDateDialog = model.PremiumAlarmDate;
		strTimeDialog = model.PremiumAlarmTime;
		// With a null IsSetAlarm, the checkbox and mSetAlarm are left as they were, while the two
		// reminder strings keep the raw server values assigned above.
		if (isSetAlarm != null) {
			if (isSetAlarm.equalsIgnoreCase("true")) {
				if (!TextUtils.isEmpty(strTimeDialog) && strTimeDialog != null) {
					// Converts the time to 12-hour and the date to dd/MM/yyyy, matching what the
					// dialog produces, so save can convert them back the same way.
					strTimeDialog = CM.convert24to12HourTime(strTimeDialog);
				}
				if (!TextUtils.isEmpty(strDateDialog) && strDateDialog != null) {
					strDateDialog = CM.converDateFormate(
							"yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", strDateDialog);
				}
				mBinding.setReminderCheckbox.setVisibility(View.VISIBLE);
				mBinding.setReminderCheckbox.setChecked(true);

				if ((!TextUtils.isEmpty(strTimeDialog) && strTimeDialog != null) || (!TextUtils.isEmpty(strDateDialog)
						&& strDateDialog != null)) {
					mBinding.insEdtPremiumReminder.setText(strDateDialog + "  " + strTimeDialog);
				} else {
					mBinding.insEdtPremiumReminder.setText("");
				}
				mBinding.lnrInsurancePremiumReminder.setVisibility(View.VISIBLE);
				mSetAlarm = "true";

			} else {
				// Nulling both strings makes the next save send empty alarm date and time.
				strDateDialog = null;
				strTimeDialog = null;
				mBinding.setReminderCheckbox.setVisibility(View.VISIBLE);
				mBinding.setReminderCheckbox.setChecked(false);
				mSetAlarm = "false";

			}
		}

	}

	public void onClick(View v) {
		if (v == mBinding.insBtnBtnSave) {
			// CM.Validation returns "valid" or a message to show; the comparison ignores case.
			String strValid = CM.Validation(validate, mBinding.insEdtInsuranceCompany, mBinding.insEdtPlanName);
			if (!strValid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(mActivity, strValid, false);
			} else {
				//functionality save the insurance details here.
				webcallSetInsuranceInfo();
			}
		} else if (v == mBinding.insBtnBtnCancel) {
			CM.finishActivity(mActivity);

		} else if (v == mBinding.insEdtNextPremiumDate || v == mBinding.lnrInsuranceNextPremiumDate) {
			// Resets `c` to today so the picker opens on the current date rather than the last
			// pick. Clearing isMaxDate stops an earlier reminder-dialog pick from redirecting the
			// result.
			CalenderInitialize();
			isFromDate = true;
			isMaxDate = false;
			datePickerDialog(mBinding.insEdtNextPremiumDate);
		} else if (v == mBinding.insEdtExpiryDate || v == mBinding.lnrInsuranceExpiryDate) {
			CalenderInitialize();
			isFromDate = false;
			isMaxDate = false;
			datePickerDialog(mBinding.insEdtExpiryDate);
		}
	}

	private void CalenderInitialize() {
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	private void webcallSetInsuranceInfo() {
		try {
			VolleyIntialization v = new VolleyIntialization(ViewInsuranceBase.this, true, true);
			String strCustomerCode = (String) CM.getSp(
					ViewInsuranceBase.this, "CustomerCode", "");
			String strInsComp = mBinding.insEdtInsuranceCompany.getText().toString().trim();
			String strPlanName = mBinding.insEdtPlanName.getText().toString().trim();
			String strPolicyNo = mBinding.insEdtPolicyNumber.getText().toString().trim();
			String strPayBackDetail = mBinding.insEdtPaybackDetails.getText().toString().trim();
			String strPremiumAmount = mBinding.insEdtPremiumAmount.getText().toString().trim();
			String strFrequency = mBinding.insEdtFrequency.getText().toString().trim();
			// Screen dates in dd/MM/yyyy are sent as yyyy-MMM-dd, using an abbreviated month name.
			String strExpDate = CM.converDateFormate(
					"dd/MM/yyyy", "yyyy-MMM-dd", mBinding.insEdtExpiryDate.getText().toString()
							.trim());
			String strPremiumDate = CM.converDateFormate(
					"dd/MM/yyyy", "yyyy-MMM-dd",
					mBinding.insEdtNextPremiumDate.getText().toString().trim());

			String alarmDate, alarmTime;
			if (!TextUtils.isEmpty(strDateDialog) && strDateDialog != null) {
				alarmDate = CM.converDateFormate(
						"dd/MM/yyyy", "yyyy-MMM-dd", strDateDialog);
			} else {
				alarmDate = "";
			}
			if (!TextUtils.isEmpty(strTimeDialog) && strTimeDialog != null) {
				alarmTime = CM.convert12to24HourTime(strTimeDialog);
			} else {
				alarmTime = "";
			}
			// mInsuranceId decides add or update on the server. Both callbacks check isFinishing,
			// so no popup or table write happens once the screen is closing.
			WebService.SetInsuranceInfoAdd(v, strCustomerCode, mInsuranceId,
					strInsComp, strPlanName, strExpDate, strPolicyNo, strPayBackDetail,
					strPremiumDate, strPremiumAmount, strFrequency, alarmDate,
					alarmTime, mSetAlarm, new OnVolleyHandler() {

						public void onVollySuccess(String response) {
							if (!isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForSetInsuranceInfo(response);
							}
						}

						public void onVollyError(String error) {
							KcsLog.i("WebCalls", error);
							if (!isFinishing()) {
								CM.showPopupCommonValidation(mActivity, error, false);
							}
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	/**
	 * A Status of "Fail" shows the server's ErrorText. Any other Status is parsed into Model_Main
	 * for the insurance list.
	 */
	private void getResponseForSetInsuranceInfo(String response) {
		String strStatus = CM.getValueFromJson("Status", response);
		if (strStatus.equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(ViewInsuranceBase.this,
					CM.getValueFromJson("ErrorText", response),false);
		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_GetInsuranceData> mListInsList = model_main.mListInsuranceList;
				// The local table is replaced only when the reply holds a non-empty list.
				// Otherwise the screen stays open and shows no message.
				if (mListInsList != null && mListInsList.size() > 0) {
					// deleteAll runs before Insert, so afterwards the table holds exactly the
					// returned list.
					Tbl_Insurance.deleteAll();
					Tbl_Insurance.Insert(mListInsList);
					CM.finishActivity(mActivity);
				}
			} catch (IOException e) {
				CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
			}

		}
	}

	/**
	 * Called from both onStart and onStop, so the indexing start and end describe an identical
	 * view action.
	 */
	public Action getIndexApiAction() {
		Thing object = new Thing.Builder().setName("ViewInsuranceBase Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object).setActionStatus(Action.STATUS_TYPE_COMPLETED)
				.build();
	}

	/*
	 * Date Picker
	 */
	private void datePickerDialog(KcsEditText dateEdittext) {
		// The picker opens at `c`'s date. The main date fields reset `c` first, but the reminder
		// dialog reuses whatever `c` last held.
		final DatePickerDialog dpd = new DatePickerDialog(
				mActivity,
				android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DATE));
		// Minimum is one second before now, so today stays selectable and past days are blocked.
		dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		dpd.getDatePicker();
		// Custom buttons replace the defaults. Cancel clears isOkayClicked; OK sets it and calls
		// date.onDateSet with the picker's current values, which is the path that updates a field
		// here.
		dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_NEGATIVE) {
							dialog.cancel();
							isOkayClicked = false;
						}
					}
				});
		dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isOkayClicked = true;
						if (which == DialogInterface.BUTTON_POSITIVE) {
							DatePicker datePicker = dpd.getDatePicker();
							date.onDateSet(datePicker, datePicker.getYear(),
									datePicker.getMonth(),
									datePicker.getDayOfMonth());
						}
					}
				});

		// Keeps the next premium date from falling after an entered expiry date.
		if (isFromDate) {
			String expDate = mBinding.insEdtExpiryDate.getText().toString().trim();
			if (!TextUtils.isEmpty(expDate) && expDate != null) {
				dpd.getDatePicker().setMaxDate(CM.convertIntoMiliSecond(mBinding.insEdtExpiryDate
						.getText().toString().trim()));
			}
		}

		// Keeps the reminder date from falling after the next premium date. A parse failure is
		// caught, and the picker then has no maximum.
		if (isMaxDate) {
			try {
				String dialogDate = mBinding.insEdtNextPremiumDate.getText().toString().trim();
				if (!TextUtils.isEmpty(dialogDate)) {
					dpd.getDatePicker().setMaxDate(CM.convertIntoMiliSecond(dialogDate));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Not cancelable, so only the two buttons close the picker.
		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dpd.show();

	}

	/**
	 * Formats `c` as dd/MM/yyyy in Locale.US. isFromDate is checked first, then isMaxDate, and any
	 * other state writes to the expiry field.
	 */
	private void updateLabel() {
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		if (isFromDate) {
			mBinding.insEdtNextPremiumDate.setText(sdf.format(c.getTime()));
		} else if (isMaxDate) {
			edt_dialog_date.setText(sdf.format(c.getTime()));
		} else {
			mBinding.insEdtExpiryDate.setText(sdf.format(c.getTime()));
		}
	}

	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			// A call made while isOkayClicked is false changes nothing. The flag is cleared either
			// way, so each OK applies exactly one date.
			if (isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}
			isOkayClicked = false;
		}
	};

	private Dialog showDialogForReminder() {
		final Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_set_appointment_reminder);
		dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		LinearLayout rltvDate = (LinearLayout) dialog.findViewById(R.id.date_lnrrelationship);
		LinearLayout rltvTime = (LinearLayout) dialog.findViewById(R.id.time_lnrrelationship);
		KcsTextView mTxtDialogTitle = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtTitle);
		mTxtDialogTitle.setText(getString(R.string.app_name) + " Premium Reminder");
		edt_dialog_date = (KcsEditText) dialog.findViewById(R.id.date_edittext);
		edt_dialog_time = (KcsEditText) dialog.findViewById(R.id.time_edittext);
		TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
		TextView txtSubmit = (TextView) dialog.findViewById(R.id.dialog_submit);

		// The dialog date starts as the form's next premium date.
		String strDate = mBinding.insEdtNextPremiumDate.getText().toString().trim();

		edt_dialog_date.setText(strDate);

		rltvTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimePicker(edt_dialog_time);
			}
		});

		// Both the date row and the date edit text set isMaxDate. That caps the picker at the
		// premium date and makes updateLabel write into edt_dialog_date.
		rltvDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isFromDate = false;
				isMaxDate = true;
				datePickerDialog(edt_dialog_date);

			}
		});

		edt_dialog_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isFromDate = false;
				isMaxDate = true;
				datePickerDialog(edt_dialog_date);
			}
		});

		edt_dialog_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTimePicker(edt_dialog_time);
			}
		});

		//SUBMIT CLICK EVENT
		txtSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//for set reminder 
				strDateDialog = edt_dialog_date.getText().toString().trim();
				strTimeDialog = edt_dialog_time.getText().toString().trim();

				String CompName = mBinding.insEdtInsuranceCompany.getText().toString().trim();
				String PlanName = mBinding.insEdtPlanName.getText().toString().trim();
				String PremiumAmount = mBinding.insEdtPremiumAmount.getText().toString().trim();

				// Date, time, company and plan are all required. If any is missing, a toast is
				// shown and the dialog stays open.
				if (!TextUtils.isEmpty(strDateDialog) && !TextUtils.isEmpty(strTimeDialog)
						&& !TextUtils.isEmpty(CompName) && !TextUtils.isEmpty(PlanName)) {
					mBinding.insEdtPremiumReminder.setText(strDateDialog + "  " + strTimeDialog);
					mBinding.lnrInsurancePremiumReminder.setVisibility(View.VISIBLE);
					// Splits the dd/MM/yyyy text on "/". The month is reduced by one below because
					// Calendar months start at 0.
					int day = Integer.parseInt(strDateDialog.split("/")[0]);
					int month = Integer.parseInt(strDateDialog.split("/")[1]);
					int year = Integer.parseInt(strDateDialog.split("/")[2]);

					// The 24-hour result is split on ":"; for example "14:30" gives hour 14 and
					// minute 30.
					String strTime = CM.convert12to24HourTime(strTimeDialog);
					String[] separated = strTime.split(":");
					String hourText = separated[0];
					String minuteText = separated[1];
					int reminderHour = Integer.parseInt(hourText);
					int reminderMinute = Integer.parseInt(minuteText);
					int i = reminderHour + 2;

					Calendar beginTime = Calendar.getInstance();
					// Only year through minute are set, so seconds and milliseconds keep the
					// values from Calendar.getInstance().
					beginTime.set(year, month - 1, day, reminderHour, reminderMinute);
					Calendar endTime = Calendar.getInstance();
					// The event ends four hours after it starts, so 14:30 ends at 18:30. The
					// default lenient Calendar rolls an hour past 23 into the next day, so 22:00
					// ends at 02:00.
					endTime.set(year, month - 1, day, (reminderHour + 04), reminderMinute);
					Intent intent = new Intent(Intent.ACTION_INSERT).setData(
							Events.CONTENT_URI)
							.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
							.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
							.putExtra(Events.TITLE, CompName)
							.putExtra(Events.DESCRIPTION, "Plan Name:- " + PlanName + "\n" + "Premium Date:- " + strDateDialog + "\n" + "Premium Amount:- " + PremiumAmount)
							.putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);
					// With no app to handle the insert, a toast is shown; the dialog is dismissed
					// either way.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(ViewInsuranceBase.this, "There are no applications installed  to perform this action", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				} else {
					Toast.makeText(mActivity, "Please enter detail.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Cancel unchecks the reminder box and sets mSetAlarm to "false" before closing.
		txtCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mBinding.setReminderCheckbox.setChecked(false);
				mSetAlarm = "false";
				dialog.dismiss();

			}
		});

		dialog.show();

		return dialog;
	}
	/*
	 * TimePicker
	 */

	private void showTimePicker(final KcsEditText edtTime) {
		// Supplies the picker's initial hour and minute; updateTime below replaces them with
		// `c`'s.
		Calendar calendar = Calendar.getInstance();

		TimePickerDialog mTimePicker;
		mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				Calendar temp = Calendar.getInstance();
				temp.set(Calendar.HOUR_OF_DAY, selectedHour);
				temp.set(Calendar.MINUTE, selectedMinute);
				Calendar datetime = Calendar.getInstance();
				datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
				datetime.set(Calendar.MINUTE, selectedMinute);
				// Uses the default locale. For example, hour 14 and minute 5 display as "02: 05
				// PM", and this text later goes through convert12to24HourTime.
				SimpleDateFormat mSDF = new SimpleDateFormat("hh: mm a");
				edtTime.setText(mSDF.format(datetime.getTime()));
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
		// Opens the picker at `c`'s hour and minute, which is the time of the last
		// CalenderInitialize call.
		mTimePicker.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		mTimePicker.show();
	}

}
