/*
 * Drives a two-tab screen: one tab lists medical test results for a chosen test date, the other a
 * paged list of uploaded documents. Both are cached in local tables (Tbl_ReportDate, Tbl_Report,
 * Tbl_Document) and refreshed through WebService calls. When the activity is created, the cached
 * dates fill the date field and its report list. GetTestDate then chains into
 * GetTestInformationByDate, which stores rows and redraws only while testdate matches the field.
 * The document tab requests pages from GetDocumentDisplay, advancing mDocumentPageIndex after each
 * non-empty page. A report PDF URL is loaded into a WebView whose client hands .pdf addresses to
 * an AsyncTask that saves them, while document files are queued as S3 transfers after a
 * storage-permission check.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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

import com.amazon.Util;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddHealthDetailSearch;
import com.health.activity.ViewAddReports;
import com.health.activity.ViewDocumentAdd;
import com.health.activity.ViewDocumentAddBase;
import com.health.adapter.AdptViewDocument;
import com.health.adapter.AdptViewMyReports;
import com.health.database.Tbl_Document;
import com.health.database.Tbl_Report;
import com.health.database.Tbl_ReportDate;
import com.health.model.Model_GetDocumentDisplayList;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class provides Medical Report details and Document information.
 */
public abstract class FragMedicalReportBase extends Fragment implements OnClickListener {
    /**
     * URL from the last successful GetPDFURL reply. It is static, so every instance shares it and
     * it outlives this fragment.
     */
    public static String pdfURL = "";
    /**
     * Report-list adapter. setDefaults replaces it each time a non-empty list is shown, after
     * emptying the previous one.
     */
    AdptViewMyReports adptViewMyReports;
    /**
     * Volley helper. webcallGetTestInformation and webcallGetDisplayDocument reuse it when it is
     * not null. webcallGetTestDate replaces it on every call, and onActivityResult nulls it so the
     * next request builds a new one.
     */
    VolleyIntialization v;
    /**
     * Self reference set in init and handed to both adapters when they are created.
     */
    FragMedicalReportBase fragMyReport;
    /**
     * check more record available or not for TestInformation tab wise
     */
    public boolean isNoMoreRecordAvailable;
    /**
     * check more record available or not for document tab wise
     */
    public boolean mIsNoMoreRecordForDocument;
    /**
     * WebView used only to load the report PDF URL; CustomClient turns that load into a file
     * download.
     */
    WebView wv;
    /**
     * Page number sent with GetTestInformationByDate. This class only resets it to 1 in onDestroy;
     * it is public, so other code may change it.
     */
    public int page_index = 1;
    /**
     * Row limit sent as a string with each test-information request.
     */
    String MAX_ROW = "100";
    public int total_rows = 0;
    /**
     * One-shot redraw token holding a date in the field's format. A test-information reply
     * rebuilds the list only when this equals the field text, and then clears it, so later replies
     * only fill the cache.
     */
    String testdate = "";
    /**
     * Test dates from the cache or the server; entry 0 becomes the default date. While it is null,
     * date picking, sharing and downloading show a popup instead. It is static, so it is shared
     * across instances.
     */
    public static ArrayList<Model_GetTestDate> mListDate;
    /**
     * Document adapter. Null means no list is bound yet, which makes setDisplayDocument create an
     * adapter instead of appending to one.
     */
    AdptViewDocument mAdptViewDocument;
    /**
     * Next document page to request. It starts at 1, is reset by each online tab reload and is
     * advanced after every non-empty page.
     */
    public int mDocumentPageIndex = 1;
    /**
     * Latest document page from the server, or all cached rows when offline. setDisplayDocument
     * binds or appends it.
     */
    ArrayList<Model_GetDocumentDisplayList> mListDocumentInfo;

    /**
     * Tab selector from the "screen" argument: 1 opens the document tab at once, and any other
     * value keeps the report tab.
     */
    int strPos = 0;
    /**
     * Progress dialog for document downloads, created anew in each
     * FileImageDownloader.onPreExecute.
     */
    ProgressDialog pDialog;

    private LinearLayout mLnrReportMain, mLnrDocumentMain;
    private LinearLayout mLnrReport, mLnrDocument, mLnrNoRecordMsg, mLnrNoRecordDocMsg;
    private RecyclerView mRecyclerView, mRecyclerViewDocument;
    private View mViewRecord, mViewDocument;
    private KcsTextView mTxtReport, mTxtDocument, txtNoRecordFound;
    private LinearLayoutManager mLayoutManager;
    /**
     * S3 transfer helper obtained in init and used by FileImageDownloader to queue downloads.
     */
    private TransferUtility mAwsTransferUtility;
    private ImageView imgDownload, imgShare, imgOpen, imgAdd;
    private KcsTextView txtHeader, txtAddReport, btnShare, btnDownloadReport;
    boolean isFirstTime;
    /**
     * Progress dialog created lazily and reused by the PDF URL request, the PDF download and
     * WebView errors.
     */
    private KcsProgressDialog kcsDialog;
    /**
     * Host activity captured in init. Network callbacks check its isFinishing before touching
     * views, and dialogs and toasts use it as context.
     */
    Activity thisActivity;
    private KcsEditText edtDate;

    /**
     * Comma-separated object keys passed to ImageDownload. They are kept so the permission
     * callback for request 114 can start the download after the user grants access.
     */
    private String mImageFileDownload;

