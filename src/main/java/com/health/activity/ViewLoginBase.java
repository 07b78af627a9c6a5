/*
 * Runs the sign-in screen of a health app. It supports typed-credential login, fingerprint
 * re-login from a stored credential record, adding a family account, and Facebook or Google
 * sign-in; the social paths first register a patient, then log in with the credentials the server
 * returns. The login paths meet in getResponseForLogin or getResponseForLoginData, which parse the
 * user list, save the profile to shared preferences and open a screen chosen by stakeholder type,
 * or the change-password screen. The fields strEmail and strPassowrd carry credentials from the
 * method that starts a request to the handler that stores them, so each request method sets them
 * before the web call. The launch extra "AddAccount" puts the screen into a reduced mode that
 * later steps check again.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.digitus.FingerprintDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.health.NativeApp;
import com.health.R;
import com.health.controller.GCMMethods;
import com.health.database.Tbl_UserData;
import com.health.model.Model_Main;
import com.health.model.Model_NewPatient;
import com.health.model.Model_User;
import com.health.model.Model_UserData;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsCheckBox;
import com.zalrinor.KcsCommonHeader;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Acts as its own click listener and as the fingerprint dialog callback, so every view listener
 * set in init and every dialog event lands in methods of this class.
 */
public abstract class ViewLoginBase extends AppCompatActivity implements View.OnClickListener,
        FingerprintDialog.Callback {
    /**
     * Labels paired by position with edtEmailId and edtPassword in the CM.Validation call in
     * onClick.
     */
    String[] strValidate = {"user id / mobile no. / email id", "password"};
    /**
     * Credentials of the request in flight: written by webcallLogin, webcallAddAccount,
     * webcallFingerLogin and webcallGetLoginData, and read by the response handlers when they
     * write Tbl_UserData and the remember-me preferences. fingerprintCheck also preloads
     * strPassowrd so the dialog's password fallback has a value to compare with.
     */
    String strEmail = "", strPassowrd = "";
    private ImageView imgBack, imgCall;
    private KcsEditText edtEmailId, edtPassword;
    private KcsButton btnSignIn;
    private KcsTextView btnSignUp, txtForgotPassword;
    private FingerprintManager fingerprintManager;
    KcsCheckBox chkRememberme;
    Activity mActivity;
    KcsButton mCallEmergency;
    KcsButton mFbButton, mGoogleButton;
    /**
     * Copy of the "isCheck" preference, reloaded on every onResume.
     */
    boolean isCheck;
    //facebook
    LoginButton loginButton;
    /**
     * Receives Facebook login results; onActivityResult forwards every result to it, so it must
     * exist before any result can arrive.
     */
    CallbackManager cbManager;
    //google login
    SignInButton signInButton;
    /**
     * Request code of the Google sign-in intent; onActivityResult parses a Google result only when
     * the code matches.
     */
    private static final int RC_SIGN_IN = 83;
    /**
     * Static, so one client is shared by the class; configureGoogleLogin replaces it, and both
     * Google buttons build their sign-in intent from it.
     */
    public static GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the SDK is ready when the layout's LoginButton is
        // inflated, and cbManager exists before onClick or onActivityResult use it.
        facebookSDKInitialize();
        setContentView(R.layout.act_login);
        mActivity = this;
        // Only logs hashes; nothing in the login flow depends on it.
        getKeyHash();
        init();
    }

    /**
     * Takes a SHA digest of each signing certificate of this package and logs it in Base64 under
     * the tag "KeyHash:"; if the package lookup or the digest fails, nothing is logged.
     */
    private void getKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));

            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Binds the views, applies the layout variant, wires remember-me, and either sets up
     * fingerprint and social login or, in AddAccount mode, hides them; it ends by sending one
     * screen-view hit.
     */
    private void init() {
        imgBack = (ImageView) findViewById(R.id.icon_back);
        imgBack.setOnClickListener(this);
        imgCall = (ImageView) findViewById(R.id.icon_calling);
        imgCall.setOnClickListener(this);
        KcsCommonHeader commonHeader = (KcsCommonHeader) findViewById(R.id.login_commonheader);
        RelativeLayout relativeSignup = (RelativeLayout) findViewById(R.id.relative_signup);
        LinearLayout lnrSocialLogin = (LinearLayout) findViewById(R.id.lnr_social_login);
        btnSignIn = (KcsButton) findViewById(R.id.login_btnSignIn);
        btnSignUp = (KcsTextView) findViewById(R.id.login_btnSignUp);
        edtEmailId = (KcsEditText) findViewById(R.id.login_edt_email_id);
        edtPassword = (KcsEditText) findViewById(R.id.login_edtPassword);
        txtForgotPassword = (KcsTextView) findViewById(R.id.dialog_title);
        chkRememberme = (KcsCheckBox) findViewById(R.id.login_chkRememberMe);
        KcsTextView healthTitle = (KcsTextView) findViewById(R.id.every_healthy_title);
        mCallEmergency = (KcsButton) findViewById(R.id.emergency_btn);
        mFbButton = (KcsButton) findViewById(R.id.login_fbbutton);
        mGoogleButton = (KcsButton) findViewById(R.id.login_googlebutton);
        loginButton = (LoginButton) findViewById(R.id.fblogin_button);
        signInButton = (SignInButton) findViewById(R.id.googlelogin_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);

        // Both sides are string literals, so the result is fixed: the two values differ and the
        // title is always hidden.
        if ("com.hplus.android".equals("com.example.clinicapp")) {
            healthTitle.setVisibility(View.VISIBLE);
        } else {
            healthTitle.setVisibility(View.GONE);
        }

        KcsDrawables.setRedFill(mCallEmergency, this);
        KcsDrawables.setPurpleFill(btnSignIn, this);
        btnSignIn.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);
        mCallEmergency.setOnClickListener(this);
        // Literal comparisons again: the outer test passes and the equalsIgnoreCase check matches,
        // so the header, signup row and social row are shown, and the other two branches are not
        // reached with these values.
        if (!"com.hplus.android".equals("com.example.labone") && !"com.hplus.android".equals("com.example.labtwo")) {
            if ("com.hplus.android".equals("com.hconnect")
                    || "com.hplus.android".equalsIgnoreCase("com.hplus.android")) {

                commonHeader.setVisibility(View.VISIBLE);
                relativeSignup.setVisibility(View.VISIBLE);
                lnrSocialLogin.setVisibility(View.VISIBLE);
            } else if ("com.hplus.android".equals("com.example.labthree") || "com.hplus.android".equals("com.example.labfour"))
            {
                commonHeader.setVisibility(View.VISIBLE);
                relativeSignup.setVisibility(View.INVISIBLE);
                lnrSocialLogin.setVisibility(View.INVISIBLE);
                imgCall.setVisibility(View.VISIBLE);
            }else {
                commonHeader.setVisibility(View.GONE);
            }


        } else {

            commonHeader.setVisibility(View.VISIBLE);
        }

        // Unchecking clears the saved username and password along with the flag, so the next
        // onResume empties the fields; checking only sets the flag, and the credentials are
        // written later by getResponseForLogin after a successful login.
        chkRememberme.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if (((CheckBox) v).isChecked()) {
                                                     CM.setSp(ViewLoginBase.this, "isCheck", true);
                                                 } else {
                                                     CM.setSp(ViewLoginBase.this, "isCheck", false);
                                                     CM.setSp(ViewLoginBase.this, CV.TAG_USERNAME, "");
                                                     CM.setSp(ViewLoginBase.this, CV.TAG_PASSWORD, "");
                                                 }
                                             }
                                         }
        );

        // In AddAccount mode signup, social login and the call icon are hidden, and the
        // fingerprint prompt, Google client and social button listeners are never set up, so those
        // buttons do nothing.
        if (getIntent().hasExtra("AddAccount")) {
            relativeSignup.setVisibility(View.GONE);
            lnrSocialLogin.setVisibility(View.GONE);
            imgCall.setVisibility(View.INVISIBLE);
        } else {
            // May show the fingerprint dialog at once, before the Google client below is built.
            fingerprintCheck();
            configureGoogleLogin();
            loginButton.setOnClickListener(this);
            mFbButton.setOnClickListener(this);
            mGoogleButton.setOnClickListener(this);
        }

        // The hit goes to the app tracker from NativeApp; onCreate sends it once per creation of
        // the activity.
        Tracker t = ((NativeApp) getApplication()).getTracker(
                NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_LOGIN");
        //send screen tracking
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Asks for email and profile; enableAutoManage ties connecting and disconnecting the client to
     * this activity's lifecycle, and connection failures are only logged.
     */
    private void configureGoogleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Log.d("TAG", "onConnectionFailed:" + connectionResult);
                    }
                } /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Shows the dialog only when the first Tbl_UserData record has touchLogin "true" (any case),
     * the API level is 23 or higher, and checkFinger passes. Example: after a login,
     * getResponseForLogin leaves one record with touchLogin "true", so on the next launch, on a
     * device with an enrolled finger and a secure lock screen, the dialog appears.
     */
    private void fingerprintCheck() {
        ArrayList<Model_UserData> mUserList = Tbl_UserData.SelectAll();
        if (mUserList != null && mUserList.size() > 0) {
            if (mUserList.get(0).touchLogin.equalsIgnoreCase("true")) {
                // Kept so onFingerprintDialogVerifyPassword can match a typed password against the
                // stored one.
                strPassowrd = mUserList.get(0).password;
                FingerprintManagerCompat.from(this);
                // FingerprintManager and this dialog need API 23 (M); on older devices the user
                // gets no prompt and uses the form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkFinger())
                        FingerprintDialog.show(this, getResources().getString(R.string.app_name), 69);
                }
            }
        }
    }

    /**
     * Also stores the system FingerprintManager in the field. It returns false for missing
     * hardware, no enrolled finger or an unsecured lock screen, checked in that order; when all
     * three pass it returns true.
     */
    private boolean checkFinger() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            } else if (!keyguardManager.isKeyguardSecure()) {
                return false;
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so Google Analytics sees when this screen is
        // shown and left.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so saved remember-me values replace whatever is in the fields;
        // with the flag off, both fields are cleared.
        isCheck = (boolean) CM.getSp(this, "isCheck", false);
        Log.e("ischeck login", "" + isCheck);
        if (isCheck) {
            chkRememberme.setChecked(true);
            edtEmailId.setText((String) CM.getSp(this, CV.TAG_USERNAME, ""));
            edtPassword.setText((String) CM.getSp(this, CV.TAG_PASSWORD, ""));
        } else {
            edtEmailId.setText("");
            edtPassword.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSignIn) {
            // CM.Validation returns "valid" when both fields pass, otherwise a message; that
            // message is shown and no request is sent.
            String strValid = CM.Validation(strValidate, edtEmailId, edtPassword);
            if (!strValid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(this, strValid, false);
            } else
                permissionCall();
        } else if (v == btnSignUp)
            CM.startActivity(this, ViewSignUp.class);
        else if (v == txtForgotPassword) {
            CM.startActivity(this, ViewForgotPassword.class);
        } else if (v == imgBack) {
            CM.finishActivity(this);
        } else if (v == mCallEmergency || v == imgCall) {
            // The call icon and the emergency button open the same screen, with the extra "is from
            // login screen" set to false.
            Intent intent = new Intent(this, ViewEmergencyCall.class);
            intent.putExtra("is from login screen",false);
            CM.startActivity(intent, this);
        }
        //facebook login
        else if (v == loginButton) {
            // Permissions and the callback are set on each click; registering callback with
            // cbManager lets the result that comes back through onActivityResult reach it.
            loginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
            loginButton.registerCallback(cbManager, callback);
        }
        //google login
        else if (v == signInButton) {
            // The result returns to onActivityResult under RC_SIGN_IN.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } else if (v == mFbButton) {
            // The styled button forwards to the SDK LoginButton, so the branch above and the SDK's
            // own click handling run.
            loginButton.performClick();

        } else if (v == mGoogleButton) {
            // Same launch as the SignInButton branch; handleSignInResult gets the result via
            // onActivityResult.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * A request starts only once READ_PHONE_STATE is granted; otherwise the permission is
     * requested with code 111, and onRequestPermissionsResult repeats the same AddAccount-or-login
     * choice.
     */
    private void permissionCall() {
        if (CM.isPermissioAllowed(this, Manifest.permission.READ_PHONE_STATE))
        {
            if (getIntent().hasExtra("AddAccount")) {
                webcallAddAccount();
            } else
            {
                webcallLogin();
            }
        } else
            CM.requestPermission(this, Manifest.permission.READ_PHONE_STATE, 111); // request code for telephone state.
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Must match the request code used in permissionCall; other codes are ignored.
            case 111: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    if (getIntent().hasExtra("AddAccount")) {
                        webcallAddAccount();
                    } else {
                        webcallLogin();
                    }
                } else {
                    // permission denied
                    CM.goToSettings(this);
                }
            }

            // The break ends case 111; without it control would fall out of the switch anyway,
            // since this is the last case.
            break;
        }
    }

    /**
     * Copies the typed credentials into strEmail and strPassowrd before sending, so
     * getResponseForLogin stores the same values that were sent. A response that arrives while the
     * activity is finishing is dropped; errors are shown in a popup.
     */
    private void webcallLogin() {
        try {
            VolleyIntialization v = new VolleyIntialization(this, true, true);
            final String Email = edtEmailId.getText().toString();
            final String Password = edtPassword.getText().toString();
            strEmail = Email;
            strPassowrd = Password;
            WebService.GetValidateUser(v, Email, Password, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForLogin(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewLoginBase.this, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Status" of "Fail" shows the server's "ErrorText". Any other status saves the credential
     * record and remember-me values, records the first login, then parses the user list:
     * IsFirstTimeLogin "false" leads to ViewChangePassword, and any other value stores the profile
     * in preferences and opens a screen by stakeholder type.
     */
    private void getResponseForLogin(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(this, CM.getValueFromJson("ErrorText", response), false);
        } else {
            // deleteAll before Insert keeps the table at one record, which fingerprintCheck and
            // webcallFingerLogin read as item 0; touchLogin "true" turns the fingerprint prompt on
            // for the next launch.
            Tbl_UserData.deleteAll();
            Model_UserData modelUserData = new Model_UserData();
            modelUserData.userId = strEmail;
            modelUserData.password = strPassowrd;
            modelUserData.touchLogin = "true";
            Tbl_UserData.Insert(modelUserData);
            // Remember-me credentials are written only here, on a successful login, and only if
            // the box is checked.
            if (chkRememberme.isChecked()) {
                CM.setSp(this, CV.TAG_USERNAME, strEmail);
                CM.setSp(this, CV.TAG_PASSWORD, strPassowrd);
            }

            CM.setPrivateSP(this, "isFirst", true);
            SharedPreferences pref = getSharedPreferences(
                    "first_login", 0);

            // The "first_login" flag defaults to true, so the first successful login sets it to
            // false and stores installDate in day/month/year form; later logins leave installDate
            // as it was. commit writes at once.
            if (pref.getBoolean("firstrun", true)) {
                pref.edit().putBoolean("firstrun", false).commit();
                CM.setPrivateSP(this, "installDate", CM.getCurrentDate("dd/MM/yyyy"));
            }


            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_User> mListUser;
                // Literal comparison that does not match, so mListUserClientApp is used.
                if ("com.hplus.android".equalsIgnoreCase("com.hconnect")) {
                    mListUser = model_main.mListUserHconnect;
                } else {
                    mListUser = model_main.mListUserClientApp;
                }
                // With a missing or empty list nothing more is stored and the activity stays open,
                // because finish is inside this check.
                if (mListUser != null && mListUser.size() > 0) {

                    // Launched for result with code 10; onActivityResult hands that code only to
                    // cbManager. The typed password is passed in the extras.
                    if (mListUser.get(0).IsFirstTimeLogin.equalsIgnoreCase("false")) {

                        final String strLoginUser = mListUser.get(0).FirstName;
                        Intent intent = new Intent(this, ViewChangePassword.class);
                        intent.putExtra("Name", strLoginUser);
                        intent.putExtra("fullname", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                        intent.putExtra("UserId", mListUser.get(0).UserId);
                        intent.putExtra("UserName", mListUser.get(0).UserName);
                        intent.putExtra("Gender", mListUser.get(0).Gender);
                        intent.putExtra("OrgId", mListUser.get(0).OrgId);
                        intent.putExtra("CustomerCode", mListUser.get(0).CustomerCode);
                        intent.putExtra("StakeHolderType", mListUser.get(0).StakeHolderType);
                        intent.putExtra("Dob", mListUser.get(0).doB);
                        intent.putExtra("FileName", mListUser.get(0).FileName);
                        intent.putExtra("Password", edtPassword.getText().toString());
                        startActivityForResult(intent, 10);
                    } else {
                        CM.setSp(this, "isLogin", true);
                        final String strLoginUser = mListUser.get(0).FirstName;
                        CM.setSp(this, "username", strLoginUser);
                        CM.setSp(this, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                        CM.setSp(this, "UserId", mListUser.get(0).UserId);
                        CM.setSp(this, "Gender", mListUser.get(0).Gender);
                        CM.setSp(this, "UserName", mListUser.get(0).UserName);
                        CM.setSp(this, "OrgId", mListUser.get(0).OrgId);
                        CM.setSp(this, "CustomerCode", mListUser.get(0).CustomerCode);
                        CM.setSp(this, "stakeHolderType", mListUser.get(0).StakeHolderType);
                        CM.setSp(this, "dob", mListUser.get(0).doB);
                        CM.setSp(this, "FileName", mListUser.get(0).FileName);
                        CM.setSp(this, "password", edtPassword.getText().toString());
                        CM.setSp(this, "Age", mListUser.get(0).Age);

                        // "D" opens the doctor screen and stores DoctorId; "H" opens the hospital
                        // screen and also stores DoctorId; any other type opens ViewBaseActivity
                        // and starts push registration unless "prefs_device_register" is already
                        // true.
                        if (mListUser.get(0).StakeHolderType.equalsIgnoreCase("D")) {
                            CM.setSp(this, "DoctorId", mListUser.get(0).DoctorId);
                            CM.setSp(this, "isDoctor", true);
                            CM.startActivity(this, ViewStakeHolderDoctor.class);
                        } else if (mListUser.get(0).StakeHolderType.equalsIgnoreCase("H")) {
                            CM.setSp(this, "DoctorId", mListUser.get(0).DoctorId);
                            CM.setSp(this, "isHospital", true);
                            CM.startActivity(this, ViewStakeHolderHospital.class);
                        } else {
                            CM.startActivity(this, ViewBaseActivity.class);
                            if (!(boolean) CM.getSp(this, "prefs_device_register", false))
                                WebCallSetToken();
                        }
                    }
                    // Runs after either branch, so Back from the next screen does not return to
                    // login.
                    finish();
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(ViewLoginBase.this, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(ViewLoginBase.this, e.getMessage(), false);
            }
        }
    }

    /**
     * Takes the credentials from the first stored record, not from the fields; if the table is
     * empty, whatever strEmail and strPassowrd last held is sent. The response goes through
     * getResponseForLogin like a typed login.
     */
    private void webcallFingerLogin() {
        try {
            VolleyIntialization v = new VolleyIntialization(this, true, true);
            ArrayList<Model_UserData> mUserList = Tbl_UserData.SelectAll();
            if (mUserList != null && mUserList.size() > 0) {
                strEmail = mUserList.get(0).userId;
                strPassowrd = mUserList.get(0).password;
            }
            WebService.GetValidateUser(v, strEmail, strPassowrd, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForLogin(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewLoginBase.this, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts push-notification registration through GCMMethods. The callers invoke it only when
     * the "prefs_device_register" preference is not yet true.
     */
    public void WebCallSetToken() {
        GCMMethods gcmMethods = new GCMMethods(this, true);
        gcmMethods.initGcmPushNotification();
    }

    @Override
    public void onFingerprintDialogAuthenticated() {
        // A successful fingerprint logs in at once with the stored credentials, without touching
        // the form.
        webcallFingerLogin();
    }

    @Override
    public void onFingerprintDialogVerifyPassword(FingerprintDialog dialog, String password) {
        if (password.trim().length() > 0) {
            if (password.trim().equalsIgnoreCase(strPassowrd)) {
                dialog.notifyPasswordValidation(true);
                edtPassword.setText(password);

            } else {
                dialog.notifyPasswordValidation(false);
                edtPassword.setText(password);
            }
        } else {
            dialog.notifyPasswordValidation(false);
            Toast.makeText(this, getResources().getString(R.string.msg_nopassword), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFingerprintDialogStageUpdated(FingerprintDialog dialog, FingerprintDialog.Stage stage) {
    }

    @Override
    public void onFingerprintDialogCancelled() {
    }

    /**
     * Same as webcallLogin, but it also sends the customer code from the "AddAccount" extra.
     * getResponseForLogin handles the result and so also replaces the stored credential record.
     */
    private void webcallAddAccount() {
        try {
            VolleyIntialization v = new VolleyIntialization(this, true, true);
            final String Email = edtEmailId.getText().toString();
            final String Password = edtPassword.getText().toString();
            strEmail = Email;
            strPassowrd = Password;
            String strCustomerCode = getIntent().getStringExtra("AddAccount");
            WebService.AddFamilyAccountAndValidateUser(v, Email, Password, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForLogin(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewLoginBase.this, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //facebook

    protected void facebookSDKInitialize() {
        // Called from onCreate before the layout is inflated; cbManager is created here for
        // callback registration and result forwarding.
        FacebookSdk.sdkInitialize(getApplicationContext());
        cbManager = CallbackManager.Factory.create();
    }

    /**
     * On success a Graph "me" request is sent for the fields listed below; when it returns an
     * object, those values go to webcallFBLogin. Cancel logs out of the SDK session and shows a
     * popup, and an error shows its text.
     */
    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            loginResult.getAccessToken();
            Profile profile = Profile.getCurrentProfile();

            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Log.v("LoginActivity", response.toString());
                            // object is null when the graph request failed
                            if (response != null && object != null) {
                                // optString gives "" for any field absent from the response, such
                                // as an email or birthday the user did not share.
                                String firstname = object.optString("first_name");
                                String facebookid = object.optString("id");
                                String email = object.optString("email");
                                String gender = object.optString("gender");
                                String birthday = object.optString("birthday");
                                String lastname = object.optString("last_name");
                                webcallFBLogin(firstname, facebookid, email, gender, birthday, lastname);
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // The field list must match the keys read in onCompleted.
            parameters.putString("fields", "first_name,id,email,gender,birthday,last_name");
            request.setParameters(parameters);
            request.executeAsync();


            // Runs right after executeAsync, before the Graph response, and only logs the cached
            // profile name when there is one.
            getFBLoginData(profile);
        }

        @Override
        public void onCancel() {
            Log.d("Cancel:", "cancelled");
            CM.showPopupCommonValidation(mActivity, "Cancelled", false);
            // Clearing the SDK login means the next tap starts a new Facebook login.
            LoginManager.getInstance().logOut();
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("Error:", error.toString());
            CM.showPopupCommonValidation(mActivity, error.toString(), false);
        }
    };

    private void getFBLoginData(Profile profile) {
        if (profile != null) {
            Log.d("FBLogin Data", "getFbLoginData: " + profile.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to cbManager first; results it did not request are ignored there, and
        // then the Google code is checked.
        cbManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * On success, given and family names, the account id and the email ("" when null) go to
     * webcallGmailLogin, with gender, date of birth and mobile sent as "". Any other result,
     * including a cancelled sign-in, shows a popup.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("TAG", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully.
            GoogleSignInAccount acct = result.getSignInAccount();
            String strFirstName = acct.getGivenName();
            String strLastName = acct.getFamilyName();
            String strGmailId = acct.getId();
            // This local strEmail hides the field, so the field keeps its value.
            String  strDob="",strGender="",strEmail=acct.getEmail() != null ? acct.getEmail() : "",strMobile="";
            Log.d("", "fname: "+acct.getDisplayName());
            Log.d("", "email: "+acct.getEmail());
            Log.d("", "familyname: "+acct.getFamilyName());
            Log.d("", "givenname: "+acct.getGivenName());
            Log.d("", "id: "+acct.getId());
            Log.d("", "scope: "+acct.getGrantedScopes());

            webcallGmailLogin(strFirstName, strGmailId, strEmail, strGender, strDob,strLastName,strMobile);
        }
        else {
            CM.showPopupCommonValidation(mActivity, "Can't login with google", false);
        }
    }


    /**
     * Registers or finds a patient from Facebook data with an empty mobile number; the response
     * goes to getResponseForSetNewPatient unless the activity is gone or finishing.
     */
    private void webcallFBLogin(String strFirstName,String strFacebookId,String strEmail,String strGender,String strDob,String strLastName) {

        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            String strMobile="";

            WebService.SetNewPatientForFB(v, strFirstName, strFacebookId, strEmail, strGender, strDob,strLastName,strMobile,new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (mActivity != null) {
                        if (!mActivity.isFinishing()) {
                            KcsLog.i("WebCalls", response);
                            getResponseForSetNewPatient(response);
                        }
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
     * Google counterpart of webcallFBLogin: the same response handler, with the mobile value
     * supplied by the caller.
     */
    private void webcallGmailLogin(String strFirstName, String strGmailId, String strEmail, String strGender, String strDob, String strLastName, String strMobile) {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            WebService.SetNewPatientForGmail(v, strFirstName,strGmailId,strEmail,strGender,strDob,strLastName,strMobile,new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (mActivity != null) {
                        if (!mActivity.isFinishing()) {
                            KcsLog.i("WebCalls", response);
                            getResponseForSetNewPatient(response);
                        }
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
     * On success it stores the first patient's name, email, customer code and isLogin, starts push
     * registration if needed, and then logs in with the username and password from the response,
     * passing the patient's status on. With an empty patient list nothing further happens.
     */
    private void getResponseForSetNewPatient(String response) {
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(this, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_NewPatient> mListPatient = model_main.mListPatient;
                if (mListPatient!=null && mListPatient.size()>0)
                {
                String strLoginUser =mListPatient.get(0).FirstName;
                CM.setSp(this, "username", strLoginUser);
                String strLoginUserName = mListPatient.get(0).FirstName + " " + mListPatient.get(0).LastName;
                CM.setSp(this, "loginUserName", strLoginUserName);
                CM.setSp(this, "FirstName", mListPatient.get(0).FirstName);
                CM.setSp(this, "LastName", mListPatient.get(0).LastName);
                CM.setSp(this, "Email", mListPatient.get(0).Email);
                CM.setSp(this, "CustomerCode", mListPatient.get(0).CustomerCode);
                CM.setSp(this, "isLogin", true);
                if (!(boolean) CM.getSp(this, "prefs_device_register", false))
                    WebCallSetToken();

                // Credentials come from the registration response, not from the form; status
                // decides the next screen in getResponseForLoginData.
                webcallGetLoginData(model_main.mUsername, model_main.mPassword,mListPatient.get(0).status);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(ViewLoginBase.this, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(ViewLoginBase.this, e.getMessage(), false);
            }
        }
    }

    /**
     * Like webcallLogin, but it takes its credentials from the arguments and passes status through
     * to the handler.
     */
    private void webcallGetLoginData(String Email,String Password,final String status) {
        try {
            VolleyIntialization v = new VolleyIntialization(this, true, true);
            strEmail = Email;
            strPassowrd = Password;

            WebService.GetValidateUser(v, Email, Password, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForLoginData(response, status);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewLoginBase.this, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Differs from getResponseForLogin in that it keeps the stored credential record in AddAccount
     * mode, does not write remember-me, and has no change-password branch; status chooses between
     * the welcome tabs and stakeholder routing.
     */
    private void getResponseForLoginData(String response, String strStatus) {

        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(this, CM.getValueFromJson("ErrorText", response), false);
        } else {
            // In AddAccount mode the existing credential record used by fingerprint login stays as
            // it is.
            if (!getIntent().hasExtra("AddAccount")) {
                Tbl_UserData.deleteAll();
                Model_UserData modelUserData = new Model_UserData();
                modelUserData.userId = strEmail;
                modelUserData.password = strPassowrd;
                modelUserData.touchLogin = "true";
                Tbl_UserData.Insert(modelUserData);
            }
            CM.setPrivateSP(this, "isFirst", true);
            SharedPreferences pref = getSharedPreferences(
                    "first_login", 0);

            if (pref.getBoolean("firstrun", true)) {
                pref.edit().putBoolean("firstrun", false).commit();
                CM.setPrivateSP(this, "installDate", CM.getCurrentDate("dd/MM/yyyy"));
            }


            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_User> mListUser;
                if ("com.hplus.android".equalsIgnoreCase("com.hconnect")) {
                    mListUser = model_main.mListUserHconnect;
                } else {
                    mListUser = model_main.mListUserClientApp;
                }
                if (mListUser != null && mListUser.size() > 0) {
                    // Example: status "0" opens ViewWelcomeTabs without storing DoctorId or
                    // routing by type; any other status, such as "1", routes by stakeholder type
                    // as in getResponseForLogin.
                    if (strStatus.equalsIgnoreCase("0"))
                    {
                        CM.setSp(this, "isLogin", true);
                        final String strLoginUser = mListUser.get(0).FirstName;
                        CM.setSp(this, "username", strLoginUser);
                        CM.setSp(this, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                        CM.setSp(this, "UserId", mListUser.get(0).UserId);
                        CM.setSp(this, "Gender", mListUser.get(0).Gender);
                        CM.setSp(this, "UserName", mListUser.get(0).UserName);
                        CM.setSp(this, "OrgId", mListUser.get(0).OrgId);
                        CM.setSp(this, "CustomerCode", mListUser.get(0).CustomerCode);
                        CM.setSp(this, "stakeHolderType", mListUser.get(0).StakeHolderType);
                        CM.setSp(this, "dob", mListUser.get(0).doB);
                        CM.setSp(this, "FileName", mListUser.get(0).FileName);
                        CM.setSp(this, "password", edtPassword.getText().toString());
                        CM.setSp(this, "Age", mListUser.get(0).Age);
                        CM.startActivity(mActivity,ViewWelcomeTabs.class);
                    }
                    else {
                        CM.setSp(this, "isLogin", true);
                        final String strLoginUser = mListUser.get(0).FirstName;
                        CM.setSp(this, "username", strLoginUser);
                        CM.setSp(this, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                        CM.setSp(this, "UserId", mListUser.get(0).UserId);
                        CM.setSp(this, "Gender", mListUser.get(0).Gender);
                        CM.setSp(this, "UserName", mListUser.get(0).UserName);
                        CM.setSp(this, "OrgId", mListUser.get(0).OrgId);
                        CM.setSp(this, "CustomerCode", mListUser.get(0).CustomerCode);
                        CM.setSp(this, "stakeHolderType", mListUser.get(0).StakeHolderType);
                        CM.setSp(this, "dob", mListUser.get(0).doB);
                        CM.setSp(this, "FileName", mListUser.get(0).FileName);
                        CM.setSp(this, "password", edtPassword.getText().toString());
                        CM.setSp(this, "Age", mListUser.get(0).Age);

                        if (mListUser.get(0).StakeHolderType.equalsIgnoreCase("D")) {
                            CM.setSp(this, "DoctorId", mListUser.get(0).DoctorId);
                            CM.setSp(this, "isDoctor", true);
                            CM.startActivity(this, ViewStakeHolderDoctor.class);
                        } else if (mListUser.get(0).StakeHolderType.equalsIgnoreCase("H")) {
                            CM.setSp(this, "DoctorId", mListUser.get(0).DoctorId);
                            CM.setSp(this, "isHospital", true);
                            CM.startActivity(this, ViewStakeHolderHospital.class);
                        } else {
                            CM.startActivity(this, ViewBaseActivity.class);
                            if (!(boolean) CM.getSp(this, "prefs_device_register", false))
                                WebCallSetToken();
                        }
                    }
                    // As in getResponseForLogin, finish only when a user was returned, so an empty
                    // list leaves the login screen open.
                    finish();
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(ViewLoginBase.this, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(ViewLoginBase.this, e.getMessage(), false);
            }
        }
    }
}
