/*
 * Shows one health-tip or info page in a WebView, choosing its HTML source from the title passed
 * in the launching Intent. onCreate builds the views and reads the extras, then takes one of three
 * paths: the disclaimer row from the local Tbl_AboutHConnect table, a fixed web page, or a
 * description taken from the Intent, the table or a GetHealthTips request. A successful request
 * replaces the table's rows and then shows the row whose Header matches the requested header. The
 * inner WebViewClient keeps link taps inside the view and hides the progress image when a page
 * finishes, and onStart/onStop report the activity to Google Analytics.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_AboutHConnect;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("deprecation")
public abstract class ViewHealthTipsBase extends Activity
{
    ImageView imgWebProgress;
    /**
     * All four come from the launching Intent's extras; strDescription is later overwritten by
     * whatever HTML is loaded from the table or the web service.
     */
    String strDescription = null, strTitle = null, pos = null, strHeader = null;
    private WebView mWebView;
    KcsTextView txtHeader;
    Tracker tracker;

    Activity thisActivity;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detailhealthtips);

        init();
    }

    private void init()
    {
        thisActivity = this;
        txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
        mWebView = (WebView) findViewById(R.id.detailhealthtips_webview);
        imgWebProgress = (ImageView) findViewById(R.id.web_progrssbar);
        CM.loadImageProgess(imgWebProgress, this);
        mWebView.getSettings().setJavaScriptEnabled(true);

        Intent intent = getIntent();
        if (intent != null)
        {
            strTitle = getIntent().getStringExtra("title");
            strDescription = getIntent().getStringExtra("Description");
            strHeader = getIntent().getStringExtra("INTENT_HEADER");
            pos = getIntent().getStringExtra("pos");

        }

        // Installed before any load call below, so link handling and hiding the progress image
        // apply to the first page too.
        mWebView.setWebViewClient(new WebViewClient());
        txtHeader.setText(strTitle);

        // The branch is chosen by comparing the shown title, which is the title extra, with string
        // resources; a title matching neither goes to the general case.
        if (txtHeader.getText().toString().equals(getResources().getString(R.string.menu_faq)))
        {
            ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
            for (Model_GetHealthTips modelTips : mList)
            {
                // Every row whose Header equals disclaimer, ignoring case, is loaded in turn, so
                // with several matches the last stays on screen and with none nothing is loaded
                // here.
                if (modelTips.Header.equalsIgnoreCase("disclaimer"))
                {
                    strDescription = modelTips.Description;
                    mWebView.loadData(strDescription, "text/html; charset=UTF-8", null);
                }
            }
        }

        else if (txtHeader.getText().toString().equals(getResources().getString(R.string.screenname_healthcalculator)))
        {
            mWebView.loadUrl("https://www.clinic-portal.example:8063/html/hcinfo.html");

        }
        else
        {
            /* description from the intent, the database or the web service */
            if (strDescription != null && !TextUtils.isEmpty(strDescription))
            {
                // For pos 3 or 4 the stored table is read instead of the passed description.
                if (pos.equals("3") || pos.equals("4"))
                {
                    ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();

                    // With no list from the table, the page is fetched from the web service, whose
                    // success handler fills the table and shows the matching row.
                    if (mList == null)
                    {
                        webcallGetHealthTips(pos, strHeader);
                    }
                    else
                    {
                        // The pos text is used as a list index: pos "3" parses to 3 and loads the
                        // Description of the fourth row returned by SelectAll.
                        mWebView.loadData(mList.get(Integer.parseInt(pos)).Description, "text/html; charset=UTF-8", null);
                    }
                }
                else
                {
                    mWebView.loadData(strDescription, "text/html; charset=UTF-8", null);
                }
            }
            else
            {
                // No description was passed, so the page comes from the web service and is matched
                // by the header extra.
                webcallGetHealthTips(pos, strHeader);
            }
        }

        // ***GA Analytics Event***/
        tracker = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        // The screen name is the fixed prefix plus CV.GA_HEALTH_TIPS, sent as one screen view each
        // time onCreate runs.
        tracker.setScreenName("H-Plus_" + CV.GA_HEALTH_TIPS);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public class WebViewClient extends android.webkit.WebViewClient
    {
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loads the tapped link in this same WebView and returns true, so navigation stays on this
         * screen instead of being handed to another app.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // The progress image set up in init stays visible until a page finishes; this is the
            // only place it is hidden.
            imgWebProgress.setVisibility(View.GONE);

        }

    }

    @Override protected void onStart()
    {
        super.onStart();
        // Paired with reportActivityStop in onStop so Analytics can track while this screen is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override protected void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Sends an asynchronous GetHealthTips request, so init returns before any page is shown on
     * this path; pos is carried along, but the row matching uses only header.
     */
    private void webcallGetHealthTips(final String pos, final String header)
    {
        try
        {
            VolleyIntialization volleyIntialization = new VolleyIntialization(thisActivity, true, true);

            // The request always names the about_app string, not the header argument, with each
            // space replaced by %20, so a value such as "a b" is sent as "a%20b".
            String headerName = getResources().getString(R.string.about_app).replace(" ", "%20");

            WebService.GetHealthTips(volleyIntialization, headerName, new OnVolleyHandler()
            {
                @Override public void onVollySuccess(String response)
                {
                    // Responses arriving after the activity began finishing are dropped, so no
                    // views of a closing screen are updated.
                    if (thisActivity.isFinishing() == false)
                    {
                        KcsLog.i("WebCalls", response);
                        // The field strHeader holds the same value passed as header; without a
                        // header there is no row to match, so the reply is ignored.
                        if (strHeader != null && !TextUtils.isEmpty(strHeader))
                        {

                            getResponseForGetHealthTips(response, pos, header);
                        }

                    }

                }

                @Override public void onVollyError(String error)
                {
                    KcsLog.i("WebCalls", error);
                    // Errors are logged and shown in a popup, and nothing is loaded into the
                    // WebView.
                    CM.showPopupCommonValidation(thisActivity, error, false);

                }
            });
        }
        catch (JSONException e)
        {
            // A JSONException while building the request is only printed, and no page is loaded.
            e.printStackTrace();
        }

    }

    /**
     * Parses the GetHealthTips reply, caches its rows and shows the one whose Header matches
     * strHeader, ignoring case.
     */
    private void getResponseForGetHealthTips(String response, String pos, String strHeader)
    {

        String jsonMsg = CM.getValueFromJson("Status", response);

        // Any Status other than Fail, compared ignoring case, counts as success; a Fail reply
        // leaves the page unchanged.
        if (!jsonMsg.equalsIgnoreCase("Fail"))
        {
            Model_Main model_main;

            try
            {
                model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetHealthTips> mList = model_main.mListHealthTips;

                if (mList != null && mList.size() > 0)
                {
                    // Old rows are removed before this reply's rows are added, and later openings
                    // with pos 3 or 4 read these rows back by index.
                    Tbl_AboutHConnect.deleteAll();
                    Tbl_AboutHConnect.Insert(mList);

                    for (Model_GetHealthTips modelTips : mList)
                    {
                        String header = modelTips.Header;

                        // With several matches the last one wins; with none, strDescription keeps
                        // its earlier value from the Intent.
                        if (header.equalsIgnoreCase(strHeader))
                        {
                            strDescription = modelTips.Description;
                        }
                    }

                    mWebView.loadData(strDescription, "text/html; charset=UTF-8", null);
                }

            }
            catch (IOException e)
            {
                // Parse failures show the exception message in a popup and load nothing.
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
            catch (XmlPullParserException e)
            {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }
}
