/*
 * Collects a liver lab report (test date and time, doctor, seven results and a note), checks it,
 * posts it to a web service and stores the returned records in local tables. onCreate loads the
 * layout, and init binds the views, wires the date and time pickers and the keyboard rows, and
 * sends an analytics screen view. The shared Calendar c holds the picked date, which goes into
 * edttestDate as dd/MM/yyyy, while the time picker writes a 24-hour string into selectedTime.
 * Submitting checks the date, then the result fields, then calls webcallSetDignosis, whose success
 * handler getResponseSetDignosis saves the response.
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

public abstract class ViewAddLiverBase extends Activity implements View.OnClickListener{
	private LinearLayout lnrTestdate,lnrTesttime,lnrLaboratory,lnrDoctor,lnrBilirubin,lnrSgot,lnrSgpt,lnrAlkaline,lnrAlbumin,lnrGlobulin,lnrTotalprotin;
	private KcsEditText edttestDate,edttestTime,edtNote,edtDoctor,edtBilirubin,edtSGOT,edtSGPT,edtAlkaline,edtAlbumin,edtGlobulin,edtTotalProtin;
	private KcsButton btnSubmit;
	/**
	 * Holds the activity itself so the anonymous listeners and web callbacks can pass it as a
	 * context.
	 */
	Activity thisActivity;
	/**
	 * 24-hour "HH:mm" text written by the time pickers; it stays null until a time is chosen, and
	 * webcallSetDignosis then uses "00:00".
	 */
	String selectedTime;
	    /**
	     * Set to the current moment in init. Date dialogs open at its date, and the OK path
	     * overwrites its year, month and day, so reopening shows the last chosen date. Nothing
	     * here changes its hour or minute after init.
	     */
	    Calendar c;
	    private int mYear, mMonth, mDay,mHour,mMinute;
	    /**
	     * Set true only by a date dialog's OK handler just before it calls date.onDateSet. That
	     * listener applies the date only while the flag is true and then clears it.
	     */
	    boolean isOkayClicked = false;
	    boolean isOkayClickedTime = false;
	    /**
	     * Obtained in init and also used by onClick, so init must run before any submit.
	     */
	    Tracker t;
	    
	    /**
	     * Labels passed with edttestDate to CM.ValidationForDate.
	     */
	    String[] Validate = 	{"Date"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_addliver);
		// Must follow setContentView, because findViewById in init finds nothing until the layout
		// is set.
		init();
	}
	private void init(){
		thisActivity = this;
		c= Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		btnSubmit = (KcsButton)findViewById(R.id.addliver_btnSubmit);
		edttestDate = (KcsEditText)findViewById(R.id.addliver_edttestdate);
		edttestTime = (KcsEditText)findViewById(R.id.addliver_edttesttime);
		edtNote = (KcsEditText)findViewById(R.id.addliver_edtnote);
		lnrTestdate= (LinearLayout)findViewById(R.id.addliver_lnrTestdate);
		lnrTesttime= (LinearLayout)findViewById(R.id.addliver_lnrTesttime);
		lnrLaboratory= (LinearLayout)findViewById(R.id.addliver_lnrLaboratory);
		lnrDoctor= (LinearLayout)findViewById(R.id.addliver_lnrDoctor);
		lnrBilirubin= (LinearLayout)findViewById(R.id.addliver_lnrBilirubin);
		lnrSgot= (LinearLayout)findViewById(R.id.addliver_lnrSgot);
		lnrSgpt= (LinearLayout)findViewById(R.id.addliver_lnrSgpt);
		lnrAlkaline= (LinearLayout)findViewById(R.id.addliver_lnrAlkaline);
		lnrAlbumin= (LinearLayout)findViewById(R.id.addliver_lnrAlbumin);
		lnrGlobulin= (LinearLayout)findViewById(R.id.addliver_lnrGlobulin);
		lnrTotalprotin= (LinearLayout)findViewById(R.id.addliver_lnrTotalprotin);
		edtDoctor = (KcsEditText)findViewById(R.id.addliver_edtdoctor);
		edtBilirubin = (KcsEditText)findViewById(R.id.addliver_edtbilirubin);
		edtSGOT = (KcsEditText)findViewById(R.id.addliver_edtsgot);
		edtSGPT = (KcsEditText)findViewById(R.id.addliver_edtsgpt);
		edtAlkaline = (KcsEditText)findViewById(R.id.addliver_edtalkaline);
		edtAlbumin = (KcsEditText)findViewById(R.id.addliver_edtalbumin);
		edtGlobulin = (KcsEditText)findViewById(R.id.addliver_edtglobulin);
		edtTotalProtin = (KcsEditText)findViewById(R.id.addliver_edttotalprotein);
		
		
		// Caps the note at 250 characters.
		edtNote.setFilters(new InputFilter[] { new InputFilter.LengthFilter(250) });
		btnSubmit.setOnClickListener(this);
		KcsDrawables.setPurpleFill(btnSubmit, this);
		// Runs after every view is bound, since it attaches touch listeners to those views.
		setDateTime();
		
		// Sends one screen view hit each time the activity is created.
		t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_LIVER");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
	}
	@Override
	protected void onStart() {
	    super.onStart();
	    // Start and stop reports are paired in onStart and onStop so analytics can track the
	    // activity's visible period.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Attaches touch listeners: the date row and the date field open the same date dialog, the
	 * time row and time field open the same time dialog, and the other rows open the keyboard.
	 * Each listener acts only on action 1 (MotionEvent.ACTION_UP) and returns true, so it consumes
	 * the touch and the view's own touch handling does not run.
	 */
	private void setDateTime(){
		lnrTestdate.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (1 == event.getAction()) {
				         // Opens at the date now held in c, which is today until a date has been
				         // chosen.
				         DatePickerDialog dpd = new DatePickerDialog(ViewAddLiverBase.this,android.R.style.Theme_Holo_Light_Dialog_NoActionBar , date, c.get(Calendar.YEAR), c
				                    .get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				            DatePicker datePickerr = dpd.getDatePicker();
				            // Custom buttons replace the dialog's default ones. Cancel closes the
				            // dialog and clears the flag, so no date is applied.
				            dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",  new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog, int which) {
				                    if (which == DialogInterface.BUTTON_NEGATIVE){
				                        dialog.cancel();
				                        isOkayClicked = false;
				                    }
				                }
				            });
				            dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",  new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog, int which) {
				                    // The flag is set before calling date.onDateSet, because that
				                    // listener ignores calls made while the flag is false.
				                    isOkayClicked = true;
				                    if (which == DialogInterface.BUTTON_POSITIVE) {
				                    	DatePicker datePicker = dpd.getDatePicker();
				                    	date.onDateSet(datePicker, datePicker.getYear(),
				                    			datePicker.getMonth(), datePicker.getDayOfMonth());

				                    }
				                }
				            });
				            // Future dates cannot be picked.
				            datePickerr.setMaxDate(System.currentTimeMillis());
				            // A non-cancelable dialog ignores back presses and outside touches, so
				            // only Cancel or OK can close it.
				            dpd.setCancelable(false);
				            dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
				            // The transparent window background leaves only the themed dialog
				            // content visible.
				            dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				            dpd.show();
				 }
				    return true;
				
			}
		});
		
		edttestDate.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (1 == event.getAction()) {
				         // Same dialog and button handling as the date row above, for touches on
				         // the date field itself.
				         DatePickerDialog dpd = new DatePickerDialog(ViewAddLiverBase.this,android.R.style.Theme_Holo_Light_Dialog_NoActionBar , date, c.get(Calendar.YEAR), c
				                    .get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				            DatePicker datePickerr = dpd.getDatePicker();
				            dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",  new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog, int which) {
				                    if (which == DialogInterface.BUTTON_NEGATIVE){
				                        dialog.cancel();
				                        isOkayClicked = false;
				                    }
				                }
				            });
				            dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK",  new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog, int which) {
				                    isOkayClicked = true;
				                    if (which == DialogInterface.BUTTON_POSITIVE) {
				                    	DatePicker datePicker = dpd.getDatePicker();
				                    	date.onDateSet(datePicker, datePicker.getYear(),
				                    			datePicker.getMonth(), datePicker.getDayOfMonth());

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
		lnrTesttime.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				  if (1 == event.getAction()) {
					  // Opens at c's hour and minute, which stay at the moment init ran because no
					  // picker updates them.
					  mHour = c.get(Calendar.HOUR_OF_DAY);
					  mMinute = c.get(Calendar.MINUTE);
					  // The last argument false makes it a 12-hour picker with AM/PM.
					  TimePickerDialog tpd = new TimePickerDialog(ViewAddLiverBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener(){

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							String AM_PM ;
							// Worked example: 0:07 gives selectedTime "00:07" and label "12:07 AM".
							// 13:05 gives selectedTime "13:05" and label "1:05 PM".
							if(hourOfDay >= 12) {
								AM_PM = "PM";
							} else {
								AM_PM = "AM";
							}

							// formatting hour
							if(hourOfDay > 12) {
								hourOfDay -= 12;
							} else if(hourOfDay == 0) {
								hourOfDay += 12;
							}

							String selected_hour;
							String selected_minute;

							if(hourOfDay < 10)
								selected_hour = "0" + hourOfDay;
							else
								selected_hour = "" + hourOfDay;

							if(minute < 10)
								selected_minute = "0" + minute;
							else
								selected_minute = "" + minute;

							 // selectedTime is a zero-padded 24-hour value.
							 // This value is what gets sent; the text in edttestTime is only for
							 // display.
							 selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(AM_PM) ? 12 : 0)) + selected_minute;
							// The label uses the 12-hour hour without padding, for example 9:05
							// becomes "9:05 AM".
							edttestTime.setText(hourOfDay + ":" + selected_minute + " " + AM_PM);
							
						}}, mHour, mMinute, false);
					  
					  tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			            tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					  tpd.show();
					  }
				  return true;
			}
			});
		
		
		edttestTime.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				  if (1 == event.getAction()) {
					  mHour = c.get(Calendar.HOUR_OF_DAY);
					  mMinute = c.get(Calendar.MINUTE);
					  // Same time dialog as the time row; the label and selectedTime are built the
					  // same way.
					  TimePickerDialog tpd = new TimePickerDialog(ViewAddLiverBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener(){

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							String AM_PM ;
							if(hourOfDay >= 12) {
								AM_PM = "PM";
							} else {
								AM_PM = "AM";
							}

							// formatting hour
							if(hourOfDay > 12) {
								hourOfDay -= 12;
							} else if(hourOfDay == 0) {
								hourOfDay += 12;
							}

							String selected_hour;
							String selected_minute;

							if(hourOfDay < 10)
								selected_hour = "0" + hourOfDay;
							else
								selected_hour = "" + hourOfDay;

							if(minute < 10)
								selected_minute = "0" + minute;
							else
								selected_minute = "" + minute;

							 // Worked example for noon: 12:30 keeps hourOfDay at 12 and is PM, so
							 // 12 % 12 + 12 gives 12, selectedTime "12:30" and label "12:30 PM".
							 selectedTime = String.format(Locale.US, "%02d:", hourOfDay % 12 + ("PM".equals(AM_PM) ? 12 : 0)) + selected_minute;
							edttestTime.setText(hourOfDay + ":" + selected_minute + " " + AM_PM);
						}}, mHour, mMinute, false);
					  
					  tpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			            tpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					  tpd.show();
					  }
				  return true;
			}
			});
		// The remaining rows only call CM.ShowKeyBoard on touch release and consume the touch.
		lnrLaboratory.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrDoctor.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrBilirubin.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrSgot.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrSgpt.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrAlkaline.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrAlbumin.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrGlobulin.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
		lnrTotalprotin.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (1 == event.getAction()) {
					 CM.ShowKeyBoard(ViewAddLiverBase.this);
				 }
				 return true;
			}
		});
	}
	
	 /**
	  * Shared by all date dialogs. The OK handlers call it directly, and it writes the chosen day
	  * into c and the label only when isOkayClicked is set.
	  */
	 DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	        	// only apply the date when the OK button was pressed
	        	if(isOkayClicked){
	            c.set(Calendar.YEAR, year);
	            c.set(Calendar.MONTH, monthOfYear);
	            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

	            updateLabel();
	        	}
	        	// Cleared on every call, so a later call without OK does not apply a date.
	        	isOkayClicked = false;
	        }

	    };
	    private void updateLabel() {
	        // This dd/MM/yyyy text is the input format that webcallSetDignosis converts, so both
	        // must change together.
	        String myFormat = "dd/MM/yyyy";
	        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

	        edttestDate.setText(sdf.format(c.getTime()));
	    }
	    
	    

	@Override
	public void onClick(View v) {
		// On submit: log an analytics event, then check the date, then the result fields. A popup
		// shows the first failure, and the request is sent only when both checks pass.
		if(v == btnSubmit){
			
			t.send(new HitBuilders.EventBuilder().setCategory("H-Plus_LIVER")
                    .setAction("LIVER_REPORT_SUBMIT")
                    .build());
			
			String valid = CM.ValidationForDate(Validate,
					edttestDate);
			// CM.ValidationForDate returns "valid" (any letter case) on success; any other text is
			// shown as the error message.
			if (!valid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(thisActivity, valid,
						false);
			}
			else{
			// Checks the seven result fields by the rule in CM.ValidationAllReportField; the note
			// is not passed in. On false, the common report message is shown.
			boolean isTrue = CM.ValidationAllReportField(edtBilirubin,edtSGOT,edtSGPT,edtAlkaline,edtAlbumin,edtGlobulin,edtTotalProtin);
			if(!isTrue){
				CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_reportmsg),
						false);
			}
			else{
			webcallSetDignosis();
			}
			}
		}
	}
	/**
	 * Builds the diagnosis request for template 1217 "LIVER" with the customer code, test
	 * date-time, doctor name and a parameter array, and sends it through WebService.SetDignosis.
	 * Success goes to getResponseSetDignosis and errors go to a popup.
	 */
	private void webcallSetDignosis(){
		try {
		VolleyIntialization v = new VolleyIntialization(thisActivity, true,true);
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		// Customer code read through CM.getSp with "" as the default.
		String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", ""); 
		int strTemplateID = 1217;
		String strTemplateName = "LIVER";
		if(selectedTime == null){
			selectedTime = "00:00";
		}
		// Day and month swap places, and the time is appended. For example, dd/MM/yyyy becomes
		// "MM/dd/yyyy HH:mm".
		String strTestDate = CM.converDateFormate("dd/MM/yyyy", "MM/dd/yyyy", edttestDate.getText().toString())+" "+selectedTime;
		String strDoctorName = edtDoctor.getText().toString();
		// Parallel arrays: entry i of strIds pairs with entry i of strParamter and with the i-th
		// edit text passed to CM.ReportsJsonArray. There are eight entries, the note last, so the
		// order of all three lists must stay matched.
		String[] strIds =		{"997","505","1029","1001","1003","1004","1002","1075"};
		String[] strParamter =	{"Total Bilirubin","SGOT","SGPT","Serum Alkaline Phosphate",
   		     "Albumin","Globulin","Total Protein","Notes"};
		
		array = CM.ReportsJsonArray(strIds, strParamter, array, edtBilirubin,edtSGOT,edtSGPT,edtAlkaline,edtAlbumin,edtGlobulin,edtTotalProtin,edtNote);
		jsonObject.put("Parameters", array);
		WebService.SetDignosis(v, strCustomerCode, strTemplateID, strTemplateName, strTestDate, strDoctorName, 
				array, new OnVolleyHandler() {
					
					@Override
					public void onVollySuccess(String response) {
						// Skips handling when the activity is already finishing, so no table
						// writes or popups happen for a closing screen.
						if(!thisActivity.isFinishing()){
							KcsLog.i("WebCalls", response);
							getResponseSetDignosis(response);
							}
					}
					
					@Override
					public void onVollyError(String error) {
						KcsLog.i("WebCalls", error);
						// The error text from the volley layer is shown to the user as is.
						CM.showPopupCommonValidation(thisActivity, error, false);
					}
				});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * On a "Fail" status, shows ErrorText. Otherwise it parses the response into Model_Main and
	 * saves the first returned report's date, the report records and the lab reports, then shows
	 * the success popup.
	 */
	private void getResponseSetDignosis(String response){
		if(CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")){
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
        }
        else{
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetTestInformation> mListInfo = model_main.mListReportLastRecord;
                ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;

            // Only the first report record's testDate is used for the date table.
            if (mListInfo != null && mListInfo.size()>0){
                ArrayList<Model_GetTestDate> dates =new ArrayList<Model_GetTestDate>();
                Model_GetTestDate testDate=new Model_GetTestDate();
                // Turns the server's ISO-style date-time text into the dd/MMM/yyyy display form;
                // the raw text is kept in PatientDate.
                testDate.testDate=CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss","dd/MMM/yyyy",mListInfo.get(0).testDate);
                testDate.PatientDate=mListInfo.get(0).testDate;
                dates.add(testDate);
                // An existing row with the same display date is deleted before the insert, so the
                // date table holds one row per date.
                if (CM.CheckIsDataAlreadyInDBorNot("ReportDate_Tbl", "testDate", CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",mListInfo.get(0).testDate))){
                    Tbl_ReportDate.deleteDate(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MMM/yyyy",mListInfo.get(0).testDate));
                }
                Tbl_ReportDate.Insert(dates);
                // Report records are stored only when the list is non-empty.
                Tbl_Report.InsertNew(mListInfo);
            }

            if (mListLabReport!=null&& mListLabReport.size()>0 && mListInfo!=null && mListInfo.size()>0){
                // Lab reports are linked to the first report's id with ".0" removed, so an id
                // returned as "123.0" is stored as "123"; this needs both lists non-empty.
                Tbl_LabReport.Insert(mListLabReport,mListInfo.get(0).id.replace(".0",""));
            }

            // The success popup is shown after the writes, including when the response had no
            // records to save.
            CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_recordsuccess), true);

            } catch (IOException e) {
                // Parsing failures show the exception message instead of the success popup, and no
                // later writes run.
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
	}
}
