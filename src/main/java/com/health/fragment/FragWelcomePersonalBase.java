/*
 * Collects the personal page of the welcome flow: name, email, date of birth, gender, blood group,
 * height, weight and activity level. init binds the views, prefills name, email, birth date and
 * gender from saved preferences through setProfileData, and fills the spinners through
 * setSpinnerData. It then installs touch handlers that open each spinner or the date dialog. The
 * basic and more buttons toggle their sections, continue moves the activity's ViewPager to index
 * 1, and fetchData copies the current values into the shared Model_WelcomeData. The Calendar c and
 * the isOkayClicked flag are shared by the date dialog's buttons, the date listener and
 * updateLabel.
 */
package com.health.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.health.R;
import com.health.adapter.AdptSpinner;
import com.health.model.Model_WelcomeData;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fragment for take all data for personal details
 */
public class FragWelcomePersonalBase extends AbsWelcomeFragBase implements View.OnClickListener {

    private KcsButton mContinueBtn,mBasicBtn,mMoreBtn;
    private KcsEditText mFirstNameET, mLastNameET; private KcsEditText mEmailET, mDOBET;
    private Spinner mBgSP,mHeightSP,mWeightSP,mActLevelSP;
    private ImageView mHeightImg,mWeightImg,mActLevelImg,mBGImg;
    private RadioGroup mGenderRG;
    private RadioButton mMaleRB, mFemaleRB;
    private LinearLayout mBasicLL,mMoreLL;
    /**
     * Gender code sent to the model: "M", "F", or "" when no saved value matched and no radio
     * button has been checked.
     */
    private String strGender = "";
    private ViewPager mViewPager;
AdptSpinner adptSpinner,adptSpinnerActivitylevel,adptbloodgroup;
    /**
     * Blood group choices. The leading empty entry is the default selection, so an untouched
     * spinner yields "".
     */
    String[] bloodGroup = {"","A +","A -","B +","B -","O +","O -","AB +","AB -"};

