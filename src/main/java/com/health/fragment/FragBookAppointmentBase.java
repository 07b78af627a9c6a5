/*
 * Drives an appointment-booking form. The patient part is filled from the locally stored personal
 * profile, or fetched from the server when none is stored. The appointment part is picked in
 * order: specialization, doctor, hospital, date, then time slot. Each pick clears the picks after
 * it and starts a web call whose result either refreshes a local table or, for the schedule, is
 * kept as the raw response string. Search and slot screens hand their picks back through
 * onActivityResult by request codes 1 to 4, which fill the shared id fields. A submit sends these
 * with the form to the booking service, and a success can open the share-summary screen.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddHealthDetailSearch;
import com.health.activity.ViewDoctorProfile;
import com.health.activity.ViewSelectSlot;
import com.health.database.Tbl_Doctor;
import com.health.database.Tbl_EmergencyContact;
import com.health.database.Tbl_Insurance;
import com.health.database.Tbl_OrganizationName;
import com.health.database.Tbl_PersonalProfile;
import com.health.database.Tbl_Specialization;
import com.health.databinding.FragBookAppointmentBinding;
import com.health.model.Model_EMCInfoByPatient;
import com.health.model.Model_GetBookData;
import com.health.model.Model_GetDoctor;
import com.health.model.Model_GetDoctorSchedule;
import com.health.model.Model_GetInsuranceData;
import com.health.model.Model_GetOrganizationName;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_GetSpecialization;
import com.health.model.Model_Main;
import com.health.model.Model_TimeSlot;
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

/**
 * Abstract base that owns all form state; every listener and web-call callback writes into these
 * shared fields rather than passing values along.
 */
public abstract class FragBookAppointmentBase extends Fragment {
    private KcsTextView txtHeader;
    ImageView imgOpen;
    /**
     * Patient values cached from the profile table; strGender is kept as "M", "F" or empty and is
     * sent as-is with the booking.
     */
    String strfname="",strlname="",strGender="",strMobile="",strEmail="";
    /**
     * Labels passed to validation alongside the six fields in SubmitData; their order must match
     * the order of the field arguments there.
     */
    String[] mStrValidate={"first name","mobile","doctor","hospital","appointment date","appointment time"};
    /**
     * Labels for the three fields checked in openSlotSelection, in the same order as those field
     * arguments.
     */
    String[] mStrVal={"doctor","hospital","appointment date"};
    /**
     * Ids start at "0" and keep that value in the booking request until a search screen returns
     * one; the doctor name is reused in the post-booking dialog.
     */
    String strDoctorId="0",strOrgId="0",strSpecializationId="0",strDoctorName="";
    /**
     * strResponse holds the last successful schedule response, is emptied when the schedule call
     * fails, and is forwarded untouched to the slot screen; an empty strDoctorUrl hides the
     * view-profile link.
     */
    String strResponse="",strDoctorUrl="";

    /**
     * Set to the dd-MMM-yyyy form of the chosen date whenever a schedule is requested, and cleared
     * by resetAppointmentData.
     */
    String strSelectedDate="";
    Activity mActivity;
    /**
     * Calendar.DAY_OF_WEEK of the chosen date (1 is Sunday through 7 is Saturday), sent as text
     * with the schedule request.
     */
    int dayOfWeek=0;

    /**
     * Holds the currently chosen appointment date; it also seeds the date dialog, so reopening it
     * starts on the last pick.
     */
    Calendar c ;
    /**
     * Set only by the dialog's OK button so the date listener acts only on a confirmed choice.
     */
    boolean isOkayClicked=false;

