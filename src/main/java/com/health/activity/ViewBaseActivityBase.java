/*
 * Hosts the app's main screens: a left drawer menu, a header title with toolbar icons, and one
 * fragment at a time in content_frame. onCreate wires the views, picks the first fragment from the
 * launch intent's "pageid" extra, and starts the step-counter service. Every navigation path goes
 * through call_setDrawerFragment, which clears the back stack so only the current screen is
 * stacked. Before opening a screen while offline, the code checks that the matching local table
 * has rows, and shows a popup if it is empty. A daily questionnaire is fetched, stored and shown
 * in ViewQuestions, and the answer it returns through onActivityResult decides which screen to
 * open.
 */
package com.health.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.controller.GCMMethods;
import com.health.database.Tbl_AboutHConnect;
import com.health.database.Tbl_Allergy;
import com.health.database.Tbl_FamilyHistory;
import com.health.database.Tbl_HealthCalculator;
import com.health.database.Tbl_MedicalCondition;
import com.health.database.Tbl_Medication;
import com.health.database.Tbl_PersonalProfile;
import com.health.database.Tbl_Questions;
import com.health.database.Tbl_ReportDate;
import com.health.database.Tbl_Vaccination;
import com.health.database.Tbl_Vitals;
import com.health.fragment.FragAboutHConnect;
import com.health.fragment.FragAddMember;
import com.health.fragment.FragAppointments;
import com.health.fragment.FragDashboard;
import com.health.fragment.FragEmergencyMedicalCard;
import com.health.fragment.FragFamilyHistory;
import com.health.fragment.FragFeedback;
import com.health.fragment.FragFeelingLog;
import com.health.fragment.FragHealthCalculator;
import com.health.fragment.FragHealthTips;
import com.health.fragment.FragHelp;
import com.health.fragment.FragMedicalReport;
import com.health.fragment.FragMyHealth;
import com.health.fragment.FragMyInsurance;
import com.health.fragment.FragMyProfile;
import com.health.fragment.FragSetting;
import com.health.fragment.FragVaccination;
import com.health.fragment.FragVitals;
import com.health.model.Model_FamilyHistory;
import com.health.model.Model_GetDignosisInfoByPatient;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_GetMedicalCondidtion;
import com.health.model.Model_GetPatientAllergyInfo;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_GetTestDate;
import com.health.model.Model_GetVaccination;
import com.health.model.Model_GetVitals;
import com.health.model.Model_HealthCalculatorValue;
import com.health.model.Model_Main;
import com.health.model.Model_Questionnaire;
import com.health.service.StepsService;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract, so only subclasses are instantiated; they inherit the drawer, the header and the
 * fragment switching, and this class is the click listener for every drawer row and toolbar icon
 * registered in setlistner.
 */
public abstract class ViewBaseActivityBase extends FragmentActivity implements View.OnClickListener {

    /**
     * The drawer is always opened on the LEFT gravity; ManageDrawer toggles it, and
     * onActivityResult closes it directly after questionnaire navigation.
     */
    public DrawerLayout drawerLayout;
    private ImageView imgOpen, imgAdd, imgEditProfile, imgDrawer;
    private KcsTextView txtHeader, txtUserName;
    private ImageView imgUser;
    /**
     * Static, so the value is shared by every instance and stays for the life of the process; only
     * the Settings menu case writes it, setting it to "Change Password".
     */
    public static String come_from = "";

    /**
     * Drawer menu rows; setlistner registers each of them with onClick, and onClick tells them
     * apart by view id.
     */
    RelativeLayout txtMenu, mRltvHome, mRltvAddMember, mRltvFeelingLog, mRltvFeedback, mRltvHelp, mRltvRateus, mRltvSetting, mRltvAboutUs, mRltvLogout;
    /**
     * Toolbar icons whose visibility each navigation path sets by hand; imgCalling and
     * imgNotification are switched only by call_setDrawerFragment and the feedback case.
     */
    private ImageView imgCalculatorGraph, imgShare, imgCalling, imgNotification, imgFamily;

    /**
     * Holds this activity so that anonymous callbacks, such as the Volley handler and the dialog
     * listeners, can reach it without a qualified this.
     */
    Activity mActivity;
    /**
     * Set to true just before ViewAddReports is launched from the add icon; no code in this class
     * sets it back to false.
     */
    public boolean isLoad = false;
    /**
     * Latest questionnaire list from the server; showQuestionsDialog serialises it with Gson into
     * the ViewQuestions intent.
     */
    ArrayList<Model_Questionnaire> mQuestionsList;
    /**
     * Rebuilt and connected in every onStart; googleSignOut hands it to the Google Sign-In API
     * during logout.
     */
    GoogleApiClient mGoogleApiClient;

    /**
     * The no-title feature must be requested before setContentView, or Android throws. init must
     * run before setlistner, because setlistner dereferences the views that init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_baseactivity);
        mActivity = this;

        init();
        setlistner();
    }

    /**
     * Universal Image Loader singleton; init configures it before onResume uses it to draw the
     * drawer's profile photo.
     */
    ImageLoader imageLoader;

