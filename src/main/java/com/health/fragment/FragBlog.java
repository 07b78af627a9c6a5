/*
 * Fetches the blog address from the server each time the view is created and shows that page
 * inside an embedded WebView. webcallGetBlog sends the request, getResponseForBlog takes the first
 * link from the parsed reply, and setWebView configures the WebView and loads that link, hiding
 * the progress bar once a page finishes.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.health.R;
import com.health.databinding.FragBlogBinding;
import com.health.model.Model_Blog;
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

public class FragBlog extends Fragment {
    FragBlogBinding mBinding;
    Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_blog, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mActivity = getActivity();

        webcallGetBlog();

        return rootView;
    }

    private void webcallGetBlog() {

        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            WebService.BlogLink(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    // A reply that arrives while the activity is finishing is dropped.
                    if (mActivity.isFinishing()) return;
                    KcsLog.i("WebCalls", response);
                    getResponseForBlog(response);
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * response of Blog api
     *
     * @param response
     */
    private void getResponseForBlog(String response) {
        // A Fail status is ignored without any message; only parse errors show a popup. With an
        // empty list nothing is loaded, and the WebView stays blank.
        if (!CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            try {
                Model_Main model_main = (Model_Main) CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_Blog> mList = model_main.mListBlogLink;
                if (mList != null && mList.size() > 0) {
                    // Only the first entry is used when the reply holds several.
                    setWebView(mList.get(0).getBlog().toString());
                }

            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }

    }


    private void setWebView(String strUrl) {

        CM.loadImageProgess(mBinding.webProgrssbar, mActivity);
        WebSettings settings = mBinding.blogWebview.getSettings();
        // JavaScript is enabled for the loaded page, including opening windows without a user
        // gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.blogWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        mBinding.blogWebview.setWebViewClient(new WebViewClient() {
            // Every link the page follows loads in this same WebView, and returning true keeps the
            // system from handing the link to another app. This overload is only called on API 24
            // and later.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page finishes loading, including pages reached through links.
                mBinding.webProgrssbar.setVisibility(View.GONE);

            }

            // This overload runs on API 23 and later and may fire for any resource on the page, so
            // one page can produce several toasts.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Toast.makeText(mActivity, "Error: " + error.getDescription(), Toast.LENGTH_SHORT).show();
            }
        });
        mBinding.blogWebview.loadUrl(strUrl);

    }
}
