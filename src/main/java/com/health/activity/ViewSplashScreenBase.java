/*
 * Splash screen that asks for the phone-state and SMS permissions and, once both are held, waits
 * 2000 ms before moving to the next screen while it starts background calls. onCreate shows the
 * layout and calls permissionCall. HandlerCall runs either directly, when CM reports the
 * permissions as already granted, or from onRequestPermissionsResult. HandlerCall posts this
 * Runnable so that run calls init after the delay, and onDestroy removes the pending post. init
 * chooses the next activity from stored login flags and then finishes the splash.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.health.R;
import com.health.callback.OnPermissionGrantChecking;
import com.health.controller.ControllerMedication;
import com.health.controller.GCMMethods;
import com.health.utils.CM;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewSplashScreenBase extends Activity implements Runnable {

	public String TAG = "ViewSplashScreenBase";

	private Handler mHandler;
	private Activity mThisActivity;

	// permission
	public String[] strPermissoinList = {
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS};

	/**
	 * The messages line up by index with strPermissoinList, so both arrays must keep the same
	 * order and length.
	 */
	public String[] strPermissionMessage = {"Phone State", "Sms"};

	/**
	 * This request code ties the permission dialog's result back to the matching case in
	 * onRequestPermissionsResult.
	 */
	public final int REQ_CODE_ASK_PERM_READ_PHONE_STATE = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash_screen);
		mThisActivity = this;
		permissionCall();
	}

	private void permissionCall() {
		CM.applyMarshmallowPermission(mThisActivity,
				strPermissoinList, strPermissionMessage,
				REQ_CODE_ASK_PERM_READ_PHONE_STATE,
				new OnPermissionGrantChecking() {

					@Override
					public void onPermssionAlreadyGranted() {
						HandlerCall();
					}
				});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQ_CODE_ASK_PERM_READ_PHONE_STATE:
				// Both entries are preset to GRANTED, so a permission missing from the result
				// arrays counts as granted. An empty result, which the platform delivers when the
				// request is interrupted, is treated as a denial.
				Map<String, Integer> perms = new HashMap<>();
				// Initial
				perms.put(Manifest.permission.READ_PHONE_STATE,
						PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.READ_SMS,
						PackageManager.PERMISSION_GRANTED);
				// Fill with results
				for (int i = 0; i < permissions.length; i++) {
					perms.put(permissions[i], grantResults[i]);
				}
				// Check that both permissions were granted
				if (grantResults.length > 0
						&& perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
						&& perms.get(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
				) {
					HandlerCall();
				} else {
					// On denial the splash does not post the delayed navigation, so it stays on
					// screen while CM shows its settings message.
					CM.DeniedSettingMessage(mThisActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS});
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	private void HandlerCall() {
		mHandler = new Handler();
		// The delay runs independently of the network work, so navigation happens after 2000 ms
		// whether or not the medication-type call has finished; the listener callbacks are empty.
		mHandler.postDelayed(this, 2000);
		if (CM.isInternetAvailable(this)) {
			ControllerMedication controllerMedication = new ControllerMedication(mThisActivity);
			controllerMedication.setPopupAction(false, false);
			controllerMedication.webcallGetMedicationType();
			controllerMedication.setmCtrlMedicationListener(new ControllerMedication.CtrlMedicationListener() {
				@Override
				public void onMedicationSuccess(String success) {

				}

				@Override
				public void onMedicationFailed(String error) {

				}

			});

			if (CM.isInternetAvailable(this)) {

				// Push registration is attempted only while the "prefs_device_register" flag is
				// false, so a device already flagged skips it on later launches.
				boolean isDeviceIdRegister = (boolean) CM.getSp(this, "prefs_device_register", false);
				if (!isDeviceIdRegister) {
					GCMMethods gcmMethods = new GCMMethods(mThisActivity, false);
					gcmMethods.initGcmPushNotification();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// mHandler is still null if the permissions were never granted. Removing the callback
		// keeps run from starting another activity after this one is destroyed.
		if (mHandler != null) {
			mHandler.removeCallbacks(this);
		}
		super.onDestroy();
	}

	@Override
	public void run() {
		init();
	}

	private void init() {
		// Every condition compares the same literal with a fixed string, so the only branch that
		// can be taken is the login-state routing, where the literal is compared with itself.
		if ("com.hplus.android".equalsIgnoreCase("com.example.clienta"))
			CM.startActivity(this, ViewHomePage.class);
		else if ("com.hplus.android".equalsIgnoreCase("com.example.clientb"))
			CM.startActivity(this, ViewEntryPage.class);
		else if ("com.hplus.android".equalsIgnoreCase("com.example.clientc")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clientd")
				|| "com.hplus.android".equalsIgnoreCase("com.example.cliente")
				|| "com.hplus.android".equalsIgnoreCase("com.hplus.android")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clientf")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clientg")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clienth")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clienti")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clientj")
				|| "com.hplus.android".equalsIgnoreCase("com.example.clientk")){
			// Logged-in users go to the doctor screen, otherwise the hospital screen, otherwise
			// the base activity, with the flags checked in that order. Users who are not logged in
			// go to the login screen.
			if ((boolean) CM.getSp(this, "isLogin", false)) {
				if ((boolean) CM.getSp(this, "isDoctor", false))
					CM.startActivity(this, ViewStakeHolderDoctor.class);
				else if ((boolean) CM.getSp(this, "isHospital", false))
					CM.startActivity(this, ViewStakeHolderHospital.class);
				else
					CM.startActivity(this, ViewBaseActivity.class);
			} else {
				Intent intent = new Intent(this, ViewLogin.class);
				CM.startActivity(intent, this);
			}
		}
		// The splash finishes on every path, so back navigation does not return to it.
		finish();
	}
}