    /**
     * Finds the views, restarts the step service, configures the image loader, and shows the first
     * screen chosen by the intent. It then registers the steps receiver and may show the
     * what's-new dialog.
     */
    private void init() {
        CM.setSp(this, "Yes", "");

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_drawerLayout);
        imgDrawer = (ImageView) findViewById(R.id.icon_drawer);
        imgUser = (ImageView) findViewById(R.id.drawer_imguser);
        txtMenu = (RelativeLayout) findViewById(R.id.base_lnr_menu);
        mRltvHome = (RelativeLayout) findViewById(R.id.base_lnr_home);
        mRltvAddMember = (RelativeLayout) findViewById(R.id.base_lnr_add_member);
        mRltvFeelingLog = (RelativeLayout) findViewById(R.id.base_lnr_feelinglog);
        mRltvFeedback = (RelativeLayout) findViewById(R.id.base_lnr_feedback);
        mRltvHelp = (RelativeLayout) findViewById(R.id.base_lnr_faq);
        mRltvRateus = (RelativeLayout) findViewById(R.id.base_lnr_rateus);
        mRltvSetting = (RelativeLayout) findViewById(R.id.base_lnr_setting);
        mRltvLogout = (RelativeLayout) findViewById(R.id.base_lnr_logout);
        txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
        imgEditProfile = (ImageView) findViewById(R.id.icon_edit);
        txtUserName = (KcsTextView) findViewById(R.id.drawer_txtMenu);
        imgAdd = (ImageView) findViewById(R.id.icon_add);
        imgOpen = (ImageView) findViewById(R.id.icon_open);
        imgFamily = (ImageView) findViewById(R.id.icon_familyaccount);
        imgCalculatorGraph = (ImageView) findViewById(R.id.icon_calculator_graph);
        imgShare = (ImageView) findViewById(R.id.icon_share);
        imgCalling = (ImageView) findViewById(R.id.icon_calling);
        imgNotification = (ImageView) findViewById(R.id.icon_notification);

        if("com.hplus.android".equalsIgnoreCase("com.hconnect"))
        {
        }

