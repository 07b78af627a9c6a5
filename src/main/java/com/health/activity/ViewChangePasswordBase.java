/*
 * Lets a user change their password: the screen is prefilled from launch extras or stored
 * preferences, the four fields are checked on submit, and the change is sent through
 * WebService.ChangePassword. A successful response is parsed into Model_Main, and login data is
 * written to preferences with CM.setSp. Push registration starts if the device is not yet
 * registered, and a dialog follows whose OK button finishes the screen and routes onward. The
 * public static fields carry the extras from init to the response handler, and
 * ViewBaseActivity.come_from decides both whether the current password is prefilled and where the
 * success dialog leads.
 */
package com.health.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.controller.GCMMethods;
import com.health.model.Model_ChangePassword;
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

public abstract class ViewChangePasswordBase extends FragmentActivity implements View.OnClickListener {

	private KcsEditText edtUserName, edtCurrentPassword, edtNewPassword, edtConfirmPassword;
	private KcsButton btnSubmit;
	private KcsTextView txtUserName, txtOldPassword, txtOwnPassword, txtConfirmPassword;
	/**
	 * Static, so these values outlive any one instance. init overwrites them only when extras
	 * exist, so without extras they keep what an earlier instance set; mUserName and mPassword
	 * then fall back to preferences only if they are still null.
	 */
	public static String from = "", mFirstName = null, mUserId = null, mUserName = null, mGender = null, mDob = null,
			mOrgId = null, mCustomerCode = null, mFileName = null, mStakeHolderType = null, mPassword = null, mUserFullName = "";

