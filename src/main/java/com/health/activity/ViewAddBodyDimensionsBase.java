/*
 * Screen for entering one dated set of body measurements: height, weight, waist, hips and an
 * activity level, each picked from a spinner, plus a date from a picker dialog. When the launching
 * intent carries a JSON "ModelHealthCalcy" extra, the form is prefilled from it and its Id is sent
 * back with the save. Calculate validates the required fields and then posts the values through
 * WebService. A successful reply is parsed, its rows are inserted into Tbl_HealthCalculator, a
 * static flag on FragHealthCalculatorBase is raised, and the screen finishes. The Calendar c and
 * the isOkayClicked flag are shared between the date picker handlers and the date listener.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.database.Tbl_HealthCalculator;
import com.health.fragment.FragHealthCalculatorBase;
import com.health.model.Model_HealthCalculatorValue;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Listens for clicks on the two buttons and the three info icons through the single onClick below.
 * Taps on rows, labels and icons are routed to the spinners by the touch listeners set up in
 * setData.
 */
public abstract class ViewAddBodyDimensionsBase extends Activity implements OnClickListener {

	/**
	 * Set to this in init and passed as the Context for popups, preferences and network calls,
	 * including from inside anonymous callbacks.
	 */
	Activity thisActivity;

	/* All EditText */
	private KcsEditText edtDate;

	/* ImageView */
	private ImageView imgWeight, imgActivitylevel, imgInfoWaist,
			imgInfoActivitylevel, imgInfoweight, imgwaist;

	/* TextView */
	private KcsTextView txtActivitylevel, txtWeight;

	/* layout */
	private LinearLayout lnrDate, lnractivitylevel, lnrweight, lnrheight,
			lnrhips, lnrwaist;

	/* Button */
	private KcsButton btnCalculate, btnReset;

	/* Spinner */
	private Spinner spActivitylevel, spWeight, spHeight, spHips, spWaist;

	/* Calendar */
	Calendar c;
	/**
	 * Seeded from today in init. The date dialogs read their start values from c, not from these
	 * fields.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	/**
	 * adptSpinner is one adapter over the blank-plus-1..200 list, shared by the waist, hips,
	 * height and weight spinners, so the same index means the same number on all four.
	 */
	AdptSpinner adptSpinner, adptSpinnerActivitylevel;

	/**
	 * Filled only from the intent extra. height, weight, waisttoHeightRatio and hips must equal
	 * list entries such as "72" to be preselected. waisttoHeightRatio holds the model's waist
	 * value.
	 */
	String height, weight, bodyMassIndex, calorie, waisttoHeightRatio,
			basicMetabolicRate, bodyAdiposityIndex, datee, hips;

	/**
	 * True only between a tap on OK and the listener call it makes. It lets the date listener tell
	 * that call apart from any other call.
	 */
	boolean isOkayClicked = false;

