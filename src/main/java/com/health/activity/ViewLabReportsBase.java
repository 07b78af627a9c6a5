/*
 * Shows one lab report: patient details taken from intent extras and CM.getSp values, report rows
 * loaded by id from Tbl_LabReport into a RecyclerView, and a report PDF download. The download
 * runs button click, then a storage permission check (or a request answered in
 * onRequestPermissionsResult), then downloadFile and webcallGetPDFURL. The URL returned by that
 * call is loaded into the WebView, whose CustomClient hands any ".pdf" URL to FileDownloader,
 * which saves the file and offers to open it through FileProvider. The single progress dialog in
 * kcsDialog is shared by the web call and the download, and both show and hide it.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

import com.health.R;
import com.health.adapter.AdptViewLabReportBase;
import com.health.database.Tbl_LabReport;
import com.health.model.Model_GetLabReport;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.KcsDrawables;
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
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewLabReportsBase extends Activity implements View.OnClickListener {

    private ImageView imgCalculatorGraph;
    private ImageView imgDownloadPDF;
    private ImageView imgLogo;

    private LinearLayout btnDownloadReport;
    private KcsTextView txtName, txtDoctorName, txtTestDate, txtGender,
            txtDesc;

    private KcsTextView txtHeader;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    Activity thisActivity;
    /**
     * strName and strGender come from CM.getSp and the rest from intent extras; strTestDate is
     * sent raw to both web calls while the screen shows a reformatted copy.
     */
    String strName, strGender, strDoctorName, strTestDate, strDesc, strTemplateId, mId;
    private KcsProgressDialog kcsDialog;
    /**
     * Used as a loader rather than for display of a page: wv.loadUrl is only called with the PDF
     * URL, and CustomClient turns a ".pdf" navigation into a FileDownloader run.
     */
    WebView wv;
    /**
     * Empty until a non-"Fail" GetPDFURL response sets it from the "PdfurlByPatientId" field.
     */
    String pdfURL = "";
    AdptViewLabReportBase adptViewLabReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_labreports);
        init();
    }

    private void init() {
        thisActivity = this;


        // permitAll lifts the StrictMode disk and network checks for the calling thread, which
        // here is the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        imgCalculatorGraph = (ImageView) findViewById(R.id.icon_calculator);
        imgCalculatorGraph.setImageResource(R.drawable.graph);
        imgCalculatorGraph.setVisibility(View.VISIBLE);
        imgLogo = (ImageView) findViewById(R.id.labreport_imgLogo);

        wv = (WebView) findViewById(R.id.myreport_webview);

        mRecyclerView = (RecyclerView) findViewById(R.id.labreport_recyclerLabreport);

        imgDownloadPDF = (ImageView) findViewById(R.id.icon_pdf);
        btnDownloadReport = (LinearLayout) findViewById(R.id.labreport_btnDownlodReport);
        txtName = (KcsTextView) findViewById(R.id.labreport_txtName);
        txtDoctorName = (KcsTextView) findViewById(R.id.labreport_txtDoctorName);
        txtTestDate = (KcsTextView) findViewById(R.id.labreport_txtDate);
        txtGender = (KcsTextView) findViewById(R.id.labreport_txtYearGender);
        txtDesc = (KcsTextView) findViewById(R.id.labreport_txtDesc);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        wv.setWebViewClient(new CustomClient());
        wv.setWebChromeClient(new CustomChromClient());
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        // Swallow long clicks on the report web view
        wv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the event, so the WebView's own long-press handling does
                // not run.
                return true;
            }
        });

        imgDownloadPDF.setOnClickListener(this);

        btnDownloadReport.setOnClickListener(this);
        imgCalculatorGraph.setOnClickListener(this);

        KcsDrawables.setPurpleFill(btnDownloadReport, this);

        Intent intent = getIntent();
        // Both keys default to "", so with nothing stored the name is blank and the gender falls
        // through to "Male" further down.
        strName = (String) CM.getSp(this, "loginUserName", "");
        strGender = (String) CM.getSp(this, "Gender", "");

        txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
        // Doctor and hospital users get the screenname_reports header; every other user gets
        // screenname_myreports.
        final boolean isDoctor = (Boolean) CM.getSp(ViewLabReportsBase.this, "isDoctor", false);
        if (isDoctor) {
            txtHeader.setText(getResources().getString(R.string.screenname_reports));
        } else {
            final boolean isHospital = (Boolean) CM.getSp(ViewLabReportsBase.this, "isHospital", false);
            if (isHospital) {
                txtHeader.setText(getResources().getString(R.string.screenname_reports));
            } else {
                txtHeader.setText(getResources().getString(R.string.screenname_myreports));
            }
        }

        // Each missing extra leaves its field null, and null is what reaches the text views, the
        // date conversion and the web calls.
        if (intent != null) {
            mId = getIntent().getStringExtra("Id");
            strTestDate = getIntent().getStringExtra("testdate");
            strDoctorName = getIntent().getStringExtra("doctorname");
            strDesc = getIntent().getStringExtra("description");
            strTemplateId = getIntent().getStringExtra("templateid");
        }

        txtName.setText(strName);
        txtDesc.setText(strDesc);
        txtDoctorName.setText(strDoctorName);

        final String strAge = (String) CM.getSp(ViewLabReportsBase.this, "dob", "");
        final String strAge1 = (String) CM.getSp(ViewLabReportsBase.this, "Age", "");

        // With Age "32" and Gender "f" the label is "32 Years/Female"; with Age "32 years" it
        // stays "32 years/Female"; any gender other than "F" or "f", including "", becomes "Male",
        // and with no Age only the gender is shown.
        if ((strAge1 != null && !strAge1.isEmpty())) {
            if (strGender.trim().equals("F") || strGender.trim().equals("f")) {
                strGender = "Female";
            } else {
                strGender = "Male";
            }
            if (strAge1.contains("Years") || strAge1.contains("years")) {
                txtGender.setText(strAge1 + "/" + strGender.trim());
            } else {
                txtGender.setText(strAge1 + " Years" + "/" + strGender.trim());
            }
        } else {
            if (strGender.trim().equals("F") || strGender.trim().equals("f")) {
                strGender = "Female";
            } else {
                strGender = "Male";
            }
            txtGender.setText(strGender.trim());
        }

        // Only the displayed copy is converted; strTestDate itself is left as received.
        final String strDate = CM.converDateFormate("dd/MMM/yyyy", "dd/MM/yyyy", strTestDate);
        txtTestDate.setText(strDate);

        // Rows are selected by the "Id" extra and passed to setDefaults, so an empty result leaves
        // the list with no adapter.
        ArrayList<Model_GetLabReport> mListLabReport = Tbl_LabReport.SelectLabReportIDWise(mId);
        setDefaults(mListLabReport);
    }

    /**
     * mkdirs also creates missing parent folders; its result is not checked, so a folder that
     * cannot be made shows up only when FileDownloader opens its output file.
     */
    private void createAppFolder() {
        File f = new File(CV.STR_APP_SDCARD_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Code 112 matches the code passed to CM.requestPermission in onClick; any other request code
     * is ignored.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 112: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted

                    downloadFile();

                } else {
                    Toast.makeText(thisActivity,
                            "The app was not allowed to write to your storage.",
                            Toast.LENGTH_LONG).show();

                }

            }
        }
    }

    /**
     * The folder is created before the network check, so it exists even when the popup for no
     * internet is shown and no call is made.
     */
    private void downloadFile() {
        createAppFolder();
        if (CM.isInternetAvailable(thisActivity)) {
            webcallGetPDFURL();
        } else {
            CM.showPopupCommonValidation(
                    thisActivity,
                    getResources().getString(
                            R.string.msg_internet_unavailable_msg), false);
        }
    }

    /**
     * Views are matched by identity against the stored fields. With storage permission the
     * download starts at once; without it, it continues from onRequestPermissionsResult once the
     * user grants it.
     */
    @Override
    public void onClick(View v) {
        if (v == imgDownloadPDF) {

        } else if (v == btnDownloadReport) {
            boolean b = CM.isPermissioAllowed(thisActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (b) {
                downloadFile();
            } else {
                CM
                        .requestPermission(
                                thisActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                112);

            }

        } else if (v == imgCalculatorGraph) {
            // The graph icon opens ViewHealthChartTrend with the same "Id" extra that selected
            // this report.
            final Intent intViewHealthTrend = new Intent(thisActivity,
                    ViewHealthChartTrend.class);
            intViewHealthTrend.putExtra("Id", mId);
            CM.startActivity(intViewHealthTrend, thisActivity);
        }
    }

    /**
     * Sends the customer code, template id and raw test date. A success response is parsed only
     * while the activity is not finishing; an error response is shown as a popup.
     */
    private void webcallGetLabReport() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);

            final String strCustomerCode = (String) CM.getSp(
                    thisActivity, "CustomerCode", "");

            txtTestDate.getText().toString();
            WebService.GetLabReport(v, strCustomerCode, strTemplateId,
                    strTestDate, new OnVolleyHandler() {

                        @Override
                        public void onVollySuccess(String result) {
                            if (!thisActivity.isFinishing()) {

                                KcsLog.i("WebCalls", result);
                                getResponseForGetLabRepor(result);

                            }

                        }

                        @Override
                        public void onVollyError(String result) {
                            KcsLog.i("WebCalls", result);

                            CM.showPopupCommonValidation(thisActivity,
                                    result, false);

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status "Fail", in any letter case, shows the response's ErrorText. Otherwise the parsed list
     * goes to setDefaults, and a parse failure shows the exception message.
     */
    private void getResponseForGetLabRepor(String result) {
        if (CM.getValueFromJson("Status", result)
                .equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity,
                    CM.getValueFromJson("ErrorText", result), false);
        } else {

            try {
                Model_Main model_main = CM.JsonParse(
                        new Model_Main(), result);

                ArrayList<Model_GetLabReport> mListLabReport = model_main.mListLabReport;
                setDefaults(mListLabReport);

            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity,
                        e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity,
                        e.getMessage(), false);
            }
        }
    }

    /**
     * A null or empty list returns without touching the RecyclerView, so any adapter set earlier
     * keeps showing its rows.
     */
    private void setDefaults(ArrayList<Model_GetLabReport> mListLabReport) {
        if (mListLabReport != null && mListLabReport.size() != 0) {
            adptViewLabReport = new AdptViewLabReportBase(this, mListLabReport);
            mRecyclerView.setAdapter(adptViewLabReport);
        }
    }

    /**
     * The progress dialog is shown before the request and both callbacks dismiss it; on success
     * FileDownloader shows it again when the PDF download starts.
     */
    private void webcallGetPDFURL() {
        try {
            showKcsDialog();
            VolleyIntialization v = new VolleyIntialization(thisActivity, false, false);

            final String strCustomerCode = (String) CM.getSp(
                    thisActivity, "CustomerCode", "");

            WebService.GetPDFURL(v, strCustomerCode, strTestDate,
                    new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String result) {
                            dismissKcsDialog();
                            if (!thisActivity.isFinishing()) {

                                KcsLog.i("WebCalls", result);
                                getResponseForPDFURL(result);
                            }
                        }

                        @Override
                        public void onVollyError(String result) {
                            KcsLog.i("WebCalls", result);
                            dismissKcsDialog();
                            CM.showPopupCommonValidation(thisActivity,
                                    result, false);

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading the URL only starts navigation; the file is fetched from CustomClient.onPageStarted,
     * not here.
     */
    private void getResponseForPDFURL(String result) {
        if (CM.getValueFromJson("Status", result)
                .equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity,
                    CM.getValueFromJson("ErrorText", result), false);
        } else {
            pdfURL = CM.getValueFromJson("PdfurlByPatientId", result);

            wv.loadUrl(pdfURL);
        }
    }

    /**
     * onPageStarted runs for each navigation, so each ".pdf" URL the WebView starts, redirects
     * included, launches its own FileDownloader. The match is case-sensitive on the end of the
     * whole URL, so ".PDF" or a trailing query string does not match.
     */
    class CustomClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            KcsLog.i("webviewurl", "url= " + url);
            // PDF links are downloaded instead of being shown in the web view
            if (url.endsWith(".pdf")) {
                new FileDownloader().execute(url);

            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the shared dialog so that a failed page load does not leave it showing.
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissKcsDialog();
        }

    }

    /**
     * The dialog is created on first use and then reused; nothing is shown once the activity is
     * finishing, and a dialog already showing is not shown twice.
     */
    public void showKcsDialog() {
        if (!thisActivity.isFinishing()) {
            if (kcsDialog == null) {
                kcsDialog = new KcsProgressDialog(thisActivity, "", false);
            }
            if (!kcsDialog.isShowing()) {
                kcsDialog.show();
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissKcsDialog() {
        if (kcsDialog != null) {
            if (kcsDialog.isShowing()) {
                kcsDialog.dismiss();
            }
        }

    }

    /**
     * Months are 0-based, as in Calendar.MONTH. The year difference drops by one while this year's
     * birthday is still ahead: with a difference of 30, a birth month index of 6 and a current
     * month index of 4, it returns "29". A birth date in the future throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("deprecation")
    public String getAgeInFullYears(int _year, int _month, int _day) {
        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;
        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(_year, _month, _day);
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH))
                || ((m == cal.get(Calendar.MONTH)) && (d < cal
                .get(Calendar.DAY_OF_MONTH)))) {
            --a;
        }
        if (a < 0)
            throw new IllegalArgumentException("Age < 0");
        Integer ageInt = new Integer(a);
        String ageS = ageInt.toString();

        return ageS;
    }

    /**
     * dob keeps the current time of day, and one is subtracted only when that whole instant lies
     * after now. Negative ages become "0" rather than throwing, unlike getAgeInFullYears.
     */
    private String getAge(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.before(dob)) {
            age--;
        }

        if (age < 0)
            age = 0;
        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();

        return ageS;

    }

    /**
     * onPreExecute shows the shared dialog on the UI thread, doInBackground writes the file and
     * returns its path, or "" on failure, and onPostExecute hides the dialog before reporting.
     */
    public class FileDownloader extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showKcsDialog();

        }

        @Override
        protected String doInBackground(String... params) {

            // The name is the text after the last "/": ".../files/report.pdf" gives "report.pdf",
            // saved as "<millis>report.pdf" in the app folder, so a repeated download never
            // overwrites an earlier file.
            String strFileName = params[0].substring(
                    params[0].lastIndexOf("/") + 1, params[0].length());
            String imagePath = CV.STR_APP_SDCARD_PATH + "/"
                    + System.currentTimeMillis() + strFileName;

            try {
                URL url = new URL(params[0]);

                URLConnection conection = url.openConnection();
                conection.connect();
                int fileLength = conection.getContentLength();

                // download the file
                try (InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                     OutputStream output = new FileOutputStream(imagePath)) {

                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // stream.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
            } catch (Exception e) {
                Log.e("", "Error: " + e.getMessage());
                new File(imagePath).delete();
                // Any failure removes the partial file and returns "", and onPostExecute then
                // shows a message instead of the dialog.
                imagePath = "";
            }

            return imagePath;
        }


        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);
            dismissKcsDialog();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(s)) {

                        // The dialog cannot be cancelled by back or an outside touch, so only the
                        // Open or No thanks button closes it.
                        final Dialog dialog = new Dialog(thisActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_sharereport);
                        dialog.getWindow().setLayout(
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        // A ColorDrawable of 0 is fully transparent, leaving only the layout's own
                        // background visible.
                        dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(0));
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);

                        RelativeLayout linTop = (RelativeLayout) dialog
                                .findViewById(R.id.RelativeLayout1);

                        KcsTextView txtTitle = (KcsTextView) dialog
                                .findViewById(R.id.dialog_title);
                        txtTitle.setText(getResources().getString(
                                R.string.app_name));

                        KcsTextView txtHeader = (KcsTextView) dialog
                                .findViewById(R.id.dialog_commonmsg_txtHeader);
                        txtHeader.setText(getResources().getString(
                                R.string.report_download_success));
                        txtHeader.setTextSize(15);

                        KcsTextView txtOk = (KcsTextView) dialog
                                .findViewById(R.id.dialog_commonmsg_txtOkBtn);
                        txtOk.setText(getResources()
                                .getString(R.string.common_open));

                        TextView txtCancel = (TextView) dialog
                                .findViewById(R.id.dialog_commonmsg_txtCancelBtn);
                        txtCancel.setText(getResources().getString(
                                R.string.common_noThanks));

                        // The shared dialog layout has an email field, which is hidden here.
                        KcsEditText edtEmail = (KcsEditText) dialog
                                .findViewById(R.id.dialog_forgot_edtEmail);
                        edtEmail.setVisibility(View.GONE);

                        txtOk.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                final Uri imagePath = Uri
                                        .parse(CV.STR_APP_SDCARD_PATH);

                                File file = new File(s);
                                // If the file has been removed since the download, the click only
                                // closes the dialog.
                                if (file.exists()) {

                                    // The authority must match a FileProvider declared for the
                                    // package whose paths cover the app folder; otherwise
                                    // getUriForFile throws IllegalArgumentException.
                                    Uri apkURI = FileProvider.getUriForFile(
                                            ViewLabReportsBase.this,
                                            getPackageName() + ".provider",
                                            file);

                                    Intent objIntent = new Intent(
                                            Intent.ACTION_VIEW);
                                    objIntent.setDataAndType(apkURI,
                                            "application/pdf");
                                    objIntent
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The read grant lets the receiving PDF viewer open the
                                    // content URI without storage permission of its own.
                                    objIntent
                                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    objIntent
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    // When no installed app handles "application/pdf", a toast is
                                    // shown instead of a crash.
                                    try {
                                        startActivity(objIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(thisActivity,
                                                "Sorry, No application found.",
                                                Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(thisActivity,
                                "The report could not be downloaded.",
                                Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    class CustomChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
