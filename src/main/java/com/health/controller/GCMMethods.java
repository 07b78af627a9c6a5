/*
 * Registers the device for Google Cloud Messaging push and sends the resulting token to the server
 * for the logged-in user. initGcmPushNotification first checks Google Play Services, and if they
 * are unusable nothing else runs. When CM returns an empty registration id, registerInBackground
 * obtains one on a background thread and stores it in preferences together with the app version;
 * otherwise the existing id is kept. On both paths, webCallSetUserTokenId runs only when the
 * isLogin preference is true and the two-argument constructor set isUserTokenWsCalled. A server
 * reply other than Fail sets the prefs_device_register preference to true.
 */
package com.health.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;

import org.json.JSONException;

public class GCMMethods {

    private Activity mActivity;
    private GoogleCloudMessaging gcm;
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Gates the token upload; the one-argument constructor leaves it false, so such an instance
     * registers the device but never uploads the token by itself.
     */
    private boolean isUserTokenWsCalled = false;

    public GCMMethods(Activity mActivity) {

        this.mActivity = mActivity;
    }

    public GCMMethods(Activity mActivity, boolean isUserTokenWsCalled) {

        this.mActivity = mActivity;
        this.isUserTokenWsCalled = isUserTokenWsCalled;
    }

    public void initGcmPushNotification() {

        if (checkPlayServices()) {
            // Creating the client here lets registerInBackground reuse it; that method's own null
            // check covers the case where no client exists yet.
            gcm = GoogleCloudMessaging.getInstance(mActivity);
            String gcmRegisterId = CM.getRegistrationId(mActivity);
            KcsLog.i("gcm", "Register- >"+gcmRegisterId);

            // An empty id means no registration is known, so one is requested; a known id goes
            // straight to the upload check.
            if (gcmRegisterId.isEmpty()){

                registerInBackground();
            }else {

                boolean isLogin = (Boolean) CM.getSp(mActivity, "isLogin", false);

                if(isLogin && isUserTokenWsCalled){

                    webCallSetUserTokenId();
                }
            }

        } else {
            Log.i("GCM", "No valid Google Play Services APK found.");
        }
    }


    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
        // A recoverable problem shows the Play Services dialog, and any other failure finishes the
        // activity; in both cases false stops registration.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, mActivity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                KcsLog.i("tag", "This device is not supported.");
                mActivity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {
        // GoogleCloudMessaging.register blocks on network I/O, so it runs in doInBackground, and
        // onPostExecute then runs on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(mActivity);
                    }
                    String regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;
                    // Reached only when register returned; an IOException leaves the preferences
                    // untouched and puts the error text in msg.
                    storeRegistrationId(mActivity, regid);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                KcsLog.i("GCM", "msg" + msg);

                // Also runs after a failed registration; webCallSetUserTokenId then relies on its
                // own token check to skip the upload.
                boolean isLogin = (Boolean) CM.getSp(mActivity, "isLogin", false);

                if(isLogin && isUserTokenWsCalled){

                    webCallSetUserTokenId();
                }
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regid   registration ID
     */
    private void storeRegistrationId(Activity context, String regid) {
        // The version is saved beside the id; at the only shown call, the context parameter and
        // mActivity are the same object.
        int appVersion = CM.getAppVersion(context);
        CM.setSp(mActivity, "prefs_registration_id", regid);
        CM.setSp(mActivity, "prefs_appVersion", appVersion);
    }


    // Webcall

    public void webCallSetUserTokenId() {

        VolleyIntialization v = new VolleyIntialization(mActivity, false, false);

        try {

            String sp = (String) CM.getSp(mActivity, "prefs_registration_id", "");

            String strDeviceId = CM.getImeiId(mActivity);
            String strDeviceToken = CM.getRegistrationId(mActivity);
            String strDeviceType = "A";

            String UserId = (String) CM.getSp(mActivity, "UserId", "");

            // UserId and the token must be non-blank, while the device id only has to be non-null,
            // since a length is never negative.
            if (UserId != null && UserId.trim().length() > 0 && strDeviceToken != null
                    && strDeviceToken.trim().length() > 0 && strDeviceId != null && strDeviceId.trim().length() >= 0) {

                WebService.SetUserTokenDetails(v, UserId, strDeviceId, strDeviceToken, strDeviceType, new OnVolleyHandler() {
                    @Override
                    public void onVollySuccess(String response) {

                        // Replies that arrive after the activity has started finishing are
                        // dropped, so no preference is written for them.
                        if (mActivity != null && !mActivity.isFinishing()) {

                            KcsLog.i("WebCalls", response);
                            getResponseUserTokenId(response);
                        }
                    }

                    @Override
                    public void onVollyError(String error) {
                        // Errors are only logged, with no retry and no change to any preference.
                        KcsLog.i("WebCalls", error);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseUserTokenId(String response) {

        String status = CM.getValueFromJson("Status", response);
        // Any status other than Fail, compared without regard to case, counts as a successful
        // upload.
        if (!status.equalsIgnoreCase("Fail")) {

            CM.setSp(mActivity, "prefs_device_register", true);
        }
    }

}
