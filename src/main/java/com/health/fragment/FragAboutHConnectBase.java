/*
 * Shows five tappable rows and, for each one, opens a ViewHealthTips screen with the matching
 * text. When the activity is created, it loads cached Model_GetHealthTips entries from
 * Tbl_AboutHConnect, and only when that yields nothing does it fetch them through
 * WebService.GetHealthTips. A successful fetch replaces the table contents. A click finds the
 * entry whose Header matches the row's key, sends a screen view to the app tracker, and starts the
 * detail activity with the title, header key and description as extras. thisActivity is set in
 * init during onCreateView, and onStart, onStop, the click handler and the web callbacks all rely
 * on it.
 */
package com.health.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewHealthTips;
import com.health.database.Tbl_AboutHConnect;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class FragAboutHConnectBase extends Fragment implements View.OnClickListener {
    RelativeLayout rltvAboutUs, rltvContactUs, rltvDisclaimer,
            rltvPrivacyPolicy, rltvUserAggrement;
    /**
     * Set in init, which runs from onCreateView. Every later lifecycle method and callback in this
     * class reads it.
     */
    Activity thisActivity;
    Tracker t;
    /**
     * Shared state: it is filled from the table, replaced by a web response, and scanned by each
     * click branch.
     */
    ArrayList<Model_GetHealthTips> mList;
    /**
     * Reused in two ways: it first holds the space-encoded title for the web request, and it is
     * later overwritten by the screen title on each click.
     */
    String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vv = inflater.inflate(R.layout.frag_abouthconnect, container,
                false);
        init(vv);
        return vv;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mList = new ArrayList<>();
        // The empty list created just above is discarded at once in favour of the table result.
        mList = Tbl_AboutHConnect.SelectAll();

        // When cached entries exist, nothing more is done; otherwise the entries are requested
        // from the server.
        if (mList != null && mList.size() > 0) {

        } else {
            webcallGetHealthTips();
        }

    }

    private void init(View vv) {
        thisActivity = getActivity();
        rltvAboutUs = (RelativeLayout) vv.findViewById(R.id.about_rltvAbout);
        rltvContactUs = (RelativeLayout) vv
                .findViewById(R.id.about_rltvContactUs);
        rltvDisclaimer = (RelativeLayout) vv
                .findViewById(R.id.about_rltvDisclaimer);
        rltvPrivacyPolicy = (RelativeLayout) vv
                .findViewById(R.id.about_rltvPrivacyPolicy);
        rltvUserAggrement = (RelativeLayout) vv
                .findViewById(R.id.about_rltvUserAgreement);

        rltvAboutUs.setOnClickListener(this);
        rltvContactUs.setOnClickListener(this);
        rltvDisclaimer.setOnClickListener(this);
        rltvPrivacyPolicy.setOnClickListener(this);
        rltvUserAggrement.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(thisActivity).reportActivityStart(
                thisActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(thisActivity).reportActivityStop(
                thisActivity);
    }

    @Override
    public void onClick(View v) {
        String strDescription = null;
        if (v == rltvAboutUs) {

            mList = new ArrayList<>();
            // Only this branch reloads from the table. The other branches scan whatever mList
            // currently holds.
            mList = Tbl_AboutHConnect.SelectAll();

            // The loop does not stop at a match, so the last matching entry wins, and
            // strDescription stays null if no header matches.
            for (Model_GetHealthTips modelTips : mList) {
                if (modelTips.Header.equalsIgnoreCase("About Us")) {
                    strDescription = modelTips.Description;

                }
            }

            title = thisActivity.getResources().getString(
                    R.string.screenname_about_us);
            t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_ABOUT_US");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            // The third argument is the lookup key, and it is sent to the detail screen as
            // INTENT_HEADER.
            setDefaults(title, strDescription, "About Us");

        } else if (v == rltvContactUs) {

            for (Model_GetHealthTips modelTips : mList) {
                if (modelTips.Header.equalsIgnoreCase("Contact Us")) {
                    strDescription = modelTips.Description;

                }
            }

            title = thisActivity.getResources().getString(
                    R.string.about_contactus);
            t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_CONTACT_US");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            setDefaults(title, strDescription, "Contact Us");

        } else if (v == rltvDisclaimer) {

            for (Model_GetHealthTips modelTips : mList) {
                if (modelTips.Header.equalsIgnoreCase("disclaimer")) {
                    strDescription = modelTips.Description;

                }
            }

            title = thisActivity.getResources().getString(
                    R.string.about_disclaimer);
            t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_DISCLAMER");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            setDefaults(title, strDescription, "disclaimer");

        } else if (v == rltvPrivacyPolicy) {

            for (Model_GetHealthTips modelTips : mList) {
                // Keys are matched with equalsIgnoreCase, so "PRIVACY_POLICY" would also match,
                // but spaces and underscores must be the same.
                if (modelTips.Header.equalsIgnoreCase("privacy_policy")) {
                    strDescription = modelTips.Description;

                }
            }

            title = thisActivity.getResources().getString(
                    R.string.about_privacypolicy);
            t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_PRIVACY_POLICY");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            setDefaults(title, strDescription, "privacy_policy");
        } else if (v == rltvUserAggrement) {

            for (Model_GetHealthTips modelTips : mList) {
                if (modelTips.Header.equalsIgnoreCase("user_agreement")) {
                    strDescription = modelTips.Description;

                }
            }
            title = thisActivity.getResources().getString(
                    R.string.about_usetagreement);
            t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_TERMS_OF_USE");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            setDefaults(title, strDescription, "user_agreement");
        }
    }

    private void setDefaults(String title, String description, String header) {
        // Both branches build the same intent, so the state of the list does not change what is
        // launched.
        if (mList != null && mList.size() > 0) {
            Intent in = new Intent(thisActivity, ViewHealthTips.class);
            in.putExtra("title", title);
            in.putExtra("pos", "");
            in.putExtra("INTENT_HEADER", header);
            in.putExtra("Description", description);

            CM.startActivity(in, thisActivity);
        } else {
            Intent in = new Intent(thisActivity, ViewHealthTips.class);
            in.putExtra("title", title);
            in.putExtra("pos", "");
            in.putExtra("INTENT_HEADER", header);
            in.putExtra("Description", description);

            CM.startActivity(in, thisActivity);
        }
    }

    private void webcallGetHealthTips() {

        VolleyIntialization v;
        try {
            v = new VolleyIntialization(thisActivity, true, true);
            // Spaces are replaced with %20 before the title is sent as the request value; for
            // example, "X Y" becomes "X%20Y".
            title = getString(R.string.about_app).replace(" ", "%20");
            WebService.GetHealthTips(v, title, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                    // The response is ignored once the activity is finishing, so no table write or
                    // parsing happens then.
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetHealthTips(response);
                    }

                }

                @Override
                public void onVollyError(String response) {
                    KcsLog.i("WebCalls", response);
                    // Unlike the success path, errors are shown without checking whether the
                    // activity is finishing.
                    CM.showPopupCommonValidation(thisActivity, response, false);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getResponseForGetHealthTips(String response) {
        String str = CM.getValueFromJson(
                "Status", response);
        // Only a Status of "Fail", in any letter case, counts as failure, and its ErrorText is
        // shown. Any other value is parsed as a success.
        if (str.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity,
                    CM.getValueFromJson("ErrorText",
                            response), false);
        } else {
            try {
                Model_Main mainObj = new Model_Main();
                mainObj = (Model_Main) CM.JsonParse(mainObj, response);
                mList = mainObj.mListHealthTips;

                // The table is replaced only when the response holds entries. Deleting before
                // inserting leaves only the latest set in the table.
                if (mList != null && mList.size() > 0) {
                    Tbl_AboutHConnect.deleteAll();
                    Tbl_AboutHConnect.Insert(mList);
                }

            } catch (IOException e) {
                // A parse failure shows the exception message in a popup and leaves the table
                // untouched.
                CM.showPopupCommonValidation(thisActivity,
                        e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity,
                        e.getMessage(), false);
            }
        }

    }
}
