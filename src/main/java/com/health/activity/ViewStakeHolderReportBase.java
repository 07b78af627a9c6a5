/*
 * Shows medical test reports grouped by test date, keeping the dates and the reports in the local
 * tables Tbl_ReportDate and Tbl_Report and refreshing them through WebService. Loading runs as a
 * chain: webcallGetTestDate stores the date list, then webcallGetTestInformation fetches reports
 * for the date in edtDate, and setDefaults puts the rows read back from Tbl_Report into the
 * RecyclerView. The testdate field links these steps: when it holds the same text as edtDate, the
 * next report response rebuilds the list for that date and then clears testdate. A date picked in
 * ViewAddHealthDetailSearch comes back through onActivityResult. Download fetches a PDF URL and
 * loads it in the WebView, and CustomClient hands any .pdf address to FileDownloader, which saves
 * the file and offers to open it. Sharing asks for an email address in a dialog and sends it, with
 * the field's date, through WebService.ShareReport.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.health.adapter.AdptViewMyReports;
import com.health.database.Tbl_Report;
import com.health.database.Tbl_ReportDate;
import com.health.model.Model_GetTestDate;
import com.health.model.Model_GetTestInformation;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.KcsProgressDialog;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Clicks on the download, share and back icons all go to onClick. Request code 1 (date search)
 * ties the started screen back to onActivityResult, and code 112 (storage permission) ties the
 * permission request to onRequestPermissionsResult.
 */
public abstract class ViewStakeHolderReportBase extends Activity implements View.OnClickListener {
    /**
     * Progress dialog for the download flow, created on first use by showKcsDialog and reused
     * after that.
     */
    private KcsProgressDialog kcsDialog;
    private ImageView imgDownload;
    private ImageView imgShare;
    private ImageView imgBack;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewDocument;
    /**
     * Static, so the list is kept across instances of this activity. The null checks in the touch,
     * share and download handlers test this list. onCreate fills it from Tbl_ReportDate.SelectAll,
     * and getResponseForGetTestDate replaces it with the parsed list.
     */
    public static ArrayList<Model_GetTestDate> mListDate;
    private KcsEditText edtDate;
    /**
     * Page number sent with each GetTestINformationByDate request; onDestroy sets it back to 1.
     */
    public int page_index = 1;
    WebView wv;
    private KcsTextView txtNoRecordFound;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mLnrNoRecordMsg;
    /**
     * Page size, sent as a string with each report request.
     */
    String MAX_ROW = "100";
    public int total_rows = 0;
    Activity thisActivity;
    /**
     * Last URL returned by GetPDFURL; it is static and public, so it stays set across instances.
     */
    public static String pdfURL = "";
    AdptViewMyReports adptViewMyReports;
    /**
     * Set to true in the report request's onVollyError.
     */
    public boolean isNoMoreRecordAvailable;
    /**
     * True while the screen has no stored dates. getResponseForGetTestDate then picks the first
     * returned date itself and requests that date's reports.
     */
    boolean isFirstTime;
    /**
     * Date text, in edtDate's display form, whose reports should be listed when the next report
     * response arrives; empty means no refresh is pending. Example: onActivityResult sets it to
     * the picked value, the response finds it equal to edtDate's text, rebuilds the list and
     * empties testdate again.
     */
    String testdate = "";