	ImageView imgBack;
	/**
	 * One label per field, in the same order as the four edit texts that onClick passes to
	 * CM.Validation; reordering either list pairs labels with the wrong fields.
	 */
	String[] strValidate = {"user name", "current password", "set your own password", "re-confirm password"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_changepassword);
		init();
	}

	private void init() {
		imgBack = (ImageView) findViewById(R.id.icon_back);
		btnSubmit = (KcsButton) findViewById(R.id.changepassword_btnSubmit);
		txtUserName = (KcsTextView) findViewById(R.id.changepassword_txtUserName);
		txtOldPassword = (KcsTextView) findViewById(R.id.changepassword_txtOldPassword);
		txtOwnPassword = (KcsTextView) findViewById(R.id.changepassword_txtOwnPassword);
		txtConfirmPassword = (KcsTextView) findViewById(R.id.changepassword_txtConfirmPassword);
		edtUserName = (KcsEditText) findViewById(R.id.changepassword_edtUserName);
		edtCurrentPassword = (KcsEditText) findViewById(R.id.changepassword_edtOldPassword);
		edtNewPassword = (KcsEditText) findViewById(R.id.changepassword_edtSetOwnPassword);
		edtConfirmPassword = (KcsEditText) findViewById(R.id.changepassword_edtConfirmPassword);

		KcsDrawables.setPurpleFill(btnSubmit, this);

		btnSubmit.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		String CUSTOMERNAME = "com.hplus.android";

		// The comparison is against the same literal, so the user-name row is always hidden;
		// edtUserName is still filled, validated and sent.
		if (CUSTOMERNAME.equalsIgnoreCase("com.hplus.android")) {
			findViewById(R.id.ll_user_name).setVisibility(View.GONE);
		}

		Intent intent = getIntent();
		// getStringExtra returns null for any key missing from the extras, so each static field
		// may be null after this block.
		if (intent.getExtras() != null) {
			mFirstName = getIntent().getStringExtra("Name");
			mUserFullName = getIntent().getStringExtra("fullname");

			mUserId = getIntent().getStringExtra("UserId");
			mUserName = getIntent().getStringExtra("UserName");
			mGender = getIntent().getStringExtra("Gender");
			mOrgId = getIntent().getStringExtra("OrgId");
			mCustomerCode = getIntent().getStringExtra("CustomerCode");
			mStakeHolderType = getIntent().getStringExtra("StakeHolderType");
			mPassword = getIntent().getStringExtra("Password");
			mDob = getIntent().getStringExtra("Dob");
			mFileName = getIntent().getStringExtra("FileName");
		}
		// Prefer the passed user name; otherwise use the stored "UserName" preference, which
		// defaults to an empty string.
		if (mUserName != null) {
			edtUserName.setText(mUserName);
		} else {
			mUserName = (String) CM.getSp(ViewChangePasswordBase.this, "UserName", "");
			edtUserName.setText(mUserName);
		}

		// Opened from the "Change Password" entry, the current password stays blank for the user
		// to type; otherwise it is prefilled from the extra, or else from the stored "password"
		// preference.
		if (ViewBaseActivity.come_from.equals("Change Password"))
			edtCurrentPassword.setText("");
		else if (mPassword != null) {
			edtCurrentPassword.setText(mPassword);
		} else {
			mPassword = (String) CM.getSp(ViewChangePasswordBase.this, "password", "");
			edtCurrentPassword.setText(mPassword);
		}

		setData();

		Tracker t = (((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER));
		t.setScreenName("H-Plus_CHANGE_PASSWORD");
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

	/**
	 * Each of the four labels opens the soft keyboard when a touch ends (ACTION_UP); returning
	 * true consumes every touch event, so the label does nothing else.
	 */
	private void setData() {
		txtUserName.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					CM.ShowKeyBoard(ViewChangePasswordBase.this);
				}
				return true;
			}
		});
		txtOldPassword.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					CM.ShowKeyBoard(ViewChangePasswordBase.this);
				}
				return true;
			}
		});
		txtOwnPassword.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					CM.ShowKeyBoard(ViewChangePasswordBase.this);
				}
				return true;
			}
		});
		txtConfirmPassword.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					CM.ShowKeyBoard(ViewChangePasswordBase.this);
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == btnSubmit) {
			// CM.Validation returns "valid" (compared ignoring case) or a message, which is shown
			// as is, and the length and match checks are then skipped.
			String strValid = CM.Validation(strValidate, edtUserName, edtCurrentPassword, edtNewPassword,
					edtConfirmPassword);
			if (!strValid.equalsIgnoreCase("valid")) {
				CM.showPopupCommonValidation(ViewChangePasswordBase.this, strValid, false);
			} else {
				// Minimum length is six characters: "abc12" (5) is rejected, while "abc123" passes
				// on to the match check.
				if (edtNewPassword.getText().toString().length() < 6) {
					CM.showPopupCommonValidation(ViewChangePasswordBase.this,
							getResources().getString(R.string.changepassword_validation), false);
				}
				else {
					// Exact, case-sensitive comparison: "Secret1" and "secret1" do not match, and
					// no request is sent.
					if (edtConfirmPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
						webcallChangePassword();
					} else {
						CM.showPopupCommonValidation(ViewChangePasswordBase.this, getResources().getString(R.string.changepassword_confirmpasswordnotvalid), false);
					}
				}
			}
		} else if (v == imgBack) {
			// A stored "Yes" flag sends the user to ViewLogin; otherwise the screen returns -1
			// (Activity.RESULT_OK) with a "Home" extra naming the dashboard screen.
			if (((String) CM.getSp(ViewChangePasswordBase.this, "Yes", ""))
					.equals("Yes")) {
				CM.startActivity(ViewChangePasswordBase.this,
						ViewLogin.class);
				CM.finishActivity(ViewChangePasswordBase.this);
			} else {
				Intent intent = new Intent();
				intent.putExtra("Home", getResources().getString(R.string.screenname_dashboard));
				setResult(-1, intent);
				CM.finishActivity(ViewChangePasswordBase.this);
			}
		}
	}

	private void webcallChangePassword() {
		try {

			VolleyIntialization v = new VolleyIntialization(ViewChangePasswordBase.this, true, true);
			String lguserID;
			// Same fallback as the user name: the extra first, else the stored "UserId", else an
			// empty string.
			if (mUserId != null)
				lguserID = mUserId;
			else
				lguserID = (String) CM.getSp(ViewChangePasswordBase.this, "UserId", "");

			String UserName = edtUserName.getText().toString();
			String CurrentPassword = edtCurrentPassword.getText().toString();
			String ConfirmPassword = edtConfirmPassword.getText().toString();

			// The confirm field is sent as the new password; onClick calls this only after it
			// equals edtNewPassword.
			WebService.ChangePassword(v, lguserID, UserName, CurrentPassword, ConfirmPassword, new OnVolleyHandler() {
				@Override
				public void onVollySuccess(String response) {
					// A response that arrives after the screen started finishing is dropped, so no
					// preferences are written and no dialog opens on a closing window.
					if (!isFinishing()) {
						KcsLog.i("WebCalls", response);
						getResponseForChangePassword(response);
					}
				}

				@Override
				public void onVollyError(String error) {
					KcsLog.i("WebCalls", error);
					CM.showPopupCommonValidation(ViewChangePasswordBase.this, error, false);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getResponseForChangePassword(String response) {
		// Only a "Fail" status (any case) counts as an error and shows ErrorText; every other
		// status is handled as success.
		String status = CM.getValueFromJson("Status", response);
		if (status.equalsIgnoreCase("Fail")) {
			CM.showPopupCommonValidation(ViewChangePasswordBase.this, CM.getValueFromJson("ErrorText", response), false);
		} else {
			try {
				// The parsed list must hold at least one entry, because OrgId and Age are read
				// from index 0.
				Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_ChangePassword> mList = model_main.mListChnagePassword;

				// The stored values come from the static fields and are written only when this
				// screen was opened with extras; a key missing from those extras is stored as null.
				CM.setSp(ViewChangePasswordBase.this, "OrgId", mList.get(0).OrgId);
				if (getIntent().getExtras() != null) {
					CM.setSp(ViewChangePasswordBase.this, "loginUserName", mUserFullName);
					CM.setSp(ViewChangePasswordBase.this, "username", mFirstName);
					CM.setSp(ViewChangePasswordBase.this, "UserId", mUserId);
					CM.setSp(ViewChangePasswordBase.this, "UserName", mUserName);
					CM.setSp(ViewChangePasswordBase.this, "Gender", mGender);
					CM.setSp(ViewChangePasswordBase.this, "CustomerCode", mCustomerCode);
					CM.setSp(ViewChangePasswordBase.this, "stakeHolderType", mStakeHolderType);
					CM.setSp(ViewChangePasswordBase.this, "dob", mDob);
					CM.setSp(ViewChangePasswordBase.this, "FileName", mFileName);
				}
				// Marks the user as logged in whether or not extras were present.
				CM.setSp(ViewChangePasswordBase.this, "isLogin", true);
				CM.setSp(ViewChangePasswordBase.this, "Age", mList.get(0).Age);

				// When "prefs_device_register" is false or unset, GCM registration runs now,
				// alongside the success dialog.
				Boolean GISReg = (Boolean) CM.getSp(ViewChangePasswordBase.this, "prefs_device_register", false);
				if (!GISReg) {
					WebCallSetToken();
				}

				// isFinish is true, so pressing OK finishes this screen and routes onward.
				showPopupCommonValidation(ViewChangePasswordBase.this,
						getResources().getString(R.string.changepassword_success), true);

			} catch (IOException e) {
				// Parse failures are reported with the exception's message; nothing is written
				// after the failing line, though earlier setSp calls remain.
				CM.showPopupCommonValidation(ViewChangePasswordBase.this, e.getMessage(), false);

			} catch (XmlPullParserException e) {
				CM.showPopupCommonValidation(ViewChangePasswordBase.this, e.getMessage(), false);
			}
		}
	}

	public void WebCallSetToken() {
		GCMMethods gcmMethods = new GCMMethods(ViewChangePasswordBase.this, true);
		gcmMethods.initGcmPushNotification();
	}

	/**
	 * Builds a one-button message dialog on the given activity and returns it, or returns null
	 * without showing anything when the activity is already finishing.
	 */
	public static Dialog showPopupCommonValidation(final Activity activity, String Message, final boolean isFinish) {
		Dialog dialog = null;
		if (activity.isFinishing()) {
		} else {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_commonmsg);
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Neither the back key nor an outside touch closes it, so OK is the only way out.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
			TextView txtHeader = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
			txtHeader.setText(Message);
			TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);

			final Dialog dialog1 = dialog;
			txtOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					// After finishing, the target depends on come_from: the "Change Password" path
					// opens ViewBaseActivity with request code 10; otherwise a stored "Yes" flag
					// opens ViewWelcomeTabs, and anything else opens ViewBaseActivity.
					if (isFinish) {
						activity.finish();
						if (ViewBaseActivity.come_from.equals("Change Password")){
							Intent intent = new Intent(activity, ViewBaseActivity.class);
							activity.startActivityForResult(intent, 10);
						} else {
							if (((String) CM.getSp(activity, "Yes", ""))
									.equals("Yes")) {
								CM.startActivity(activity,
										ViewWelcomeTabs.class);
							} else {
								Intent intent = new Intent(activity, ViewBaseActivity.class);
								activity.startActivityForResult(intent, 10);
							}
						}
					}
				}
			});
			dialog.show();
		}
		return dialog;
	}
}