    /**
     * Reads the optional "screen" argument into strPos (0 when there are no arguments) and wires
     * the views in init. Data loading waits until onActivityCreated, which relies on the views
     * bound here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_medical_report, container, false);
        if (getArguments() != null) {
            strPos = getArguments().getInt("screen");
        } else {
            strPos = 0;
        }
        init(rootView);
        return rootView;
    }


    /**
     * Binds views from this layout and from the host activity's shared header (title, add and
     * family-account icons), sets click and touch handlers, configures the WebView and sends one
     * analytics screen view. Because the header views belong to the activity, changes made here
     * stay on that activity's header.
     */
    private void init(View view) {
        fragMyReport = FragMedicalReportBase.this;
        thisActivity = getActivity();
        /**
         * To Initialize the AWS Transfer Utility
         * */
        mAwsTransferUtility = Util.getTransferUtility(thisActivity);
        DownloadListener downloadListener = new DownloadListener();
        /**
         * initialize components.
         */
        txtNoRecordFound = (KcsTextView) view.findViewById(R.id.txtNorecordfound);
        // The WebView sits in this layout, but its only role is to receive the PDF URL so
        // CustomClient can intercept it.
        wv = (WebView) view.findViewById(R.id.myreport_webview);
        imgDownload = (ImageView) view.findViewById(R.id.icon_download);
        imgShare = (ImageView) view.findViewById(R.id.icon_share);
        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        imgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
        imgOpen = (ImageView) getActivity().findViewById(R.id.icon_familyaccount);
        imgOpen.setVisibility(View.GONE);
        // Both sides are different string literals, so the comparison is false and the my-reports
        // title is used.
        if ("app.example.primary".equalsIgnoreCase("app.example.secondary")) {
            txtHeader.setText(getResources().getString(R.string.screenname_medical_record));
        } else {
            txtHeader.setText(getResources().getString(R.string.screenname_myreports));
        }

        // The report list gets mLayoutManager here; later tab switches assign a new manager to
        // whichever list is shown.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.myreport_recyclermyreport);
        edtDate = (KcsEditText) view.findViewById(R.id.myreport_edtDate);
        mLnrReportMain = (LinearLayout) view.findViewById(R.id.lnr_report_main);
        mLnrDocumentMain = (LinearLayout) view.findViewById(R.id.lnr_document_main);
        mRecyclerViewDocument = (RecyclerView) view.findViewById(R.id.document_recyclermyreport);

        mLnrReport = (LinearLayout) view.findViewById(R.id.lnr_child_report);
        mLnrDocument = (LinearLayout) view.findViewById(R.id.lnr_child_document);
        mTxtReport = (KcsTextView) view.findViewById(R.id.textview_child_reports);
        mTxtDocument = (KcsTextView) view.findViewById(R.id.textview_child_document);
        mViewRecord = (View) view.findViewById(R.id.view_child_reports);
        mViewDocument = (View) view.findViewById(R.id.view_child_document);
        // Separate no-record panels exist for reports and documents, so each tab toggles only its
        // own message.
        mLnrNoRecordMsg = (LinearLayout) view.findViewById(R.id.lnrNorecordfound);
        mLnrNoRecordDocMsg = (LinearLayout) view.findViewById(R.id.lnrNorecordfound_doc);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        /**
         * set on Click
         */
        imgDownload.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        edtDate.setOnClickListener(this);
        mLnrReport.setOnClickListener(this);
        mLnrDocument.setOnClickListener(this);

        /** Show Plus Image Icon
         */
        imgAdd.setVisibility(View.VISIBLE);
        if ("app.example.primary".equalsIgnoreCase("app.example.tertiary")) {
            imgAdd.setVisibility(View.INVISIBLE);
        }
        /**
         * Initialize Webview
         */
        wv.setWebViewClient(new CustomClient());
        wv.setWebChromeClient(new CustomChromClient());
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // Date picking works through this touch listener. On finger-up it opens
        // ViewAddHealthDetailSearch with request code 1 when dates exist and the device is online,
        // and onActivityResult receives the chosen date. Returning true consumes every touch, so
        // the field's own touch handling does not run and the edtDate branch in onClick stays
        // empty.
        edtDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mListDate != null) {
                        if (CM.isInternetAvailable(thisActivity)) {
                            Intent intent = new Intent(thisActivity, ViewAddHealthDetailSearch.class);
                            intent.putExtra("title", getResources().getString(R.string.screenname_myreports));
                            startActivityForResult(intent, 1);
                            thisActivity.overridePendingTransition(R.anim.push_in_from_bottom, R.anim.push_out_to_top);
                        } else {
                            CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
                        }
                    } else {
                        CM.showPopupCommonValidation(thisActivity, thisActivity.getResources().getString(R.string.common_notshow), false);
                    }
                }
                return true;
            }
        });


        // With screen == 1 the document tab is selected right away, which also starts the first
        // online document request.
        if (strPos == 1) {
            DocumentTabCall();
        }

        // Both literals are equal, so the share icon is hidden. Later code shows it only under the
        // negated comparison, which is false.
        if ("app.example.primary".equalsIgnoreCase("app.example.primary")) {
            imgShare.setVisibility(View.GONE);
        }

        // Google analytics track screen
        Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("Demo_MY_REPORT");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Reports the host activity's start to Google Analytics; onStop reports the matching stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(thisActivity).reportActivityStart(thisActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(thisActivity).reportActivityStop(thisActivity);
    }

    /**
     * Method Report tab call
     */

    private void ReportTabCall() {
        // Shows the report tab from the local cache only: it highlights the tab, swaps panels and
        // loads rows for the field's date from Tbl_Report. No network call is made, so an empty
        // cache shows the medical no-record message and hides the list.
        if ("app.example.primary".equalsIgnoreCase("app.example.tertiary")) {
            imgAdd.setVisibility(View.INVISIBLE);
        }
        mTxtReport.setTextColor(getResources().getColor(R.color.color_white));
        mViewRecord.setVisibility(View.VISIBLE);
        mTxtDocument.setTextColor(getResources().getColor(R.color.color_emccard));
        mViewDocument.setVisibility(View.GONE);

        mLnrReportMain.setVisibility(View.VISIBLE);
        mLnrDocumentMain.setVisibility(View.GONE);

        // A new manager is needed because the document tab attached the previous one to its own
        // RecyclerView, and a LayoutManager can belong to only one RecyclerView at a time.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The field's text is reformatted with the pattern pair dd/MM/yyyy and dd/MMM/yyyy before
        // the table lookup, e.g. a month shown as 03 is looked up as Mar.
        ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                "dd/MMM/yyyy", edtDate.getText().toString()));
        if (mListInfo != null && mListInfo.size() > 0) {
            setDefaults(mListInfo);
        } else {
            mLnrNoRecordMsg.setVisibility(View.VISIBLE);
            txtNoRecordFound.setText(thisActivity.getResources().getString(R.string.no_record_found_enter_medical));
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Method Document tab call
     */

    public void DocumentTabCall() {
        // Shows the document tab and reloads it. Online, it wipes the cache, empties the adapter
        // and requests page 1 with the popup shown and dismissed. Offline, it rebinds whatever
        // Tbl_Document holds. It is reached from a tab click, from init for screen 1 and from
        // onResume after a document is added.
        if ("app.example.primary".equalsIgnoreCase("app.example.tertiary")) {
            imgAdd.setVisibility(View.VISIBLE);
        }

        mTxtReport.setTextColor(getResources().getColor(R.color.color_emccard));
        mViewRecord.setVisibility(View.GONE);
        mTxtDocument.setTextColor(getResources().getColor(R.color.color_white));
        mViewDocument.setVisibility(View.VISIBLE);

        mLnrReportMain.setVisibility(View.GONE);
        mLnrDocumentMain.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewDocument.setLayoutManager(mLayoutManager);
        if (CM.isInternetAvailable(thisActivity)) {
            // A fresh reload starts with the end-of-documents flag cleared; failed or empty pages
            // set it again.
            mIsNoMoreRecordForDocument = false;
            // The cache is wiped before the request, so afterwards the table holds only pages
            // fetched in this reload.
            Tbl_Document.deleteAll();
            if (mAdptViewDocument != null) {
                mAdptViewDocument.mListInfo.clear();
                mAdptViewDocument.notifyDataSetChanged();
            }
            mDocumentPageIndex = 1;
            webcallGetDisplayDocument(true, true, true);
        } else {
            // Offline path: the adapter's rows are cleared first because setDisplayDocument
            // appends to an existing adapter, and skipping the clear would duplicate the cached
            // rows.
            mListDocumentInfo = Tbl_Document.SelectAll();
            if (mAdptViewDocument != null) {
                mAdptViewDocument.mListInfo.clear();
                mAdptViewDocument.notifyDataSetChanged();
            }
            if (mListDocumentInfo != null && mListDocumentInfo.size() > 0)
                setDisplayDocument();
        }
    }

    /**
     * called when the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Only the page counters are reset; the static mListDate and pdfURL keep their values
        // after this fragment is destroyed.
        super.onDestroy();
        page_index = 1;
        mDocumentPageIndex = 1;
    }

    /**
     * Override Method for onClick event
     */
    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields bound in init.
        if (view == imgDownload) {
            // Saving the PDF needs WRITE_EXTERNAL_STORAGE. Without it, request code 112 is sent,
            // and onRequestPermissionsResult calls downloadFile once access is granted.
            if (CM.isPermissioAllowed(thisActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadFile();
            } else {
                CM.requestPermission(thisActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 112);
            }
        } else if (view == imgShare) {
            // Sharing needs a loaded date list, because the report is identified by the field's
            // date.
            if (mListDate != null) {
                showShareDialog(thisActivity, false);
            } else {
                CM.showPopupCommonValidation(thisActivity, thisActivity.getResources().getString(R.string.common_notshare), false);
            }
        } else if (view == imgAdd) {
            // The add icon opens the add screen for whichever panel is visible: ViewAddReports for
            // reports, ViewDocumentAdd for documents.
            if (mLnrReportMain.getVisibility() == View.VISIBLE)
                CM.startActivity(getActivity(), ViewAddReports.class);
            else if (mLnrDocumentMain.getVisibility() == View.VISIBLE) {
                CM.startActivity(getActivity(), ViewDocumentAdd.class);
            }
        } else if (view == edtDate) {
            // date selection is handled by the touch listener
        } else if (view == mLnrReport) {
            ReportTabCall();
        } else if (view == mLnrDocument) {
            DocumentTabCall();
        }
    }

    /**
     * Method Create App folder on storage
     */

    private void createAppFolder() {
        // Runs before both download paths so the target folder CV.STR_APP_SDCARD_PATH exists;
        // mkdirs also creates any missing parent folders.
        File filDirectory = new File(CV.STR_APP_SDCARD_PATH);

        if (!filDirectory.exists()) {
            filDirectory.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Resumes the action that asked for storage: 112 is the report PDF download and 114 the
        // document download. An empty grantResults, as delivered when the request is interrupted,
        // counts as a denial and shows the toast.
        switch (requestCode) {
            case 112: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile();
                } else {
                    Toast.makeText(thisActivity, "The app was not allowed to write to your storage.", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case 114: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImageFile();
                } else {
                    Toast.makeText(thisActivity, "The app was not allowed to write to your storage.", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    /**
     * The PDF is not fetched here: this asks the server for the PDF URL of the field's date, and
     * the file is saved once that URL starts loading in the WebView. It requires mListDate to be
     * non-null and the device to be online.
     */
    private void downloadFile() {
        createAppFolder();
        if (mListDate != null) {
            if (CM.isInternetAvailable(thisActivity)) {
                webcallGetPDFURL();
            } else
                CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);
        } else {
            CM.showPopupCommonValidation(thisActivity, thisActivity.getResources().getString(R.string.common_notdownload), false);
        }
    }

    /**
     * Override method for activity created non visible component for view.
     *
     * @param savedInstanceState Bundled object
     */

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Loads the cached dates. With none, it clears the date and fetches dates from the server
        // with the popup shown. With some, it shows entry 0 and its cached reports immediately,
        // then refreshes dates in the background when online, showing no popup but dismissing one
        // at the end.
        super.onActivityCreated(savedInstanceState);
        /**
         * get data from local database
         */
        mListDate = new ArrayList<>();
        mListDate = Tbl_ReportDate.SelectAll();
        if (mListDate == null || mListDate.size() <= 0) {
            edtDate.setText("");
            testdate = "";
            isFirstTime = true;
            webcallGetTestDate(true, false);
        } else {
            isFirstTime = false;
            edtDate.setVisibility(View.VISIBLE);
            if (!"app.example.primary".equalsIgnoreCase("app.example.primary")) {
                imgShare.setVisibility(View.VISIBLE);
            }
            imgDownload.setVisibility(View.VISIBLE);
            mLnrNoRecordMsg.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            testdate = "";
            // Entry 0 of the date list is reformatted for display and becomes the selected date.
            edtDate.setText(CM.converDateFormate("dd/MMM/yyyy", "dd/MM/yyyy", mListDate.get(0).testDate));
            ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                    "dd/MMM/yyyy", edtDate.getText().toString()));
            setDefaults(mListInfo);
            // Offline, the cached view stays as is with no refresh attempt.
            if (CM.isInternetAvailable(thisActivity)) {
                webcallGetTestDate(false, true);
            }
        }

    }

    /**
     * Override onResume Method to display when fragment comes to foreground
     */

    @Override
    public void onResume() {
        // Reacts to flags left by other screens. A "yes" from ViewAddReports reloads dates from
        // the cache, or from the server when the cache is empty; a "yes" from ViewDocumentAddBase
        // reloads the document tab from page 1.
        super.onResume();
        if (ViewAddReports.from_addreport.equals("yes")) {
            // The flag is cleared before reloading so the same added report triggers only one
            // reload.
            ViewAddReports.from_addreport = "";
            mListDate = new ArrayList<Model_GetTestDate>();
            mListDate = Tbl_ReportDate.SelectAll();
            if (mListDate == null || mListDate.size() <= 0) {
                edtDate.setText("");
                testdate = "";
                isFirstTime = true;
                webcallGetTestDate(true, false);
            } else {
                isFirstTime = false;
                edtDate.setVisibility(View.VISIBLE);
                if (!"app.example.primary".equalsIgnoreCase("app.example.primary")) {
                    imgShare.setVisibility(View.VISIBLE);
                }
                imgDownload.setVisibility(View.VISIBLE);
                mLnrNoRecordMsg.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Unlike onActivityCreated, testdate is set to the shown date here, marking it for
                // redraw when a matching test-information reply arrives.
                testdate = CM.converDateFormate("dd/MMM/yyyy", "dd/MM/yyyy", mListDate.get(0).testDate);
                edtDate.setText(testdate);
                ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                        "dd/MMM/yyyy", testdate));
                setDefaults(mListInfo);

            }
        }
        if (ViewDocumentAddBase.mFromDocumentAdd.equals("yes")) {
            DocumentTabCall();
        }
    }

    /**
     * Web call get Test DAte API
     *
     * @param isShowPopup    - true if popup required
     * @param isDismissPopup - true if popup dismiss required
     */

    private void webcallGetTestDate(boolean isShowPopup, boolean isDismissPopup) {
        // Clearing this flag keeps onResume from repeating a reload for a report that this request
        // already covers.
        ViewAddReports.from_addreport = "";

        try {
            // A new helper is stored in v, so the test-information request chained from the reply
            // reuses it with updated popup flags.
            v = new VolleyIntialization(thisActivity);
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            // Customer code, org id and stakeholder type come from shared preferences through
            // CM.getSp, with empty strings as defaults.
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
            String strStakeHolderType = (String) CM.getSp(thisActivity, "stakeHolderType", "");
            WebService.GetTestDate(v, strCustomerCode, strStakeHolderType, lgOrgId, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String strResponse) {
                    // Replies that arrive after the activity has started finishing are dropped, so
                    // no views of a closing screen are updated; errors still show a popup.
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", strResponse);
                        getResponseForGetTestDate(strResponse, isShowPopup, isDismissPopup);
                    }
                }

                @Override
                public void onVollyError(String strError) {
                    KcsLog.i("WebCalls", strError);
                    CM.showPopupCommonValidation(thisActivity, strError, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method work for get Test Date API response
     *
     * @param strResponse    - server response
     * @param isShowPopup    - true if popup required
     * @param isDismissPopup - true if popup dismiss required
     */

    private void getResponseForGetTestDate(String strResponse, boolean isShowPopup, boolean isDismissPopup) {
        // A Fail status hides the date field, share and download icons and shows the no-record
        // message. Otherwise the dates replace the cached ones, the field and testdate move to
        // entry 0, and GetTestInformationByDate is chained.
        if (CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")) {
            edtDate.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            imgDownload.setVisibility(View.GONE);
            mLnrNoRecordMsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            try {
                edtDate.setVisibility(View.VISIBLE);
                if (!"app.example.primary".equalsIgnoreCase("app.example.primary")) {
                    imgShare.setVisibility(View.VISIBLE);
                }
                imgDownload.setVisibility(View.VISIBLE);
                Model_Main model_main = CM.JsonParse(new Model_Main(), strResponse);
                mListDate = new ArrayList<>();
                mListDate.clear();
                mListDate = model_main.mListDate;
                // An empty date list blanks the field and testdate but leaves the cached date rows
                // in place.
                if (mListDate == null || mListDate.size() == 0) {
                    edtDate.setText("");
                    testdate = "";
                } else {
                    // The cache is replaced in full so that it mirrors the server's latest date
                    // list.
                    Tbl_ReportDate.deleteAll();
                    Tbl_ReportDate.Insert(mListDate);
                    mLnrNoRecordMsg.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                ArrayList<Model_GetTestInformation> mst = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                        "dd/MMM/yyyy", edtDate.getText().toString()));
                if (mst != null && mst.size() > 0) {
                    if (CM.converDateFormate("dd/MM/yyyy", "dd/MMM/yyyy", testdate).equals(edtDate.getText().toString()))
                        setDefaults(mst);
                }
                if (mListDate != null && mListDate.size() > 0) {
                    // Entry 0 becomes both the shown date and the redraw token, so the chained
                    // information reply rebuilds the list for that date.
                    testdate = CM.converDateFormate("dd/MMM/yyyy", "dd/MM/yyyy", mListDate.get(0).testDate);
                    edtDate.setText(CM.converDateFormate("dd/MMM/yyyy", "dd/MM/yyyy", mListDate.get(0).testDate));
                }
                // Chained only after the field is updated, because the information request reads
                // its date from the field. The dismiss flag is forced true so the popup closes
                // after this last step.
                webcallGetTestInformation(isShowPopup, true);

            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Override Method for onActivityResult
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the date picker, is handled. resultCode -1 equals
        // Activity.RESULT_OK, so a cancelled pick changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 1) {
                // Dropping v makes the next information request build a new Volley helper.
                v = null;
                isFirstTime = false;
                if (adptViewMyReports != null) {
                    adptViewMyReports.mListInfo.clear();
                    adptViewMyReports.notifyDataSetChanged();
                }
                // The picked date from the "value" extra becomes both the field text and the
                // redraw token. Cached rows are shown at once, and the server is asked only when
                // the cache has none for that date.
                testdate = data.getExtras().getString("value");
                edtDate.setText(testdate);
                ArrayList<Model_GetTestInformation> mListInfo = Tbl_Report.SelectDateWise(CM.converDateFormate("dd/MM/yyyy",
                        "dd/MMM/yyyy", edtDate.getText().toString()));
                if (mListInfo == null || mListInfo.size() <= 0) {
                    webcallGetTestInformation(true, true);
                } else {
                    setDefaults(mListInfo);
                }

            }
        }
    }

    /**
     * Web call Get Test Information api
     *
     * @param isShowPopup    - true if popup required
     * @param isDismissPopup - true if popup dismiss required
     */

    public void webcallGetTestInformation(boolean isShowPopup, boolean isDismissPopup) {

        // Requests page page_index (up to MAX_ROW rows) of results for the field's date. The reply
        // caches the rows, and the list is rebuilt from Tbl_Report for the field's date rather
        // than from the reply, so the shown rows match the shown date.
        try {
            // Reuses the helper made by webcallGetTestDate when present, so chained calls share
            // one popup state.
            if (v == null) {
                v = new VolleyIntialization(thisActivity);
            }
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(thisActivity, "OrgId", "");
            String strStakeHolderType = (String) CM.getSp(thisActivity, "stakeHolderType", "");
            String strTestDate = edtDate.getText().toString();
            WebService.GetTestINformationByDate(v, strCustomerCode, MAX_ROW, page_index, CM.converDateFormate("dd/MM/yyyy",
                    "dd/MMM/yyyy", edtDate.getText().toString()), strStakeHolderType, lgOrgId, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String strResponse) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", strResponse);
                        getResponseForGetTestInformation(strResponse);
                    }
                }

                @Override
                public void onVollyError(String strError) {
                    KcsLog.i("WebCalls", strError);
                    // Errors set isNoMoreRecordAvailable, the end-of-results flag for report
                    // paging.
                    isNoMoreRecordAvailable = true;
                    CM.showPopupCommonValidation(thisActivity, strError, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Method work for get Test Information API response
     *
     * @param strResponse - response from the server
     */
    private void getResponseForGetTestInformation(String strResponse) {
        // A Fail status hides the date field and icons and shows the medical no-record text in
        // place of the list.
        if (CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")) {
            edtDate.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            imgDownload.setVisibility(View.GONE);
            mLnrNoRecordMsg.setVisibility(View.VISIBLE);
            txtNoRecordFound.setText(thisActivity.getResources().getString(R.string.no_record_found_enter_medical));
            mRecyclerView.setVisibility(View.GONE);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), strResponse);
                ArrayList<Model_GetTestInformation> mListInfo = model_main.mListInfo;
                if (mListInfo != null && mListInfo.size() > 0) {
                    // Rows go into Tbl_Report before any redraw because the list below is reread
                    // from that table.
                    Tbl_Report.Insert(mListInfo);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLnrNoRecordMsg.setVisibility(View.GONE);
                }
                // The rebuild runs only while the token matches the field; clearing it afterwards
                // means later replies for the same date only cache rows.
                if (testdate.equals(edtDate.getText().toString())) {
                    if (adptViewMyReports != null) {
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
     * Method setDefaults list
     *
     * @param mListInfo - list of report list
     */

    private void setDefaults(ArrayList<Model_GetTestInformation> mListInfo) {
        // A null or empty list leaves the current adapter and its rows untouched. Otherwise the
        // old adapter is emptied and notified, then a new adapter wrapping the given list is
        // attached.
        if (mListInfo != null && (mListInfo.size() != 0)) {
            if (adptViewMyReports != null) {
                adptViewMyReports.mListInfo.clear();
                adptViewMyReports.notifyDataSetChanged();
            }
            adptViewMyReports = new AdptViewMyReports(getActivity(), mListInfo, fragMyReport);
            mRecyclerView.setAdapter(adptViewMyReports);
        }
    }

    /**
     * Web call Get PDF Url api
     */
    private void webcallGetPDFURL() {
        // Shows kcsDialog, then asks GetPDFURL for the field's date with a local Volley helper
        // separate from v. The dialog is dismissed on both success and error, before the reply is
        // handled.
        try {
            showKcsDialog();
            VolleyIntialization v = new VolleyIntialization(thisActivity, false, false);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            WebService.GetPDFURL(v, strCustomerCode, CM.converDateFormate("dd/MM/yyyy", "dd/MMM/yyyy", edtDate.getText().toString()), new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String strResponse) {
                    dismissKcsDialog();
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", strResponse);

                        getResponseForPDFURL(strResponse);
                    }
                }

                @Override
                public void onVollyError(String strError) {
                    KcsLog.i("WebCalls", strError);
                    dismissKcsDialog();
                    CM.showPopupCommonValidation(thisActivity, strError, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Method work for get PDF URL API response
     *
     * @param strResponse - response from the server
     */
    private void getResponseForPDFURL(String strResponse) {
        // On success the PdfurlByPatientId value is stored in the static pdfURL and loaded into
        // the WebView, where CustomClient starts FileDownloader if the address ends in .pdf. A
        // Fail status shows the server's ErrorText.
        if (CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", strResponse), false);
        } else {
            pdfURL = CM.getValueFromJson("PdfurlByPatientId", strResponse);
            wv.loadUrl(pdfURL);
        }
    }

    /**
     * Method Asynctask for Downloading file from webservice
     */

    public class FileDownloader extends AsyncTask<String, String, String> {
        /**
         * Downloads one URL into the app folder on a background thread and, on success, offers to
         * open it as a PDF. The kcsDialog shown here is dismissed in onPostExecute whatever the
         * outcome.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showKcsDialog();
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            String sdcardPath = "";
            // The file name is the text after the last slash, e.g. .../files/report.pdf gives
            // report.pdf.
            String fileName = aurl[0].substring(aurl[0].lastIndexOf("/") + 1);
            try {
                // Prefixing the current time in milliseconds keeps repeated downloads of one URL
                // apart, e.g. time 123 and report.pdf give 123report.pdf.
                sdcardPath = CV.STR_APP_SDCARD_PATH + "/" + System.currentTimeMillis() + fileName;
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                // try-with-resources closes both streams even when copying fails. Input is
                // buffered at 8192 bytes and copied in 1024-byte chunks until read returns -1.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(sdcardPath)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (Exception e) {
                Log.e("", "Error: " + e.getMessage());
                new File(sdcardPath).delete();
                sdcardPath = "";
            }

            return sdcardPath;
        }


        @Override
        protected void onPostExecute(final String s) {
            // A VIEW_REPORT screen view is sent on every finish, failures included. For a saved
            // file the share layout is reused as a confirmation, with a title, a success text,
            // Open and No-thanks buttons and the e-mail field hidden.
            super.onPostExecute(s);
            dismissKcsDialog();
            // Google analytics track screen
            Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("VIEW_REPORT");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            if (!TextUtils.isEmpty(s)) {
                final Dialog dialog = new Dialog(thisActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_sharereport);
                dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
                KcsTextView txtTitle = (KcsTextView) dialog.findViewById(R.id.dialog_title);
                txtTitle.setText(FragMedicalReportBase.this.getResources().getString(R.string.app_name));
                KcsTextView txtHeader = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
                txtHeader.setText(FragMedicalReportBase.this.getResources().getString(R.string.report_download_success));
                txtHeader.setTextSize(15);
                KcsTextView txtOk = (KcsTextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
                txtOk.setText(FragMedicalReportBase.this.getResources().getString(R.string.common_open));
                TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
                txtCancel.setText(FragMedicalReportBase.this.getResources().getString(R.string.common_noThanks));
                KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);
                edtEmail.setVisibility(View.GONE);
                // Open builds a content URI through FileProvider with authority packageName +
                // ".provider" and grants read access, so another app can show the file as
                // application/pdf. A toast appears when no viewer exists; if the file is gone, the
                // tap only closes the dialog.
                txtOk.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Uri phoneUri = Uri.parse(CV.STR_APP_SDCARD_PATH);

                        File file = new File(s);
                        if (file.exists()) {
                            Uri apkURI = FileProvider.getUriForFile(
                                    thisActivity,
                                    thisActivity.getPackageName() + ".provider", file);

                            Intent intent;
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkURI, "application/pdf");

                            // setFlags replaces any earlier flags, so it must come before the
                            // addFlags calls; NO_HISTORY keeps the viewer out of the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(thisActivity, "Sorry, No application found.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                txtCancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                Toast.makeText(thisActivity, "The report could not be downloaded.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * WebView client that downloads a PDF link when its page starts loading
     */


    class CustomClient extends WebViewClient {

        /**
         * Every page start whose address ends with ".pdf" (case-sensitive) starts its own
         * FileDownloader for that address.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KcsLog.i("webviewurl", "url= " + url);
            if (url.endsWith(".pdf")) {
                new FileDownloader().execute(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * A load error closes the shared progress dialog that the PDF URL request or download may
         * have opened.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissKcsDialog();
        }
    }

    /**
     * Method Class CustomChromClient for custom webview progress
     */

    class CustomChromClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    /**
     * Method for Showing Progress Dialog
     */
    public void showKcsDialog() {
        // Creates the dialog once and reuses it. The isShowing check keeps back-to-back callers,
        // such as the URL request and then the download, from stacking dialogs, and nothing is
        // shown while the activity is finishing.
        if (!thisActivity.isFinishing()) {
            if (kcsDialog == null)
                kcsDialog = new KcsProgressDialog(thisActivity, "", false);

            if (!kcsDialog.isShowing()) {
                kcsDialog.show();
            }
        }
    }

    /**
     * Method for dismissing progress dialog
     */

    private void dismissKcsDialog() {
        // Does nothing when the dialog was never created or is already hidden, so every exit path
        // can call it.
        if (kcsDialog != null && kcsDialog.isShowing())
            kcsDialog.dismiss();
    }

    /**
     * Builds the share dialog from the same layout as the download confirmation, with the header
     * hidden and the e-mail field visible. It returns the dialog, or null when the activity is
     * finishing. OK checks for an empty address, then CM.isEmailValid, and when online dismisses
     * and calls webcallShareReport; invalid input keeps the dialog open. With isFinish, the given
     * activity is finished on Cancel and on every OK tap before validation.
     */
    public Dialog showShareDialog(final Activity activity, final boolean isFinish) {
        Dialog dialog = null;
        if (activity.isFinishing() == false) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sharereport);
            dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout1);
            TextView txtHeader = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtHeader);
            txtHeader.setVisibility(View.INVISIBLE);
            TextView txtOk = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn);
            TextView txtCancel = (TextView) dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
            txtCancel.setText("CANCEL");
            final KcsEditText edtEmail = (KcsEditText) dialog.findViewById(R.id.dialog_forgot_edtEmail);

            final Dialog finalDialog = dialog;
            txtOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email = edtEmail.getText().toString();
                    if (isFinish)
                        activity.finish();
                    if (email.equals("")) {
                        CM.showPopupCommonValidation(thisActivity, thisActivity.getResources().getString(R.string.common_enteremailaddress), false);
                    } else if (!CM.isEmailValid(email)) {
                        CM.showPopupCommonValidation(thisActivity, thisActivity.getResources().getString(R.string.msg_validemail), false);
                    } else {
                        finalDialog.dismiss();
                        if (CM.isInternetAvailable(thisActivity))
                            webcallShareReport(email);
                        else
                            CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.msg_internet_unavailable_msg), false);

                    }

                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                    if (isFinish)
                        activity.finish();
                }
            });
            dialog.show();

        }
        return dialog;
    }

    private void webcallShareReport(String strEmail) {
        try {
            // A local helper that is not stored in v, so sharing does not change the popup state
            // of the list requests.
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            // The stored login username is sent as the sender id, and the typed address as the
            // recipient.
            String strLoginUserName = (String) CM.getSp(getActivity(), "username", "");
            String strID = strLoginUserName;
            String strEMailID = strEmail;
            WebService.ShareReport(v, strCustomerCode, CM.converDateFormate("dd/MM/yyyy",
                    "dd/MMM/yyyy", edtDate.getText().toString()), strID, strEMailID, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String strResponse) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", strResponse);
                        getResponseForShareReport(strResponse);
                    }
                }

                @Override
                public void onVollyError(String strError) {
                    KcsLog.i("WebCalls", strError);
                    CM.showPopupCommonValidation(thisActivity, strError, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForShareReport(String strResponse) {
        // Success sends a share screen view and shows the shared-success popup; Fail shows the
        // server's ErrorText.
        if (CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", strResponse), false);
        } else {
            Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("Demo_SHARE_REPORT");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            CM.showPopupCommonValidation(thisActivity, getResources().getString(R.string.common_report_sharesuccess), false);
        }
    }

    /**
     * Requests document page mDocumentPageIndex for the customer. isClearRecycleview is passed on
     * so the reply can drop the old adapter before binding a fresh first page; errors set
     * mIsNoMoreRecordForDocument.
     */
    public void webcallGetDisplayDocument(final boolean isClearRecycleview, boolean isShowPopup, boolean isDismissPopup) {
        try {
            // Reuses the shared helper when present and otherwise creates it, keeping one popup
            // state across chained requests.
            if (v == null) {
                v = new VolleyIntialization(thisActivity);

            }
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");
            WebService.GetDocumentDisplay(v, strCustomerCode, mDocumentPageIndex, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String strResponse) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("GetDocumentDisplayWebCalls", strResponse);
                        getResponseForDisplayDocument(strResponse, isClearRecycleview);
                    }
                }

                @Override
                public void onVollyError(String strError) {
                    KcsLog.i("GetDocumentDisplayWebCalls", strError);
                    mIsNoMoreRecordForDocument = true;
                    CM.showPopupCommonValidation(thisActivity, strError, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * method for get display document api response
     *
     * @param strResponse         - response from the server
     * @param isClearRecycleview - clear recycler view
     */
    private void getResponseForDisplayDocument(String strResponse, boolean isClearRecycleview) {
        // A Fail status ends document paging. With an adapter bound, a Fail on page 1 clears the
        // cache and refreshes the list before returning. With no adapter, the list and WebView are
        // hidden and the document no-record message is shown.
        if (CM.getValueFromJson("Status", strResponse).equalsIgnoreCase("Fail")) {
            mIsNoMoreRecordForDocument = true;

            if (mAdptViewDocument != null) {
                if (mDocumentPageIndex == 1) {
                    Tbl_Document.deleteAll();
                    setDisplayDocument();
                }
                mAdptViewDocument.notifyDataSetChanged();
                return;
            }

            if (mAdptViewDocument == null) {
                mRecyclerViewDocument.setVisibility(View.GONE);
                wv.setVisibility(View.GONE);
                mLnrNoRecordDocMsg.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), strResponse);
                mListDocumentInfo = model_main.mListDisplayDocumentList;
                // For a full reload the old adapter is emptied, detached and nulled, so
                // setDisplayDocument creates a new one instead of appending to old rows.
                if (isClearRecycleview && mAdptViewDocument != null) {
                    mAdptViewDocument.mListInfo.clear();
                    mAdptViewDocument.notifyDataSetChanged();
                    mAdptViewDocument = null;
                    mRecyclerViewDocument.setAdapter(null);
                }
                // A non-empty page is cached and advances the counter, e.g. a reply to page 1
                // makes the next request ask for page 2.
                if (mListDocumentInfo != null && mListDocumentInfo.size() > 0) {
                    Tbl_Document.Insert(mListDocumentInfo);
                    mRecyclerViewDocument.setVisibility(View.VISIBLE);
                    mLnrNoRecordDocMsg.setVisibility(View.GONE);
                    mDocumentPageIndex = mDocumentPageIndex + 1;
                } else {
                    if (mListDocumentInfo != null && (mListDocumentInfo.size() > 0 || mRecyclerViewDocument != null)) {
                        if (mAdptViewDocument != null) {
                            mIsNoMoreRecordForDocument = true;
                            mAdptViewDocument.notifyDataSetChanged();
                        }
                    } else {
                        mAdptViewDocument = new AdptViewDocument(getActivity(), mListDocumentInfo, fragMyReport);
                        mRecyclerViewDocument.setAdapter(mAdptViewDocument);
                    }
                }
                // Binds the page just received: the first page creates the adapter, and later
                // pages are appended to it.
                setDisplayDocument();
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Set document in list and bind to list view item
     */
    private void setDisplayDocument() {
        // Binds mListDocumentInfo by creating an adapter when none exists, otherwise by appending
        // to the adapter's list. Callers must clear or null the adapter first to avoid duplicate
        // rows; null or empty input changes nothing.
        if (mListDocumentInfo != null && mListDocumentInfo.size() != 0) {
            if (mAdptViewDocument == null) {
                mAdptViewDocument = new AdptViewDocument(getActivity(), mListDocumentInfo, fragMyReport);
                mRecyclerViewDocument.setAdapter(mAdptViewDocument);
                mAdptViewDocument.notifyDataSetChanged();
            } else {
                mAdptViewDocument.mListInfo.addAll(mListDocumentInfo);
                mAdptViewDocument.notifyDataSetChanged();
            }
        }
    }

    private void downloadImageFile() {
        createAppFolder();
        // TextUtils.isEmpty also treats null as empty, so a missing key list starts no task.
        if (!TextUtils.isEmpty(mImageFileDownload) && mImageFileDownload != null) {
            FileImageDownloader fileDownloader = new FileImageDownloader();
            fileDownloader.execute(mImageFileDownload);
        }
    }

    /**
     * Stores the comma-separated keys, then downloads now if storage can be written, or after
     * onRequestPermissionsResult grants request 114.
     */
    public void ImageDownload(String imagefile) {
        mImageFileDownload = imagefile;
        if (CM.isPermissioAllowed(thisActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadImageFile();
        } else {
            CM.requestPermission(thisActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 114);
        }
    }

    /**
     * Queues one S3 download per comma-separated key into the app folder and returns the path of
     * the last file queued. TransferUtility transfers run asynchronously, so the success popup
     * appears once queuing ends, and only DownloadListener hears about later errors.
     */
    public class FileImageDownloader extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(thisActivity);
            pDialog.setMessage("Downloading images ....");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... imageLinks) {
            String sdcardPath = "";
            try {
                // The single argument is split on commas, so one call can fetch several documents.
                List<String> imageList = Arrays.asList(imageLinks[0].split(","));
                for (int i = 0; i < imageList.size(); i++) {
                    String strImageURL = imageList.get(i);
                    // Any key containing a JPG, JPEG or .png marker is saved under a .png name.
                    // Other keys keep the text from their last dot, or no extension when the last
                    // dot is at index 0 or absent. E.g. key a/b.pdf at index 2 gives
                    // document_<millis>_2.pdf.
                    if (strImageURL.contains(CV.EXTENSION_JPG) || strImageURL.contains(CV.EXTENSION_JPEG) || strImageURL.contains(".png")) {
                        sdcardPath = CV.STR_APP_SDCARD_PATH + File.separator + "document_" + System.currentTimeMillis() + "_" + i + ".png";
                    } else {
                        String extension = "";
                        int p = strImageURL.lastIndexOf('.');
                        if (p > 0) {
                            extension = strImageURL.substring(p);
                        }
                        sdcardPath = CV.STR_APP_SDCARD_PATH + File.separator + "document_" + System.currentTimeMillis() + "_" + i + extension;
                    }
                    File f = new File(sdcardPath);
                    // Every key is fetched from the same fixed bucket path into its own file, with
                    // a new listener per transfer.
                    TransferObserver observer = mAwsTransferUtility.download(
                            "hconnectmobile/Document",
                            strImageURL,
                            f);
                    observer.setTransferListener(new DownloadListener());
                    observer.getAbsoluteFilePath();
                    observer.getKey();
                    observer.getBucket();
                }
            } catch (Exception e) {
                Log.e("", "Error: " + e.getMessage());
                sdcardPath = "";
            }
            return sdcardPath;
        }


        @Override
        protected void onPostExecute(String sdcardPath) {
            super.onPostExecute(sdcardPath);
            // Dismisses this task's dialog and sends a document-download screen view whether or
            // not queuing succeeded.
            pDialog.dismiss();
            Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("Demo_DOCUMENT_DOWNLOAD");
            t.send(new HitBuilders.ScreenViewBuilder().build());
            if (!TextUtils.isEmpty(sdcardPath)) {
                CM.showPopupCommonValidation(thisActivity, thisActivity.getString(R.string.file_download_success), false);
            }
        }
    }

    /**
     * Transfer callbacks from S3: only errors are surfaced, as a toast. State and progress changes
     * are ignored, so this listener never reports completion.
     */
    private class DownloadListener implements TransferListener {
        @Override
        public void onError(int id, Exception e) {
            Toast.makeText(thisActivity, "Download error", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStateChanged(int id, TransferState state) {

        }

        @Override
        public void onProgressChanged(int id, long current, long total) {

        }
    }

    /**
     * True when the report list shows no item, or when its last visible position (partly or fully
     * visible) equals the last attached child index and that child's bottom is within the list
     * height. E.g. with 3 children and position 2, it compares child 2's bottom with the height.
     * It reads the shared mLayoutManager, which is the one set up most recently by either tab.
     */
    public boolean isListFitInScreen() {
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        return lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION ||
                lastCompletelyVisibleItemPosition == mRecyclerView.getChildCount() - 1
                        && mRecyclerView.getChildAt(lastCompletelyVisibleItemPosition).getBottom() <=
                        mRecyclerView.getHeight();
    }

    /**
     * Same check as isListFitInScreen, but measured against the document RecyclerView's children
     * and height while still reading the shared mLayoutManager.
     */
    public boolean isListFitInScreenForDocument() {
        int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        return lastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION ||
                lastCompletelyVisibleItemPosition == mRecyclerViewDocument.getChildCount() - 1
                        && mRecyclerViewDocument.getChildAt(lastCompletelyVisibleItemPosition).getBottom() <=
                        mRecyclerViewDocument.getHeight();
    }
}