        // To Start Steps Service
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            // Runs only on devices that report a step-counter sensor; stopping the service before
            // starting it again gives a fresh start each time this activity is created, rather
            // than leaving an already running instance as it was.
            Intent mStepsIntent = new Intent(getApplicationContext(), StepsService.class);
            stopService(mStepsIntent);
            startService(mStepsIntent);
        }

        mRltvAboutUs = (RelativeLayout) findViewById(R.id.base_lnr_aboutus);
        // Both operands are fixed literals that differ, so this test is false and the About Us row
        // is set to GONE.
        if ("com.hplus.android".equalsIgnoreCase("com.hconnect")) {
            mRltvAboutUs.setVisibility(View.VISIBLE);
        } else {
            mRltvAboutUs.setVisibility(View.GONE);
        }
        // Hides the help menu for this app variant
        if("com.hplus.android".equalsIgnoreCase("com.examplelab"))
            mRltvHelp.setVisibility(View.GONE);

        // Image loads run at priority NORM_PRIORITY - 2, which is 5 - 2 = 3, so they yield to the
        // UI thread. Disk cache files get MD5-hashed names, memory keeps one size per image, and
        // LIFO loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.getInstance().init(config);

        // Maps the "pageid" string extra to the first screen. An unknown id such as "9" matches no
        // branch, so no fragment is added, while a missing extra or a null intent falls back to
        // the dashboard.
        Intent intent = getIntent();
        if (intent != null) {
            String pageId = getIntent().getStringExtra("pageid");
            if (pageId != null) {

                // "0" and "1" both lead to the dashboard with the same header.
                if (pageId.equals("0")) {

                    txtHeader.setText(getResources().getString(R.string.screenname_dashboard));
                    FragDashboard ftag = new FragDashboard();
                    call_setDrawerFragment(ftag, null);
                } else if (pageId.equals("1")) {

                    txtHeader.setText(getResources().getString(R.string.screenname_dashboard));
                    FragDashboard ftag = new FragDashboard();
                    call_setDrawerFragment(ftag, null);
                } else if (pageId.equals("2")) {
                    Log.e("pageid", pageId);
                    txtHeader.setText(getResources().getString(R.string.screenname_myprofile));
                    FragMyProfile profile = new FragMyProfile();
                    call_setDrawerFragment(profile, null);
                } else if (pageId.equals("3")) {

                    txtHeader.setText(getResources().getString(R.string.screenname_myhealth));
                    FragMyHealth myhealth = new FragMyHealth();
                    call_setDrawerFragment(myhealth, null);

                } else if (pageId.equals("4")) {
                    // Unlike the other branches, this one leaves the header text at whatever the
                    // layout set.
                    FragMedicalReport ftag = new FragMedicalReport();
                    call_setDrawerFragment(ftag, null);
                } else if (pageId.equals("5")) {

                    txtHeader.setText(getResources().getString(R.string.screenname_emergencymedicalcard));
                    FragEmergencyMedicalCard card = new FragEmergencyMedicalCard();
                    call_setDrawerFragment(card, null);
                } else if (pageId.equals("6")) {

                    txtHeader.setText(getResources().getString(R.string.screenname_healthcalculator));
                    FragHealthCalculator calculator = new FragHealthCalculator();
                    call_setDrawerFragment(calculator, null);

                } else if (pageId.equals("7")) {

                    txtHeader.setText(getResources().getString(R.string.screenname_healthtips));
                    FragHealthTips tips = new FragHealthTips();
                    call_setDrawerFragment(tips, null);

                } else if (pageId.equals("8")) {
                    // Id "8" opens a separate change-password activity instead of a fragment,
                    // passing the stored profile fields from shared preferences, each defaulting
                    // to "" when absent, plus an empty password.
                    Intent in = new Intent(this, ViewChangePassword.class);
                    in.putExtra("Name", (String) CM.getSp(this, "username", ""));
                    in.putExtra("UserId", (String) CM.getSp(this, "UserId", ""));
                    in.putExtra("UserName", (String) CM.getSp(this, "UserName", ""));
                    in.putExtra("Gender", (String) CM.getSp(this, "Gender", ""));
                    in.putExtra("OrgId", (String) CM.getSp(this, "OrgId", ""));
                    in.putExtra("CustomerCode", (String) CM.getSp(this, "CustomerCode", ""));
                    in.putExtra("StakeHolderType", (String) CM.getSp(this, "stakeHolderType", ""));
                    in.putExtra("Dob", (String) CM.getSp(this, "dob", ""));
                    in.putExtra("FileName", (String) CM.getSp(this, "FileName", ""));
                    in.putExtra("Password", "");
                    // Request code 10 is matched in onActivityResult, which reads the "Home" extra
                    // as the header and returns to the dashboard.
                    startActivityForResult(in, 10);
                }
            } else {
                FragDashboard fragment = new FragDashboard();
                call_setDrawerFragment(fragment, null);
            }
        } else {
            FragDashboard fragment = new FragDashboard();
            call_setDrawerFragment(fragment, null);
        }
        // mReceiver listens for the "StepsBroadcast" action; the action string must match the one
        // the broadcasting code uses.
        registerReceiver(mReceiver, new IntentFilter("StepsBroadcast"));

        // A private preference flag; while it is true the what's-new dialog appears on every
        // creation, and closing that dialog stores false and starts the questionnaire fetch.
        boolean isFirst = (boolean) CM.getPrivateSp(this, "isFirst", false);
        if (isFirst == true)
        {
            showWhatsNewDialog(mActivity, false);
        }
    }

    /**
     * Fetches the questionnaire at most once per calendar day unless it has not been cancelled.
     * Dates are compared as "dd/MM/yyyy" strings kept under "todaydate".
     */
    public void checkDate()
    {
        String strDate = (String) CM.getSp(this,"todaydate","");
        String nowDate = CM.getCurrentDate("dd/MM/yyyy");

        // A new day, or a first run where the stored value is the "" default and so differs from
        // any date, saves today's date, clears CV.IS_CANCELLED and fetches. On the same day the
        // fetch repeats only while IS_CANCELLED stays false.
        if (!strDate.equals(nowDate))
        {
            CM.setSp(this,"todaydate",nowDate);
            CV.IS_CANCELLED = false;
            webcallGetQuestionnaire();
        }
        else
        {
            if (CV.IS_CANCELLED == false)
            {
                webcallGetQuestionnaire();
            }
        }
    }

    /**
     * Requests the questionnaire with the customer code and the organisation id saved in
     * preferences. The reply goes to getResponseForQuestions, and errors are shown in the common
     * validation popup.
     */
    private void webcallGetQuestionnaire() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strHospitalId = (String) CM.getSp(mActivity, "OrgId", "");
            WebService.GetQuestionnaire(v, strCustomerCode, strHospitalId, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The reply can arrive after the activity has started finishing; returning
                    // early avoids launching ViewQuestions from a dying activity.
                    if (mActivity.isFinishing()) {
                        return;
                    } else {
                        KcsLog.i("WebCalls", response);
                        getResponseForQuestions(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply only when its Status is not "Fail", compared without case, and opens the
     * questions screen only for a non-empty list.
     */
    private void getResponseForQuestions(String response) {
        String strStatus = CM.getValueFromJson("Status", response);
        if (!strStatus.equalsIgnoreCase("Fail")) {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_Questionnaire> mList = model_main.mListQuestionnaireResult;
                // The field is reset to an empty list before the check, so a null or empty reply
                // leaves mQuestionsList empty and not holding an older list.
                mQuestionsList = new ArrayList<>();
                if (mList != null) {
                    if (mList.size() > 0) {
                        mQuestionsList = mList;
                        // The stored questions are replaced rather than merged: all rows are
                        // deleted, then the new list is inserted, and only after that is the
                        // dialog launched.
                        Tbl_Questions.deleteAll();
                        Tbl_Questions.Insert(mList);
                        showQuestionsDialog();
                    }
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Passes the whole list to ViewQuestions as a Gson JSON string under "List". Request code 111
     * routes its answer to the questionnaire branch of onActivityResult.
     */
    private void showQuestionsDialog() {
        Gson gson = new Gson();
        Intent intent = new Intent(mActivity, ViewQuestions.class);
        intent.putExtra("List", gson.toJson(mQuestionsList));
        startActivityForResult(intent, 111);
    }

    /**
     * Every view registered here sends its clicks to onClick; imgCalling, imgNotification and
     * imgFamily get no listener in this class.
     */
    public void setlistner() {
        drawerLayout.setOnClickListener(this);
        imgDrawer.setOnClickListener(this);
        txtMenu.setOnClickListener(this);
        mRltvHome.setOnClickListener(this);
        mRltvAddMember.setOnClickListener(this);
        mRltvFeelingLog.setOnClickListener(this);
        mRltvFeedback.setOnClickListener(this);
        mRltvHelp.setOnClickListener(this);
        mRltvRateus.setOnClickListener(this);
        mRltvAboutUs.setOnClickListener(this);
        mRltvSetting.setOnClickListener(this);
        mRltvLogout.setOnClickListener(this);
        imgEditProfile.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgOpen.setOnClickListener(this);
        imgCalculatorGraph.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    /**
     * Runs on every resume, so the drawer's name and photo pick up changes made in other
     * activities, such as ViewEditProfile, when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String strLoginUserName = (String) CM.getSp(this, "loginUserName", "");
        String strFileName = (String) CM.getSp(this, "FileName", "");
        txtUserName.setText(strLoginUserName);

        // An empty "FileName" preference means no photo, so the bundled placeholder is shown; any
        // other value is handed to the image loader as the image URI.
        if (strFileName.equals("")) {
            imgUser.setImageResource(R.drawable.noprofiledraw);
        } else {
            DisplayImageOptions image = CM.setImageLoaderInitialize(this, false, false);
            imageLoader.displayImage(strFileName, imgUser, image);
        }
    }

    /**
     * Each drawer case toggles the drawer to close it and sets the header text and toolbar icons
     * for the target screen, then swaps the fragment. Screens that need data are opened offline
     * only when their local table has rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The profile header row opens My Profile online at once; offline it does so only when
            // Tbl_PersonalProfile holds at least one row, and otherwise shows the no-internet
            // popup.
            case R.id.base_lnr_menu:
                ManageDrawer();
                FragMyProfile fMyProfile = new FragMyProfile();
                if (CM.isInternetAvailable(this)) {
                    txtHeader.setText(getResources().getString(R.string.screenname_myprofile));
                    imgEditProfile.setVisibility(View.INVISIBLE);
                    imgAdd.setVisibility(View.INVISIBLE);
                    imgCalculatorGraph.setVisibility(View.INVISIBLE);
                    imgShare.setVisibility(View.INVISIBLE);
                    imgOpen.setVisibility(View.INVISIBLE);
                    imgFamily.setVisibility(View.INVISIBLE);
                    call_setDrawerFragment(fMyProfile, null);
                } else {
                    ArrayList<Model_GetPersonlProfile> mListUser = Tbl_PersonalProfile.SelectAll();

                    if (mListUser != null && mListUser.size() > 0) {
                        txtHeader.setText(getResources().getString(R.string.screenname_myprofile));
                        imgEditProfile.setVisibility(View.INVISIBLE);
                        imgAdd.setVisibility(View.INVISIBLE);
                        imgCalculatorGraph.setVisibility(View.INVISIBLE);
                        imgShare.setVisibility(View.INVISIBLE);
                        imgOpen.setVisibility(View.INVISIBLE);
                        imgFamily.setVisibility(View.INVISIBLE);
                        call_setDrawerFragment(fMyProfile, null);
                    } else {
                        CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
                    }
                }
                break;

            // Home is the only drawer row that makes the family icon visible, matching what
            // onBackPressed shows when it returns to the dashboard.
            case R.id.base_lnr_home:
                ManageDrawer();
                txtHeader.setText(getResources().getString(R.string.screenname_dashboard));
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.INVISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.VISIBLE);
                FragDashboard fDashboard = new FragDashboard();
                call_setDrawerFragment(fDashboard, null);
                break;

            // Add Member keeps the dashboard title in the header while it shows FragAddMember.
            case R.id.base_lnr_add_member:

                ManageDrawer();
                txtHeader.setText(getResources().getString(R.string.screenname_dashboard));
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.INVISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.VISIBLE);
                FragAddMember fAddMemberBase = new FragAddMember();
                call_setDrawerFragment(fAddMemberBase, null);
                break;

            // Feeling Log shows the add icon; tapping that icon only acts when the header matches
            // the reports title, so here it does nothing.
            case R.id.base_lnr_feelinglog:
                ManageDrawer();
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                txtHeader.setText(getResources().getString(R.string.screenname_feelinglog));
                FragFeelingLog fFeelingLog = new FragFeelingLog();
                call_setDrawerFragment(fFeelingLog, null);
                break;

            // The calling and notification icons are hidden here, and call_setDrawerFragment hides
            // them again because the target is not the dashboard.
            case R.id.base_lnr_feedback:
                ManageDrawer();
                imgCalling.setVisibility(View.INVISIBLE);
                imgNotification.setVisibility(View.INVISIBLE);
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.INVISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                txtHeader.setText(getResources().getString(R.string.screenname_feedback));
                FragFeedback fFeedback = new FragFeedback();
                call_setDrawerFragment(fFeedback, null);
                break;

            // The header is set before the connectivity check, so it shows the FAQ title even when
            // the offline popup is shown instead of the screen.
            case R.id.base_lnr_faq:

                ManageDrawer();
                String title = getResources().getString(R.string.menu_faq);
                txtHeader.setText(title);
                if (CM.isInternetAvailable(this)) {

                    // A screen view is sent to the analytics tracker only on the online path;
                    // opening help offline is not recorded.
                    Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
                    t.setScreenName("H-Plus_HELP");
                    t.send(new HitBuilders.ScreenViewBuilder().build());

                    imgEditProfile.setVisibility(View.INVISIBLE);
                    imgAdd.setVisibility(View.INVISIBLE);
                    imgCalculatorGraph.setVisibility(View.INVISIBLE);
                    imgShare.setVisibility(View.INVISIBLE);
                    imgOpen.setVisibility(View.INVISIBLE);
                    imgFamily.setVisibility(View.INVISIBLE);
                    FragHelp fHelp = new FragHelp();
                    call_setDrawerFragment(fHelp, null);

                } else {

                    // Offline, help is shown only if the About table has cached rows, the same
                    // table the About Us row checks.
                    ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();

                    if (mList != null && mList.size() > 0) {
                        imgEditProfile.setVisibility(View.INVISIBLE);
                        imgAdd.setVisibility(View.INVISIBLE);
                        imgCalculatorGraph.setVisibility(View.INVISIBLE);
                        imgShare.setVisibility(View.INVISIBLE);
                        imgOpen.setVisibility(View.INVISIBLE);
                        imgFamily.setVisibility(View.INVISIBLE);
                        FragHelp fHelp = new FragHelp();
                        call_setDrawerFragment(fHelp, null);
                    } else {

                        CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
                    }
                }

                break;

            // Rate Us does not toggle the drawer. The market: URI targets an installed store app,
            // and the flags open it as a separate task that is not kept in history.
            case R.id.base_lnr_rateus:

                Uri uri = Uri.parse("market://details?id=com.hplus.android");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.hplus.android")));
                }
                break;

            // Online, the header is set and a screen view is tracked; offline, the screen opens
            // only when the About table has rows.
            case R.id.base_lnr_aboutus:

                ManageDrawer();
                FragAboutHConnect fAboutHConnect = new FragAboutHConnect();
                if (CM.isInternetAvailable(this)) {
                    txtHeader.setText(getResources().getString(R.string.screenname_abouthconnect));

                    Tracker tA = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
                    tA.setScreenName("H-Plus_" + getResources().getString(R.string.screenname_abouthconnect));
                    tA.send(new HitBuilders.ScreenViewBuilder().build());

                    imgEditProfile.setVisibility(View.INVISIBLE);
                    imgAdd.setVisibility(View.INVISIBLE);
                    imgShare.setVisibility(View.INVISIBLE);
                    imgCalculatorGraph.setVisibility(View.INVISIBLE);
                    imgOpen.setVisibility(View.INVISIBLE);
                    imgFamily.setVisibility(View.INVISIBLE);
                    call_setDrawerFragment(fAboutHConnect, null);
                } else {
                    ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
                    if (mList != null && mList.size() > 0) {
                        txtHeader.setText(getResources().getString(R.string.screenname_abouthconnect));
                        imgEditProfile.setVisibility(View.INVISIBLE);
                        imgAdd.setVisibility(View.INVISIBLE);
                        imgCalculatorGraph.setVisibility(View.INVISIBLE);
                        imgShare.setVisibility(View.INVISIBLE);
                        imgOpen.setVisibility(View.INVISIBLE);
                        imgFamily.setVisibility(View.INVISIBLE);
                        call_setDrawerFragment(fAboutHConnect, null);
                    } else {
                        CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
                    }
                }
                break;

            case R.id.base_lnr_setting:

                ManageDrawer();
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.INVISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                // Opening Settings records "Change Password" in the static come_from field before
                // the fragment is shown.
                come_from = "Change Password";
                txtHeader.setText(getResources().getString(R.string.screenname_setting));
                FragSetting fSetting = new FragSetting();
                call_setDrawerFragment(fSetting, null);
                break;

            // Logout waits for the OK button of a confirmation dialog; cancelling it changes
            // nothing.
            case R.id.base_lnr_logout:
                String msg = getString(R.string.msg_logout);
                CM.showDialogMessageOKCancel(mActivity, msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ManageDrawer();
                        imgEditProfile.setVisibility(View.INVISIBLE);
                        imgAdd.setVisibility(View.INVISIBLE);
                        imgCalculatorGraph.setVisibility(View.INVISIBLE);
                        imgShare.setVisibility(View.INVISIBLE);
                        imgOpen.setVisibility(View.INVISIBLE);
                        imgFamily.setVisibility(View.INVISIBLE);
                        Tracker tL = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
                        tL.setScreenName("LOGOUT");
                        tL.send(new HitBuilders.ScreenViewBuilder().build());
                        // Uses the client built in onStart; the result callback is empty, so this
                        // code ignores whether the sign-out succeeded.
                        googleSignOut();

                        //Facebook logout
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        // The SDK is initialised just before use, so LoginManager is ready even if
                        // nothing else initialised Facebook in this process.
                        LoginManager.getInstance().logOut();

                        // With the "isCheck" preference true only clearLoginCredential runs;
                        // otherwise clearAllLoginCredential runs. What each helper removes is
                        // decided in CM.
                        boolean isCheck = (boolean) CM.getSp(ViewBaseActivityBase.this, "isCheck", false);
                        if (isCheck == true) {
                            CM.clearLoginCredential(mActivity);
                        } else {
                            CM.clearAllLoginCredential(mActivity);
                        }
                    }
                });

                break;

            // The toolbar drawer icon uses the same toggle, so it opens a closed drawer and closes
            // an open one.
            case R.id.icon_drawer:
                ManageDrawer();
                break;

            case R.id.icon_edit:
                CM.startActivity(this, ViewEditProfile.class);
                break;

            // The header text acts as the current-screen marker: ViewAddReports opens only when
            // the header equals the reports title, so renaming that string resource changes this
            // check. Both literals differ, so the else branch is the one that runs.
            case R.id.icon_add:
                if("com.hplus.android".equalsIgnoreCase("com.hconnect"))
                {
                    if (txtHeader.getText().toString().equals(getResources().getString(R.string.screenname_medical_record))) {
                        isLoad = true;
                        CM.startActivity(this, ViewAddReports.class);
                    }
                }
                else
                {
                    if (txtHeader.getText().toString().equals(getResources().getString(R.string.screenname_myreports))) {
                        isLoad = true;
                        CM.startActivity(this, ViewAddReports.class);
                    }
                }

                break;

            // The graph icon is made visible only by callHealthCalculator, so this chart is
            // reached from the calculator screen.
            case R.id.icon_calculator_graph:
                CM.startActivity(this, ViewHealthCalculatorLineChart.class);
                break;
        }

    }

    /**
     * Sign-out is asynchronous and goes through the GoogleApiClient connected in onStart.
     */
    private void googleSignOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    /**
     * Starts the analytics activity report, builds a GoogleApiClient for Google Sign-In that asks
     * for the email address, and begins connecting it; the client replaces any built in an earlier
     * onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        // Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        mGoogleApiClient.connect();
        super.onStart();
    }

    /**
     * Ends the analytics activity report that onStart began.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Because call_setDrawerFragment clears the back stack, Back never returns to an earlier
     * screen: from the dashboard it asks to exit, and from any other screen it returns to the
     * dashboard.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment mCurrentFragment = fm.findFragmentById(R.id.content_frame);
        if (mCurrentFragment instanceof FragDashboard) {
            Log.e("Current", "find the current fragment");
            ShowExistDialog();
        } else {
            txtHeader.setText(getResources().getString(R.string.screenname_dashboard));
            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.INVISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.VISIBLE);
            FragDashboard fDashboard = new FragDashboard();
            call_setDrawerFragment(fDashboard, null);
        }
    }


    /**
     * Toggles the left drawer: it closes it when open and opens it when closed. Menu cases call it
     * to close the drawer after a pick.
     */
    public void ManageDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Every screen change goes through here, so at most one back-stack entry exists at any time;
     * the header and icons are left to the caller.
     */
    private void call_setDrawerFragment(Fragment fm, Bundle bundle) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping with a null name and INCLUSIVE removes every entry, so the replace below leaves
        // only the new fragment on the stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Arguments may be null, as most callers pass; they are set before commit, while the new
        // fragment is not yet attached.
        fm.setArguments(bundle);
        fragmentTransaction.replace(R.id.content_frame, fm);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // The calling and notification icons show only on the dashboard and are hidden for every
        // other screen.
        if (fm instanceof FragDashboard) {
            imgCalling.setVisibility(View.VISIBLE);
            imgNotification.setVisibility(View.VISIBLE);
        } else {
            imgCalling.setVisibility(View.INVISIBLE);
            imgNotification.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts push-notification registration through GCMMethods; onRequestPermissionsResult calls
     * it once request 111 is granted.
     */
    public void WebCallSetToken() {
        GCMMethods mGcmMethods = new GCMMethods(this, true);
        mGcmMethods.initGcmPushNotification();
    }

    /**
     * Asks before leaving the app from the dashboard. It returns null and shows nothing when the
     * activity is already finishing, and otherwise returns the dialog it showed.
     */
    public Dialog ShowExistDialog() {
        Dialog dialog = null;
        if (!isFinishing()) {

            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sharereport);
            dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
            KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
            txtTitle.setText(getResources().getString(R.string.app_name));

            // This local shadows the txtHeader field, so only the dialog's message view changes
            // and the screen header stays as it was.
            KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
            txtHeader.setText(getResources().getString(R.string.common_exitmsg));
            txtHeader.setTextSize(15);

            KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
            txtOk.setText(getResources().getString(R.string.common_yes));
            TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
            txtCancel.setText(getResources().getString(R.string.common_no));

            // The shared dialog layout also holds an email field, which is hidden because this
            // dialog asks only yes or no.
            KcsEditText ed = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
            ed.setVisibility(View.GONE);
            final Dialog dialog1 = dialog;

            // The dialog cannot be cancelled by Back or by touching outside, so these two buttons
            // are its only exits; Yes also finishes the activity.
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    finish();
                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
            dialog.show();
        }
        return dialog;
    }

    /**
     * Handles two request codes from this class: 10 from change password and 111 from the
     * questions screen, the latter only with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {

            // The "Home" extra becomes the header text, then the dashboard is shown.
            String strValue = data.getExtras().getString("Home");
            txtHeader.setText(strValue);
            FragDashboard ftag = new FragDashboard();
            call_setDrawerFragment(ftag, null);

        } else if (resultCode == RESULT_OK && requestCode == 111) {

            // The "Question" extra is matched, ignoring case, against string resources, so the
            // text the questions screen returns must equal those resources. Matching
            // "addemergency" opens the profile with screen "2".
            String strScreenName = data.getExtras().getString("Question");
            if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_profile))) {
                callProfilePage("0");
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_insurance))) {
                callMyInsurance();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_addcalc))) {
                callHealthCalculator();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_family))) {
                callFamilyHistory();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_adddoc))) {
                callDocuments();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_addemergency))) {
                callProfilePage("2");
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_vital))) {
                callVital();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_vaccination))) {
                callVaccination();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_healthdetail))) {
                callMyHealth();
                drawerLayout.closeDrawer(Gravity.LEFT);

            } else if (strScreenName.equalsIgnoreCase(mActivity.getResources().getString(R.string.question_appointment))) {
                callAppointment();
                drawerLayout.closeDrawer(Gravity.LEFT);

            }
        }
    }

    /**
     * Appointments opens with no connectivity or cache check, unlike the other questionnaire
     * targets, and shows the add icon.
     */
    private void callAppointment()
    {
        FragAppointments fragment = new FragAppointments();
        txtHeader.setText(getResources().getString(R.string.screenname_appointments));
        imgEditProfile.setVisibility(View.INVISIBLE);
        imgAdd.setVisibility(View.VISIBLE);
        imgCalculatorGraph.setVisibility(View.INVISIBLE);
        imgShare.setVisibility(View.INVISIBLE);
        imgOpen.setVisibility(View.INVISIBLE);
        imgFamily.setVisibility(View.INVISIBLE);
        call_setDrawerFragment(fragment, null);
    }

    /**
     * Protected, so subclasses can open Family History. The header is set before the connectivity
     * check, so it changes even when the offline popup is shown.
     */
    protected void callFamilyHistory() {
        txtHeader.setText(getResources().getString(R.string.screenname_familyhistory));
        FragFamilyHistory fFamilyHistory = new FragFamilyHistory();
        if (CM.isInternetAvailable(this)) {

            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fFamilyHistory, null);
        } else {

            ArrayList<Model_FamilyHistory> mList = Tbl_FamilyHistory.SelectAll();
            if (mList != null && mList.size() > 0) {
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                call_setDrawerFragment(fFamilyHistory, null);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * Offline, insurance opens only when the personal profile table has rows; no insurance table
     * is checked.
     */
    private void callMyInsurance() {

        txtHeader.setText(getResources().getString(R.string.screenname_myinsurance));
        FragMyInsurance fMyInsurance = new FragMyInsurance();
        if (CM.isInternetAvailable(this)) {

            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fMyInsurance, null);
        } else {

            ArrayList<Model_GetPersonlProfile> mListUser = Tbl_PersonalProfile.SelectAll();

            if (mListUser != null && mListUser.size() > 0) {
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                call_setDrawerFragment(fMyInsurance, null);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }

    }

    /**
     * Public entry to My Profile with a "screen" string argument; the questionnaire passes "0" or
     * "2". Offline, it opens only if personal profile rows are cached.
     */
    public void callProfilePage(String strVal) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", strVal);

        FragMyProfile fMyProfile = new FragMyProfile();
        if (CM.isInternetAvailable(this)) {
            txtHeader.setText(getResources().getString(R.string.screenname_myprofile));
            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.INVISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fMyProfile, bundle);
        } else {
            ArrayList<Model_GetPersonlProfile> mListUser = Tbl_PersonalProfile.SelectAll();

            if (mListUser != null && mListUser.size() > 0) {
                txtHeader.setText(getResources().getString(R.string.screenname_myprofile));
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.INVISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);

                call_setDrawerFragment(fMyProfile, bundle);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * Passes "screen" as the int 1. ManageDrawer toggles here, and onActivityResult then closes
     * the drawer, so it always ends up closed.
     */
    private void callDocuments() {
        Bundle bundle = new Bundle();
        bundle.putInt("screen", 1);
        ManageDrawer();
        FragMedicalReport fMyReport = new FragMedicalReport();

        if (CM.isInternetAvailable(this)) {
            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            if("com.hplus.android".equalsIgnoreCase("com.hconnect"))
            {
                txtHeader.setText(getResources().getString(R.string.screenname_medical_record));
            }
            else
            {
                txtHeader.setText(getResources().getString(R.string.screenname_myreports));
            }

            call_setDrawerFragment(fMyReport, bundle);
        } else {
            ArrayList<Model_GetTestDate> mListDate = Tbl_ReportDate.SelectAll();

            if (mListDate != null && mListDate.size() > 0) {
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                if("com.hplus.android".equalsIgnoreCase("com.hconnect"))
                {
                    txtHeader.setText(getResources().getString(R.string.screenname_medical_record));
                }
                else
                {
                    txtHeader.setText(getResources().getString(R.string.screenname_myreports));
                }

                call_setDrawerFragment(fMyReport, bundle);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * Passes "screen" as the int 0 to FragVitals; offline it opens only if the vitals table holds
     * at least one row.
     */
    private void callVital() {
        Bundle bundle = new Bundle();
        bundle.putInt("screen", 0);
        ManageDrawer();
        txtHeader.setText(getResources().getString(R.string.screenname_vitals));
        FragVitals fVitals = new FragVitals();
        if (CM.isInternetAvailable(this)) {

            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fVitals, bundle);
        } else {

            ArrayList<Model_GetVitals> mList = Tbl_Vitals.SelectAllVitalsList();
            if (mList != null && mList.size() > 0) {
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                call_setDrawerFragment(fVitals, bundle);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * Vaccination opens with no arguments; offline it opens only when the vaccination table holds
     * rows.
     */
    private void callVaccination() {
        ManageDrawer();
        txtHeader.setText(getResources().getString(R.string.screenname_vaccination));
        FragVaccination fragVaccination = new FragVaccination();
        if (CM.isInternetAvailable(this)) {

            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fragVaccination, null);
        } else {

            ArrayList<Model_GetVaccination> mList = Tbl_Vaccination.SelectAllVaccinationList();
            if (mList != null && mList.size() > 0) {

                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                call_setDrawerFragment(fragVaccination, null);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * This is the only path that makes the graph icon visible, which links to the calculator line
     * chart.
     */
    private void callHealthCalculator() {

        ManageDrawer();
        txtHeader.setText(getResources().getString(R.string.screenname_healthcalculator));
        FragHealthCalculator fHealthCalculator = new FragHealthCalculator();
        if (CM.isInternetAvailable(this)) {

            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fHealthCalculator, null);

        } else {

            ArrayList<Model_HealthCalculatorValue> mList = Tbl_HealthCalculator.SelectAll();
            if (mList != null && mList.size() > 0) {

                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.VISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                call_setDrawerFragment(fHealthCalculator, null);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }

    /**
     * Offline, My Health opens if any one of the medication, medical condition or allergy tables
     * has rows; all three must be empty for the popup.
     */
    private void callMyHealth() {

        ManageDrawer();
        FragMyHealth fMyHealth = new FragMyHealth();
        if (CM.isInternetAvailable(this)) {
            txtHeader.setText(getResources().getString(R.string.screenname_myhealth));
            imgEditProfile.setVisibility(View.INVISIBLE);
            imgAdd.setVisibility(View.VISIBLE);
            imgCalculatorGraph.setVisibility(View.INVISIBLE);
            imgShare.setVisibility(View.INVISIBLE);
            imgOpen.setVisibility(View.INVISIBLE);
            imgFamily.setVisibility(View.INVISIBLE);
            call_setDrawerFragment(fMyHealth, null);
        } else {

            ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = Tbl_Medication.SelectAll();
            ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = Tbl_MedicalCondition.SelectAll();
            ArrayList<Model_GetPatientAllergyInfo> mListAllergy = Tbl_Allergy.SelectAll();

            if ((mListDignosis != null && mListDignosis.size() > 0)
                    || (mListMedicalCondition != null && mListMedicalCondition.size() > 0)
                    || (mListAllergy != null && mListAllergy.size() > 0)) {
                txtHeader.setText(getResources().getString(R.string.screenname_myhealth));
                imgEditProfile.setVisibility(View.INVISIBLE);
                imgAdd.setVisibility(View.VISIBLE);
                imgCalculatorGraph.setVisibility(View.INVISIBLE);
                imgShare.setVisibility(View.INVISIBLE);
                imgOpen.setVisibility(View.INVISIBLE);
                imgFamily.setVisibility(View.INVISIBLE);
                call_setDrawerFragment(fMyHealth, null);
            } else {
                CM.showPopupCommonValidation(this, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        }
    }


    private final int REQ_CODE_ASK_PERM_PHONE_CALL = 1115;

    /**
     * Every result is first forwarded to each attached fragment, so fragments that asked for a
     * permission through the activity still get their answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null)
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        // Only request 111 is handled here: when the first permission is granted, push
        // registration starts; otherwise a long toast is shown.
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    WebCallSetToken();
                } else {
                    Toast.makeText(this, "The app was not allowed to write to your storage.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Reads the "steps" extra, with 0 when it is missing, for broadcasts whose action is
     * "StepsBroadcast".
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("StepsBroadcast")) {
                int strSteps = intent.getIntExtra("steps", 0);
            }
        }
    };

    /**
     * Shows the what's-new dialog on the given activity and returns it, or returns null if the
     * activity is null or finishing.
     */
    public Dialog showWhatsNewDialog(final Activity activity, final boolean isFinish) {


        Dialog dialog = null;
        // Both checks matter: a dialog shown on a finishing activity can fail because its window
        // is going away.
        if (activity != null) {
            if (!activity.isFinishing()) {
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_whats_new);
                dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
                RelativeLayout rltvClose = (RelativeLayout) dialog.findViewById(R.id.whatsnew_rlv_close);
                ImageView imgClose = (ImageView) dialog.findViewById(R.id.whatsnew_close);
                final Dialog dialog1 = dialog;
                rltvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        if (isFinish) {
                            activity.finish();
                        }

                        // The flag is stored false through this activity, whatever activity was
                        // passed in, so the dialog does not return. The questionnaire fetch starts
                        // only after the dialog has closed.
                        CM.setPrivateSP(ViewBaseActivityBase.this, "isFirst", false);
                        webcallGetQuestionnaire();
                    }
                });

                dialog.show();

            }
        }

        return dialog;
    }


}
