/*
 * Shows health tips: a featured tip with title, HTML description and image above a RecyclerView
 * list of tips. onCreateView finds the views and sets up the shared ImageLoader. onActivityCreated
 * then shows the tips cached in Tbl_HealthNewTip and Tbl_HealthTips, and requests fresh ones from
 * WebService.GetHealthTips. A successful response replaces the stored featured tip and rebuilds
 * the list, while Fail responses and errors are shown in a popup. The screen view is reported to
 * Google Analytics.
 */
package com.health.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptViewHealthTips;
import com.health.database.Tbl_HealthNewTip;
import com.health.database.Tbl_HealthTips;
import com.health.model.Model_GetHealthNewTip;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragTips extends Fragment {
	Activity thisActivity;
	ImageLoader imageLoader;
	private RecyclerView mRecyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	AdptViewHealthTips adptViewHealthTips;
	private ImageView mImgHealthTipsImageview;
	private KcsTextView txtHeader, mTxthealthTipsTextview, mTxtTitleTextview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_tips, container, false);
		init(rootView);
		return rootView;
	}

	private void init(View rootView) {
		thisActivity = getActivity();
		mImgHealthTipsImageview = (ImageView) rootView.findViewById(R.id.healthTipsImageview);
		mTxthealthTipsTextview = (KcsTextView)rootView.findViewById(R.id.healthTipsTextview);
		mTxtTitleTextview = (KcsTextView)rootView.findViewById(R.id.healthTipsTitle);
		mTxthealthTipsTextview.setMovementMethod(new ScrollingMovementMethod());
		// The header text view belongs to the host activity's layout, not this fragment's.
		txtHeader = (KcsTextView)getActivity().findViewById(R.id.common_header_txtheader);
		txtHeader.setText(getResources().getString(R.string.screenname_healthybits));
		mRecyclerView = (RecyclerView)rootView.findViewById(R.id.healthtips_recyclerhealthtips);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setNestedScrollingEnabled(false);

		// Google analytics
		Tracker t = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		t.setScreenName("H-Plus_HEALTH_TIPS");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		// Each move event nudges the list by one pixel. Returning false leaves normal touch
		// handling to the RecyclerView.
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					mRecyclerView.scrollBy(0, 1);
				}
				return false;
			}
		});

		// Configures the app-wide ImageLoader singleton each time the view is built. It must be
		// ready before setFirstRawData, which onActivityCreated calls later. The LIFO order loads
		// the most recently requested images first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				thisActivity).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader = ImageLoader.getInstance();
		ImageLoader.getInstance().init(config);
	}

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

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ArrayList<Model_GetHealthTips> mList = Tbl_HealthTips.SelectAll();
		Model_GetHealthNewTip mNewModel = Tbl_HealthNewTip.SelectAll();

		if (mNewModel != null) {
			setFirstRawData(mNewModel);
		}
		// Cached tips are shown at once, and the network call still runs to refresh them. The
		// boolean passed is true only when nothing is cached.
		if (mList != null && mList.size() > 0) {
			setDefaults(mList);
			webcallGetHealthTips(false);
		} else {
			webcallGetHealthTips(true);
		}

	}

	/**
	 * Null title or description leaves the current text in place. The image is always requested,
	 * even when imageUrl is null.
	 */
	private void setFirstRawData(Model_GetHealthNewTip mNewList) {
		String title = mNewList.Title;
		String Desc =  mNewList.Description;
		String imageUrl = mNewList.imageurl;
		if (title != null){
			mTxtTitleTextview.setText(title);
		}
		if (Desc != null){
			mTxthealthTipsTextview.setText(Html.fromHtml(Desc));
		}

		DisplayImageOptions options = CM.setImageLoaderInitialize(thisActivity,false, true);
		imageLoader.displayImage(imageUrl,mImgHealthTipsImageview,options);

	}

	/**
	 * The same flag fills both of VolleyIntialization's boolean arguments. Spaces in the title are
	 * encoded as %20 because it is sent in the request.
	 */
	private void webcallGetHealthTips(boolean flag) {
		try {
			VolleyIntialization v = new VolleyIntialization(
					thisActivity,flag, flag);
			String title = getResources().getString(R.string.screenname_healthtips)
					.replace(" ", "%20");

			WebService.GetHealthTips(v,title, new OnVolleyHandler() {

				@Override
				public void onVollySuccess(String response) {
					// A response that arrives after the activity has started finishing is dropped
					// rather than applied to its views.
					if (!thisActivity.isFinishing()) {
						KcsLog.i("WebCalls", response);
						getResponseForGetHealthTips(response);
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


	private void getResponseForGetHealthTips(String response) {

		String status = CM.getValueFromJson("Status", response);

		// A "Fail" status shows the response's ErrorText. Any other status is parsed as tip data.
		if (status.equalsIgnoreCase("Fail")) {

			String errorstring = CM.getValueFromJson("ErrorText",
					response);
			CM.showPopupCommonValidation(thisActivity,
					errorstring, false);


		} else {
			try {
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_GetHealthTips> mList = model_main.mListHealthTips;
				Model_GetHealthNewTip modelTip = model_main.modelGetHealthNewTip;
				// The stored featured tip is replaced only when the response carries one. The tip
				// list is shown but not written to Tbl_HealthTips here.
				if (modelTip != null) {
					Tbl_HealthNewTip.deleteAll();
					Tbl_HealthNewTip.Insert(modelTip);
					setFirstRawData(modelTip);
				}
				setDefaults(mList);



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
	 * Removes entries whose Header is "user_agreement" (any case) from the given list itself, then
	 * shows what is left through a new adapter.
	 */
	private void setDefaults(ArrayList<Model_GetHealthTips> mList) {

		Iterator<Model_GetHealthTips> iterator = mList.iterator();
		while (iterator.hasNext()) {
			Model_GetHealthTips modelGetHealthTips = iterator.next();
			if (modelGetHealthTips.Header.equalsIgnoreCase("user_agreement")) {
				iterator.remove();
			}
		}
		adptViewHealthTips = new AdptViewHealthTips(getActivity(), mList);
		mRecyclerView.setAdapter(adptViewHealthTips);

	}
}
