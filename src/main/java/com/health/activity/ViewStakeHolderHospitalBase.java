/*
 * Runs a paged search over hospital stakeholder records and shows the results in a RecyclerView.
 * The keyboard search action or the button resets paging, stores the trimmed query in mSearchVal
 * and calls webcallSetHospitalSearch. That call sends the query, the stored OrgId and mPageIndex
 * through WebService. Its success callback passes the response to getResponseForGetDoctorSearch,
 * which parses the page, advances mPageIndex when rows arrive and toggles between the list and the
 * no-record text. setDisplayDoctorSearchList then builds the adapter or appends to it, and
 * isListFitInScreenForDocument reports whether the loaded rows fit inside the view.
 */
package com.health.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptStackHolderHospital;
import com.health.databinding.ActOpenStackHolderBinding;
import com.health.model.Model_DoctorHospitalSearch;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewStakeHolderHospitalBase extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate before init runs, since every view access goes through it.
     */
    ActOpenStackHolderBinding mBinding;
    /**
     * Set true on a Fail status, a network error or an empty page, and reset to false by each new
     * search.
     */
    public boolean mIsNoMoreRecord;
    /**
     * Holds only the most recently parsed page; the rows gathered across pages live in the
     * adapter's own list.
     */
    ArrayList<Model_DoctorHospitalSearch> mListSearch;
    private LinearLayoutManager mLayoutManager;
    /**
     * Stays null until a page with rows is shown, and is dropped again when a new search clears
     * the list.
     */
    AdptStackHolderHospital mAdptStackHolder;
    ViewStakeHolderHospitalBase mActivity;
    /**
     * Created on the first search call and reused for every later page request.
     */
    VolleyIntialization volley;
    /**
     * Next page to request; starts at 1 and grows by one after each non-empty page.
     */
    public int mPageIndex = 1;
    String[] strValidate = {"First name, Last name, Mobile number"};
    /**
     * Query captured when the search starts, so later page requests reuse it rather than whatever
     * is in the edit box by then.
     */
    private String mSearchVal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, which dereferences mBinding straight away.
        mBinding = (ActOpenStackHolderBinding) DataBindingUtil.setContentView(ViewStakeHolderHospitalBase.this, R.layout.act_open_stack_holder);
        mActivity = ViewStakeHolderHospitalBase.this;
        init();
    }

    private void init() {

        KcsDrawables.setPurpleFill(mBinding.btnStackHolder, ViewStakeHolderHospitalBase.this);

        mBinding.stackHolderRecyclerview.setHasFixedSize(true);
        // Kept in a field because isListFitInScreenForDocument asks it for the last visible
        // position.
        mLayoutManager = new LinearLayoutManager(mActivity);
        mBinding.stackHolderRecyclerview.setLayoutManager(mLayoutManager);

        mBinding.edtStackHolder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageIndex = 1;
                    mIsNoMoreRecord = false;
                    mSearchVal = v.getText().toString().trim();
                    // A fresh search clears old rows and both shows and dismisses the progress
                    // popup.
                    webcallSetHospitalSearch(true, true, true);
                    handled = true;
                }
                return handled;
            }
        });

        mBinding.btnStackHolder.setOnClickListener(ViewStakeHolderHospitalBase.this);
        mBinding.txtLogout.setOnClickListener(ViewStakeHolderHospitalBase.this);
        // One screen view hit is sent per onCreate, while onStart and onStop report the activity
        // start and stop pair.
        Tracker t = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_MY PATIENT");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        // Paging is reset even when the connectivity check then fails and no request is made; the
        // keyboard path skips that check.
        if (v == mBinding.btnStackHolder) {
            mPageIndex = 1;
            mIsNoMoreRecord = false;
            //do search
            if (CM.isInternetAvailable(mActivity)) {
                mSearchVal = mBinding.edtStackHolder.getText().toString().trim();
                webcallSetHospitalSearch(true, true, true);
            }

        }
        if (v == mBinding.txtLogout) {
            // Logout clears the stored login data through CM.
            CM.clearAllLoginCredential(mActivity);
        }
    }

    /**
     * isClearRecycleview is passed on to the response handler; the two popup flags are applied to
     * the shared volley instance before the request.
     */
    public void webcallSetHospitalSearch(final boolean isClearRecycleview, boolean isShowPopup, boolean isDismissPopup) {
        try {

            if (volley == null) {
                volley = new VolleyIntialization(ViewStakeHolderHospitalBase.this);
            }

            volley.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strSearchVal = mSearchVal;
            // Organisation id comes from shared preferences and falls back to an empty string.
            String strHospitalId = (String) CM.getSp(mActivity, "OrgId", "");
            WebService.GetHospitalSearch(volley, strSearchVal, strHospitalId, mPageIndex, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String result) {
                    // Drops the response if the activity has gone away while the request was in
                    // flight.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    KcsLog.i("WebCalls", result);
                    getResponseForGetDoctorSearch(result, isClearRecycleview);
                }

                @Override
                public void onVollyError(String result) {
                    KcsLog.i("WebCalls", result);
                    mIsNoMoreRecord = true;
                    CM.showPopupCommonValidation(mActivity, result, false);
                }
            });

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    private void getResponseForGetDoctorSearch(String strResult, boolean isClearRecycleview) {
        String jsonStatus;
        // A Status of Fail means no rows for this page.
        jsonStatus = CM.getValueFromJson("Status", strResult);
        if (jsonStatus.equalsIgnoreCase("Fail")) {
            mIsNoMoreRecord = true;
            if (mAdptStackHolder != null) {
                // On the first page, existing rows are cleared and the no-record text is shown; on
                // later pages, the rows already loaded are kept.
                if (mPageIndex == 1) {
                    mAdptStackHolder.mListSearch.clear();
                    mBinding.stackHolderRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
                mAdptStackHolder.notifyDataSetChanged();
            } else {
                if (mAdptStackHolder == null) {
                    mBinding.stackHolderRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        try {
            Model_Main model_main = new Model_Main();
            // The parsed model exposes this page's rows as mListHospitalSearch.
            model_main = CM.JsonParse(model_main, strResult);
            mListSearch = model_main.mListHospitalSearch;
            // For a new search, the old adapter is discarded so setDisplayDoctorSearchList builds
            // a fresh one from this page alone.
            if (isClearRecycleview) {
                if (mAdptStackHolder != null) {
                    mAdptStackHolder.mListSearch.clear();
                    mAdptStackHolder.notifyDataSetChanged();
                    mAdptStackHolder = null;
                    mBinding.stackHolderRecyclerview.setAdapter(null);

                }
            }
            if (mListSearch != null && mListSearch.size() > 0) {
                mBinding.stackHolderRecyclerview.setVisibility(View.VISIBLE);
                mBinding.txtNorecordfound.setVisibility(View.GONE);
                // For example, page 1 returning ten rows moves mPageIndex to 2 for the next
                // request.
                mPageIndex++;
            } else {
                // Reached with a non-null but empty list: no further pages are expected, and
                // existing rows stay visible or the no-record text is shown.
                if (mListSearch != null && (mListSearch.size() > 0 || mBinding.stackHolderRecyclerview != null)) {
                    mIsNoMoreRecord = true;
                    if (mAdptStackHolder != null) {
                        mAdptStackHolder.notifyDataSetChanged();
                    } else {
                        mBinding.stackHolderRecyclerview.setVisibility(View.GONE);
                        mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAdptStackHolder = new AdptStackHolderHospital(ViewStakeHolderHospitalBase.this, mListSearch);
                    mBinding.stackHolderRecyclerview.setAdapter(mAdptStackHolder);
                }
            }
            // Returns early for an empty or null page, so only pages with rows reach the adapter.
            setDisplayDoctorSearchList();
        } catch (IOException io) {
            CM.showPopupCommonValidation(mActivity, io.getMessage(), false);
        } catch (XmlPullParserException xl) {
            CM.showPopupCommonValidation(mActivity, xl.getMessage(), false);
        }
    }

    private void setDisplayDoctorSearchList() {
        if (mListSearch == null || mListSearch.size() == 0) {
            return;
        }
        if (mAdptStackHolder == null) {
            // The first adapter wraps this page's list directly.
            mAdptStackHolder = new AdptStackHolderHospital(mActivity, mListSearch);
            mBinding.stackHolderRecyclerview.setAdapter(mAdptStackHolder);
            mAdptStackHolder.notifyDataSetChanged();
        } else {
            // Later pages are appended to the adapter's list; mListSearch is a new list each time,
            // so the earlier rows are not duplicated.
            mAdptStackHolder.mListSearch.addAll(mListSearch);
            mAdptStackHolder.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when nothing is visible, or when the last visible item is also the last child
     * and its bottom is within the RecyclerView. For example, with three children, a last visible
     * position of 2 and a bottom of 900 inside a height of 1200, the result is true.
     */
    public boolean isListFitInScreenForDocument() {
        final int lastItemPosition = mLayoutManager.findLastVisibleItemPosition();
        if (lastItemPosition == -1 ||
                (lastItemPosition == mBinding.stackHolderRecyclerview.getChildCount() - 1 &&
                        mBinding.stackHolderRecyclerview.getChildAt(lastItemPosition).getBottom() <= mBinding.stackHolderRecyclerview.getHeight())) {
            return true;
        }
        return false;
    }
}
