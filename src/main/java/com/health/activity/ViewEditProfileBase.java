/*
 * Shows an edit form for the user's personal profile and sends the edits to a web service.
 * Start-up fills the form from the launching intent's extras, plus the names and photo from the
 * first row of the local profile table. Save runs local checks, posts the fields, and on success
 * replaces the stored profile and preferences, then closes. Tapping the photo opens a
 * camera-or-gallery dialog, asking for runtime permission if needed. The picked image is decoded
 * small, rotated per its EXIF data, scaled, uploaded and its returned file name stored;
 * picturePath and isFromCamera carry state across the round trip.
 */
package com.health.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptSpinnerEditProfile;
import com.health.database.Tbl_PersonalProfile;
import com.health.interfaceimpl.OnNumberPickerListener;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_Main;
import com.health.model.Model_SetpersonalProfile;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract activity that is both the click handler for the photo, Save and Cancel, and the
 * number-picker callback target.
 */
public abstract class ViewEditProfileBase extends Activity implements View.OnClickListener, OnNumberPickerListener {

    private LinearLayout lnrfirstname, lnrlastname, lnrmobileno, lnraddress, lnrbirthdate;
    private KcsButton btnSave, btnCancel;
    private KcsEditText edtFname, edtLname, edtMobile, edtDOB, edtAddresss, edtBloodgroup, edtEmail;
    private RadioButton rbtMale, rbtFemale;
    private RadioGroup radioSexGroup;
    ImageView imgUser;
    private Spinner spBloodGroup;
    private Spinner spRelationship;

