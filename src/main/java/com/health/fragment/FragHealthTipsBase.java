/*
 * Shows a health-tips screen: a featured tip (title, HTML description and image) above a
 * RecyclerView of further tips. onCreateView inflates the layout and runs init, which binds the
 * views, sends a screen-view hit and sets up the shared ImageLoader; onActivityCreated then fills
 * the screen from the local tables Tbl_HealthNewTip and Tbl_HealthTips and calls the GetHealthTips
 * web service. The request flag is true only when no cached list exists. A successful response
 * replaces the stored featured tip, redraws it and rebuilds the list adapter, while failures show
 * a popup. init must run before onActivityCreated, because the views and imageLoader it sets are
 * used there.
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

/**
 * Declared abstract, so the screen is shown through a concrete subclass. The lifecycle methods
 * here do all the work.
 */
public  abstract class FragHealthTipsBase extends Fragment {
    private ImageView mImgHealthTipsImageview;
    private KcsTextView mTxthealthTipsTextview;
    //RecyclerView
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    ImageLoader imageLoader;
    Activity thisActivity;
    /**
     * txtHeader is not in this fragment's layout; it belongs to the host activity's header.
     */
    private KcsTextView mTxtTitleTextview,txtHeader;
    AdptViewHealthTips adptViewHealthTips;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_healthtips, container, false);
        init(rootView);
        return rootView;

    }

    // Initilization
    private void init(View rootView) {
        thisActivity = getActivity();
        mImgHealthTipsImageview = (ImageView) rootView.findViewById(R.id.healthTipsImageview);
        mTxthealthTipsTextview = (KcsTextView) rootView.findViewById(R.id.healthTipsTextview);
        mTxtTitleTextview = (KcsTextView) rootView.findViewById(R.id.healthTipsTitle);
        // Lets a long description scroll inside the text view's own bounds.
        mTxthealthTipsTextview.setMovementMethod(new ScrollingMovementMethod());
        // The lookup is on the host activity, so its layout must contain common_header_txtheader,
        // or setText on the next line throws a NullPointerException.
        txtHeader = (KcsTextView) getActivity().findViewById(R.id.common_header_txtheader);
        txtHeader.setText(getResources().getString(R.string.screenname_healthtips));
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.healthtips_recyclerhealthtips);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the RecyclerView does not pass its scroll deltas on to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        Tracker mTracker = ((NativeApp) thisActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName("H-Plus_HEALTH_TIPS");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // On every ACTION_MOVE the list is nudged down by one pixel. Returning false leaves the
        // event unconsumed, so the RecyclerView's normal touch scrolling still runs.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    mRecyclerView.scrollBy(0, 1);
                }
                return false;
            }
        });

        // Images load at priority NORM_PRIORITY - 2 (5 - 2 = 3). The most recently requested image
        // loads first, and disk cache file names are MD5 hashes of the URLs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(thisActivity)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)

                .build();

        imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton. When it is already initialised, a later init
        // call keeps the first configuration rather than applying this one.
        imageLoader.getInstance().init(config);

    }

    /**
     * Start and stop are reported for the host activity, so the analytics session follows this
     * fragment's visibility.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Activity being started
        GoogleAnalytics.getInstance(thisActivity).reportActivityStart(thisActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Activity being stopped
        GoogleAnalytics.getInstance(thisActivity).reportActivityStop(thisActivity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached data is shown at once. For example, 5 stored tips are drawn immediately and then
        // refreshed with flag false; a null or empty list instead triggers a request with flag
        // true.
        ArrayList<Model_GetHealthTips> mList  = Tbl_HealthTips.SelectAll();
        Model_GetHealthNewTip mNewModel  = Tbl_HealthNewTip.SelectAll();
        if (mNewModel != null) {
            setFirstRawData(mNewModel);
        }
        if (mList != null && mList.size() > 0) {
            setDefaults(mList);
            webcallGetHealthTips(false);
        }else{
            webcallGetHealthTips(true);
        }
    }

    /**
     * A null title or description leaves that view's previous text in place. The image request is
     * made even when imageUrl is null, with options built by CM.
     */
    private void setFirstRawData(Model_GetHealthNewTip mNewList){
        String  title = mNewList.Title;
        String 	Desc = mNewList.Description;
        String imageUrl = mNewList.imageurl;
        if (title != null) {
            mTxtTitleTextview.setText(title);
        }
        if (Desc != null) {
            mTxthealthTipsTextview.setText(Html.fromHtml(Desc));
        }
        DisplayImageOptions options = CM.setImageLoaderInitialize(thisActivity, false, true);
        imageLoader.displayImage(imageUrl, mImgHealthTipsImageview, options);
    }

    /**
     * The same flag is passed as both VolleyIntialization arguments. Spaces in the screen title
     * are percent-encoded, so a value such as "Health Tips" is sent as "Health%20Tips".
     */
    private void webcallGetHealthTips(boolean flag) {
        try {
            VolleyIntialization volleyInit = new VolleyIntialization(thisActivity,flag,flag);
            String title = getResources().getString(R.string.screenname_healthtips).replace(" ","%20");
            WebService.GetHealthTips(volleyInit, title, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String result) {
                    // Results that arrive after the activity has begun finishing are dropped, so
                    // no views of a closing screen are updated.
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getResponseForGetHealthTips(String result) {
        // A Status of "Fail" (in any case) shows the server's ErrorText. Any other status is
        // parsed into Model_Main, and parser errors are shown as a popup.
        String strstatus = CM.getValueFromJson("Status", result);
        if (strstatus.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", result),false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), result);
                ArrayList<Model_GetHealthTips> mList = model_main.mListHealthTips;
                Model_GetHealthNewTip modelTip = model_main.modelGetHealthNewTip;
                if (modelTip != null) {
                    // Clearing the table before inserting keeps exactly one featured tip row,
                    // which onActivityCreated reads back on the next visit.
                    Tbl_HealthNewTip.deleteAll();
                    Tbl_HealthNewTip.Insert(modelTip);
                    setFirstRawData(modelTip);
                }
                setDefaults(mList);
            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    //set defaults values
    private void setDefaults(ArrayList<Model_GetHealthTips> mList) {
        // Iterator.remove drops entries during the walk. Removing through the list inside a
        // for-each loop would throw ConcurrentModificationException. Matching ignores case, so
        // "User_Agreement" is removed too. The caller's list is changed in place.
        Iterator<Model_GetHealthTips> iterator = mList.iterator();
        while (iterator.hasNext()) {
            Model_GetHealthTips modelGetHealthTips = iterator.next();
            if (modelGetHealthTips.Header.equalsIgnoreCase("user_agreement")) {
                iterator.remove();
            }
        }
        // A new adapter replaces any earlier one, so a network result fully supersedes the cached
        // list.
        adptViewHealthTips = new AdptViewHealthTips(getActivity(), mList);
        mRecyclerView.setAdapter(adptViewHealthTips);
    }

}