    FragBookAppointmentBinding mBinding;
    ArrayList<Model_TimeSlot> mSlotList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_book_appointment, container, false);
        // The binding is tied to the inflated view, so every field access in this class goes
        // through mBinding.
        mBinding = DataBindingUtil.bind(view);
        mActivity=getActivity();

        // init needs mBinding and mActivity already set, since its listeners and web calls use
        // both.
        init();
        return view;
    }


    private void init()
    {
        // Starts the calendar at the current moment, which the date dialog shows as its first
        // value.
        c = Calendar.getInstance();
        KcsDrawables.setPurpleFill(mBinding.bookappBtnSubmit, mActivity);
        KcsDrawables.setBlckFill(mBinding.bookappBtnReset, mActivity);
        // The header title and family icon are looked up in the host activity, not this fragment's
        // layout, so the activity must contain those ids.
        txtHeader = (KcsTextView)getActivity().findViewById(R.id.common_header_txtheader);
        imgOpen = (ImageView)getActivity().findViewById(R.id. icon_familyaccount);
        txtHeader.setText(getResources().getString(R.string.screenname_bookappointment));
        imgOpen.setVisibility(View.GONE);

        // Specialization and doctor lists are requested up front; "0" is passed as the
        // specialization id until the user picks one.
        webcallGetSpecializationData();
        webcallGetDoctorData("0");

        // If a profile row is already stored, the form is filled at once; otherwise the profile is
        // fetched and setData runs when the response arrives.
        ArrayList<Model_GetPersonlProfile> mList= Tbl_PersonalProfile.SelectAll();
        if(mList!=null && mList.size()>0)
        {
            setData();
        }else
        {
            webcallGetPersonalProfile(true,true);
        }

        // Returning true consumes every touch, so the field never takes focus or shows a keyboard
        // and acts only as a button on finger-up.
        mBinding.bookappEdtspecialize.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // A new specialization invalidates the doctor, hospital and time that depended
                    // on it, so they and the profile link are cleared before the search opens.
                    mBinding.bookappEdtdoctor.setText("");
                    mBinding.bookappEdthospitallab.setText("");
                    mBinding.bookappEdtappointtime.setText("");
                    strDoctorUrl="";
                    mBinding.bookappTvViewprofile.setVisibility(View.GONE);
                    mBinding.lineViewprofile.setVisibility(View.GONE);

                    Intent i = new Intent(mActivity, ViewAddHealthDetailSearch.class);
                    i.putExtra("title",getResources().getString(R.string.bookapp_specialization));
                    startActivityForResult(i, 1);
                }
                return true;
            }
        });

        mBinding.bookappEdtdoctor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // A new doctor invalidates the hospital and time, so they are cleared before
                    // picking; request code 2 routes the result back.
                    mBinding.bookappEdthospitallab.setText("");
                    mBinding.bookappEdtappointtime.setText("");

                    Intent i = new Intent(mActivity, ViewAddHealthDetailSearch.class);
                    i.putExtra("title",getResources().getString(R.string.bookapp_doctor));
                    startActivityForResult(i, 2);
                }
                return true;
            }
        });

        mBinding.bookappEdthospitallab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Only the time depends on the hospital, so just that field is cleared.
                    mBinding.bookappEdtappointtime.setText("");
                    Intent i = new Intent(mActivity, ViewAddHealthDetailSearch.class);
                    i.putExtra("title",getResources().getString(R.string.bookapp_hospitallab_title));
                    startActivityForResult(i, 3);
                }
                return true;
            }
        });

       mBinding.radioGroupForBookApp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
               // "For you" refills the patient fields from the stored profile; "for someone else"
               // blanks them so another person's details can be entered.
               switch (checkedId)
               {
                   case R.id.bookapp_radioForYou:
                       setData();
                       break;
                   case R.id.bookapp_radioForElse:
                       resetPersonalData();
                       break;

               }
           }
       });

        mBinding.bookappEdtappointdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Opens the date dialog seeded from the field's current text, if any.
                    datePickerDialog(mBinding.bookappEdtappointdate);
                }
                return true;
            }
        });
        mBinding.bookappEdtappointdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.bookappEdtappointtime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {

                    // The slot screen opens only after the doctor, hospital and date checks in
                    // openSlotSelection pass.
                    openSlotSelection();
                }
                return true;
            }
        });

        mBinding.bookappBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitData();
            }
        });

        mBinding.radioSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Keeps strGender in step with the radio buttons; clearCheck passes -1, which
                // matches neither case, so strGender then keeps its last value.
                switch (i) {
                    case R.id.bookapp_radioMale:
                        strGender = "M";
                        break;
                    case R.id.bookapp_radioFemale:
                        strGender = "F";
                        break;
                }
            }
        });

        mBinding.bookappBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() does not notify when the id is already checked, so setData is also
                // called directly to make sure the patient fields are refilled.
                mBinding.radioGroupForBookApp.check(R.id.bookapp_radioForYou);
                setData();
                resetAppointmentData();
            }
        });

        mBinding.bookappTvViewprofile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Intent i=new Intent(mActivity,ViewDoctorProfile.class);
                    // Passes the URL returned with the chosen doctor; the link is visible only
                    // when that URL is non-empty.
                    i.putExtra("DoctorUrl",strDoctorUrl);
                    CM.startActivity(i,mActivity);
                }
                return true;
            }
        });

        // Send Screen View Google Analytics
        Tracker mTracker = ((NativeApp) getActivity().getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        // Records a screen view under the booking screen name once per init.
        mTracker.setScreenName("H-Plus_" + CV.GA_BOOKAPPOINTMENT);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with reportActivityStop in onStop so analytics sees the host activity's visible
        // period.
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    private void openSlotSelection() {

        // The result is compared to "valid"; any other string is shown as the message and nothing
        // opens.
        String strValid= CM.Validation(mStrVal,mBinding.bookappEdtdoctor,mBinding.bookappEdthospitallab,
                mBinding.bookappEdtappointdate);
        if (!strValid.equalsIgnoreCase("valid")) {
            CM.showPopupCommonValidation(mActivity,strValid,false);
        }else
        {
            Intent i = new Intent(mActivity, ViewSelectSlot.class);
            // Hands over the raw schedule response and the date text; an empty strResponse reaches
            // the slot screen when the last schedule call failed.
            i.putExtra("slotresponse",strResponse);
            i.putExtra("slotdate",mBinding.bookappEdtappointdate.getText().toString().trim());
            startActivityForResult(i, 4);
        }
    }

    /**
     * Copies the first profile row into the cached fields, null-safe per field; with no rows, the
     * previously cached values are written back unchanged.
     */
    private void setData()
    {
        ArrayList<Model_GetPersonlProfile> mList=Tbl_PersonalProfile.SelectAll();
        if(mList!=null && mList.size()>0)
        {
            strfname=mList.get(0).FirstName!=null?mList.get(0).FirstName:"";
            strlname=mList.get(0).LastName!=null?mList.get(0).LastName:"";
            strGender=mList.get(0).Gender!=null?mList.get(0).Gender:"";
            strMobile=mList.get(0).Mobile!=null?mList.get(0).Mobile:"";
            strEmail=mList.get(0).EmailId!=null?mList.get(0).EmailId:"";
        }
        mBinding.bookappEdtFirstName.setText(strfname);
        mBinding.bookappEdtLastName.setText(strlname);
        mBinding.bookappEdtMobile.setText(strMobile);
        mBinding.bookappEdtEmailAddress.setText(strEmail);
        // Trimmed, case-insensitive "Female" or "F" selects female; every other value, empty
        // included, selects male, so a filled form always has a gender. Example: " female " gives
        // "F", "" gives "M".
        if(strGender.trim().equalsIgnoreCase("Female") || strGender.trim().equalsIgnoreCase("F"))
        {
            mBinding.radioSex.check(R.id.bookapp_radioFemale);
            strGender="F";
        }else
        {
            mBinding.radioSex.check(R.id.bookapp_radioMale);
            strGender="M";
        }
    }

    /**
     * Clears only the appointment part and the profile link; the patient fields and the id fields
     * are left as they are.
     */
    private void resetAppointmentData() {
        mBinding.bookappEdtspecialize.setText("");
        mBinding.bookappEdtdoctor.setText("");
        mBinding.bookappEdtappointdate.setText("");
        mBinding.bookappEdthospitallab.setText("");
        mBinding.bookappEdtappointtime.setText("");
        mBinding.bookappEdtReason.setText("");
        mBinding.bookappEdtAddInfo.setText("");
        mBinding.bookappTvViewprofile.setVisibility(View.GONE);
        mBinding.lineViewprofile.setVisibility(View.GONE);
        strDoctorUrl="";
        strSelectedDate="";

    }

    /**
     * Blanks the patient fields for booking on someone else's behalf; strGender stays empty until
     * a sex button is checked.
     */
    private void resetPersonalData() {
        mBinding.bookappEdtFirstName.setText("");
        mBinding.bookappEdtLastName.setText("");
        mBinding.bookappEdtMobile.setText("");
        mBinding.bookappEdtEmailAddress.setText("");
        mBinding.radioSex.clearCheck();
        strGender="";

    }

    private void webcallGetSpecializationData() {
        try {
            // Success results are handled only while the host activity is still alive, so a late
            // response cannot touch a finished screen.
            VolleyIntialization v=new VolleyIntialization(mActivity,true,true);
            WebService.GetSpecializationId(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if(mActivity!=null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForSpecialion(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity,error,false);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForSpecialion(String response){
        // A response whose Status is "Fail" shows its ErrorText and leaves the cached
        // specializations untouched.
        if(CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response),false);
        }
        else
        {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetSpecialization> mListSpecialization=model_main.mListSpecialization;
                // Parsing comes before deleteAll, so a parse error keeps the old table; a parsed
                // but empty list leaves the table empty.
                Tbl_Specialization.deleteAll();
                if(mListSpecialization!=null&&mListSpecialization.size()>0)
                {
                    Tbl_Specialization.Insert(mListSpecialization);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    private void webcallGetDoctorData(String strSpecializationId) {
        try {
            VolleyIntialization v=new VolleyIntialization(mActivity,true,true);
            // The hospital id stored in preferences under "OrgId" (empty by default) narrows the
            // doctor list along with the specialization id.
            String strHospitalId=(String)CM.getSp(mActivity, "OrgId","");
            WebService.GetDoctorBySpecializationId(v, strSpecializationId,strHospitalId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if(mActivity!=null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDoctor(response);
                    }

                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity,error,false);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForDoctor(String response){
        if(CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response),false);
        }
        else
        {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetDoctor> mListDoctor=model_main.mListDoctor;
                // Same replace-all pattern as specializations: old doctors go even if the new list
                // is empty, but not if parsing throws.
                Tbl_Doctor.deleteAll();

                if(mListDoctor!=null&&mListDoctor.size()>0)
                {
                    Tbl_Doctor.Insert(mListDoctor);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    private void webcallGetOrganization(String strDoctorId) {
        try {
            VolleyIntialization v=new VolleyIntialization(mActivity,true,true);
            // Requested after a doctor is picked, so the hospital search that follows can offer
            // that doctor's addresses.
            WebService.GetDoctorAddressByDoctorId(v, strDoctorId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if(mActivity!=null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForOrganization(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity,error,false);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private  void getResponseForOrganization(String response){
        if(CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response),false);
        }
        else
        {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetOrganizationName> mListOrganization=model_main.mListOrganization;
                // Replaces the cached organizations with the ones for the doctor just chosen, so
                // the hospital picker reflects only that doctor.
                Tbl_OrganizationName.deleteAll();
                if(mListOrganization!=null&&mListOrganization.size()>0)
                {
                    Tbl_OrganizationName.Insert(mListOrganization);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after a date is confirmed and after a hospital is picked, always with the current
     * strDoctorId and strOrgId.
     */
    private void webcallGetDocorScheduleSlot() {
        try {
            VolleyIntialization v=new VolleyIntialization(mActivity,true,true);
            // Reads the date back from the field, so callers must set the field text before
            // calling; it is converted from dd/MM/yyyy to dd-MMM-yyyy.
            String strDate=CM.converDateFormate("dd/MM/yyyy","dd-MMM-yyyy",mBinding.bookappEdtappointdate.getText().toString().trim());
            String strDayOfWeek=String.valueOf(dayOfWeek);
            strSelectedDate =strDate;
            WebService.GetDocorScheduleSlot(v,strDoctorId,strOrgId,strDate,strDayOfWeek, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {

                    if(mActivity!=null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDoctorSlot(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity,error,false);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForDoctorSlot(String response){
        if(CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            // Clearing strResponse on failure means slots from an earlier doctor or date are never
            // forwarded to the slot screen.
            strResponse="";
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response),false);
        }
        else
        {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetDoctorSchedule> mListDoctorSlot=model_main.mListDoctorSlot;
                ArrayList<Model_GetBookData> mListBookData=model_main.mListBookData;

                // Stores the whole raw response; the slot screen does its own parsing of it.
                strResponse=response;

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    private void SubmitData() {

        // Six fields are checked against the six labels; the email is checked only for format, and
        // only when it is non-empty.
        String strValid= CM.Validation(mStrValidate,mBinding.bookappEdtFirstName,mBinding.bookappEdtMobile,
                mBinding.bookappEdtdoctor,mBinding.bookappEdthospitallab,mBinding.bookappEdtappointdate,
                mBinding.bookappEdtappointtime);
        if (!strValid.equalsIgnoreCase("valid")) {
            CM.showPopupCommonValidation(mActivity,strValid,false);
        } else {
            if (!TextUtils.isEmpty(mBinding.bookappEdtEmailAddress.getText().toString().trim()) && !CM.isEmailValid(mBinding.bookappEdtEmailAddress.getText().toString().trim()))
                CM.showPopupCommonValidation(mActivity,mActivity.getResources().getString(R.string.msg_validemail),false);
                else
                webcallSetBookAppointment();

        }

    }

    private void webcallSetBookAppointment() {
        try {
            VolleyIntialization v=new VolleyIntialization(mActivity,true,true);
            // The customer code comes from preferences, default empty, and identifies the account
            // making the booking.
            String strCustomerCode=(String)CM.getSp(mActivity, "CustomerCode","");
            String strFirstName=mBinding.bookappEdtFirstName.getText().toString().trim();
            String strLastName=mBinding.bookappEdtLastName.getText().toString().trim();
            // These locals shadow the cached profile fields, so whatever is in the form is sent;
            // strGender is still the field set by the radio buttons.
            String strMobile=mBinding.bookappEdtMobile.getText().toString().trim();
            String strEmail=mBinding.bookappEdtEmailAddress.getText().toString().trim();

            String strAppointDate=mBinding.bookappEdtappointdate.getText().toString().trim();
                    // The service takes the date as dd-MMM-yyyy, the same form used for the
                    // schedule request.
                    strAppointDate= CM.converDateFormate("dd/MM/yyyy","dd-MMM-yyyy",strAppointDate);

            String strAppointTime=mBinding.bookappEdtappointtime.getText().toString().trim();
            String strReasonofVisit=mBinding.bookappEdtReason.getText().toString().trim();
            String strAddInfo=mBinding.bookappEdtAddInfo.getText().toString().trim();


            WebService.SetBookAppointment(v, strCustomerCode, strFirstName, strLastName, strGender, strMobile, strEmail, strSpecializationId,
                    strDoctorId, strOrgId, strAppointDate, strAppointTime, strReasonofVisit, strAddInfo, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if(!mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        // The appointment fields are cleared before the response status is read.
                        resetAppointmentData();
                        getResponseForBookAppointment(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity,error,false);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForBookAppointment(String response){
        // On "Fail" only the server's ErrorText is shown; otherwise the user is asked whether to
        // share health records with the doctor, using strDoctorName, which resetAppointmentData
        // does not clear.
        if(CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText", response),false);
        }
        else
        {
            CM.showDialogMessageOKCancel(mActivity, getString(R.string.msg_share_hrecord)+" "+strDoctorName+"?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // OK swaps the content area to the share summary; Cancel just closes the
                    // dialog.
                    FragShareSummary fragShareSummary=new FragShareSummary();
                    call_setDrawerFragment(fragShareSummary, null);
                }
            });


        }
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The day of week is taken from the confirmed calendar date before the schedule call reads
        // it.
        dayOfWeek=c.get(Calendar.DAY_OF_WEEK);
        // A slot chosen for another date no longer applies, so the time is cleared; the date text
        // is then set, because webcallGetDocorScheduleSlot reads it from the field.
        mBinding.bookappEdtappointtime.setText("");
        mBinding.bookappEdtappointdate.setText(sdf.format(c.getTime()));
        webcallGetDocorScheduleSlot();

    }

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Acts only when the OK handler set the flag and then resets it, so any other call of
            // this listener changes nothing.
            if (isOkayClicked) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }
            isOkayClicked = false;
        }
    };

    private void datePickerDialog(KcsEditText dateEdittext) {

        // Seeded from c so the dialog opens on the last confirmed date, or today on first use.
        final DatePickerDialog dpd = new DatePickerDialog(mActivity,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        DatePicker datePickerr = dpd.getDatePicker();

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
                        // The flag is set before calling onDateSet directly with the picker's
                        // current values, which is what lets the listener apply the date.
                        isOkayClicked = true;
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            DatePicker datePicker = dpd.getDatePicker();
                            date.onDateSet(datePicker, datePicker.getYear(),
                                    datePicker.getMonth(),
                                    datePicker.getDayOfMonth());
                        }
                    }
                });
        // One second before now keeps today selectable while blocking earlier days.
        datePickerr.setMinDate(System.currentTimeMillis() - 1000);

        if (!dateEdittext.getText().toString().equals("")) {
            // The field text is always dd/MM/yyyy as written by updateLabel, so the parts are day,
            // month, year; DatePicker months start at 0, hence m - 1, so a month part of 1 becomes
            // 0.
            String[] dt = dateEdittext.getText().toString().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);
            // The dialog itself is passed as the date-change listener so its own display follows
            // the picker.
            datePickerr.init(y, m - 1, d, dpd);
        }
        // Not cancelable, so only the Cancel or OK buttons close it and the flag is always set
        // deliberately.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dpd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dpd.show();
    }

    private void webcallGetPersonalProfile(boolean isShowPopup, boolean isDismissPopup) {
        try {
            // The two flags are passed straight to VolleyIntialization; init passes true for both.
            VolleyIntialization v=new VolleyIntialization(mActivity,isShowPopup,isDismissPopup);
            String strCustomerCode=(String)CM.getSp(mActivity, "CustomerCode","");
            String lgOrgId=(String)CM.getSp(mActivity, "OrgId","");
            // Fetches the profile for the stored customer code and "OrgId" from preferences, both
            // empty by default.
            WebService.GetPersonalProfileByCustomerCode(v, strCustomerCode, lgOrgId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if(mActivity!=null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetPersonalProfile(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity,error,false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForGetPersonalProfile(String response){
        // A "Fail" status is ignored silently here, unlike the other handlers, so the form just
        // stays as setData last left it.
        if(!CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetPersonlProfile> mList=model_main.mListProfile;
                ArrayList<Model_EMCInfoByPatient> mListPatientInfo=model_main.mListEMC;
                ArrayList<Model_GetInsuranceData> mListInsuranceInfo=model_main.mListInsuranceList;
                // The three tables are replaced together only when a profile row came back, so an
                // empty reply keeps the old profile, contacts and insurance.
                if(mList!=null&&mList.size()>0)
                {
                    Tbl_PersonalProfile.deleteAll();
                    Tbl_EmergencyContact.deleteAll();
                    Tbl_Insurance.deleteAll();
                    Tbl_PersonalProfile.Insert(mList);
                    Tbl_EmergencyContact.Insert(mListPatientInfo);
                    Tbl_Insurance.Insert(mListInsuranceInfo);
                    // The first profile's FileName is kept in preferences under "FileName" for use
                    // elsewhere in the app.
                    CM.setSp(mActivity, "FileName", mList.get(0).FileName);


                }
                // Runs even when no profile came back, writing whatever values are cached into the
                // form.
                setData();
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(),false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(),false);
            }
        }
    }

    private void call_setDrawerFragment(Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Pops the whole back stack first, so after the swap Back leads only to the state before
        // this new entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: 1 specialization, 2 doctor, 3 hospital, 4 time slot; each result brings
        // "value" as display text and, for 1 to 3, "Id". Canceled results are ignored, so fields
        // cleared at touch time stay empty.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String strValue = data.getExtras().getString("value");
            strSpecializationId = data.getExtras().getString("Id");
            mBinding.bookappEdtspecialize.setText(strValue);
            // The doctor list is refetched for the chosen specialization so the doctor search
            // shows only matching doctors.
            webcallGetDoctorData(strSpecializationId);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String strValue = data.getExtras().getString("value");
            strDoctorId = data.getExtras().getString("Id");
            strDoctorUrl= data.getExtras().getString("valueUrl");
            strDoctorName = strValue;
            mBinding.bookappEdtdoctor.setText(strValue);

            // An empty URL hides the view-profile link and its divider; any other value shows
            // both.
            if(strDoctorUrl.trim().equalsIgnoreCase(""))
            {
                mBinding.bookappTvViewprofile.setVisibility(View.GONE);
                mBinding.lineViewprofile.setVisibility(View.GONE);

            }else
            {
                mBinding.bookappTvViewprofile.setVisibility(View.VISIBLE);
                mBinding.lineViewprofile.setVisibility(View.VISIBLE);

            }
            webcallGetOrganization(strDoctorId);

        }else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            String strValue = data.getExtras().getString("value");
            strOrgId = data.getExtras().getString("Id");
            mBinding.bookappEdthospitallab.setText(strValue);
            // Picking a hospital with the doctor already known starts the schedule fetch for the
            // current date field.
            webcallGetDocorScheduleSlot();
        }else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            String strValue = data.getExtras().getString("value");
            // Only the display text is stored; the booking sends this text as the appointment
            // time.
            mBinding.bookappEdtappointtime.setText(strValue);

        }
    }

}
