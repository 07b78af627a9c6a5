/*
 * Collects a home-visit request and posts it to WebService.BookHomeVisit. Both preferred-time
 * fields open a date dialog, then a time dialog, and show the chosen moment as text. On submit,
 * name, mobile, e-mail, address, city and the first preferred time must be filled, and the e-mail
 * must be well formed, before the request is sent. The reply is read by its Status field: Fail
 * shows ErrorText, and anything else shows a thank-you popup.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

/**
 * Home-visit request form, opened from the home menu. It sends the name, mobile, e-mail, address,
 * city and up to two preferred times to BookHomeVisit (the home-visit mail route); the clinic
 * calls back to confirm.
 */
public class ViewBookHomeVisit extends Activity implements View.OnClickListener {
	private KcsEditText edtName, edtMobile, edtEmail, edtAddress, edtCity, edtPreferredTime1, edtPreferredTime2;
	private KcsButton btnSubmit;
	Activity thisActivity;
	Tracker t;

	/** Parallel to the fields checked in onClick. */
	String[] Validate = {"Name", "Mobile number", "E-mail", "Address", "City", "Preferred date and time"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_book_home_visit);
		init();
	}

	private void init() {
		thisActivity = this;
		edtName = (KcsEditText) findViewById(R.id.bookhomevisit_edtname);
		edtMobile = (KcsEditText) findViewById(R.id.bookhomevisit_edtmobile);
		edtEmail = (KcsEditText) findViewById(R.id.bookhomevisit_edtemail);
		edtAddress = (KcsEditText) findViewById(R.id.bookhomevisit_edtaddress);
		edtCity = (KcsEditText) findViewById(R.id.bookhomevisit_edtcity);
		edtPreferredTime1 = (KcsEditText) findViewById(R.id.bookhomevisit_edtpreferredtime1);
		edtPreferredTime2 = (KcsEditText) findViewById(R.id.bookhomevisit_edtpreferredtime2);
		btnSubmit = (KcsButton) findViewById(R.id.bookhomevisit_btnSubmit);

		// These fields are filled only through the pickers, on click.
		edtPreferredTime1.setOnClickListener(this);
		edtPreferredTime2.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);

		t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_" + CV.GA_BOOK_HOME_VISIT);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onClick(View v) {
		if (v == edtPreferredTime1 || v == edtPreferredTime2) {
			pickDateTime((KcsEditText) v);
		} else if (v == btnSubmit) {
			// The six labels in Validate pair with these six fields in order; edtPreferredTime2 is
			// not passed, so the second time is optional.
			String valid = CM.Validation(Validate, edtName, edtMobile, edtEmail, edtAddress, edtCity,
					edtPreferredTime1);
			if (!valid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, valid, false);
			} else if (!CM.isEmailValid(edtEmail.getText().toString())) {
				CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_validemail), false);
			} else {
				webcallBookHomeVisit();
			}
		}
	}

	/**
	 * A date from today on, then a time; the field shows and sends them as "dd/MM/yyyy hh:mm a".
	 * Only the OK buttons apply a choice.
	 */
	private void pickDateTime(final KcsEditText target) {
		// A fresh calendar for each pick is shared by the date OK handler and the time listener,
		// so the date and the time end up in one value.
		final Calendar c = Calendar.getInstance();
		final DatePickerDialog dpd = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
				null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The earliest date is the start of today: a later instant than the picker's own midnight
		// date makes its calendar view throw.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// At 15:30, for example, the minimum is 00:00:00.000 today, so today itself can still be
		// chosen.
		dpd.getDatePicker().setMinDate(today.getTimeInMillis());
		dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker datePicker = dpd.getDatePicker();
				// Only the year, month and day change here; the hour and minute stay at the
				// current time until a time is picked.
				c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				// The time dialog opens only after the date is confirmed. Cancelling it leaves the
				// field as it was, because onTimeSet is not called.
				new TimePickerDialog(thisActivity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
						new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						c.set(Calendar.HOUR_OF_DAY, hourOfDay);
						c.set(Calendar.MINUTE, minute);
						// The pattern uses a 12-hour clock with a marker, so 14:05 shows as 02:05
						// PM. This text is what gets sent.
						target.setText(new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(c.getTime()));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
			}
		});
		dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dpd.show();
	}

	private void webcallBookHomeVisit() {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
			// The typed fields are trimmed. The time fields are sent exactly as the picker wrote
			// them, and the second one may be empty.
			WebService.BookHomeVisit(v, edtName.getText().toString().trim(), edtMobile.getText().toString().trim(),
					edtEmail.getText().toString().trim(), edtAddress.getText().toString().trim(),
					edtCity.getText().toString().trim(), edtPreferredTime1.getText().toString(),
					edtPreferredTime2.getText().toString(), new OnVolleyHandler() {

						@Override
						public void onVollySuccess(String response) {
							// A reply that arrives after the screen has begun finishing is dropped
							// without a popup.
							if (!thisActivity.isFinishing()) {
								KcsLog.i("WebCalls", response);
								// The server reports failure through Status "Fail" and ErrorText.
								if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
									CM.showPopupCommonValidation(thisActivity,
											CM.getValueFromJson("ErrorText", response), false);
								} else {
									CM.showPopupCommonValidation(thisActivity,
											"Thank you. Your home visit request has been sent; we will call you to confirm.",
											true);
								}
							}
						}

						@Override
						public void onVollyError(String error) {
							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(thisActivity, error, false);
						}
					});
		} catch (JSONException e) {
			// A JSON error while building the request is only logged, and the user sees nothing.
			e.printStackTrace();
		}
	}
}