    String activitylevel="";
    /**
     * Holds the currently chosen birth date. The dialog opens at its value and updateLabel formats
     * it, so init must create it before any touch can open the dialog.
     */
    Calendar c;
    /**
     * The dialog's OK button sets this just before it calls the date listener. The listener
     * applies a date only while this is true and then clears it, so any other call to onDateSet
     * changes nothing.
     */
    boolean isOkayClicked = false;
    String height,weight;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_welcome_personal,
                container, false);
        init(rootView);
        return rootView;
    }

    /**
     * Initializing all view/layout for use
     */
    private void init(View rootView) {

        // Starts at the current date and then keeps the last picked date, so reopening the dialog
        // shows that date.
        c = Calendar.getInstance();
        mContinueBtn = (KcsButton) rootView.findViewById(R.id.personal_continue_button);
        mBasicBtn = (KcsButton) rootView.findViewById(R.id.personal_basic_button);
        mMoreBtn = (KcsButton) rootView.findViewById(R.id.personal_more_button);
        mFirstNameET = (KcsEditText) rootView.findViewById(R.id.personal_firstname_edittext);
        mLastNameET = (KcsEditText) rootView.findViewById(R.id.personal_lastname_edittext);
        mEmailET = (KcsEditText) rootView.findViewById(R.id.personal_email_edittext);
        mDOBET = (KcsEditText) rootView.findViewById(R.id.personal_dob_edittext);
        mBgSP = (Spinner) rootView.findViewById(R.id.personal_blood_group_sp);
        mHeightSP = (Spinner) rootView.findViewById(R.id.personal_height);
        mWeightSP = (Spinner) rootView.findViewById(R.id.personal_weight);
        mActLevelSP = (Spinner) rootView.findViewById(R.id.personal_act_level);
        mHeightImg = (ImageView) rootView.findViewById(R.id.personal_heightImg);
        mWeightImg = (ImageView) rootView.findViewById(R.id.personal_weightImg);
        mActLevelImg = (ImageView) rootView.findViewById(R.id.personal_actImg);
        mBGImg = (ImageView) rootView.findViewById(R.id.personal_blood_group_Img);
        mGenderRG = (RadioGroup) rootView.findViewById(R.id.personal_radioSex);
        mMaleRB = (RadioButton) rootView.findViewById(R.id.personal_radioMale);
        mFemaleRB = (RadioButton) rootView.findViewById(R.id.personal_radioFemale);
        mBasicLL = (LinearLayout) rootView.findViewById(R.id.welcome_basic);
        mMoreLL = (LinearLayout) rootView.findViewById(R.id.welcome_more);
        mViewPager = (ViewPager) getActivity().findViewById(R.id.welcome_viewpager);

        KcsDrawables.setPurpleFill(mContinueBtn, getActivity());
        KcsDrawables.setPurpleFill(mBasicBtn, getActivity());
        KcsDrawables.setPurpleFill(mMoreBtn, getActivity());

        mBasicBtn.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mContinueBtn.setOnClickListener(this);
        // setProfileData runs before the gender listener below is registered, so its check() calls
        // do not reach that listener; that is why it sets strGender itself.
        setProfileData();
        setSpinnerData();

        // Set OnTouchListener
        mWeightSP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              // Consumes every touch by returning true and opens the dropdown through performClick
              // on ACTION_UP. The weight, height, activity-level and blood-group spinners and
              // their icons all use this same pattern.
              if (MotionEvent.ACTION_UP == event.getAction()) {
                    mWeightSP.performClick();
                }
                return true;
            }
        });

        mWeightImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mWeightSP.performClick();
                }
                return true;
            }
        });

        mHeightSP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mHeightSP.performClick();
                }
                return true;
            }
        });

        mHeightImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mHeightSP.performClick();
                }
                return true;
            }
        });

        mActLevelSP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mActLevelSP.performClick();
                }
                return true;
            }
        });

        mActLevelImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mActLevelSP.performClick();
                }
                return true;
            }
        });

        mBgSP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBgSP.performClick();
                }
                return true;
            }
        });

        mBGImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    mBgSP.performClick();
                }
                return true;
            }
        });

        mDOBET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Opens the dialog at c's year, month and day. Calendar.MONTH is zero-based,
                    // which matches what DatePicker expects.
                    final DatePickerDialog dpd = new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c
                            .get(Calendar.YEAR), c.get(Calendar.MONTH), c
                            .get(Calendar.DAY_OF_MONTH));
                    final DatePicker datePickerr = dpd.getDatePicker();
                    // Custom Cancel button: it cancels the dialog and clears the flag, so no date
                    // is applied.
                    dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                dialog.cancel();
                                isOkayClicked = false;
                            }
                        }
                    });
                    // Custom OK button: it raises the flag first, then forwards the picker's
                    // current year, month and day to the shared date listener, which applies them.
                    dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isOkayClicked = true;
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                DatePicker datePicker = dpd.getDatePicker();
                                date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                            }
                        }
                    });
                    // Today is the latest selectable date, so a birth date cannot lie in the
                    // future.
                    datePickerr.setMaxDate(System.currentTimeMillis());
                    // Back presses and outside taps are ignored, so the dialog closes only through
                    // its two buttons.
                    dpd.setCancelable(false);
                    dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The transparent window background leaves only the picker's own themed frame
                    // visible.
                    dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dpd.show();
                }
                return true;
            }
        });

        // strGender starts from the saved gender that setProfileData checked, and changes
        // through this listener.
        mGenderRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.personal_radioMale:
                        strGender = "M";
                        break;
                    case R.id.personal_radioFemale:
                        strGender = "F";
                        break;
                }
            }
        });

    }


    /**
     * set data to perticular items
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Writes the picked date into c only when OK set the flag. The flag is cleared either
            // way, so the next call starts false.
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

        // Display format for the birth date. For example, year 1990, month 4 (May, zero-based) and
        // day 7 give "07/05/1990". Locale.US keeps the digits ASCII whatever the device locale.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        mDOBET.setText(sdf.format(c.getTime()));
    }


    @Override
    public void onClick(View v) {
        // The basic and more buttons each toggle their own section between GONE and VISIBLE. Each
        // also swaps its right-hand arrow icon to match: up when the section is shown, down when
        // it is hidden.
        if (v == mBasicBtn)
        {
            // Only GONE counts as hidden. A section that is INVISIBLE is treated as shown, and a
            // click sets it to GONE.
            if (mBasicLL.getVisibility() == View.GONE)
            {
                mBasicLL.setVisibility(View.VISIBLE);
                mBasicBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.upwht, 0);
            }
            else
            {
                mBasicLL.setVisibility(View.GONE);
                mBasicBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downwht, 0);
            }
        }
        else  if (v == mMoreBtn)
        {
            if (mMoreLL.getVisibility() == View.GONE)
            {
                mMoreLL.setVisibility(View.VISIBLE);
                mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.upwht, 0);
            }
            else
            {
                mMoreLL.setVisibility(View.GONE);
                mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downwht, 0);
            }
        }
        else if (v == mContinueBtn) {
            // Advances the activity's pager to index 1 with animation, without validating any
            // field first.
            mViewPager.setCurrentItem(1,true);
        }
    }

    /**
     * Get data from shre preferences for profile edit related to perticular item
     */
    private void setProfileData() {
        // Each lookup passes "" as the default value, and each result is cast to String.
        String prefFirstName = (String) CM.getSp(getActivity(),"FirstName","");
        String prefLastName = (String) CM.getSp(getActivity(),"LastName","");
        String prefEmail = (String) CM.getSp(getActivity(),"Email","");
        String prefGender= (String) CM.getSp(getActivity(),"Gender","");
        // Trimmed so that a stored value with surrounding spaces, such as " M", still matches the
        // checks below.
        prefGender=prefGender.trim();

        String prefDob= (String) CM.getSp(getActivity(),"dob","");
        mFirstNameET.setText(prefFirstName);
        mLastNameET.setText(prefLastName);
        mEmailET.setText(prefEmail);
        // The saved birth date is passed with the pattern yyyy-MM-dd'T'HH:mm:ss and with the same
        // dd/MM/yyyy pattern that updateLabel uses. c is not set from this value, so the date
        // dialog still opens at today's date until a date is picked.
        mDOBET.setText(CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy",prefDob));

        // Set Gender
        if(prefGender.equals("M"))
        {
            // Only an exact "M" or "F" checks a button. Any other saved value leaves both buttons
            // unchecked and strGender empty.
            mGenderRG.check(mMaleRB.getId());
            strGender = prefGender;
        }
        else if(prefGender.equals("F"))
        {
            mGenderRG.check(mFemaleRB.getId());
            strGender = prefGender;
        }

    }
    /**
     * Set Data to Spinner
     */
    private  void setSpinnerData() {
        // Values for height and weight. Index 0 is "" and index i holds the number i, giving 201
        // entries from blank through "200"; for example, getPosition("50") returns 50.
        ArrayList<String> list = new ArrayList<String>();
        String[] activityLevel = getResources().getStringArray(R.array.activitylevel);
        ArrayList<String> listActLevel = new ArrayList<>(Arrays.asList(activityLevel));


        for (int i=0;i<=200;i++){
            if(i==0)
                list.add("");
            else
                list.add(String.valueOf(i));
        }
        // The weight and height spinners share this one adapter instance.
        adptSpinner = new AdptSpinner(getActivity(),R.layout.row_spinner,list);
        mActLevelSP.setAdapter(adptSpinnerActivitylevel);
        mWeightSP.setAdapter(adptSpinner);
        int spinnerPosWeightValue = adptSpinner.getPosition(String.valueOf(50));
        mHeightSP.setAdapter(adptSpinner);
        int spinnerPosHeightValue = adptSpinner.getPosition(String.valueOf(50));



        ArrayList<String> bloodgroups = new ArrayList<String>(Arrays.asList(bloodGroup));
        adptbloodgroup = new AdptSpinner(getActivity(),R.layout.row_spinner,bloodgroups);
        mBgSP.setAdapter(adptbloodgroup);
        // Height and weight both start on the blank entry at position 0.
        mHeightSP.setSelection(0);
        mWeightSP.setSelection(0);
        // When an activity level is stored, the spinner is moved to that level's index in the
        // activitylevel resource array.
        if(activitylevel!=null && !activitylevel.isEmpty())
        {
            List<String> activityLevelList = Arrays.asList(activityLevel);
            int pos = activityLevelList.indexOf(activitylevel);
            mActLevelSP.setSelection(pos);
        }
        else {
            // Otherwise the first entry of the resource array copy is overwritten with "", so the
            // activity-level spinner starts blank. An adapter built from the edited copy is then
            // attached.
            activityLevel[0]="";
            ArrayList<String> actLevel = new ArrayList<String>(Arrays.asList(activityLevel));
            adptSpinnerActivitylevel = new AdptSpinner(getActivity(),R.layout.row_spinner,actLevel);
            mActLevelSP.setAdapter(adptSpinnerActivitylevel);
        }
    }
    /**
     * Copies every field into the model. Dob is the dd/MM/yyyy text from the field, and each
     * spinner value is the text of its selected entry, which is "" for the blank default.
     */
    @Override
    public void fetchData(Model_WelcomeData modelWelcome) {
        modelWelcome.FirstName = mFirstNameET.getText().toString().trim();
        modelWelcome.LastName = mLastNameET.getText().toString().trim();
        modelWelcome.Email = mEmailET.getText().toString().trim();
        modelWelcome.Dob = mDOBET.getText().toString().trim();
        modelWelcome.Gender = strGender;
        modelWelcome.BloodGroup = mBgSP.getSelectedItem().toString();
        modelWelcome.Height = mHeightSP.getSelectedItem().toString();
        modelWelcome.Weight = mWeightSP.getSelectedItem().toString();
        modelWelcome.ActivityLevel = mActLevelSP.getSelectedItem().toString();
    }
}
