/*
 * Shows the user's notifications in a RecyclerView, filled either from the Tbl_Notification table
 * or from a paged web call. init reads the table and decides whether to fetch.
 * webcallGetNotification requests the page in page_index, and getResponseForNotification parses
 * the reply, stores the rows, advances page_index and calls setDefaults. setDefaults rebuilds the
 * adapter from every cached row and, when online, posts the read-status call. A delete succeeds on
 * the server first, then removes the row locally and rebuilds the adapter from the table without
 * refetching. The adapter receives this activity, so the non-private paging fields and methods are
 * reachable from it.
 */
package com.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptViewNotificationBase;
import com.health.database.Tbl_Notification;
import com.health.model.Model_Main;
import com.health.model.Model_Notification;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Notification list screen that keeps the fetched pages in Tbl_Notification (page 1 replaces
 * them) and asks the server for 10 rows per page, starting at page 1.
 */
public abstract class ViewNotificationBase extends Activity {

    /**
     * Holds either the rows read from the table in init or the rows of the last parsed page; each
     * response replaces it rather than adding to it.
     */
    ArrayList<Model_Notification> mList;


    Activity thisActivity;
    AdptViewNotificationBase adptViewNotification;
    /**
     * The same object as thisActivity, typed as this class so it can be handed to each new
     * adapter.
     */
    ViewNotificationBase notification;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The 1-based page to request next; it rises by one after each non-empty page and goes back to
     * 1 after a delete.
     */
    int page_index = 1;
    /**
     * Taken from PageCount of the first row of the latest non-empty page; it stays 0 until such a
     * page arrives.
     */
    public int total_rows = 0;
    /**
     * Raised on a network error, on a Fail status, on an empty page while an adapter exists, and
     * after a delete; only init lowers it again.
     */
    public boolean isNoMoreRecordAvailable;
    /**
     * Forwarded unchanged to every adapter this class creates.
     */
    private boolean mComeFromFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification);

        init();

    }

    private void init() {
        this.notification = this;
        this.thisActivity = this;

        mRecyclerView = (RecyclerView) findViewById(R.id.notification_recyclerNotification);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Paging state starts fresh each time the screen is created.
        page_index = 1;
        total_rows = 0;
        isNoMoreRecordAvailable = false;



        // Cached rows are read first; the cache is shown without a server call only when the
        // opener sets from_dashboard_flag, as the dashboard does when offline.
        mList = Tbl_Notification.SelectAll();

        if (getIntent() != null) {
            // Bundle.getBoolean returns false when the extra is absent, so a missing flag takes
            // the fetch path.
            mComeFromFlag = getIntent().getExtras().getBoolean("from_dashboard_flag");
        }

        // With the flag set, a non-empty cache is shown as it is. Every other case fetches page
        // 1, clearing the list and showing and dismissing the progress popup, but only when
        // online.
        if (mComeFromFlag) {
            if (mList != null && mList.size() > 0) {
                page_index = 1;
                setDefaults(mList, mComeFromFlag);
            } else {
                page_index = 1;
                if (CM.isInternetAvailable(thisActivity))
                    webcallGetNotification(true, true,true);
            }
        } else {
            page_index = 1;
            if (CM.isInternetAvailable(thisActivity))
                webcallGetNotification(true, true,true);
        }

        // Sends one screen view to the app tracker per creation, whether the list came from the
        // cache or the server.
        Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_NOTIFICATION");
        t.send(new HitBuilders.ScreenViewBuilder().build());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        page_index = 1;

    }

    @Override
    protected void onStart() {
        super.onStart();

        // For Google Analytic
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // For Google Analytic
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Requests page page_index with 10 rows for the stored user. The first flag is carried to the
     * response handler to drop the current adapter, and the other two go to VolleyIntialization to
     * control the progress popup.
     */
    public void webcallGetNotification(final boolean isClearRecycleview, boolean isShowPopup,boolean isDismissPopup) {

        try {

            VolleyIntialization volleyRegister = new VolleyIntialization(thisActivity, isShowPopup, isDismissPopup);

            // Falls back to an empty id when no UserId is stored in shared preferences.
            String Id = (String) CM.getSp(thisActivity, "UserId", "");
            final String noOfRows = "10";

            WebService.GetNotificationList(volleyRegister, Id, noOfRows, page_index, new OnVolleyHandler() {




                @Override
                public void onVollySuccess(String result) {

                    // A reply that arrives after the activity started finishing is logged nowhere
                    // and ignored, so no views of a closing screen are touched.
                    if (!thisActivity.isFinishing()) {

                        KcsLog.i("WebCalls", result);
                        getResponseForNotification(result, isClearRecycleview);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    isNoMoreRecordAvailable = true;
                    CM.showPopupCommonValidation(thisActivity,
                            error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the Status field, which is compared case-insensitively. Only a non-empty page
     * advances page_index and rebuilds the adapter; a Fail reply or an empty page leaves
     * page_index unchanged.
     */
    private void getResponseForNotification(String result,
                                            boolean isClearRecycleView) {

        if (CM.getValueFromJson("Status", result).equalsIgnoreCase("Fail")) {
            isNoMoreRecordAvailable = true;

            if (adptViewNotification != null) {
                adptViewNotification.notifyDataSetChanged();
            }

        } else {

            try {
                Model_Main model_main = (Model_Main) CM
                        .JsonParse(new Model_Main(), result);
                mList = model_main.mListNotification;


                // When a clear is requested, the old adapter's list is emptied and detached, so
                // the branches below or setDefaults attach a fresh adapter.
                if (isClearRecycleView && adptViewNotification != null) {
                    adptViewNotification.mList.clear();
                    adptViewNotification.notifyDataSetChanged();
                    adptViewNotification = null;
                    mRecyclerView.setAdapter(null);

                }

                // The first page replaces the whole cache table; later pages are added to it.
                if (mList != null && mList.size() > 0) {

                    if (page_index == 1)
                        Tbl_Notification.deleteAll();
                    Tbl_Notification.Insert(mList);

                    mRecyclerView.setVisibility(View.VISIBLE);

                    // PageCount arrives as a decimal string; for example "12.0" becomes "12" and
                    // parses to 12.
                    total_rows = Integer.parseInt(mList.get(0).PageCount
                            .replace(".0", ""));
                    // After page 1 is stored, the next request asks for page 2.
                    page_index++;
                } else if (mList.size() == 0 && adptViewNotification == null) {
                    adptViewNotification = new AdptViewNotificationBase(this, mList, notification,mComeFromFlag);
                    mRecyclerView.setAdapter(adptViewNotification);
                } else if (adptViewNotification != null) {
                    isNoMoreRecordAvailable = true;
                    adptViewNotification.notifyDataSetChanged();
                }



                // A non-empty page swaps in a new adapter; an empty page keeps the adapter in place.
                if (mList != null && mList.size() > 0)
                    setDefaults(mList, mComeFromFlag);

            } catch (IOException e) {
                // Both parse failures show the exception message in the common popup.
                CM.showPopupCommonValidation(thisActivity,
                        e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity,
                        e.getMessage(), false);
            }
        }
    }

    /**
     * The passed list is only tested for emptiness. When rows exist, the adapter is built from
     * every row in the table, so it shows all pages cached so far and not just the latest one.
     * Each call creates a new adapter.
     */
    private void setDefaults(ArrayList<Model_Notification> mList1,Boolean mComeFromFlag) {
        if (mList1 != null && mList1.size() != 0) {

            mList1 = Tbl_Notification.SelectAll();
            mRecyclerView.setVisibility(View.VISIBLE);
            adptViewNotification = new AdptViewNotificationBase(thisActivity,
                    mList1, notification,mComeFromFlag);
            mRecyclerView.setAdapter(adptViewNotification);

            // After opening the notification list, mark notifications as read
            if (CM.isInternetAvailable(thisActivity))
                webcallReadStatus();


        } else {
            mList1 = new ArrayList<>();
            adptViewNotification = new AdptViewNotificationBase(thisActivity,
                    mList1, notification,mComeFromFlag);
            mRecyclerView.setAdapter(adptViewNotification);


        }

    }

    /**
     * Reports true when nothing is visible, or when the last visible position equals the last
     * child index and that child's bottom lies within the RecyclerView. For example, with 3
     * children, last position 2, bottom 800 and height 1000, it returns true. Because an adapter
     * position is compared with a child index, the second test can hold only while the rows start
     * at position 0.
     */
    public boolean isListFitInScreen() {
        boolean islistFit = false;
        int lastPosition = mLayoutManager
                .findLastVisibleItemPosition();

        if (lastPosition == -1
                || (lastPosition == mRecyclerView.getChildCount() - 1 && mRecyclerView
                .getChildAt(lastPosition).getBottom() <= mRecyclerView.getHeight())) {
            islistFit = true;
        }

        return islistFit;

    }

    /**
     * Deletes one notification on the server with the progress popup shown and dismissed, then
     * hands the reply and the same id to getResponseForDeleteNotification.
     */
    public void webcallDeleteNotification(final String id) {


        try {

            VolleyIntialization volleyRegister = new VolleyIntialization(thisActivity, true, true);


            WebService.DeleteNotification(volleyRegister, id, new OnVolleyHandler() {


                @Override
                public void onVollySuccess(String result) {

                    if (!thisActivity.isFinishing()) {

                        KcsLog.i("WebCalls", result);
                        getResponseForDeleteNotification(result,id);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(thisActivity,
                            error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForDeleteNotification(String result, String id) {


        if (CM.getValueFromJson("Status", result).equalsIgnoreCase("Fail")) {
            // On failure the server's ErrorText is shown, and neither the table nor the list
            // changes.
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", result), false);
        } else {
            // The local row goes only after the server confirms the deletion.
            Tbl_Notification.deleteNotification(id);
            page_index = 1;
            total_rows = 0;
            // The adapter is cleared before setDefaults builds a new one from the remaining rows.
            // When rows remain and the device is online, setDefaults also posts the read-status
            // call again.
            adptViewNotification = null;
            isNoMoreRecordAvailable = true;
            ArrayList<Model_Notification> mList1 = Tbl_Notification.SelectAll();
            setDefaults(mList1,mComeFromFlag);
        }

    }

    /**
     * Posts the read status for the stored user with the fixed notification id "0". The popup is
     * neither shown nor dismissed, so this runs silently behind the list.
     */
    private void webcallReadStatus() {


        try {

            VolleyIntialization volleyIntialization = new VolleyIntialization(thisActivity, false, false);

            String userID = (String) CM.getSp(thisActivity,"UserId","");
            String notificationID = "0";

            WebService.SetNotificationStatus(volleyIntialization, userID, notificationID, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String result) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", result);
                        getResponseReadStatus(result);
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

    private void getResponseReadStatus(String result) {

        if (CM.getValueFromJson("Status", result).equalsIgnoreCase("Fail")) {
        }
    }
}