    /**
     * Wires the views and listeners and empties both report tables, then takes one of two paths.
     * With stored dates, it lists the stored reports for the first date and, when online,
     * refreshes in the background with no popup. Without stored dates, it starts a first load with
     * the popup on. It ends by recording a Google Analytics screen view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_stakeholder_report);
        thisActivity = this;
        txtNoRecordFound=(KcsTextView)findViewById(R.id.txtNorecordfound);
        wv = (WebView) findViewById(R.id.myreport_webview);
        imgDownload = (ImageView) findViewById(R.id.icon_download);
        imgShare = (ImageView) findViewById(R.id.icon_share);
        imgBack = (ImageView) findViewById(R.id.icon_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.myreport_recyclermyreport);
        edtDate = (KcsEditText) findViewById(R.id.myreport_edtDate);
        mLnrNoRecordMsg = (LinearLayout) findViewById(R.id.lnrNorecordfound);
        mLayoutManager = new LinearLayoutManager(thisActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        imgDownload.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        edtDate.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // CustomClient watches page loads in the WebView, and that is how a loaded PDF address
        // reaches FileDownloader.
        wv.setWebViewClient(new CustomClient());
        wv.setWebChromeClient(new CustomChromClient());
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The date field never takes typed input: the listener returns true for every touch, so
        // the EditText's own touch handling is skipped. Only the finger-up action opens the date
        // search screen, under request code 1.
        edtDate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // A null mListDate means no date list was ever loaded, so a popup is shown
                    // instead of opening the search.
                    if (null != mListDate) {
                        if (CM.isInternetAvailable(thisActivity)) {
                            Intent intent = new Intent(thisActivity, ViewAddHealthDetailSearch.class);
                            intent.putExtra("title", getResources().getString(R.string.reports));
                            startActivityForResult(intent, 1);
                            thisActivity.overridePendingTransition(R.anim.push_in_from_bottom, R.anim.push_out_to_top);
                        } else {
                            CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
                        }
                    } else {
                        CM.showPopupCommonValidation(thisActivity,
                                thisActivity.getResources()
                                        .getString(R.string.common_notshow), false);
                    }
                }
                return true;
            }
        });
        Tbl_Report.deleteAll();
        Tbl_ReportDate.deleteAll();
        mListDate = new ArrayList<Model_GetTestDate>();
        mListDate = Tbl_ReportDate.SelectAll();
        // With stored dates, the first date goes into edtDate and its stored reports are listed.
        // The background GetTestDate call passes (false, true) and leaves testdate empty, so its
        // follow-up report response stores rows without rebuilding the list. Without dates,
        // isFirstTime tells the response to pick a date and load its reports.
        if (null != mListDate && mListDate.size() > 0) {
            isFirstTime = false;
            edtDate.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.VISIBLE);
            imgDownload.setVisibility(View.VISIBLE);
            mLnrNoRecordMsg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            testdate = "";
            // edtDate shows the date after CM.converDateFormate with the patterns in this order.
            // Every query and request below passes the field's text back through the same two
            // patterns in swapped order.
            edtDate.setText(CM.converDateFormate("dd/MMM/yyyy",
                    "dd/MM/yyyy", mListDate.get(0).testDate));

            ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                    "dd/MMM/yyyy", edtDate.getText().toString()));
            setDefaults(mListInfo);
            if (CM.isInternetAvailable(thisActivity)) {
                webcallGetTestDate(false, true);
            }
        } else {
            edtDate.setText("");
            testdate = "";
            isFirstTime = true;
            webcallGetTestDate(true, false);
        }

        if ("com.hplus.android".equalsIgnoreCase("com.hplus.android")) {
            imgShare.setVisibility(View.GONE);
        }

        Tracker t = ((NativeApp) thisActivity.getApplication())
                .getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_MY_REPORT");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Google Analytics activity tracking starts here and stops in onStop, so the two calls
        // stay paired over the visible lifetime.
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
    public void onDestroy() {
        super.onDestroy();
        page_index = 1;
    }

    @Override
    public void onClick(View v) {
        // Download needs WRITE_EXTERNAL_STORAGE. When it is granted the download starts at once;
        // otherwise the permission is requested under code 112, and onRequestPermissionsResult
        // starts the download if it is granted.
        if (v == imgDownload) {
            if (CM.isPermissioAllowed(thisActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadFile();
            } else {
                CM.requestPermission(thisActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        112);
            }
        } else if (v == imgShare) {
            // Sharing is offered only once a date list exists; after that, the dialog's own
            // buttons drive the flow.
            if (null != mListDate) {
                showShareDialog(thisActivity, false);
            } else {
                CM.showPopupCommonValidation(thisActivity,
                        thisActivity.getResources()
                                .getString(R.string.common_notshare), false);
            }
        } else if (v == imgBack) {
            CM.finishActivity(thisActivity);
        }

    }

    /**
     * Creates CV.STR_APP_SDCARD_PATH, with any missing parent folders, when it is absent.
     * downloadFile calls this before requesting the PDF, so FileDownloader has a folder to write
     * into.
     */
    private void createAppFolder() {
        File f = new File(CV.STR_APP_SDCARD_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 112 matches the request made in onClick. Only the first result is checked
            // because only one permission is requested; an empty array means the request was
            // cancelled and takes the toast branch.
            case 112: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile();
                } else {
                    Toast.makeText(thisActivity, "The app was not allowed to write to your storage.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The folder is made first. A date list must then exist and the device must be online before
     * the PDF URL request starts; each failed check shows its own popup.
     */
    private void downloadFile() {
        createAppFolder();
        if (null != mListDate) {
            if (CM.isInternetAvailable(thisActivity)) {
                webcallGetPDFURL();
            } else {
                CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
            }
        } else {
            CM.showPopupCommonValidation(thisActivity,
                    thisActivity.getResources()
                            .getString(R.string.common_notdownload), false);
        }
    }

    /**
     * Reloads only when ViewAddReports.from_addreport was left as "yes", and clears that flag
     * first, so the reload runs once. Unlike onCreate, this sets testdate to the first date, so a
     * later report response for that date would rebuild the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ViewAddReports.from_addreport.equals("yes")) {

            ViewAddReports.from_addreport = "";
            mListDate = new ArrayList<Model_GetTestDate>();
            mListDate = Tbl_ReportDate.SelectAll();
            if (null != mListDate && mListDate.size() > 0) {
                isFirstTime = false;
                edtDate.setVisibility(View.VISIBLE);
                imgShare.setVisibility(View.VISIBLE);
                imgDownload.setVisibility(View.VISIBLE);
                mLnrNoRecordMsg.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                testdate = CM.converDateFormate("dd/MMM/yyyy",
                        "dd/MM/yyyy", mListDate.get(0).testDate);
                edtDate.setText(testdate);
                ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                        "dd/MMM/yyyy", testdate));
                setDefaults(mListInfo);
            } else {
                edtDate.setText("");
                testdate = "";
                isFirstTime = true;
                webcallGetTestDate(true, false);
            }
        }
    }

    /**
     * Volley setup shared by the date and report calls. webcallGetTestDate replaces it,
     * webcallGetTestInformation reuses it when it is present, and onActivityResult clears it so
     * the next report request builds a new one.
     */
    VolleyIntialization v;

    /**
     * Requests the date list with the customer code, organisation id and stakeholder type read
     * through CM.getSp, each defaulting to an empty string. The two flags go to
     * v.setShowAndDismissPopup and are also handed to the response handler, which uses them for
     * the report request it chains. Responses are dropped while the activity is finishing, and
     * errors only show a popup.
     */
    private void webcallGetTestDate(final boolean isShowPopup, final boolean isDismissPopup) {
        ViewAddReports.from_addreport = "";
        try {
            v = new VolleyIntialization(thisActivity);
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
            String strStakeHolderType = (String) CM.getSp(thisActivity, "stakeHolderType", "");
            WebService.GetTestDate(v, strCustomerCode, strStakeHolderType, lgOrgId, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetTestDate(response, isShowPopup, isDismissPopup);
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


    /**
     * A "Fail" status hides the date, share and download controls and shows the no-record layout.
     * Otherwise a non-empty parsed list replaces the rows in Tbl_ReportDate. Stored reports for
     * the field's date are shown when testdate maps to the field text. Unless parsing throws, a
     * report request follows.
     */
    private void getResponseForGetTestDate(String response, final boolean isShowPopup, final boolean isDismissPopup) {
        if (CM.getValueFromJson("Status", response)
                .equalsIgnoreCase("Fail")) {
            edtDate.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            imgDownload.setVisibility(View.GONE);
            mLnrNoRecordMsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            try {
                edtDate.setVisibility(View.VISIBLE);
                imgShare.setVisibility(View.VISIBLE);
                imgDownload.setVisibility(View.VISIBLE);
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                mListDate = new ArrayList<Model_GetTestDate>();
                mListDate.clear();
                mListDate = model_main.mListDate;

                // An empty list leaves Tbl_ReportDate untouched and clears the field, so the
                // report request below is sent for an empty date.
                if (null != mListDate && mListDate.size() != 0) {
                    Tbl_ReportDate.deleteAll();
                    Tbl_ReportDate.Insert(mListDate);
                    mLnrNoRecordMsg.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    edtDate.setText("");
                    testdate = "";
                }
                ArrayList<Model_GetTestInformation> mst = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                        "dd/MMM/yyyy", edtDate.getText().toString()));
                if (mst != null && mst.size() > 0)
                    if (CM.converDateFormate("dd/MM/yyyy",
                            "dd/MMM/yyyy", testdate).equals(edtDate.getText().toString()))
                        setDefaults(mst);

                // On a first load, the first returned date is written to both edtDate and
                // testdate, so the report response that follows matches and builds the list.
                // Otherwise testdate is cleared, so that response only stores rows. The dismiss
                // flag is true when isFirstTime or the caller's flag is true; for example,
                // onCreate's background call (false, true) leads to a report request with (false,
                // true).
                if (isFirstTime && null != mListDate && mListDate.size() > 0) {
                    testdate = CM.converDateFormate("dd/MMM/yyyy",
                            "dd/MM/yyyy", mListDate.get(0).testDate);
                    edtDate.setText(CM.converDateFormate("dd/MMM/yyyy",
                            "dd/MM/yyyy", mListDate.get(0).testDate));
                    webcallGetTestInformation(isShowPopup, true);
                } else {
                    testdate = "";
                    webcallGetTestInformation(isShowPopup, isFirstTime || isDismissPopup);
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Handles the date chosen in the search screen (request 1). v is cleared and the old list
     * emptied first. Stored reports for the new date are shown straight away; only when none are
     * stored are they requested with the popup, and testdate is already set, so that response
     * rebuilds the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            v = null;
            isFirstTime = false;
            if (null != adptViewMyReports) {
                adptViewMyReports.mListInfo.clear();
                adptViewMyReports.notifyDataSetChanged();
            }
            // The "value" extra is used as display text as it is, then passed through the same two
            // patterns as every other field date.
            testdate = data.getExtras().getString("value");
            edtDate.setText(testdate);
            ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                    "dd/MMM/yyyy", edtDate.getText().toString()));
            if (null != mListInfo && mListInfo.size() > 0)
                setDefaults(mListInfo);
            else
                webcallGetTestInformation(true, true);
        }
    }

    /**
     * Requests page page_index, with up to MAX_ROW rows, of reports for the date in edtDate. It
     * sends the same stored customer code, stakeholder type and organisation id as the date
     * request. An error sets isNoMoreRecordAvailable and shows the message in a popup.
     */
    public void webcallGetTestInformation(final boolean isShowPopup, final boolean isDismissPopup) {
        try {
            if (null == v)
                v = new VolleyIntialization(thisActivity);
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
            String strStakeHolderType = (String) CM.getSp(thisActivity, "stakeHolderType", "");
            String date = edtDate.getText().toString();
            WebService.GetTestINformationByDate(v, strCustomerCode,
                    MAX_ROW, page_index, CM.converDateFormate("dd/MM/yyyy",
                            "dd/MMM/yyyy", edtDate.getText().toString()), strStakeHolderType, lgOrgId, new OnVolleyHandler() {

                        @Override
                        public void onVollySuccess(String response) {
                            if (!thisActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForGetTestInformation(response);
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
     * A "Fail" status hides the controls and shows the no-record layout with
     * R.string.no_record_found_enter_medical. Otherwise any rows returned go to Tbl_Report.Insert
     * and the list becomes visible, whether or not the screen rebuilds it for the current date.
     */
    private void getResponseForGetTestInformation(String response) {
        if (CM.getValueFromJson("Status", response)
                .equalsIgnoreCase("Fail")) {
            edtDate.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            imgDownload.setVisibility(View.GONE);
            mLnrNoRecordMsg.setVisibility(View.VISIBLE);
            txtNoRecordFound.setText(thisActivity.getResources().getString(R.string.no_record_found_enter_medical));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);

                ArrayList<Model_GetTestInformation> mListInfo = model_main.mListInfo;
                if (null != mListInfo && mListInfo.size() > 0) {
                    Tbl_Report.Insert(mListInfo);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLnrNoRecordMsg.setVisibility(View.GONE);
                }
                // Only a pending date (testdate equal to the field text) rebuilds the list from
                // Tbl_Report. Clearing testdate afterwards makes this a one-time refresh, so later
                // responses for the same date only store rows.
                if (testdate.equals(edtDate.getText().toString())) {
                    // refresh the list for the selected date
                    if (null != adptViewMyReports) {
                        adptViewMyReports.mListInfo.clear();
                        adptViewMyReports.notifyDataSetChanged();
                    }


                    ArrayList<Model_GetTestInformation> mList = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                            "dd/MMM/yyyy", edtDate.getText().toString()));
                    setDefaults(mList);
                    testdate = "";
                }
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Null or empty input returns early and leaves the current list on screen. Otherwise the old
     * adapter's list is emptied, and a new AdptViewMyReports built on the given rows, with null as
     * its third argument, replaces it.
     */
    private void setDefaults(ArrayList<Model_GetTestInformation> mListInfo) {
        if (null == mListInfo || mListInfo.size() == 0) {
            return;
        }
        if (null != adptViewMyReports) {
            adptViewMyReports.mListInfo.clear();
            adptViewMyReports.notifyDataSetChanged();
        }
        adptViewMyReports = new AdptViewMyReports(thisActivity, mListInfo, null);
        mRecyclerView.setAdapter(adptViewMyReports);
    }

    /**
     * Volley's own popup is turned off (false, false), and the activity's progress dialog is used
     * instead. It is closed by onVollyError, a Fail response, CustomClient.onReceivedError or
     * FileDownloader.onPostExecute.
     */
    private void webcallGetPDFURL() {
        try {
            showKcsDialog();
            VolleyIntialization v = new VolleyIntialization(thisActivity, false, false);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");

            // Only the customer code and the field's date are sent. On success,
            // getResponseForPDFURL loads the URL into the WebView, and the dialog stays open until
            // that load ends in a download or an error.
            WebService.GetPDFURL(
                    v,
                    strCustomerCode,
                    CM.converDateFormate("dd/MM/yyyy",
                            "dd/MMM/yyyy", edtDate.getText().toString()),
                    new OnVolleyHandler() {

                        @Override
                        public void onVollySuccess(String response) {
                            if (!thisActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForPDFURL(response);
                            }
                        }

                        @Override
                        public void onVollyError(String error) {
                            KcsLog.i("WebCalls", error);
                            dismissKcsDialog();
                            CM.showPopupCommonValidation(thisActivity,
                                    error, false);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Fail" status closes the dialog and shows the response's ErrorText. Otherwise the
     * PdfurlByPatientId value is kept in pdfURL and loaded in the WebView, and
     * CustomClient.onPageStarted starts FileDownloader if that address ends in .pdf.
     */
    private void getResponseForPDFURL(String response) {
        if (CM.getValueFromJson("Status", response)
                .equalsIgnoreCase("Fail")) {
            dismissKcsDialog();
            CM.showPopupCommonValidation(thisActivity,
                    CM.getValueFromJson("ErrorText", response), false);
        } else {
            pdfURL = CM.getValueFromJson(
                    "PdfurlByPatientId", response);

            wv.loadUrl(pdfURL);
        }
    }

    /**
     * Creates the dialog once and shows it only while it is hidden, so repeated calls never stack
     * dialogs. Nothing happens while the activity is finishing.
     */
    public void showKcsDialog() {
        if (!thisActivity.isFinishing()) {
            if (null == kcsDialog) {
                kcsDialog = new KcsProgressDialog(thisActivity, "", false);
            }

            if (!kcsDialog.isShowing()) {
                kcsDialog.show();
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so each closing path
     * can call it without its own checks.
     */
    private void dismissKcsDialog() {
        if (null != kcsDialog && kcsDialog.isShowing()) {
            kcsDialog.dismiss();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, so only OK or CANCEL closes it, and returns it; it
     * returns null without showing anything while the activity is finishing. With isFinish true,
     * both buttons call activity.finish(), and on OK that happens before the email checks run.
     */
    public Dialog showShareDialog(
            final Activity activity, final boolean isFinish) {
        if (activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);

        // Requesting to show the Dialog without Title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sharereport);

        // Passing the width and height of the dialog.
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Positioning the view to center of the screen.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
        TextView txtDetail = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
        txtDetail.setVisibility(View.GONE);
        TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
        txtCancel.setText("CANCEL");
        final KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);

        final Dialog dialog1 = dialog;
        txtOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty address, and then one that CM.isEmailValid rejects, each get their own
                // popup and leave the dialog open. Only an address that passes both checks closes
                // the dialog and, when online, sends the share request.
                final String email = edtEmail.getText().toString();
                if (isFinish)
                    activity.finish();
                if (email.equals("")) {
                    CM.showPopupCommonValidation(thisActivity,
                            thisActivity
                                    .getResources()
                                    .getString(
                                            R.string.common_enteremailaddress), false);
                } else if (!CM.isEmailValid(email)) {
                    CM.showPopupCommonValidation(
                            thisActivity,
                            thisActivity.getResources().getString(R.string.msg_validemail), false);
                } else {
                    dialog1.dismiss();
                    if (CM.isInternetAvailable(thisActivity)) {
                        webcallShareReport(email);
                    } else {
                        CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
                    }
                }
            }

        });
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                if (isFinish)
                    activity.finish();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Sends the customer code, the field's date, the stored username and the entered address. This
     * VolleyIntialization is built with (true, true), unlike the one with (false, false) used for
     * the PDF URL.
     */
    private void webcallShareReport(String strEmail) {

        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);

            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            String strLoginUserName = (String) CM.getSp(thisActivity, "username", "");
            WebService.ShareReport(v, strCustomerCode,
                    CM.converDateFormate("dd/MM/yyyy",
                            "dd/MMM/yyyy", edtDate.getText().toString()), strLoginUserName, strEmail, new OnVolleyHandler() {

                        @Override
                        public void onVollySuccess(String response) {
                            if (!thisActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForShareReport(response);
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

    /**
     * On success it records a Google Analytics screen view for sharing before showing the success
     * popup. On "Fail" it shows the response's ErrorText.
     */
    private void getResponseForShareReport(String response) {
        if (CM.getValueFromJson("Status", response)
                .equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity,
                    CM.getValueFromJson("ErrorText", response), false);
        } else {
            Tracker t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_SHARE_REPORT");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            CM.showPopupCommonValidation(thisActivity,
                    getResources().getString(R.string.common_report_sharesuccess), false);
        }
    }

    /**
     * Connects WebView page loads to the download flow and to closing the progress dialog.
     */
    class CustomClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KcsLog.i("webviewurl", "url= " + url);
            // This is a plain, case-sensitive suffix test on the full URL: for example, a/b/r1.pdf
            // matches but a/b/r1.PDF does not.
            if (url.endsWith(".pdf")) {
                new FileDownloader().execute(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Closes the progress dialog when the page fails to load, because no download will follow
         * to close it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissKcsDialog();
        }

    }

    /**
     * Passes progress updates straight to the default WebChromeClient.
     */
    class CustomChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * Downloads the file at the first given URL on a background thread and returns the saved path,
     * or an empty string on any exception. onPostExecute runs on the UI thread and offers to open
     * the file.
     */
    public class FileDownloader extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... f_url) {
            String path = f_url[0];
            // The file name is the text after the last slash, prefixed with the current time in
            // milliseconds, so repeated downloads of one report get distinct names. Example:
            // a/b/r1.pdf at time 12345 gives STR_APP_SDCARD_PATH + "/12345r1.pdf".
            String name = path.substring(path.lastIndexOf("/") + 1);
            String data = CV.STR_APP_SDCARD_PATH + "/" +
                    System.currentTimeMillis() + name;
            try {

                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(data)) {
                    // The try-with-resources closes both streams even when a read or write throws.
                    // Data is copied in chunks of up to 1024 bytes until read returns -1.
                    byte data1[] = new byte[1024];
                    long total = 0;
                    int count = -999;
                    while ((count = input.read(data1)) != -1) {
                        total += count;
                        //writing data to file
                        output.write(data1, 0, count);
                    }
                    //flushing output
                    output.flush();
                }
                return data;
            } catch (Exception e) {
                // Any exception deletes the partly written file and turns the result into an empty
                // string, which onPostExecute treats as a failed download.
                Log.e("", "Error: " + e.getMessage());
                new File(data).delete();
                data = "";
            }
            return data;
        }

        /**
         * Closes the progress dialog and records a VIEW_REPORT screen view in every case, before
         * the result is checked.
         */
        @Override
        protected void onPostExecute(final String fileName) {
            // dismiss the dialog after the file was downloaded
            super.onPostExecute(fileName);
            final String filePath = fileName;
            dismissKcsDialog();
            Tracker t = ((NativeApp) thisActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("VIEW_REPORT");
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // The share layout is reused as a message dialog: the email field is hidden and the
            // buttons are relabelled as open and decline.
            if (!TextUtils.isEmpty(fileName)) {
                final Dialog dialog = new Dialog(thisActivity);

                // Requesting to show the Dialog without Title.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_sharereport);

                // Passing the width and height of the dialog.
                dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

                // Positioning the view to center of the screen.
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
                KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
                txtTitle.setText(getResources().getString(R.string.app_name));
                KcsTextView txtDetail = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
                txtDetail.setText(getResources().getString(R.string.report_download_success));
                txtDetail.setTextSize(15.0f);
                KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
                txtOk.setText(getResources().getString(R.string.common_open));
                TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
                txtCancel.setText(getResources().getString(R.string.common_noThanks));
                ((KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail)).setVisibility(View.GONE);

                txtOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        Uri path = Uri.parse(CV.STR_APP_SDCARD_PATH);
                        File file = new File(filePath);

                        // The file is exposed through FileProvider with the authority packageName
                        // + ".provider" and read permission granted, so an outside PDF viewer can
                        // open it. When no viewer exists a short toast is shown, and if the file
                        // is gone the tap only closes the dialog.
                        if (file.exists()) {
                            Uri outputUri = FileProvider.getUriForFile(ViewStakeHolderReportBase.this, ViewStakeHolderReportBase.this.getPackageName() + ".provider", file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(outputUri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(thisActivity,
                                        "Sorry, No application found.",
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }

                });
                txtCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            } else {
                Toast.makeText(thisActivity, "The report could not be downloaded.", Toast.LENGTH_LONG).show();
            }
        }

    }

}