    /**
     * Filled with today's year, month and day in init; the date dialog works from its own local
     * copies instead.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Values copied from the intent extras in init; strGender is also rewritten by the radio group
     * listener and is what gets sent on Save.
     */
    String strFName, strLName, strMobileNo, strAddress, strDOB, strBloodGroup, strGender, strEmail;
    /**
     * Public static, so its value outlives this activity instance; set to "yes" only after a
     * profile save succeeds.
     */
    public static String from_editprofile = "no";
    private LinearLayout lnrbloodgroup;
    /**
     * Both the spinner adapter and the indexOf lookup in init are built from this array, so a
     * spinner position equals an array index; entry 0 is the empty choice.
     */
    String[] bloodGroup = {"", "A +", "A -", "B +", "B -", "O +", "O -", "AB +", "AB -"};
    AdptSpinnerEditProfile adptbloodgroup;
    OnNumberPickerListener numberPickerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_editprofile);
        init();
    }

    /**
     * Order matters here: c and the date fields are set first, views are looked up before any
     * listener or text is set, and ImageLoader is initialised before displayImage uses it.
     */
    private void init() {
        numberPickerListener = this;
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        btnSave = (KcsButton) findViewById(R.id.editprofile_btnSave);
        btnCancel = (KcsButton) findViewById(R.id.editprofile_btnCancel);
        edtDOB = (KcsEditText) findViewById(R.id.editprofile_edtBirthDate);
        spBloodGroup = (Spinner) findViewById(R.id.editprofile_spinnerbloodgroup);

        lnrfirstname = (LinearLayout) findViewById(R.id.editprofile_lnrfirstname);
        lnrlastname = (LinearLayout) findViewById(R.id.editprofile_lnrlastname);
        lnrmobileno = (LinearLayout) findViewById(R.id.editprofile_lnrmobileno);
        lnraddress = (LinearLayout) findViewById(R.id.editprofile_lnraddress);
        lnrbloodgroup = (LinearLayout) findViewById(R.id.editprofile_lnrbloodgroup);
        lnrbirthdate = (LinearLayout) findViewById(R.id.editprofile_lnrbirthdate);

        edtFname = (KcsEditText) findViewById(R.id.editprofile_edtUserName);
        edtLname = (KcsEditText) findViewById(R.id.editprofile_edtSurName);
        edtMobile = (KcsEditText) findViewById(R.id.editprofile_edtMobileno);
        edtAddresss = (KcsEditText) findViewById(R.id.editprofile_edtAddress);
        edtDOB = (KcsEditText) findViewById(R.id.editprofile_edtBirthDate);
        edtEmail = (KcsEditText) findViewById(R.id.editprofile_edtEmailId);
        imgUser = (ImageView) findViewById(R.id.editprofile_imgUser);

        radioSexGroup = (RadioGroup) findViewById(R.id.radioSex);
        rbtMale = (RadioButton) findViewById(R.id.edtprofile_radioMale);
        rbtFemale = (RadioButton) findViewById(R.id.edtprofile_radioFemale);

        imgUser.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        KcsDrawables.setPurpleFill(btnSave, ViewEditProfileBase.this);
        KcsDrawables.setBlckFill(btnCancel, ViewEditProfileBase.this);
        // Image loader setup: background threads at lower priority, one cached size per image in
        // memory, MD5-hashed disk-cache names, and newest requests served first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        imageLoader = ImageLoader.getInstance();
        ImageLoader.getInstance().init(config);

        // The adapter gets a copy of the array as an ArrayList, so the array itself stays fixed
        // for the indexOf lookup below.
        ArrayList<String> bloodgroups;
        bloodgroups = new ArrayList<String>(Arrays.asList(bloodGroup));
        adptbloodgroup = new AdptSpinnerEditProfile(ViewEditProfileBase.this, R.layout.row_spinner, bloodgroups);
        spBloodGroup.setAdapter(adptbloodgroup);

        // Touch handlers are wired before the intent data is applied; they only react to later
        // taps, so the order does not affect the filled values.
        setData();

        Intent intent = getIntent();
        if (intent != null) {
            strFName = intent.getStringExtra("FName");
            strLName = intent.getStringExtra("LName");
            strMobileNo = intent.getStringExtra("Mobile");
            strAddress = intent.getStringExtra("Address");
            strBloodGroup = intent.getStringExtra("BloodGroup");
            strDOB = intent.getStringExtra("Dob");

            strEmail = intent.getStringExtra("Email");
            strGender = intent.getStringExtra("Gender");

            // Names and photo come from the local profile table, while the other fields come from
            // the extras; at least one stored row is required because get(0) is read
            // unconditionally.
            ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();
            edtFname.setText(mList.get(0).FirstName);
            edtLname.setText(mList.get(0).LastName);
            edtMobile.setText(strMobileNo);
            edtAddresss.setText(strAddress);
            edtDOB.setText(strDOB);
            edtEmail.setText(strEmail);

            // Requires the intent to carry a "Gender" extra, since equals is called on it
            // directly; values other than "Male" or "Female" leave both buttons unchecked.
            if (strGender.equals("Male")) {
                radioSexGroup.check(rbtMale.getId());
            } else if (strGender.equals("Female")) {
                radioSexGroup.check(rbtFemale.getId());
            }
            List<String> bloodGroupList = Arrays.asList(bloodGroup);

            // indexOf matches the exact text of the entry, e.g. "O +" gives position 5; a value
            // not in the array gives -1.
            int pos = bloodGroupList.indexOf(strBloodGroup);
            spBloodGroup.setSelection(pos);
            // A stored photo URL is loaded asynchronously at the size CM computes for the view; an
            // empty or null file name shows the bundled placeholder instead.
            if (mList.get(0) != null && mList.get(0).FileName != null && !mList.get(0).FileName.equals("")) {
                CM.getProfileImageSize(ViewEditProfileBase.this, imgUser);
                DisplayImageOptions options = CM.setImageLoaderInitialize(this, false, false);
                imageLoader.displayImage(mList.get(0).FileName,
                        imgUser, options);
            } else {
                imgUser.setImageResource(R.drawable.noprofile);
            }


        }

        // While a finger is down in the address field, parent views are told not to intercept the
        // touch, so dragging scrolls the field's own text; the request is withdrawn on ACTION_UP.
        // ACTION_MASK strips the pointer index bits before the comparison.
        edtAddresss.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editprofile_edtAddress) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            break;
                    }
                }
                // Returning false lets the edit text still process the touch normally for cursor
                // placement and typing.
                return false;
            }
        });


        // Once the user taps a radio button, the value sent on Save becomes the code "M" or "F"
        // instead of the intent's text.
        radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.edtprofile_radioMale:
                        strGender = "M";
                        break;
                    case R.id.edtprofile_radioFemale:
                        strGender = "F";
                        break;
                }
            }
        });

        // Records a screen view under a fixed screen name on the app-wide tracker held by
        // NativeApp.
        Tracker t = ((NativeApp) getApplication()).getTracker(
                NativeApp.TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName("H-Plus_EDIT_PROFILE");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
    @Override
    protected void  onStart() {
        super.onStart();
        // Reports the activity start and stop to Google Analytics, paired with onStop, so session
        // tracking follows the activity's visible lifetime.
        GoogleAnalytics.getInstance(ViewEditProfileBase.this).reportActivityStart(ViewEditProfileBase.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(ViewEditProfileBase.this).reportActivityStop(ViewEditProfileBase.this);
    }

    /**
     * Makes each row container act on release of a tap (action value 1 is MotionEvent.ACTION_UP).
     * The date row and field open the date dialog, the text rows show the keyboard, and the blood
     * group row opens the spinner.
     */
    private void setData() {

        lnrbirthdate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    DatePickerDialog(edtDOB);
                }
                // Returning true consumes the touch, so the birth date field never gets focus or a
                // keyboard and can only be changed through the dialog.
                return true;
            }
        });

        edtDOB.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    DatePickerDialog(edtDOB);
                }
                return true;
            }
        });
        lnrfirstname.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    CM.ShowKeyBoard(ViewEditProfileBase.this);
                }
                return true;
            }
        });

        lnrlastname.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    CM.ShowKeyBoard(ViewEditProfileBase.this);
                }
                return true;
            }
        });

        lnrmobileno.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    CM.ShowKeyBoard(ViewEditProfileBase.this);
                }
                return true;
            }
        });
        lnraddress.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    CM.ShowKeyBoard(ViewEditProfileBase.this);
                }
                return true;
            }
        });

        lnrbloodgroup.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent paramMotionEvent) {

                if (1 == paramMotionEvent.getAction()) {
                    spBloodGroup.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Opens a date dialog seeded from the field's current dd/MM/yyyy text, or from today when
     * empty, and writes the chosen date back into the same field.
     */
    public void DatePickerDialog(final KcsEditText txtStartDate) {
        Calendar c = Calendar.getInstance();
        String strDate = txtStartDate.getText().toString();

        Date date;
        if (strDate != null && strDate.length() > 0) {
            // convertStringtodate returns null if the text does not match dd/MM/yyyy.
            date = convertStringtodate(strDate);
        } else {
            String currentDate = CM.getCurrentDate("dd/MM/yyyy");
            date = convertStringtodate(currentDate);
        }

        c.setTime(date);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String day;
                        // Only the day is zero-padded; the month is built as monthOfYear + 1
                        // because DatePicker months are 0-based. For example, monthOfYear 2 and
                        // dayOfMonth 5 build "<year>-3-05", which is then handed to
                        // CM.converDateFormate with the patterns yyyy-MM-dd and dd/MM/yyyy.
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        } else {
                            day = "" + dayOfMonth;
                        }

                        String date = year + "-" + (monthOfYear + 1) + "-"
                                + day;
                        txtStartDate.setText(CM.converDateFormate(
                                "yyyy-MM-dd", "dd/MM/yyyy", date));
                    }
                }, mYear, mMonth, mDay);


        // Caps the picker at the current moment, so a birth date later than today cannot be
        // chosen.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    /**
     * Parses with a fixed dd/MM/yyyy pattern in Locale.US so digit parsing does not depend on the
     * device locale; a parse failure is printed and null is returned.
     */
    public Date convertStringtodate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date date = null;
        try {
            date = format.parse(strDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    Calendar c;

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edtDOB.setText(CM.converDateFormate("MM/dd/yyyy", "dd/MM/yyyy", sdf.format(c.getTime())));
    }


    boolean isOkayClicked = false;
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

            isOkayClicked = false;
        }
    };

    @Override
    public void onPickerListener(String mSelectedText, int numberPickerPosition) {
        Log.e("tag", "picker ->" + mSelectedText);
        edtBloodgroup.setText(mSelectedText);
    }

    String[] validate = {"FirstName", "LastName", "Mobile no"};

    /**
     * On Save, checks run in order and only the first failure is shown. They are: required fields,
     * special characters in the first then last name, and a mobile number shorter than 10
     * characters. The web call happens only when all of them pass.
     */
    @Override
    public void onClick(View v) {
        if (v == btnSave) {
            // CM.Validation returns the text "valid" when all checks pass, otherwise a message to
            // display; the labels in validate line up with the three fields passed after them.
            String strValid = CM.Validation(validate, edtFname, edtLname, edtMobile);
            if (!strValid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(this, strValid, false);
            } else if (!CM.IsSpecialCharectorValid(edtFname.getText().toString().trim())) {
                CM.showPopupCommonValidation(this, "Special character is not allow.", false);
            } else if (!CM.IsSpecialCharectorValid(edtLname.getText().toString().trim())) {
                CM.showPopupCommonValidation(this, "Special character is not allow.", false);
            } else if (edtMobile.getText().toString().length() < 10) {
                CM.showPopupCommonValidation(this, "Please enter valid mobile no.", false);
            }
            else {
                webcallSetPersonalProfile();
            }
        } else if (v == btnCancel) {
            CM.finishActivity(this);
        } else if (v == imgUser) {
            imagecaptureFile();
        }
    }

    /**
     * The image folder is created before the picker dialog opens, so either source has somewhere
     * to write.
     */
    private void imagecaptureFile() {
        createAppFolder();
        DialogImageSelect();
    }

    /*Create application folder in sd card if the folder is not created. */
    private void createAppFolder() {
        File appFolder = new File(CV.STR_APP_SDCARD_PATH);
        // mkdirs also creates any missing parent folders; an existing folder is left alone.
        if (!appFolder.exists())
            appFolder.mkdirs();
    }

    /**
     * Request codes match those passed to CM.requestPermission in DialogImageSelect: 112 for
     * storage, which leads to the gallery, and 113 for camera. Only the first grant result is
     * checked, since one permission is requested at a time.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 112:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(this, "The app was not allowed to write to your storage.", Toast.LENGTH_LONG).show();
                }
                break;
            case 113:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "The app was not allowed to access your camera.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Gathers the form values and posts them with the customer code and organisation id stored in
     * shared preferences; either id is "" if never stored.
     */
    private void webcallSetPersonalProfile() {
        try {
            VolleyIntialization v = new VolleyIntialization(ViewEditProfileBase.this, true, true);
            String strCustomerCode = (String) CM.getSp(ViewEditProfileBase.this, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(ViewEditProfileBase.this, "OrgId", "");
            String Fname = edtFname.getText().toString();
            String Lname = edtLname.getText().toString();
            String Mobile = edtMobile.getText().toString();
            String Address = edtAddresss.getText().toString();
            // The birth date text is passed to CM.converDateFormate with the patterns dd/MM/yyyy
            // and yyyy-MMM-dd.
            String BirthDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", edtDOB.getText().toString());
            String email = edtEmail.getText().toString();
            // strGender holds the intent's text until the user touches the radio group, after
            // which it is "M" or "F".
            String Gender = strGender;
            String BloodGroup = spBloodGroup.getSelectedItem().toString();
            WebService.SetPersonalEditProfileById(v, strCustomerCode,
                    lgOrgId,   Fname, Lname, Address, BirthDate, Mobile, BloodGroup, email, Gender, new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {
                            // The success response is ignored once the activity is finishing, so a
                            // late reply does not update preferences or the table for a closed
                            // screen.
                            if (!isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForSetPersonalProfile(response);
                            }
                        }

                        @Override
                        public void onVollyError(String error) {
                            KcsLog.i("WebCalls", error);
                            CM.showPopupCommonValidation(ViewEditProfileBase.this, error, false);
                        }

                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Fail" status shows the server's ErrorText. Otherwise the first returned profile is copied
     * into the preferences and becomes the only row of the local table, and the screen closes. An
     * empty or missing list does nothing and leaves the screen open.
     */
    private void getResponseForSetPersonalProfile(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(this, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_SetpersonalProfile> mListUser = model_main.mListSetProfile;
                if (mListUser != null && mListUser.size() > 0) {
                    CM.setSp(ViewEditProfileBase.this, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                    Model_GetPersonlProfile profile = new Model_GetPersonlProfile();
                    profile.FirstName = mListUser.get(0).FirstName;
                    profile.LastName = mListUser.get(0).LastName;
                    profile.Mobile = mListUser.get(0).Mobile;
                    profile.PostalAddress = mListUser.get(0).PostalAddress;
                    profile.BloodGroup = mListUser.get(0).BloodGroup;
                    profile.DOB = mListUser.get(0).DOB;
                    profile.Gender = mListUser.get(0).gender;
                    profile.FileName = mListUser.get(0).FileName;
                    profile.Age = mListUser.get(0).Age;
                    profile.EmailId = mListUser.get(0).EmailId;
                    profile.UserId = mListUser.get(0).UserId;
                    CM.setSp(ViewEditProfileBase.this, "FileName", mListUser.get(0).FileName);
                    CM.setSp(ViewEditProfileBase.this, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                    // The returned birth date is passed to CM.converDateFormate with the patterns
                    // dd-MMM-yyyy and yyyy-MM-dd'T'HH:mm:ss before being saved under "dob".
                    String BirthDate = CM.converDateFormate("dd-MMM-yyyy", "yyyy-MM-dd'T'HH:mm:ss", mListUser.get(0).DOB);
                    CM.setSp(ViewEditProfileBase.this, "dob", BirthDate);
                    CM.setSp(ViewEditProfileBase.this, "Age", mListUser.get(0).Age);
                    ArrayList<Model_GetPersonlProfile> prf = new ArrayList<>();
                    prf.add(profile);
                    // The table is cleared before the insert, so it holds exactly this one
                    // profile; init reads row 0 the next time it opens.
                    Tbl_PersonalProfile.deleteAll();
                    Tbl_PersonalProfile.Insert(prf);

                    from_editprofile = "yes";
                    CM.finishActivity(ViewEditProfileBase.this);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(ViewEditProfileBase.this, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(ViewEditProfileBase.this, e.getMessage(), false);
            }

        }
    }

    /**
     * Builds a borderless, untitled, centred dialog with a transparent background. It cannot be
     * closed by tapping outside, so the close icon or a choice dismisses it.
     */
    public void DialogImageSelect() {
        final Dialog dialog = new Dialog(ViewEditProfileBase.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_selectattachment);
        dialog.setCanceledOnTouchOutside(false);

        KcsTextView view1 = (KcsTextView) dialog.findViewById(R.id.dialog_header_txtHeader);

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.dialog_header_imgclose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        KcsTextView txtCamera = (KcsTextView) dialog.findViewById(R.id.dialog_selectattachment_txtcamera);
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission the camera opens at once; without it the dialog closes and a
                // request is made with code 113, and onRequestPermissionsResult opens the camera
                // if it is granted.
                if (CM.isPermissioAllowed(ViewEditProfileBase.this, android.Manifest.permission.CAMERA)) {
                    openCamera();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    CM.requestPermission(ViewEditProfileBase.this,android.Manifest.permission.CAMERA,113);
                }

            }
        });
        KcsTextView txtImage = (KcsTextView) dialog.findViewById(R.id.dialog_selectattachment_txtImage);
        txtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path is gated on WRITE_EXTERNAL_STORAGE with request code 112, and
                // follows the same dismiss-then-request flow as the camera option.
                if (CM.isPermissioAllowed(ViewEditProfileBase.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialog.dismiss();
                    openGallery();
                } else {
                    dialog.dismiss();
                    CM.requestPermission(ViewEditProfileBase.this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,112);
                }
            }
        });

        dialog.show();
    }

    /**
     * Set by openCamera or openGallery just before the picker starts; onActivityResult reads it to
     * tell which source produced the result.
     */
    boolean isFromCamera;

    /**
     * The camera saves its full-size photo to picturePath through a FileProvider URI whose
     * authority is the package name plus ".provider". The result intent carries no path, so
     * picturePath must still hold this value when onActivityResult runs with request code 1.
     */
    private void openCamera() {
        isFromCamera = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        picturePath = CM.getCaptureImagePath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(picturePath)));

        startActivityForResult(intent, 1);
    }

    /**
     * picturePath is cleared so a leftover camera path is not reused; the pick intent starts only
     * if some installed activity can handle it, otherwise a message is shown. The result arrives
     * with request code 2.
     */
    private void openGallery() {
        isFromCamera = false;
        picturePath = "";
        PackageManager packageManager = getPackageManager();

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (list.size() > 0)
            startActivityForResult(intent, 2);
        else
            CM.showPopupCommonValidation(ViewEditProfileBase.this, getResources().getString(R.string.msg_noappinstalltoselectattachment), false);
    }

    /**
     * Path of the image to decode, shared between the picker launch and onActivityResult.
     */
    String picturePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing.
        if (resultCode != Activity.RESULT_OK) {
        } else {
            // For a camera result picturePath already holds the file written by the camera, so
            // there is nothing to look up.
            if (isFromCamera && requestCode == 1) {
            } else if (requestCode == 2) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Asks MediaStore for the file path behind the picked content URI; if the query
                // gives no rows or no cursor, the URI's own path is used instead.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);     // cursor can be null
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                } else {
                    if (cursor != null)
                        cursor.close();
                    picturePath = data.getData().getPath();
                }
            }

            // Two-pass decode: the first pass reads only the image size, calculateInSampleSize
            // picks a reduction for roughly 500x500, and the second pass decodes the reduced
            // bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Read the image bounds first so the sample size can be computed
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            options.inSampleSize = calculateInSampleSize(options, 500, 500);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);

            CM.getProfileImageSize(ViewEditProfileBase.this, imgUser);
            // The reduced bitmap is rotated upright from its EXIF tag, scaled to three times the
            // profile view's size, shown at once, and uploaded as a string; a null result from
            // rotation skips the display and upload.
            Bitmap rt = imageOreintationValidator(bitmap, picturePath);
            int w = CM.getProfileImageWidth(this, imgUser)*3;
            int h = CM.getProfileImageHeight(this, imgUser)*3;
            if (rt != null) {
                Bitmap bm = Bitmap.createScaledBitmap(rt, w, h, true);
                imgUser.setImageBitmap(bm);
                String imagebyte = CM.BitMapToString(bm);
                webcallSetProfileImage(imagebyte);
            }
        }
    }

    /**
     * Returns a power of two at least 1, doubling while both halved sides divided by it still
     * reach the requested size. For a 2000x1500 image at 500x500, halves are 1000 and 750: at 1
     * both reach 500, so it becomes 2; at 2, 750/2 = 375 falls short, so 2 is returned and the
     * image decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation from the file at path and rotates only for the 90, 180 and 270
     * degree tags; normal, mirrored or unreadable orientations, and an IOException, return the
     * bitmap unchanged.
     */
    private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {
        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rotation builds a new bitmap through a Matrix with filtering on; if memory runs out the
     * error is printed and null is returned.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        return bitmap;
    }

    ImageLoader imageLoader;

    /**
     * Uploads the encoded image with the stored customer code; as with the profile save, a success
     * reply is dropped if the activity is already finishing.
     */
    private void webcallSetProfileImage(String strImgbyte) {

        try {
            VolleyIntialization v = new VolleyIntialization(ViewEditProfileBase.this, true, true);
            String strCustomerCode = (String) CM.getSp(ViewEditProfileBase.this, "CustomerCode", "");
            WebService.SetProfileImage(v, strCustomerCode, strImgbyte, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForSetProfileImage(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewEditProfileBase.this, error, false);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the server's returned FileName is written to both the profile table and
     * preferences, so later loads of this screen show the new photo; a "Fail" status shows the
     * ErrorText instead.
     */
    private void getResponseForSetProfileImage(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(this, CM.getValueFromJson("ErrorText", response), false);
        } else {
            String FileName = CM.getValueFromJson("FileName", response);
            Tbl_PersonalProfile.updateFileName(FileName);
            CM.setSp(this, "FileName", FileName);
        }
    }

}
