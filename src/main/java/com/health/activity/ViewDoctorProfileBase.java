/*
 * Shows a doctor's profile page in an embedded web view: onCreate binds the layout and then calls
 * init, which starts the progress indicator, reads the "DoctorUrl" intent extra, enables
 * JavaScript and loads that address. A WebViewClient keeps link navigation inside the same view,
 * hides the indicator once a page finishes, and toasts load errors.
 */
package com.health.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.health.R;
import com.health.databinding.ActDoctorProfileBinding;
import com.health.utils.CM;

public abstract class ViewDoctorProfileBase extends AppCompatActivity {

    ActDoctorProfileBinding mBinding;
    Activity mActivity;
    /**
     * Replaced in init by the "DoctorUrl" extra, which becomes null when the intent does not carry
     * it.
     */
    String strDoctorUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_doctor_profile);
        mActivity = this;
        // mActivity must be set before init, because the progress helper and the error toast both
        // use it.
        init();
    }

    private void init() {
        CM.loadImageProgess(mBinding.webProgrssbar, mActivity);

        strDoctorUrl = getIntent().getStringExtra("DoctorUrl");
        WebSettings webSettings = mBinding.profileWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.profileWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mBinding.profileWebview.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the requested address here and returning true keeps each followed link
                // inside this view instead of handing it to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page, and nothing in this class shows the indicator
                // again.
                mBinding.webProgrssbar.setVisibility(View.GONE);
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError error) {
                // This overload is only delivered on API 23 and newer, so older devices get no
                // toast for load errors.
                Toast.makeText(mActivity, "Error: " + error.getDescription(), Toast.LENGTH_SHORT).show();
            }
        });
        mBinding.profileWebview.loadUrl(strDoctorUrl);
    }
}
