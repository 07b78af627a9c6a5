/*
 * Lists the signed-in customer's family-member accounts and lets the user switch into one of them
 * or add another. When the view is created, it sets up the host activity's header icons and then
 * requests the member list, and each returned entry becomes a clickable row in the container.
 * Tapping a member runs three requests in turn: fetch that member's login info, validate the
 * username and password taken from it, then either open the change-password screen or store the
 * user's fields and route by stakeholder type. Entries with id 0 or the add-account label, and the
 * add icon, instead finish the host and open the login screen with the current customer code.
 * strPassowrd carries the password from the validate call to its response handler.
 */
package com.health.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewBaseActivity;
import com.health.activity.ViewChangePassword;
import com.health.activity.ViewLogin;
import com.health.activity.ViewStakeHolderDoctor;
import com.health.activity.ViewStakeHolderHospital;
import com.health.controller.GCMMethods;
import com.health.model.Model_FamilyAccount;
import com.health.model.Model_Main;
import com.health.model.Model_User;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Registered as the click listener of the add icon in init; onClick reacts to that view only.
 */
public abstract class FragAddMemberBase extends Fragment implements View.OnClickListener {

    /**
     * Latest member list parsed from the server, assigned before rows are built; it is null when
     * the response carries no list.
     */
    private ArrayList<Model_FamilyAccount> mFamilyAccountList;
    /**
     * These icons sit in the host activity's shared header, not in this fragment's layout, so they
     * are found through getActivity() and their visibility changes stay on that header.
     */
    public ImageView imgAdd, imgCall, imgNoti, imgFamily;
    LinearLayout mLnrInsuranceMain;
    /**
     * Set in onCreate, which runs before onCreateView, so init and every request callback can use
     * it.
     */
    private Activity thisActivity;
    private KcsTextView txtHeader, txtNodata;
    /**
     * Written by webCallValidateUser before the request is sent, so getResponseForLogin can
     * forward or store the same password; it stays empty until the first validate call.
     */
    private String strPassowrd = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run before the request so that txtNodata and mLnrInsuranceMain exist when the
        // response arrives; each recreated view starts with an empty container and fetches again.
        View rootView = inflater.inflate(R.layout.frag_insurance, container, false);
        init(rootView);
        webcallGetFamilyMemberAccount();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = getActivity();
    }

    private void init(View rootView) {

        // Rows are appended to this container, while the header text and icons come from the
        // activity's layout.
        mLnrInsuranceMain = (LinearLayout) rootView.findViewById(R.id.container_insurance_lnr);
        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        txtNodata = (KcsTextView) rootView.findViewById(R.id.txtNorecordfound);
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgCall = (ImageView) getActivity().findViewById(R.id.icon_calling);
        imgNoti = (ImageView) getActivity().findViewById(R.id.icon_notification);
        imgFamily = (ImageView) getActivity().findViewById(R.id.icon_familyaccount);
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);

        txtHeader.setText(getResources().getString(R.string.menu_family_account));
        // Only the add icon stays visible and clickable; INVISIBLE keeps the space of the other
        // three icons in the header.
        imgAdd.setVisibility(View.VISIBLE);
        imgCall.setVisibility(View.INVISIBLE);
        imgNoti.setVisibility(View.INVISIBLE);
        imgFamily.setVisibility(View.INVISIBLE);
        imgAdd.setOnClickListener(this);

        // Obtain the shared Tracker instance.
        Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        // Sends one screen-view hit under this fixed screen name each time the view is built.
        t.setScreenName("H-Plus_MY_PROFILE");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Inflates one row per entry, in list order, and appends it without clearing the container, so
     * a second call would add the rows again; the list must be non-null and every first name
     * non-null.
     */
    private void setData(final ArrayList<Model_FamilyAccount> familyAccountList) {
        for (int i = 0; i < familyAccountList.size(); i++) {

            View view = LayoutInflater.from(thisActivity).inflate(R.layout.row_addaccount, null, false);

            KcsTextView txtDesc = (KcsTextView) view.findViewById(R.id.row_account_name);
            txtDesc.setText(familyAccountList.get(i).getFirstName().toString());
            txtDesc.setSelected(false);
            Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
            // Replaces any left compound drawable from the row layout with a transparent one.
            txtDesc.setCompoundDrawables(transparentDrawable, null, null, null);

            // An entry with id 0, or whose first name matches the add-account text ignoring case,
            // is shown in the remember-me colour as the add-account action; the click handler
            // below applies the same test.
            if (familyAccountList.get(i).getId().intValue() == 0 || familyAccountList.get(i).getFirstName().equalsIgnoreCase(thisActivity.getResources().getString(R.string.addaccount_text))) {
                txtDesc.setTextColor(ContextCompat.getColor(thisActivity, R.color.color_remember_me));
            }

            // Each listener captures its own entry, so a tap acts on the row that was tapped and
            // not on the last loop value.
            final Model_FamilyAccount modelAddAccount = familyAccountList.get(i);
            txtDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (modelAddAccount.getId() == 0 || modelAddAccount.getFirstName().equalsIgnoreCase(thisActivity.getResources().getString(R.string.addaccount_text))) {
                        Intent intent = new Intent(thisActivity, ViewLogin.class);
                        // The host activity is finished before the login screen starts, so going
                        // back does not return to this list; the current customer code is passed
                        // as the AddAccount extra.
                        String strCustomerCode = (String) CM.getSp(getActivity(), "CustomerCode", "");
                        intent.putExtra("AddAccount", strCustomerCode);
                        getActivity().finish();
                        CM.startActivity(intent, thisActivity);

                    } else {
                        // Any real member starts the switch chain: login info, then validation,
                        // then login routing.
                        webCallSwitchAccount(modelAddAccount);
                    }
                }
            });


            mLnrInsuranceMain.addView(view);
        }
    }

    /**
     * Requests the login info for the member's family member code. A success is handled only while
     * the host is still open; an error is logged and shown in a popup. A JSONException thrown
     * while building the request is only printed, and the user sees nothing.
     */
    public void webCallSwitchAccount(Model_FamilyAccount modelFamilyAccount) {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            String strCustomerCode = modelFamilyAccount.getFamilyMemberCode().toString();
            v.setShowAndDismissPopup(true, true);
            WebService.GetFamilyAccountLoginInfo(v, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!thisActivity.isFinishing()) {
                        // The response carries the member's credentials, so it is not logged.
                        getResponseForFAccountInfo(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(thisActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForFAccountInfo(String response) {
        // Any Status other than "Fail" (ignoring case) is treated as success; on "Fail" nothing is
        // shown.
        String status = CM.getValueFromJson("Status", response);
        if (!status.equalsIgnoreCase("Fail")) {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_FamilyAccount> mList = model_main.mListFamilyAccount;
                if (mList != null && mList.size() > 0) {
                    // Only the first entry's username and password are used. With two entries, for
                    // example, the second is ignored.
                    webCallValidateUser(mList.get(0).getUserName(), mList.get(0).getPassword());
                } else {
                    // A null or empty list shows the server's ErrorText in a dialog instead.
                    CM.showAlertDialogOKCancel(thisActivity, model_main.ErrorText, null, null);
                }
            } catch (IOException e) {
                // Parse failures are reported with the exception message, and no validation
                // request follows.
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Fetches the member list for the customer code that CM returns for the CustomerCode key, or
     * an empty string if none is stored.
     */
    public void webcallGetFamilyMemberAccount() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity);
            String strCustomerCode = (String) CM.getSp(getActivity(), "CustomerCode", "");
            WebService.GetFamilyMemberAccount(v, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForFMemberAc(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(thisActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForFMemberAc(String response) {
        String status = CM.getValueFromJson("Status", response);
        // A "Fail" status shows the no_member text and builds no rows.
        if (status.equalsIgnoreCase("Fail")) {
            txtNodata.setText(getString(R.string.no_member));
            txtNodata.setVisibility(View.VISIBLE);
        } else {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                final ArrayList<Model_FamilyAccount> mList = model_main.mListFamilyAccount;
                mFamilyAccountList = model_main.mListFamilyAccount;
                // A null list builds no rows. An empty list builds none either, and in both cases
                // txtNodata is shown with its layout text rather than no_member. For example, size
                // 0 leads to VISIBLE and size 3 leads to GONE.
                if (mList != null) {
                    setData(mFamilyAccountList);
                }

                if (mList != null && mList.size() > 0) {
                    txtNodata.setVisibility(View.GONE);
                } else {
                    txtNodata.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Stores the password before sending, because the response handler reads it from the field.
     */
    public void webCallValidateUser(String strUsername, String strPasseword) {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            strPassowrd = strPasseword;
            WebService.GetValidateUserVthree(v, strUsername, strPasseword, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForLogin(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(thisActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForLogin(String response) {
        String status = CM.getValueFromJson("Status", response);

        if (status.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
        } else {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);

                ArrayList<Model_User> mListUser;
                // The two literals differ, so this test is false and mListUserClientApp is used
                // each time.
                if ("com.hplus.android".equalsIgnoreCase("com.hconnect")) {
                    mListUser = model_main.mListUserHconnect;
                } else {
                    mListUser = model_main.mListUserClientApp;
                }
                if (mListUser != null && mListUser.size() > 0) {

                    String strLoginUser = "";

                    // isFirst is set to true before the branch, so both outcomes keep it.
                    CM.setPrivateSP(thisActivity, "isFirst", true);
                    // Only the value "false" (ignoring case) leads to the change-password screen,
                    // and every other value takes the normal-login branch; a null value would
                    // throw here.
                    if ((mListUser.get(0).IsFirstTimeLogin).equalsIgnoreCase("false")) {
                        //change pass
                        strLoginUser = mListUser.get(0).FirstName;
                        final Intent intent = new Intent(thisActivity, ViewChangePassword.class);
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
                        intent.putExtra("Password", strPassowrd);
                        // The host is finished before the change-password screen starts with
                        // request code 10; every user field and the password travel as extras
                        // instead of being stored.
                        getActivity().finish();
                        startActivityForResult(intent, 10);
                    } else {
                        //normal login
                        CM.setSp(thisActivity, "isLogin", true);
                        strLoginUser = mListUser.get(0).FirstName;
                        CM.setSp(thisActivity, "username", strLoginUser);
                        CM.setSp(thisActivity, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                        CM.setSp(thisActivity, "UserId", mListUser.get(0).UserId);
                        CM.setSp(thisActivity, "Gender", mListUser.get(0).Gender);
                        CM.setSp(thisActivity, "UserName", mListUser.get(0).UserName);
                        CM.setSp(thisActivity, "OrgId", mListUser.get(0).OrgId);
                        CM.setSp(thisActivity, "CustomerCode", mListUser.get(0).CustomerCode);
                        CM.setSp(thisActivity, "stakeHolderType", mListUser.get(0).StakeHolderType);
                        CM.setSp(thisActivity, "dob", mListUser.get(0).doB);
                        CM.setSp(thisActivity, "FileName", mListUser.get(0).FileName);
                        CM.setSp(thisActivity, "password", strPassowrd);
                        CM.setSp(thisActivity, "Age", mListUser.get(0).Age);

                        // Type "D" opens the doctor screen and "H" opens the hospital screen, and
                        // both also store DoctorId; neither branch finishes the host. Any other
                        // type finishes the host, opens the base activity, and starts push
                        // registration only while prefs_device_register is false.
                        if (mListUser.get(0).StakeHolderType.equalsIgnoreCase("D")) {
                            CM.setSp(thisActivity, "DoctorId", mListUser.get(0).DoctorId);
                            CM.setSp(thisActivity, "isDoctor", true);
                            CM.startActivity(thisActivity, ViewStakeHolderDoctor.class);
                        } else if (mListUser.get(0).StakeHolderType.equalsIgnoreCase("H")) {
                            CM.setSp(thisActivity, "DoctorId", mListUser.get(0).DoctorId);
                            CM.setSp(thisActivity, "isHospital", true);
                            CM.startActivity(thisActivity, ViewStakeHolderHospital.class);
                        } else {
                            getActivity().finish();
                            CM.startActivityNoTransition(thisActivity, ViewBaseActivity.class);
                            if (!(boolean) CM.getSp(thisActivity, "prefs_device_register", false)) {
                                WebCallSetToken();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Starts push-notification registration through GCMMethods; within this fragment it is called
     * only from the ordinary-user login branch.
     */
    public void WebCallSetToken() {
        GCMMethods gcmMethods = new GCMMethods(thisActivity, true);
        gcmMethods.initGcmPushNotification();
    }

    @Override
    public void onClick(View view) {
        // Handles the add icon exactly as an add-account row does: finish the host, then open
        // login with the current customer code.
        if (view == imgAdd) {
            Intent intent = new Intent(thisActivity, ViewLogin.class);
            String strCustomerCode = (String) CM.getSp(getActivity(), "CustomerCode", "");
            intent.putExtra("AddAccount", strCustomerCode);
            getActivity().finish();
            CM.startActivity(intent, thisActivity);
        }
    }
}