	/**
	 * "0.0" is the Id sent when no record came in through the intent. activitylevel starts empty,
	 * which makes setSpinnerData use the blanked activity list.
	 */
	String id = "0.0",activitylevel = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addbodydimensions);

		// init needs the layout from setContentView, because every findViewById in it would fail
		// without it.
		init();
	}

	private void init() {

		thisActivity = this;

		// Shared Calendar that the date dialogs open on and that the date listener writes the
		// chosen day into. It starts at today.
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		btnCalculate = (KcsButton) findViewById(R.id.addbodydimension_btnCalculate);
		btnReset = (KcsButton) findViewById(R.id.addbodydimension_btnReset);

		edtDate = (KcsEditText) findViewById(R.id.addbodydimension_edtSelectDate);

		spWaist = (Spinner) findViewById(R.id.addbodydimension_spinnerwaist);
		spHips = (Spinner) findViewById(R.id.addbodydimension_spinnerhips);
		spHeight = (Spinner) findViewById(R.id.addbodydimension_spinnerheight);
		spWeight = (Spinner) findViewById(R.id.addbodydimension_spinnerweight);
		spActivitylevel = (Spinner) findViewById(R.id.addbodydimension_spinneractivitylevel);

		lnrDate = (LinearLayout) findViewById(R.id.addbodydimension_lnrDate);
		lnrwaist = (LinearLayout) findViewById(R.id.addbodydimension_lnrwaist);
		lnrhips = (LinearLayout) findViewById(R.id.addbodydimension_lnrhips);
		lnrheight = (LinearLayout) findViewById(R.id.addbodydimension_lnrheight);
		lnrweight = (LinearLayout) findViewById(R.id.addbodydimension_lnrweight);
		lnractivitylevel = (LinearLayout) findViewById(R.id.addbodydimension_lnractivitylevel);

		txtWeight = (KcsTextView) findViewById(R.id.addbodydimension_txtweight);
		txtActivitylevel = (KcsTextView) findViewById(R.id.addbodydimension_txtactivitylevel);

		imgWeight = (ImageView) findViewById(R.id.addbodydimension_imgweight);
		imgActivitylevel = (ImageView) findViewById(R.id.addbodydimension_imgactivitylevel);
		imgInfoweight = (ImageView) findViewById(R.id.addbodydimension_imgInfoweight);
		imgInfoActivitylevel = (ImageView) findViewById(R.id.addbodydimension_imgInfoactivitylevel);
		imgInfoWaist = (ImageView) findViewById(R.id.addbodydimension_imgInfowaist);
		imgwaist = (ImageView) findViewById(R.id.addbodydimension_imgWaist);

		KcsDrawables.setPurpleFill(btnCalculate, this);
		KcsDrawables.setBlckFill(btnReset, this);

		btnCalculate.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		imgInfoweight.setOnClickListener(this);
		imgInfoActivitylevel.setOnClickListener(this);
		imgInfoWaist.setOnClickListener(this);

		// setData only attaches touch listeners. setSpinnerData then sets the adapters and applies
		// any prefill, so the views must already be found when each runs.
		setData();
		setSpinnerData();

		//Google Analytics
		Tracker t = ((NativeApp) getApplication()).getTracker(
				NativeApp.TrackerName.APP_TRACKER);
		// Records a screen view on the app tracker that NativeApp provides, once per creation of
		// this activity.
		t.setScreenName("H-Plus_ADD_HEALTH_CALCULATOR");
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	@Override
	protected void onStart() {
		// Paired with reportActivityStop in onStop so analytics sees the visible period of this
		// screen.
		super.onStart();
		//google analytics
		GoogleAnalytics.getInstance(ViewAddBodyDimensionsBase.this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		//google analytics
		GoogleAnalytics.getInstance(ViewAddBodyDimensionsBase.this).reportActivityStop(this);
	}

	/**
	 * Builds the spinner lists and then applies any record passed in the intent. Selections are
	 * set after the adapters, because setSelection needs an adapter.
	 */
	private void setSpinnerData() {
		ArrayList<String> list = new ArrayList<String>();
		final String[] activityLevel = getResources().getStringArray(
				R.array.activitylevel);
		ArrayList<String> mlist = new ArrayList<String>(
				Arrays.asList(activityLevel));

		// Index 0 holds "" as the "nothing chosen" entry, and index i holds String.valueOf(i). For
		// example, index 50 is "50", which is why the touch handlers' setSelection(50) shows the
		// value 50.
		for (int i = 0; i <= 200; i++) {
			if (i == 0) {
				list.add("");
			} else
				list.add(String.valueOf(i));
		}
		adptSpinner = new AdptSpinner(this, R.layout.row_spinner, list);

		adptSpinnerActivitylevel = new AdptSpinner(this, R.layout.row_spinner,
				mlist);
		spActivitylevel.setAdapter(adptSpinnerActivitylevel);
		spWaist.setAdapter(adptSpinner);
		spWaist.setSelection(0);

		spHips.setAdapter(adptSpinner);
		spHips.setSelection(0);

		spWeight.setAdapter(adptSpinner);
		spWeight.setSelection(0);

		spHeight.setAdapter(adptSpinner);
		spHeight.setSelection(0);

		// Gson turns the extra into a Model_HealthCalculatorValue. Its date field is expected as
		// "yyyy-MM-dd'T'HH:mm:ss" and is rewritten as "dd/MM/yyyy", the same pattern updateLabel
		// writes and the dialogs split on "/".
		if (getIntent().hasExtra("ModelHealthCalcy")) {
			Model_HealthCalculatorValue modelHealthCacly = new Gson()
					.fromJson(
							getIntent().getStringExtra(
									"ModelHealthCalcy"), Model_HealthCalculatorValue.class);
			id =modelHealthCacly.Id;
			height =modelHealthCacly.height;
			weight = modelHealthCacly.weight;
			bodyMassIndex = modelHealthCacly.bodyMassIndex;
			calorie = modelHealthCacly.calorie;
			waisttoHeightRatio = modelHealthCacly.waist;
			basicMetabolicRate = modelHealthCacly.basicMetabolicRate;
			bodyAdiposityIndex = modelHealthCacly.bodyAdiposityIndex;
			datee = CM.converDateFormate(
                    "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy",
                    modelHealthCacly.date);
			activitylevel = modelHealthCacly.activilyStatus;
			hips = modelHealthCacly.hips;
			edtDate.setText(datee);
		}

		// With no saved level, the first entry of the resource array is blanked and a new adapter
		// replaces the one set above, so that row reads "" and Calculate rejects it until the user
		// picks a level. mlist was copied before this change and keeps the original first entry.
		if(activitylevel==null || activitylevel.isEmpty()){
			activityLevel[0]="";
			ArrayList<String> actLevel=new ArrayList<String>(Arrays.asList(activityLevel));
			adptSpinnerActivitylevel=new AdptSpinner(this, R.layout.row_spinner,actLevel);
			spActivitylevel.setAdapter(adptSpinnerActivitylevel);
		}else{
			// Looks up the saved level by exact text in the unmodified resource array and selects
			// that position.
			List<String> activityLevelList = Arrays.asList(activityLevel);
			int pos = activityLevelList.indexOf(activitylevel);
			spActivitylevel.setSelection(pos);
		}

		// Each saved number is turned back into a spinner position by its text. With no prefill
		// these fields are null.
		spHeight.setSelection(list.indexOf(height));
		spWeight.setSelection(list.indexOf(weight));
		spWaist.setSelection(list.indexOf(waisttoHeightRatio));
		spHips.setSelection(list.indexOf(hips));

	}

	/**
	 * Wires the touch behaviour. The date row and the date field open the same picker dialog.
	 * Rows, labels and icons forward a finished tap to their spinner, and spinners jump to index
	 * 50 when touched.
	 */
	private void setData() {
		lnrDate.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only ACTION_UP opens the dialog, so one tap creates one dialog. Returning true
				// consumes every event of the gesture.
				if (MotionEvent.ACTION_UP == event.getAction()) {

					// The dialog starts on the day stored in c, which is today or the last date
					// confirmed with OK.
					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddBodyDimensionsBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c
									.get(Calendar.MONTH), c
									.get(Calendar.DAY_OF_MONTH));

					final DatePicker datePickerr = dpd.getDatePicker();
					// The negative button closes the dialog and clears the flag, so nothing is
					// written to c.
					dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == DialogInterface.BUTTON_NEGATIVE) {
										dialog.cancel();
										isOkayClicked = false;
									}
								}
							});

					// The flag is set before date.onDateSet is called by hand with the picker's
					// current values. That order lets the listener accept this call, update c and
					// the field, and then reset the flag.
					dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									isOkayClicked = true;
									if (which == DialogInterface.BUTTON_POSITIVE) {
										DatePicker datePicker = dpd
												.getDatePicker();
										date.onDateSet(datePicker, datePicker
												.getYear(), datePicker
												.getMonth(), datePicker
												.getDayOfMonth());
									}
								}
							});

					// Dates later than the current moment cannot be picked.
					datePickerr.setMaxDate(System.currentTimeMillis());

					// When the field already shows "dd/MM/yyyy" text, the picker moves to it. The
					// parts are day, month and year at indices 0, 1 and 2, and the month is
					// lowered by one because DatePicker months start at 0, so a month part of 3
					// becomes picker month 2.
					if (!edtDate.getText().toString().equals("")) {
						String[] dt = edtDate.getText().toString().split("/");
						int y = Integer.parseInt(dt[2]);
						int m = Integer.parseInt(dt[1]);
						int d = Integer.parseInt(dt[0]);
						datePickerr.init(y, m - 1, d, dpd);
					}

					// Not cancelable, so the dialog closes only through its two buttons. The title
					// bar is removed and the window background is made transparent.
					dpd.setCancelable(false);
					dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dpd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dpd.show();

				}
				return true;
			}
		});
		// Same dialog setup as the date row above, so a tap on the text field itself opens the
		// picker instead of the keyboard.
		edtDate.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (MotionEvent.ACTION_UP == event.getAction()) {

					final DatePickerDialog dpd = new DatePickerDialog(
							ViewAddBodyDimensionsBase.this,
							android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
							date, c.get(Calendar.YEAR), c
									.get(Calendar.MONTH), c
									.get(Calendar.DAY_OF_MONTH));

					final DatePicker datePickerr = dpd.getDatePicker();
					dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								@Override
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
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									isOkayClicked = true;
									if (which == DialogInterface.BUTTON_POSITIVE) {
										DatePicker datePicker = dpd
												.getDatePicker();
										date.onDateSet(datePicker, datePicker
												.getYear(), datePicker
												.getMonth(), datePicker
												.getDayOfMonth());
									}
								}
							});
					datePickerr.setMaxDate(System.currentTimeMillis());

					if (!edtDate.getText().toString().equals("")) {
						String[] dt = edtDate.getText().toString().split("/");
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
				return true;
			}
		});

		// for Spinner Performed Click on Layout
		lnrwaist.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {

					// Any current waist choice is replaced by index 50, which is the value "50",
					// before the dropdown opens through performClick.
					spWaist.setSelection(50);
					spWaist.performClick();
				}
				return true;
			}
		});
		// for ImageView to perfome click on spinner
		imgwaist.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spWaist.setSelection(50);
					spWaist.performClick();
				}

				return true;
			}
		});
		// setSelection on Touch of Spinner
		spWaist.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spWaist.setSelection(50);
				}
				// Returning false lets the spinner run its own touch handling and open the
				// dropdown after the selection moves to 50.
				return false;
			}
		});

		// for Spinner Performed Click on Layout
		lnrhips.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {

					spHips.setSelection(50);
					spHips.performClick();
				}
				return true;
			}
		});

		// setSelection on Touch of Spinner
		spHips.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spHips.setSelection(50);
				}
				return false;
			}
		});
		// for Spinner Performed Click on Layout
		lnrheight.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {

					spHeight.setSelection(50);
					spHeight.performClick();
				}
				return true;
			}
		});

		// setSelection on Touch of Spinner
		spHeight.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spHeight.setSelection(50);
				}
				return false;
			}
		});

		// for TextView Performed Click on Spinner
		txtWeight.setOnTouchListener(new OnTouchListener() {

			// Weight label and icon only open the dropdown. The jump to 50 then comes from
			// spWeight's own touch listener, if that listener sees a touch.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spWeight.performClick();
				}
				return true;
			}
		});

		// for TextView Performed Click on Spinner
		txtActivitylevel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spActivitylevel.performClick();
				}
				return true;
			}
		});

		// for ImageView to perfome click on spinner
		imgWeight.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spWeight.performClick();
				}
				return true;
			}
		});
		// setSelection on Touch of Spinner
		spWeight.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spWeight.setSelection(50);
				}
				return false;
			}
		});

		// for ImageView to perfome click on spinner
		imgActivitylevel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					spActivitylevel.performClick();
				}
				return true;
			}
		});
	}

	/**
	 * Writes the chosen day into c and shows it, but only when isOkayClicked is set. Any other
	 * call changes nothing except clearing the flag.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			if (isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}

			// The flag is cleared on every call, so one OK tap allows exactly one update.
			isOkayClicked = false;
		}

	};

	/**
	 * Formats c with a fixed Locale.US pattern, keeping the digits and layout that the dialogs
	 * parse back with split("/").
	 */
	private void updateLabel() {

		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

		edtDate.setText(sdf.format(c.getTime()));

	}

	@Override
	public void onClick(View v) {
		if (v == btnCalculate) {
			// Checks the date, height, weight and activity level in order and shows only the first
			// one that is blank. Waist and hips may stay blank.
			if (edtDate.getText().toString().equals(""))
				CM.showPopupCommonValidation(this,
						"Please enter date.", false);
			else if (spHeight.getSelectedItem().toString().equals(""))
				CM.showPopupCommonValidation(this,
						"Please enter height (cms).", false);
			else if (spWeight.getSelectedItem().toString().equals(""))
				CM.showPopupCommonValidation(this,
						"Please enter weight(kg).", false);
			else if (spActivitylevel.getSelectedItem().toString().trim()
					.equals(""))
				CM.showPopupCommonValidation(this,
						"Please enter Activity level.", false);
			else
				webcallSetBodyDimension();
		} else if (v == btnReset) {
			Reset();
		} else if (v == imgInfoweight) {
			CM.showPopupCommonValidation(this, getResources()
					.getString(R.string.addbodydimension_info_weight), false);
		} else if (v == imgInfoActivitylevel) {
			CM.showPopupCommonValidation(this, getResources()
					.getString(R.string.addbodydimension_info_activitylevel),
					false);
		} else if (v == imgInfoWaist) {
			CM.showPopupCommonValidation(this, getResources()
					.getString(R.string.addbodydimension_info_waist), false);
		}

	}

	/**
	 * Clears the date text and moves every spinner to index 0. The calendar c and the record id
	 * keep their values.
	 */
	private void Reset() {
		edtDate.setText("");
		spWaist.setSelection(0);
		spHips.setSelection(0);
		spWeight.setSelection(0);
		spHeight.setSelection(0);
		spActivitylevel.setSelection(0);

	}

	/**
	 * Reads the current form and posts it. JSONException from building the request is only
	 * printed, and no popup is shown.
	 */
	private void webcallSetBodyDimension() {
		try {
			VolleyIntialization v = new VolleyIntialization(thisActivity, true,
                    true);
			// Customer code and organisation id come from stored preferences, with "" when they
			// are absent.
			String strCustomerCode = (String) CM.getSp(thisActivity,
					"CustomerCode", "");
			final String lgOrgId = (String) CM.getSp(thisActivity,
					"OrgId", "");
			String height = spHeight.getSelectedItem().toString();
			String weight = spWeight.getSelectedItem().toString();
			String hips = spHips.getSelectedItem().toString();
			if (hips.equals(""))
				hips = "";
			String waist = spWaist.getSelectedItem().toString();
			if (waist.equals(""))
				waist = "";
			String activitylevel = spActivitylevel.getSelectedItem().toString();
			if (activitylevel.equals(""))
				activitylevel = "";
			datee = edtDate.getText().toString();
			// An empty or null id falls back to "0.0", the same value used when no record was
			// passed in.
			if (id == null || id.isEmpty())
				id = "0.0";
			// The date text is converted from "dd/MM/yyyy" to "yyyy-MMM-dd" before sending. Blank
			// waist, hips or level are sent as "".
			WebService.SetbodyDimension(v, strCustomerCode, height, weight,
					hips, waist, activitylevel, lgOrgId, id, CM
							.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd",
									datee), new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {
							// A reply that arrives after the activity has started finishing is
							// ignored, so no parse, insert or finish runs for a closing screen.
							if (!isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForSetBodyDimension(response);
							}
						}

						@Override
						public void onVollyError(String error) {
							// Errors are logged and shown in a popup. No isFinishing check is made
							// on this path.
							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(
									thisActivity, error, false);
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the reply. A Status of "Fail", matched without regard to case, shows ErrorText and
	 * keeps the screen open. Any other status is parsed as a Model_Main.
	 */
	private void getResponseForSetBodyDimension(String response) {
		ArrayList<Model_HealthCalculatorValue> mListGetTestInformationByTestDate;
		String strStatus = CM.getValueFromJson("Status", response);
		if (strStatus.equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(thisActivity,
					CM.getValueFromJson("ErrorText", response),
					false);
		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				mListGetTestInformationByTestDate = model_main.mListGetTestInformationByTestDate ;
				// Set before the insert and before finish, so FragHealthCalculatorBase sees that a
				// save happened even when the reply list is empty or null.
				FragHealthCalculatorBase.mIsResult = true;
				if (mListGetTestInformationByTestDate != null
						&& mListGetTestInformationByTestDate.size() > 0) {
					Tbl_HealthCalculator.Insert(mListGetTestInformationByTestDate);

				}
				// The screen closes after every parse that throws neither IOException nor
				// XmlPullParserException, whether or not rows were inserted.
				finish();
			} catch (IOException e) {
				// A parse failure shows the exception message and keeps the screen open, so the
				// user can press Calculate again.
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(thisActivity,
						e.getMessage(), false);
			}
		}
	}
}
