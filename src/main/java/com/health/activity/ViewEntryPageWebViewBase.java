/*
 * Shows one web page whose URL and header arrive as intent extras, keeping link navigation inside
 * the same WebView. A progress dialog is shown before loading, and the Chrome client dismisses it
 * once progress passes 70. Both the back press and the back icon step back through page history,
 * and they finish the activity when no history is left.
 */
package com.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.health.R;
import com.health.utils.CM;
import com.health.volly.KcsProgressDialog;
import com.zalrinor.KcsTextView;

public abstract class ViewEntryPageWebViewBase extends Activity implements
		View.OnClickListener {

	/**********************
	 * Widget
	 **********************/
	ImageView imgBack;
	private LinearLayout lnrViewReports;
	KcsTextView txtHeader;
	private WebView webview;
	
	KcsProgressDialog pg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_entrypage_webview);
		init();
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		
			pg = new KcsProgressDialog(this, "", false);
			
	
			imgBack = (ImageView) findViewById(R.id.icon_back);
			txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
	
			imgBack.setOnClickListener(this);
			
			txtHeader.setText(""+getIntent().getStringExtra("INTENT_HEADER"));
			webview = (WebView) findViewById(R.id.entrypagewebview_webView);
			

			webview.setWebChromeClient(new MyWebViewClient());			
			
			String url=getIntent().getStringExtra("INTENT_URL");
			webview.getSettings().setJavaScriptEnabled(true);
			// Returning true after loadUrl keeps followed links in this WebView.
			webview.setWebViewClient(new WebViewClient(){

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					view.loadUrl(url);
					return true;
				}
				
			});
			pg.show();
			webview.loadUrl(url);
		
	}

	

	@Override
	public void onBackPressed() {
		if(webview.canGoBack()){
			 webview.goBack();
		}else{
			CM.finishActivity(this);
		}
	}
	@Override
	public void onClick(View v) {
		if (v == imgBack) {
			onBackPressed();
		}
	}
	private class MyWebViewClient extends WebChromeClient{

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100, so the dialog closes at the first report of 71 or more;
			// the isShowing check makes later reports do nothing.
			if ((newProgress > 70)
					&& (pg != null && pg.isShowing()))
			{
				pg.dismiss();

			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
