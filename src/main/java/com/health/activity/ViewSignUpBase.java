/*
 * Runs a sign-up screen that checks the form, has the server send a one-time code (OTP) for the
 * entered mobile number and email, and verifies the code the user types or that arrives as a local
 * broadcast. It then registers the patient and its user record in two chained web calls before
 * opening ViewChangePassword. Each step starts the next only when the response Status is not
 * "Fail" and the parsed list has at least one entry. Fields such as c, strGender, strOTP, mOtpSend
 * and mVarifyOtpET carry state between the form, the date picker, the dialogs and the Volley
 * callbacks.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_AboutHConnect;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_Main;
import com.health.model.Model_NewPatient;
import com.health.model.Model_OTP;
import com.health.model.Model_UserInformation;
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
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One onClick handles both the sign-up button and the back icon, telling them apart by comparing
 * view references.
 */
public abstract class ViewSignUpBase extends Activity implements View.OnClickListener{

	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton,rbtMale,rbtFemale;
	private KcsEditText edtFirstName,edtLastName,edtMobileNo,edtEmail,edtDOB;
	private KcsButton btnSignup;
	ImageView imgBack;
	/**
	 * Holds the chosen birth date. It starts at today and seeds the picker, so reopening the
	 * picker shows the last date the user accepted.
	 */
	Calendar c;
	private int mYear;
	private int mMonth;
	private int mDay,mHour,mMinute;
	/**
	 * Set only by the picker's OK button. onDateSet acts only when this is true and clears it
	 * after every call.
	 */
	boolean isOkayClicked=false;
	private KcsTextView txtFirstName, txtLastName, txtEmail, txtMobile, txtBirthDate,txtTermsPrivacy;
	/**
	 * Defaults to "M" to match the male radio button, so a user who never touches the group still
	 * sends a gender.
	 */
	String strGender="M";
	/**
	 * Labels line up by position with the fields passed to CM.Validation: first name, last name,
	 * mobile, birth date, email.
	 */
	String[] strValidate={"first name","last name","mobile no","birth date","email"};
	/**
	 * Code the user typed in the OTP dialog. It is later sent as the password in
	 * SetUserInformation and cleared when SetNewPatient fails.
	 */
	String strOTP="";
	ArrayList<Model_GetHealthTips> mList;
	String title="";
	Dialog dialog;
	/**
	 * Code returned by SetOTP, kept so it can be passed to ViewChangePassword as "Password".
	 */
	private String mOtpSend=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_signup);
		// Registered here and unregistered in onDestroy, so broadcasts reach the screen for its
		// whole life, even while stopped.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
			      new IntentFilter("message"));
		init();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	}
	
	/**
	 * Receives local broadcasts with the "message" action and hands the "message" extra to
	 * recivedSms for OTP extraction.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
	   @Override
	   public void onReceive(Context context, Intent intent) {
	     String message = intent.getStringExtra("message");
	     recivedSms(message);
	     Log.d("receiver", "Got message");
	   }
	};
	/**
	 * Set only when VerifyOTP builds its dialog. Until then it is null, and recivedSms cannot fill
	 * it.
	 */
	KcsEditText mVarifyOtpET;
	// Takes the six characters after "Your OTP is " and puts them into the OTP field
	public void recivedSms(String message){
		// Any failure is swallowed: a null message, a text too short after the marker, or no
		// dialog shown yet. In each case the field stays as it was.
		try {
            int otpIndex = message.indexOf("Your OTP is ");
            if (otpIndex < 0) {
                return;
            }
            // The marker is 12 characters long, so the code is the 6 characters right after it.
            // For "Your OTP is 482913 for sign up", otpIndex is 0 and substring(12, 18) gives
            // "482913".
            String otp = message.substring(otpIndex + 12, otpIndex + 18);
            mVarifyOtpET.setText(otp);
         }catch(Exception exe){
           
         }
	}
	
	@Override
	protected void onDestroy() {
		 // Must match the registration in onCreate, or the manager would keep a reference to this
		 // finished activity.
		 LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		 super.onDestroy();
	}
	
	private void init() {
		c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		imgBack = (ImageView)findViewById(R.id.icon_back);
		radioSexGroup = (RadioGroup) findViewById(R.id.radioSex);
		edtFirstName = (KcsEditText) findViewById(R.id.signup_edtFirstName);
		edtLastName = (KcsEditText) findViewById(R.id.signup_edtLastName);
		edtEmail = (KcsEditText) findViewById(R.id.signup_edtEmailAddress);
		edtMobileNo = (KcsEditText) findViewById(R.id.signup_edtMobile);
		rbtMale = (RadioButton) findViewById(R.id.signup_radioMale);
		rbtFemale = (RadioButton) findViewById(R.id.signup_radioFemale);
		btnSignup = (KcsButton) findViewById(R.id.signup_btnSignup);
		txtTermsPrivacy=(KcsTextView)findViewById(R.id.signup_txtTermsPrivacy);
		edtDOB = (KcsEditText) findViewById(R.id.signup_edtDOB);
		txtFirstName = (KcsTextView) findViewById(R.id.signup_txtFirstName);
		txtLastName = (KcsTextView) findViewById(R.id.signup_txtLastName);
		txtEmail = (KcsTextView) findViewById(R.id.signup_txtEmail);
		txtMobile = (KcsTextView) findViewById(R.id.signup_txtMobileNo);
		txtBirthDate = (KcsTextView) findViewById(R.id.signup_txtBirthDate);
		
		Typeface font = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fontface_roboto_regular));
		rbtMale.setTypeface(font);
		rbtFemale.setTypeface(font);
		
		btnSignup.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		
		KcsDrawables.setPurpleFill(btnSignup, this);
		
		setTermsandPrivacyPolicy();
		setData();
		
		// Returning true consumes every touch, so the DOB field never opens the keyboard. Only
		// ACTION_UP opens the picker.
		edtDOB.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						setDOB();
					}
				}
				return true;
			}
		});
		
		// Only the two known ids change the gender. Any other id leaves the previous value.
		radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.signup_radioMale:
					strGender="M";
					break;
				case R.id.signup_radioFemale:
					strGender="F";
					break;
				}
			}
		});
		
		// Sends one screen view per creation. onStart and onStop add the activity start and stop
		// reports.
		Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
	    t.setScreenName("H-Plus_SIGNUP");
	    t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void setDOB(){
		// The initial year, month and day come from c, not from the mYear fields, so the picker
		// reflects the last accepted date.
		final DatePickerDialog dpd = new DatePickerDialog(ViewSignUpBase.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
		final DatePicker datePickerr=dpd.getDatePicker();
		// -2 is the negative button. Cancel leaves c and the DOB text unchanged and clears the OK
		// flag.
		dpd.setButton(-2, "Cancel",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which){
				if (which == -2){
					dialog.cancel();
					isOkayClicked=false;
				}
			}
		});
		// Replacing the positive button's listener means the dialog no longer calls the date
		// listener itself. The flag is set before the manual onDateSet call so that call passes
		// its guard.
		dpd.setButton(-1, "OK", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	isOkayClicked=true;
	            if (which == -1)
	            {
	            	DatePicker datePicker =dpd.getDatePicker();
	                date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
	            }
	        }
	    });
		// Blocks future dates, so the latest birth date that can be picked is today.
		datePickerr.setMaxDate(System.currentTimeMillis());
		// With back and outside taps disabled, the picker closes only through OK or Cancel.
		dpd.setCancelable(false);
		dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dpd.show();
	}
    
	private void setData() {
		
		// Tapping a label opens the soft keyboard through CM instead of moving focus. The touch is
		// consumed on every action.
		txtFirstName.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						CM.ShowKeyBoard(ViewSignUpBase.this);
					}
				}
				return true;
			}
		});
		
		txtLastName.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						CM.ShowKeyBoard(ViewSignUpBase.this);
					}
				}
				return true;
			}
		});
		
		txtEmail.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						CM.ShowKeyBoard(ViewSignUpBase.this);
					}
				}
				return true;
			}
		});
		
		txtMobile.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						CM.ShowKeyBoard(ViewSignUpBase.this);
					}
				}
				return true;
			}
		});
		
		// The birth date label opens the same picker as the DOB field.
		txtBirthDate.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP: {
						setDOB();
					}
				}
				return true;
			}
		});
	}
	
	private void setTermsandPrivacyPolicy() {
	    // Each span is set right after its text is appended, so length() minus the piece's length
	    // marks exactly that piece.
	    SpannableStringBuilder spanTxt = new SpannableStringBuilder("By signing up, I agree to the ");
	    spanTxt.append("Terms Of Use");
	    // Looks up the stored about-content rows and keeps the Description of the last row whose
	    // Header is "user_agreement", ignoring case. If no row matches, a null description is
	    // passed on.
	    spanTxt.setSpan(new ClickableSpan() {
	        @Override
	        public void onClick(View widget) {
	        	String strDescription= null;
	        	mList=Tbl_AboutHConnect.SelectAll();
	    		if(mList!=null && mList.size()>0){
	    			// If several rows match, later rows overwrite earlier ones.
	    			for(Model_GetHealthTips modelTips:mList){
	    				if(modelTips.Header.equalsIgnoreCase("user_agreement")){
	    					strDescription=modelTips.Description;
	    				}
	    			}
	    		}
	    		title=getResources().getString(R.string.about_usetagreement);
	            setDefaults(title,strDescription,"user_agreement");
	        }
	    }, spanTxt.length() - "Terms Of Use".length(), spanTxt.length(), 0);
	    spanTxt.append(" & ");
	    spanTxt.append(" Privacy Policy");
	    // This span starts at the leading space of " Privacy Policy", so the space is part of the
	    // link. It uses a local list and leaves the mList field unchanged.
	    spanTxt.setSpan(new ClickableSpan() {
	        @Override
	        public void onClick(View widget) {
	        	String strDescription = null;
	        	ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
	    		if (mList != null && mList.size() > 0) {	    			
	    			for (Model_GetHealthTips modelTips : mList) {    				
	    				if (modelTips.Header.equalsIgnoreCase("privacy_policy")) {
	    					strDescription = modelTips.Description;	    					
	    				}
	    			}
	    		}
	    		title=getResources().getString(R.string.about_privacypolicy);
	            setDefaults(title,strDescription,"privacy_policy");
	        }
	    }, spanTxt.length() - " Privacy Policy".length(), spanTxt.length(), 0);
	    // LinkMovementMethod is what makes the ClickableSpans respond to taps.
	    txtTermsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
	    txtTermsPrivacy.setText(spanTxt, TextView.BufferType.SPANNABLE);
	}
	
	/**
	 * Opens ViewHealthTips with the title, an empty "pos", the header key and the description. The
	 * description may be null when no stored row matched.
	 */
	private void setDefaults(String title, String description,String Header) {
		if (mList != null && mList.size() > 0) {
			Intent intent = new Intent(ViewSignUpBase.this, ViewHealthTips.class);
			intent.putExtra("title", title);
			intent.putExtra("pos", "");
			intent.putExtra("INTENT_HEADER", Header);
			intent.putExtra("Description", description);
			CM.startActivity(intent, ViewSignUpBase.this);
		} else {
			Intent intent = new Intent(ViewSignUpBase.this, ViewHealthTips.class);
			intent.putExtra("title", title);
			intent.putExtra("pos", "");
			intent.putExtra("INTENT_HEADER", Header);
			intent.putExtra("Description", description);
			CM.startActivity(intent, ViewSignUpBase.this);
		}
	}

	@Override
	public void onClick(View v) {
		if(v==btnSignup){
			String strValid;
			if("com.hplus.android".equalsIgnoreCase("com.hplus.android")){
				 // CM.Validation returns "valid" when the checks pass. Otherwise its text is shown
				 // as the error.
				 strValid=CM.Validation(strValidate, edtFirstName,edtLastName,edtMobileNo, edtDOB,edtEmail);
			}else {
				 strValid=CM.Validation(strValidate, edtFirstName,edtLastName,edtMobileNo, edtDOB);
			}
			// Checks run in order and only the first failure is shown. The OTP request goes out
			// only after every check passes.
			if (!strValid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, strValid, false);
			}
			else if(strGender.equals("")){
				CM.showPopupCommonValidation(ViewSignUpBase.this, getResources().getString(R.string.signup_gendervalidate), false);
			}
			else if(!CM.IsSpecialCharectorValid(edtFirstName.getText().toString().trim())){
				CM.showPopupCommonValidation(ViewSignUpBase.this, "Special character is not allow.", false);
			}
			else if(!CM.IsSpecialCharectorValid(edtLastName.getText().toString().trim())){
				CM.showPopupCommonValidation(ViewSignUpBase.this, "Special character is not allow.", false);
			}
			else if(edtMobileNo.getText().toString().length()<10){
				CM.showPopupCommonValidation(ViewSignUpBase.this, "Please enter valid mobile no.", false);
			}
			else if (!edtEmail.getText().toString().equals("")) {
				if (!CM.isEmailValid(edtEmail.getText().toString())) {
					CM.showPopupCommonValidation(ViewSignUpBase.this, getResources().getString(R.string.signup_emailvalidate), false);
				}				 
				else {
					webcallSetOTP();
				}
			}
			else{
				webcallSetOTP();
			}
		}else if(v==imgBack){
			// Hands the dashboard screen name back to the caller as the result before closing.
			Intent intent=new Intent(ViewSignUpBase.this,ViewBaseActivity.class);
			intent.putExtra("Home", getResources().getString(R.string.screenname_dashboard));
			setResult(RESULT_OK,intent);
			CM.finishActivity(ViewSignUpBase.this);
		}
	}
	
	/**
	 * Writes the picked date into c and the DOB field only after OK. Any other call just resets
	 * the flag.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
			if (isOkayClicked) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}
			isOkayClicked=false;
            }
    };

	private void updateLabel() {
		// Locale.US keeps the digits ASCII. For 5 March 1990 this gives "05/03/1990", the form
		// webcallSetNewPatient converts from.
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		edtDOB.setText(sdf.format(c.getTime()));
	}
	
	public Dialog VerifyOTP(final Activity activity,final String OTP,final boolean isFinish) {
		// Returns null and shows nothing when the activity is finishing, so callers must allow for
		// a null dialog.
		if (activity.isFinishing()) {
			return null;
		}
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_sharereport);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
		KcsTextView title=(KcsTextView)dialog.findViewById(R.id.dialog_title);
		title.setText("OTP VERIFICATION");
		KcsTextView txtHeader=(KcsTextView)dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
		txtHeader.setText(activity.getResources().getString(R.string.common_enterotp));
		KcsTextView txtOk=(KcsTextView)dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
		txtOk.setText(activity.getResources().getString(R.string.common_verify));
		TextView txtCancel=(TextView)dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
		txtCancel.setText("CANCEL");
		// Stored in the field so recivedSms can fill the code automatically while this dialog is
		// open.
		mVarifyOtpET=(KcsEditText)dialog.findViewById(R.id.dialog_forgot_edtEmail);
		mVarifyOtpET.setHint("");
		// Limits input to digits and masks the typed code.
		mVarifyOtpET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);		
		txtOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With isFinish true, the activity is finished before the code is even checked.
				// The call in getResponseForOTP passes false.
				if(isFinish){
					activity.finish();
				}
				strOTP=mVarifyOtpET.getText().toString();
				if(strOTP.equals("")){
					CM.showPopupCommonValidation(ViewSignUpBase.this, activity.getResources().getString(R.string.common_enterotpmsg), false);
				}
				else {
					// The typed text must equal the server's code exactly. An empty entry and a
					// wrong code each get their own message and keep the dialog open.
					if(OTP.equals(strOTP)){
						// The dialog is dismissed before the registration call starts. The error
						// path of that call dismisses it again.
						dialog.dismiss();
						webcallSetNewPatient(dialog);
					}
					else{
						CM.showPopupCommonValidation(ViewSignUpBase.this, activity.getResources().getString(R.string.common_otpnotvalid), false);
					} 
				}
			}
		});
		// Cancel only closes the dialog. The user can tap Sign Up again to request a new code.
		txtCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(isFinish){
					activity.finish();
				}
			}
		});
		dialog.show();
		return dialog;

	}
	
	private void webcallSetOTP() {
		try {
			VolleyIntialization v = new VolleyIntialization(ViewSignUpBase.this, true, true);
			String MobileNo=edtMobileNo.getText().toString();
			String email=edtEmail.getText().toString();
			WebService.SetOTP(v, MobileNo,email,new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {
							// Responses that arrive after the screen starts finishing are dropped,
							// so no dialog is built on a closing activity.
							if (!ViewSignUpBase.this.isFinishing()) {
								KcsLog.i("WebCalls", "SetOTP response received");
								getResponseForOTP(response);
							}
						}

						@Override
						public void onVollyError(String error) {
							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(ViewSignUpBase.this, error,false);
						}
					});
		} catch (JSONException e) {
			// A JSONException while building the request is only logged. No popup is shown and no
			// request is made.
			e.printStackTrace();
		}
	}
	
	private void getResponseForOTP(String response) {
		// Only "Fail", in any letter case, counts as an error. Any other Status goes on to
		// parsing.
		String strResponseStatus = CM.getValueFromJson("Status",response);
		if(strResponseStatus.equalsIgnoreCase("Fail")){
			CM.showPopupCommonValidation(ViewSignUpBase.this, CM.getValueFromJson("ErrorText",response), false);
		}
		else{
			try {
				Model_Main model_main=CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_OTP> mListOTP=model_main.mListOTP;
				if(mListOTP!=null && mListOTP.size()>0){
					// Only the first entry's Result is used as the code. An empty or missing list
					// ends the flow silently, with no dialog.
					String OTP=mListOTP.get(0).Result;
					// The server's code is saved to shared preferences under "password" and kept
					// in mOtpSend for ViewChangePassword.
					CM.setSp(ViewSignUpBase.this, "password", OTP);
					mOtpSend = OTP;
					VerifyOTP(ViewSignUpBase.this,OTP,false);
				}
			} catch (IOException e) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, e.getMessage(), false);
			}
		}
		
	}
	
	private void webcallSetNewPatient(final Dialog dialog) {
		try {
			VolleyIntialization v = new VolleyIntialization(ViewSignUpBase.this, true, true);
			String FirstName=edtFirstName.getText().toString();
			String LastName=edtLastName.getText().toString();
			// The DOB text must be in the dd/MM/yyyy form updateLabel writes. It is sent using the
			// yyyy-MMM-dd pattern.
			String DOB=CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", edtDOB.getText().toString());
			String MobileNo=edtMobileNo.getText().toString();
			String Email=edtEmail.getText().toString();
			WebService.SetNewPatient(v, FirstName,LastName,DOB,strGender,MobileNo,Email,new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {
							if (!ViewSignUpBase.this.isFinishing()) {
								KcsLog.i("WebCalls", response);
								getResponseForSetNewPatient(response);
							}
						}

						@Override
						public void onVollyError(String error) {
							KcsLog.i("WebCalls", error);
							// Clearing the typed code and closing the dialog means the user must
							// request and enter the OTP again after a failure.
							strOTP="";
							dialog.dismiss();
							CM.showPopupCommonValidation(ViewSignUpBase.this, error,false);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseForSetNewPatient(String response) {
		// As with the OTP step, a "Fail" status shows ErrorText and stops the chain before the
		// user information call.
		String strResponseStatus = CM.getValueFromJson("Status",response);
		if(strResponseStatus.equalsIgnoreCase("Fail")){
			CM.showPopupCommonValidation(ViewSignUpBase.this, CM.getValueFromJson("ErrorText",response), false);
		}
		else{
			try {
				Model_Main model_main=CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_NewPatient> mListPatient=model_main.mListPatient;
				if(mListPatient!=null && mListPatient.size()>0){
					String strLoginUser = mListPatient.get(0).FirstName;
					CM.setSp(ViewSignUpBase.this, "username", strLoginUser);
					// The login name joins first and last name with a space. For "Ann" and "Lee"
					// it is "Ann Lee".
					String strLoginUserName=mListPatient.get(0).FirstName+" "+mListPatient.get(0).LastName;
					CM.setSp(ViewSignUpBase.this, "loginUserName", strLoginUserName);
					CM.setSp(ViewSignUpBase.this, "FirstName", mListPatient.get(0).FirstName);
					CM.setSp(ViewSignUpBase.this, "LastName", mListPatient.get(0).LastName);
					CM.setSp(ViewSignUpBase.this, "Email", mListPatient.get(0).Email);
					
					// Unlike loginUserName, this has no space, so "Ann" and "Lee" become "AnnLee".
					// It is sent as the first name in SetUserInformation.
					String strFirstName = mListPatient.get(0).FirstName+mListPatient.get(0).LastName;
					// The CustomerCode returned by the server becomes the user name for the next
					// call.
					String strUserName=mListPatient.get(0).CustomerCode;
					CM.setSp(ViewSignUpBase.this, "CustomerCode", mListPatient.get(0).CustomerCode);
					// strOTP still holds the code typed in the dialog, because only the
					// SetNewPatient error path clears it.
					String strPassword=strOTP;
					String strlgCustID=mListPatient.get(0).CustId;
					String strMobileNo=mListPatient.get(0).Mobile;
					String strEmail=mListPatient.get(0).Email;
					webcallSetUserInformation(strFirstName,strUserName,strPassword,strlgCustID,strMobileNo,strEmail);
				}
			} catch (IOException e) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, e.getMessage(), false);
			}
		}
		
	}
	
	private void webcallSetUserInformation(String FirstName,String UserName,String Password,String lgCustID,String Mobile,String Email) {
		try {
			VolleyIntialization v = new VolleyIntialization(ViewSignUpBase.this, true, true);
			
			WebService.SetUserInformation(v, FirstName,UserName,Password,lgCustID,Mobile,Email,new OnVolleyHandler() {
						@Override
						public void onVollySuccess(String response) {
							if (!ViewSignUpBase.this.isFinishing()) {
								KcsLog.i("WebCalls", "SetUserInformation response received");
								getResponseForSetUserInFormation(response);
							}
						}

						@Override
						public void onVollyError(String error) {
							KcsLog.i("WebCalls", error);
							CM.showPopupCommonValidation(ViewSignUpBase.this, error,false);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseForSetUserInFormation(String response) {
		String strResponseStatus = CM.getValueFromJson("Status",response);
		// A "Fail" status ends the chain with the server's ErrorText. Nothing else is saved and
		// the screen stays open.
		if(strResponseStatus.equalsIgnoreCase("Fail")){
			CM.showPopupCommonValidation(ViewSignUpBase.this, CM.getValueFromJson("ErrorText",response), false);
		}
		else{
			try {
				Model_Main model_main=CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_UserInformation> mListUserInfo=model_main.mListUserInformation;
				if (mListUserInfo != null && mListUserInfo.size() > 0) {
					
					String strUserID = mListUserInfo.get(0).UserId;
					String strUserName = mListUserInfo.get(0).UserName;
					String strFirstName = mListUserInfo.get(0).firstName;
					String strGender = mListUserInfo.get(0).gender;
					String strOrgId = mListUserInfo.get(0).orgId;
					String strCustomerCode = mListUserInfo.get(0).customerCode;
					String strStakeHolder = mListUserInfo.get(0).stakeHolderType;
					String strDob = mListUserInfo.get(0).doB;
					String s=mListUserInfo.get(0).FileName;
					String password=mListUserInfo.get(0).password;
					
					// Stores the "Yes" preference only after all three calls have succeeded.
					CM.setSp(ViewSignUpBase.this, "Yes", "Yes");
					
					// finish() is called before the next screen starts, so this screen is gone
					// once ViewChangePassword opens.
					finish();
					Intent intent = new Intent(ViewSignUpBase.this, ViewChangePassword.class);
					intent.putExtra("Name", strFirstName);	
					intent.putExtra("fullname", strFirstName + " " + mListUserInfo.get(0).lastName);
					intent.putExtra("UserId", strUserID);
					intent.putExtra("UserName", strUserName);
					intent.putExtra("Gender", strGender);
					intent.putExtra("OrgId", strOrgId);
					intent.putExtra("CustomerCode", strCustomerCode);
					intent.putExtra("StakeHolderType", strStakeHolder);
					intent.putExtra("Dob", strDob);
					intent.putExtra("FileName", "");
					// Passes the server-issued code, not the typed one, though the two are equal
					// after a successful check.
					intent.putExtra("Password", mOtpSend);
					startActivityForResult(intent, 10);
				}
					 
			} catch (IOException e) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, e.getMessage(), false);
			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(ViewSignUpBase.this, e.getMessage(), false);
			}
		}
		
	}
	
	public Dialog showThankyouDialog(final Activity activity, String title, final boolean isFinish,final String strUserID,
								final String strFirstName,final String strUserName,final String strGender, final String strOrgId,
						 final String strCustomerCode,final String strStakeHolder,final String strDob) {
		// Like VerifyOTP, returns null and builds nothing when the activity is already finishing.
		if (activity.isFinishing()) {
			return null;
		}
		// A local dialog, separate from the dialog field that VerifyOTP and the registration error
		// path use.
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_commonmsg);
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
		TextView txtHeader=(TextView)dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
		TextView txtTitle=(TextView)dialog.findViewById(R.id.dialog_commonmsg_txtTitle);
		txtTitle.setText("Registration Successful");
		txtHeader.setText(title);
		TextView txtOk=(TextView)dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
		txtOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// With isFinish true, OK finishes the activity and opens ViewChangePassword with
				// the same extras as the SetUserInformation path, except "fullname". With isFinish
				// false, OK only closes the dialog.
				if(isFinish){
					activity.finish();
					Intent intent = new Intent(activity, ViewChangePassword.class);
					intent.putExtra("Name", strFirstName);	
					intent.putExtra("UserId", strUserID);
					intent.putExtra("UserName", strUserName);
					intent.putExtra("Gender", strGender);
					intent.putExtra("OrgId", strOrgId);
					intent.putExtra("CustomerCode", strCustomerCode);
					intent.putExtra("StakeHolderType", strStakeHolder);
					intent.putExtra("Dob", strDob);
					intent.putExtra("FileName", "");
					intent.putExtra("Password", mOtpSend);
					activity.startActivityForResult(intent, 10);

				}
			}
		});
		dialog.show();
		return dialog;

	}
}
