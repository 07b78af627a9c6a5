/*
 * Shows the FAQ text in a WebView. init first reads Tbl_AboutHConnect, and each row whose Header
 * is "FAQ" (ignoring case) is loaded as HTML. When the table is null or empty, GetHealthTips is
 * called with the about_app title. A non-"Fail" response with a non-empty list replaces the table
 * contents and is loaded the same way. The inner WebViewClient keeps link navigation inside the
 * WebView and hides the progress image once a page finishes.
 */
package com.health.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.health.R;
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

public abstract class FragHelpBase extends Fragment {
    private WebView webView;
    ImageView imgWebProgress;
    Activity thisActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_help, container, false);
        init(rootView);
        return rootView;
    }

    // Intilization
    private void init(View rootView) {
        thisActivity = getActivity();
        webView = (WebView) rootView.findViewById(R.id.help_webview);
        imgWebProgress = (ImageView)rootView.findViewById(R.id.web_progrssbar);
        // The progress image is hidden only by onPageFinished. If no FAQ row is loaded, nothing in
        // this class hides it.
        CM.loadImageProgess(imgWebProgress, getActivity());
        ArrayList<Model_GetHealthTips> mList  = Tbl_AboutHConnect.SelectAll();
        if (mList != null && mList.size() > 0) {
            // When several rows match "FAQ", each loadData replaces the previous page, so the last
            // match is the one shown.
            for (Model_GetHealthTips modelTips:mList) {
                if(modelTips.Header.equalsIgnoreCase("FAQ"))
                {
                    String strDescription = modelTips.Description;
                    webView.setWebViewClient(new WebViewClient());
                    // A null encoding means the HTML string is not treated as base64.
                    webView.loadData(strDescription,"text/html; charset=UTF-8", null);
                }
            }
        }else
        {
          webcallGetHealthTips();
        }
    }
    private void  webcallGetHealthTips()
    {
        try
        {
            // Both flags are true here because this request runs only when nothing is cached.
            VolleyIntialization volleyInit = new VolleyIntialization(thisActivity,true,true);
            String title = getString(R.string.about_app).replace(" ","%20");
            WebService.GetHealthTips(volleyInit, title, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String result) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", result);
                        getResponseForGetHealthTips(result);
                    }
                }
                @Override
                public void onVollyError(String result) {
                    KcsLog.i("WebCalls", result);
                    CM.showPopupCommonValidation(thisActivity,result,false);
                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    private void getResponseForGetHealthTips(String result) {
        String strstatus = CM.getValueFromJson("Status", result);
        // A "Fail" status is ignored without any message. Only parse errors produce a popup.
        if (!strstatus.equalsIgnoreCase("Fail")) {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), result);
                ArrayList<Model_GetHealthTips> mList = model_main.mListHealthTips;
                // An empty or missing list leaves the table untouched, so the next visit requests
                // again.
                if (mList != null && mList.size() > 0) {
                    Tbl_AboutHConnect.deleteAll();
                    Tbl_AboutHConnect.Insert(mList);
                    setValue(mList);
                }
                } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
                } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
                }
            }
    }

    /**
     * Applies the same FAQ selection as init, so cached and freshly fetched data render
     * identically.
     */
    private void setValue(ArrayList<Model_GetHealthTips> list){
        for (Model_GetHealthTips modelTips:list) {
            if(modelTips.Header.equalsIgnoreCase("FAQ"))
            {
                String strDescription = modelTips.Description;
                webView.setWebViewClient(new WebViewClient());
                webView.loadData(strDescription,
                        "text/html; charset=UTF-8", null);
            }
        }
    }

    /**
     * As a non-static inner class it reaches the enclosing fragment's imgWebProgress.
     */
    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL into the same view and returning true keeps navigation inside the
         * WebView instead of handing links to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgWebProgress.setVisibility(View.GONE);
        }
    }

}
