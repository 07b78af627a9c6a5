/*
 * Runs the forgot-password screen: the user types a mobile number or email, the input is checked,
 * and a patient lookup web call is made. Each account in the lookup response is shown as a row in
 * the container, with its own send button that triggers a SetForgotPassword call for that account.
 * Both web responses go through the same handling: a "Fail" status shows the ErrorText in a popup,
 * and anything else is parsed into Model_Main. Analytics records a screen view during setup and
 * gets activity start and stop reports from the lifecycle callbacks.
 */
package com.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.model.Model_ForgotPassResult;
import com.health.model.Model_GetPatientInformation;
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
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The class is abstract, so a subclass is what gets launched. It is its own click listener, but
 * only the submit button is routed to it.
 */
public abstract class ViewForgotPasswordBase extends Activity implements View.OnClickListener {


    /**
     * Holds one inflated row per matched account; it is emptied before every rebuild and when a
     * lookup reports Fail.
     */
    LinearLayout container;
    private KcsEditText edtMobileorEmail;
    private KcsButton btnSubmit;
    private KcsTextView txtUserName, txtMobileNo, txtEmailID;
    /**
     * Field labels passed to CM.Validation alongside the single input field, one label for the one
     * field checked.
     */
    String[] strValidate = {"Mobile No. / Email ID"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.act_forgotpassword);
        init();
    }

    private void init() {
        container = (LinearLayout) findViewById(R.id.container);
        edtMobileorEmail = (KcsEditText) findViewById(R.id.forgotpassword_edtUserName);
        btnSubmit = (KcsButton) findViewById(R.id.forgotpassword_btnSubmit);
        txtUserName = (KcsTextView) findViewById(R.id.forgotpasswotd_txtUsername);
        txtMobileNo = (KcsTextView) findViewById(R.id.forgotpasswotd_txtMobileNo);
        txtEmailID = (KcsTextView) findViewById(R.id.forgotpasswotd_txtEmailId);

        btnSubmit.setOnClickListener(this);
        KcsDrawables.setPurpleFill(btnSubmit, this);
        // Attaches the touch handlers only after init has found the label views.
        setData();

        // Capture Screen View
        Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        // The screen name is set on the tracker before the hit is sent, so the screen view carries
        // this name.
        t.setScreenName("H-Plus_FORGOT_PASSWORD");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees the whole visible period of
        // this screen.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    private void setData() {
        // Each of the three labels consumes all its touch events by returning true. The keyboard
        // opens only on ACTION_UP, so a single tap opens it once rather than on every move event.
        txtUserName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    CM.ShowKeyBoard(ViewForgotPasswordBase.this);
                }
                return true;
            }
        });
        txtMobileNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    CM.ShowKeyBoard(ViewForgotPasswordBase.this);
                }
                return true;
            }
        });
        txtEmailID.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    CM.ShowKeyBoard(ViewForgotPasswordBase.this);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled here; row buttons have their own listeners.
        if (v == btnSubmit) {
            String strValid = CM.Validation(strValidate, edtMobileorEmail);

            // strUserName stays empty, so the lookup is always made by mobile or email, never by
            // user name.
            String strUserName = "", strMobile, strEmail;
            // CM.Validation returns "valid" when the input passes; any other string is treated as
            // the message to show the user.
            if (!strValid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(this, strValid, false);
            } else {
                if (CM.isEmailValid(edtMobileorEmail.getText().toString())) {
                    strEmail = edtMobileorEmail.getText().toString();
                    strMobile = "";
                } else {
                    strMobile = edtMobileorEmail.getText().toString();
                    strEmail = "";
                }
                webcallGetPatientInformation(strUserName, strMobile, strEmail);
            }
        }
    }

    private void setForgotpassList(final ArrayList<Model_GetPatientInformation> list) {
        // Clearing first stops rows from repeated searches from piling up.
        container.removeAllViews();

        // A null or empty list leaves the container blank and shows no message.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.row_forgotpassword, null);
                KcsTextView txtName = (KcsTextView) view.findViewById(R.id.row_forgotpassword_nameValue);             //FirstName
                KcsTextView txtUserName = (KcsTextView) view.findViewById(R.id.row_forgotpassword_usernameValue);    //UserName
                KcsTextView txtMobileNo = (KcsTextView) view.findViewById(R.id.row_forgotpassword_mobilenoValue);    //Mobile
                KcsTextView txtEmail = (KcsTextView) view.findViewById(R.id.row_forgotpassword_emailValue);         //Email

                KcsButton btnSendPassword = (KcsButton) view.findViewById(R.id.row_forgotpassword_btnsendpassword);
                KcsDrawables.setPurpleFill(btnSendPassword, this);


                btnSendPassword.setTag(i);
                // The loop variable i cannot be captured by the anonymous listener, so its value
                // is copied into a final local for each row.
                final int finalI = i;
                txtName.setText(list.get(i).FirstName);
                txtUserName.setText(list.get(i).UserName);
                txtMobileNo.setText(list.get(i).Mobile);
                txtEmail.setText(list.get(i).Email);
                btnSendPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the identifiers of the tapped account with an empty password
                        // argument.
                        webcallSetForgotPassword(list.get(finalI).UserName, list.get(finalI).Mobile, list.get(finalI).Email, "");
                    }
                });
                container.addView(view);
            }
        }
    }

    // CAll:    GetPatientInformationByMobileOReMAILORUserName
    private void webcallGetPatientInformation(String UserName, String Mobile, String Email) {
        try {

            VolleyIntialization v = new VolleyIntialization(this, true, true);
            WebService.GetPatientInformationByMobileOReMAILORUserName(v, UserName, Mobile, Email, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // The response is ignored if the activity is already finishing, so the code
                    // never tries to rebuild rows on a screen that is closing.
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetPatientInformation(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewForgotPasswordBase.this, error,false);
                }
            });
        } catch (JSONException jsonException) {
            // If building the request fails, only the stack trace is printed. No request is sent
            // and the user sees nothing.
            jsonException.printStackTrace();
        }
    }

    // CAll:    GetPatientInformationByMobileOReMAILORUserName
    private void getResponseForGetPatientInformation(String response) {
        // The status is compared case-insensitively with "Fail". Any other value goes on to
        // parsing.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            // Removes rows from an earlier search so they are not left next to the error popup.
            container.removeAllViews();
            CM.showPopupCommonValidation(ViewForgotPasswordBase.this, CM.getValueFromJson("ErrorText", response),false);
        } else {
            try {
                // Parses the full response into Model_Main and passes its patient list to
                // setForgotpassList, which draws the rows.
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetPatientInformation> mListOTP = model_main.mListPatientInfo;
                setForgotpassList(mListOTP);
            } catch (IOException e) {
                // Parse failures are shown to the user through the same popup used for validation
                // errors.
                CM.showPopupCommonValidation(ViewForgotPasswordBase.this, e.getMessage(),false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(ViewForgotPasswordBase.this, e.getMessage(),false);
            }
        }
    }

    // CAll:    SetForgotPassword
    private void webcallSetForgotPassword(String UserName, String Mobile, String Email, String Password) {
        try {
            VolleyIntialization v = new VolleyIntialization(this, true, true);
            WebService.SetForgotPassword(v, UserName, Mobile, Email, Password, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForForgotPassword(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(ViewForgotPasswordBase.this, error,false);
                }

            });

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    // CAll:    SetForgotPassword
    private void getResponseForForgotPassword(String response) {
        // Unlike the lookup, a Fail here leaves the account rows in place, so the user can tap
        // another row.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(ViewForgotPasswordBase.this, CM.getValueFromJson("ErrorText", response),false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_ForgotPassResult> mListForgotPass = model_main.mListForgotPass;
                // The confirmation popup appears whenever parsing succeeds; the parsed list's
                // contents are not checked.
                CM.showPopupCommonValidation(this, getResources().getString(R.string.common_forgotpasssend),true);
            } catch (IOException e) {
                // As with the lookup, a parse failure is shown through the common popup with the
                // exception message.
                CM.showPopupCommonValidation(ViewForgotPasswordBase.this, e.getMessage(),false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(ViewForgotPasswordBase.this, e.getMessage(),false);
            }
        }
    }
}
