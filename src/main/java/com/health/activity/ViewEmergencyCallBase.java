/*
 * Shows an emergency-call screen that lists the patient's stored emergency contacts followed by
 * eleven fixed public emergency numbers, and phones whichever row the user confirms. init inflates
 * one row per entry into the bound layout. Tapping a row opens a Yes/No dialog, and Yes runs
 * phoneCall, which goes through applyMarshmallowPermission before firing an ACTION_CALL intent.
 * When CALL_PHONE must be requested, the number waits in mNumber, which survives recreation
 * through the saved instance state. onRequestPermissionsResult then retries the call or explains
 * the denial. The add icon either opens the emergency profile editor or just closes the screen.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_EmergencyContact;
import com.health.databinding.ActEmergencyCallBinding;
import com.health.callback.OnPermissionGrantChecking;
import com.health.model.Model_EMCInfoByPatient;
import com.health.utils.CM;
import com.health.utils.CV;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so a concrete subclass must be the activity that is started; all screen behaviour
 * lives here.
 */
public abstract class ViewEmergencyCallBase extends FragmentActivity implements View.OnClickListener {
    /*Widget*/
    private ActEmergencyCallBinding mBinding;
    /**
     * Holds this activity itself, set in init, so anonymous listeners and CM helpers have an
     * Activity reference.
     */
    Activity mActivity;
    ImageView mImgAdd;
    /*Local variable*/
    private boolean mISFromLogin;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; any other request
     * code falls through to the superclass.
     */
    private final int REQ_CODE_ASK_PERM_PHONE_CALL=1112;
    /**
     * Number waiting for the CALL_PHONE grant; phoneCall writes it, it is saved and restored under
     * the key "pending call number", and it is read back when the permission result arrives.
     */
    private String mNumber;
    /**
     * Stored contacts come first and the fixed numbers are appended after them, so list order is
     * the on-screen numbering order.
     */
    ArrayList<Model_EMCInfoByPatient> mListEmergencyContact = new ArrayList<>();

    //Analytics
    Tracker tracker;
    /**
     * The pending number is restored before init so that a permission result delivered to a
     * recreated activity still knows what to dial. The binding must exist before init, because
     * rows are added to mBinding.lnrMainEmergencycall.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mNumber = savedInstanceState.getString("pending call number");
        }
        mBinding = DataBindingUtil.setContentView(this,R.layout.act_emergency_call);
        init();
    }

    /**
     * The key must match the one read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pending call number", mNumber);
    }
    private void init() {
        mActivity = this;
        mImgAdd = (ImageView) mActivity.findViewById(R.id.icon_add);
        mImgAdd.setVisibility(View.VISIBLE);
        // The flag stays false when the extra is missing; later it decides whether the add icon
        // opens the profile editor.
        if (getIntent().hasExtra("is from login screen")) {
            mISFromLogin = getIntent().getExtras().getBoolean("is from login screen");
        }
        // SelectAll may return null, which is replaced by an empty list so the fixed numbers can
        // still be appended.
        mListEmergencyContact = Tbl_EmergencyContact.SelectAll();
        if(mListEmergencyContact==null){
            mListEmergencyContact = new ArrayList<>();
        }
        /*Add Default Number in Emergency List*/
        Model_EMCInfoByPatient model_1 = new  Model_EMCInfoByPatient();
        // Each fixed entry takes a localized name from resources and a dial string, and is
        // appended after the stored contacts.
        model_1.firstName=getResources().getString(R.string.all_in_one_emergency);
        model_1.mobile="112";
        mListEmergencyContact.add(model_1);

        Model_EMCInfoByPatient model_2= new  Model_EMCInfoByPatient();
        model_2.firstName=getResources().getString(R.string.police);
        model_2.mobile="100";
        mListEmergencyContact.add(model_2);

        Model_EMCInfoByPatient model_3 = new  Model_EMCInfoByPatient();
        model_3.firstName=getResources().getString(R.string.fire_brigade);
        model_3.mobile="101";
        mListEmergencyContact.add(model_3);

        Model_EMCInfoByPatient model_4=new Model_EMCInfoByPatient();
        model_4.firstName=getResources().getString(R.string.ambulance);
        model_4.mobile="102";
        mListEmergencyContact.add(model_4);

        Model_EMCInfoByPatient model_5=new Model_EMCInfoByPatient();
        model_5.firstName=getResources().getString(R.string.emergency_disaster_management);
        model_5.mobile="108";
        mListEmergencyContact.add(model_5);

        Model_EMCInfoByPatient model_6=new Model_EMCInfoByPatient();
        model_6.firstName=getResources().getString(R.string.emergency_sa);
        model_6.mobile="10177";
        mListEmergencyContact.add(model_6);

        Model_EMCInfoByPatient model_7=new Model_EMCInfoByPatient();
        model_7.firstName=getResources().getString(R.string.emergency_sa_police);
        model_7.mobile="10111";
        mListEmergencyContact.add(model_7);

        Model_EMCInfoByPatient model_8=new Model_EMCInfoByPatient();
        model_8.firstName=getResources().getString(R.string.emergency_au);
        model_8.mobile="000";
        mListEmergencyContact.add(model_8);

        Model_EMCInfoByPatient model_9=new Model_EMCInfoByPatient();
        model_9.firstName=getResources().getString(R.string.emergency_usa);
        model_9.mobile="911";
        mListEmergencyContact.add(model_9);

        Model_EMCInfoByPatient model_10=new Model_EMCInfoByPatient();
        model_10.firstName=getResources().getString(R.string.emergency_japan);
        model_10.mobile="119";
        mListEmergencyContact.add(model_10);

        Model_EMCInfoByPatient model_11=new Model_EMCInfoByPatient();
        model_11.firstName=getResources().getString(R.string.emergency_japan_police);
        model_11.mobile="110";
        mListEmergencyContact.add(model_11);



        // j is incremented before use, so the first entry reads "#1. " plus its name; with no
        // stored contacts the first fixed entry is #1.
        if(mListEmergencyContact!=null && mListEmergencyContact.size()>0){
            int j=0;
            for(int i=0; i< mListEmergencyContact.size(); i++) {
                // Inflated without a parent; addView at the end of the iteration attaches it, so
                // rows appear in list order.
                View child = View.inflate(mActivity,R.layout.row_emergency_call,null);
                // Final so the row's click listener captures this entry's own model and dials its
                // number.
                final Model_EMCInfoByPatient emcModel = mListEmergencyContact.get(i);
                LinearLayout lnrMain=(LinearLayout)child.findViewById(R.id.row_lnr_emc);
                KcsTextView title = (KcsTextView) child.findViewById(R.id.row_emc_txtTitle);
                KcsTextView txtRelationName = (KcsTextView) child.findViewById(R.id.txt_emc_relation_name);
                KcsTextView txtRelationNumber = (KcsTextView) child.findViewById(R.id.txt_emc_relation_number);
                j++;
                title.setText("#"+j+". "+emcModel.firstName);
                // Both tests must hold, so only a null relation hides the label, and INVISIBLE
                // still keeps its layout space. An empty relation reaches the else branch and
                // shows as blank text.
                if (TextUtils.isEmpty(emcModel.relation) && emcModel.relation==null) {
                    txtRelationName.setVisibility(View.INVISIBLE);
                } else {
                    txtRelationName.setText(""+emcModel.relation);
                }
                // Wrapped in <u> and parsed with Html.fromHtml so the number displays underlined.
                String htmlString="<u>"+emcModel.mobile+"</u>";
                txtRelationNumber.setText(Html.fromHtml(htmlString));

                // The whole row is the tap target, and it asks for confirmation before any call.
                lnrMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowCallDialog(mActivity,emcModel.mobile);
                    }
                });
                mBinding.lnrMainEmergencycall.addView(child);
            }
        }
        mImgAdd.setOnClickListener(this);

        // Sends one screen view per creation of this activity, using the app-wide tracker from
        // NativeApp and the emergency-call screen constant.
        tracker = ((NativeApp)getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        tracker.setScreenName("H-Plus_" + CV.GA_EMERGENCY_CALL);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so Google Analytics sees this activity's
        // visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mImgAdd) {
            boolean isLogin = (Boolean) CM.getSp(ViewEmergencyCallBase.this, "isLogin", false);
            // Only a logged-in user who arrived from the login screen gets the editor, opened with
            // Id "0", Relation "0" and an empty name and number. This screen finishes in both
            // branches.
            if(isLogin && mISFromLogin) {
                Intent intent = new Intent(mActivity, ViewEditEmergencyProfile.class);
                intent.putExtra("Id", "0");
                intent.putExtra("Name", "");
                intent.putExtra("Relation", "0");
                intent.putExtra("ContactNo", "");
                intent.putExtra("is from emergency screen", true);
                CM.startActivity(intent, mActivity);
                CM.finishActivity(mActivity);
            }else{
                CM.finishActivity(mActivity);
            }
        }
    }
    //Below function to call Number From Static Number
    private void phoneCall(final String number){
        // Remembered so the call can be placed once the permission is granted
        mNumber = number;
        // If CALL_PHONE is already held, the callback dials at once. Otherwise a request is made
        // and the call resumes in onRequestPermissionsResult using mNumber.
        applyMarshmallowPermission(new String[]{Manifest.permission.CALL_PHONE}, new String[]
                {"Access Phone Call"},REQ_CODE_ASK_PERM_PHONE_CALL, new OnPermissionGrantChecking() {
            @Override
            public void onPermssionAlreadyGranted() {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + number));
                // Checked again right before startActivity because ACTION_CALL requires the
                // CALL_PHONE permission.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    mActivity.startActivity(callIntent);
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case REQ_CODE_ASK_PERM_PHONE_CALL:
                Map<String, Integer> perms = new HashMap<>();
                // CALL_PHONE is seeded as granted. If the result arrays arrive empty, as with an
                // interrupted request, the granted branch runs and phoneCall goes through the
                // permission check again before dialing.
                perms.put(Manifest.permission.CALL_PHONE,PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++) {
                    // Relies on grantResults holding one entry per permission, in the same order.
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    phoneCall(mNumber);
                } else {
                    deniedSettingMessage(new String[]{Manifest.permission.CALL_PHONE});
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * CM.checkNeverAskAgainList chooses the response to a refused permission. A count above zero
     * shows only a toast; zero shows an OK/Cancel dialog whose OK opens the app settings through
     * CM.goToSettings.
     */
    private void deniedSettingMessage(String[] permissionlist){
        int countBlock=CM.checkNeverAskAgainList(this, permissionlist);
        if(countBlock>0){
            Toast.makeText(this,getResources().getString(R.string.marshmellow_permission_denied_text),Toast.LENGTH_SHORT).show();
        }
        else{
            CM.showDialogMessageOKCancel(mActivity,getResources().getString(R.string.marshmellow_setting_permission_text),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CM.goToSettings(mActivity);
                }
            });
        }
    }
    /**
     * Permission and strPermissionMessage are read at the same index, so they must be equal in
     * length. callBackPermission runs only when nothing needs requesting.
     */
    public void applyMarshmallowPermission(String[] Permission,String[] strPermissionMessage,
                                           final int RequestCode, final OnPermissionGrantChecking callBackPermission ){
        final List<String> permissionsList = new ArrayList<>();
        final List<String> permissionsNeeded = new ArrayList<>();
        for(int i=0; i<Permission.length; i++){
            // CM.addPermission may add the permission to permissionsList; a false return collects
            // the matching message for the rationale dialog.
            if (!CM.addPermission(mActivity,permissionsList, Permission[i]))
                permissionsNeeded.add(strPermissionMessage[i]);
        }
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                CM.showDialogMessageOKCancel(mActivity, message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(mActivity, permissionsList.toArray
                                        (new String[permissionsList.size()]), RequestCode);
                            }
                        });
            }else {
                // With no rationale needed, the system prompt is shown straight away.
                ActivityCompat.requestPermissions(mActivity, permissionsList.toArray
                        (new String[permissionsList.size()]), RequestCode);
            }
        } else {
            // A null callback means nothing happens when every permission is already held.
            if(callBackPermission!=null){
                callBackPermission.onPermssionAlreadyGranted();
            }
        }


    }
    /**
     * Returns null and shows nothing when the activity is finishing; otherwise it shows a
     * confirmation dialog and returns it.
     */
    public  Dialog ShowCallDialog(Activity activity, final String mobileNum) {
        Dialog dialogforgotpass=null;
        if (activity.isFinishing()) {
            return dialogforgotpass;
        }else {
            dialogforgotpass = new Dialog(activity);
            dialogforgotpass.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Reuses a shared dialog layout; its email field is hidden further down so only the
            // question and the Yes/No buttons remain.
            dialogforgotpass.setContentView(R.layout.dialog_sharereport);
            dialogforgotpass.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogforgotpass.getWindow().setGravity(Gravity.CENTER);
            dialogforgotpass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With both cancel flags off, back presses and outside taps do nothing, so only Yes or
            // No closes the dialog.
            dialogforgotpass.setCancelable(false);
            dialogforgotpass.setCanceledOnTouchOutside(false);
        }
        RelativeLayout lnrMAin;
        lnrMAin = (RelativeLayout) dialogforgotpass.findViewById(R.id.RelativeLayout1);
        final KcsTextView txtTitle = (KcsTextView) dialogforgotpass.findViewById(R.id.dialog_title);
        txtTitle.setText(activity.getResources().getString(R.string.app_name));
        final KcsTextView txtHeader = (KcsTextView) dialogforgotpass.findViewById(R.id.dialog_commonmsg_txtHeader);

        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText("Do you really want to call?");
        txtHeader.setTextSize(15);
        final KcsTextView txtOk = (KcsTextView) dialogforgotpass.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        txtOk.setText(activity.getResources().getString(R.string.common_yes));
        // A final copy is needed so the anonymous listeners can dismiss this same dialog.
        final Dialog dialog1=dialogforgotpass;
        TextView txtCancel = (TextView) dialogforgotpass.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtCancel.setText(activity.getResources().getString(R.string.common_no));
        KcsEditText edtEmail = (KcsEditText) dialogforgotpass.findViewById(R.id.dialog_forgot_edtEmail);
        edtEmail.setVisibility(View.GONE);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; phoneCall then either dials or starts the
                // permission flow.
                dialog1.dismiss();
                phoneCall(mobileNum);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.show();
        return dialog1;
    }
}
