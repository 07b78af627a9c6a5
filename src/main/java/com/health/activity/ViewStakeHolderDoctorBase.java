/*
 * Searchable, paged list of doctor search results shown in a RecyclerView, with a logout link.
 * Both a new search from the keyboard and one from the button reset the page to 1, clear the
 * end-of-data flag, store the query in mSearchVal and call webcallSetDoctorSearch with clearing
 * on. A reply with Status "Fail" ends paging and, on page 1, shows the no-record text. A
 * successful reply is parsed into Model_Main, may drop the old adapter, raises the page index on a
 * non-empty page, and then setDisplayDoctorSearchList creates an adapter or appends to it. The
 * shared state is mPageIndex, mIsNoMoreRecord, mSearchVal and the adapter.
 */
package com.health.activity;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.health.adapter.AdptStackHolder;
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

public abstract class ViewStakeHolderDoctorBase extends Activity implements
        View.OnClickListener {

    ViewStakeHolderDoctorBase mActivity;
    ActOpenStackHolderBinding mBinding;
    ArrayList<Model_DoctorHospitalSearch> mListSearch;
    AdptStackHolder mAdptStackHolder;
    /**
     * The request helper is created once, on the first search, and reused for every later page.
     */
    VolleyIntialization v;
    /**
     * This is set true on an error, a "Fail" status or an empty page, and back to false by a new
     * search.
     */
    public boolean mIsNoMoreRecord;
    /**
     * This is the page number sent with the next request. It starts at 1, is reset to 1 by each
     * new search and rises by one after every non-empty page.
     */
    public int mPageIndex = 1;
    private LinearLayoutManager mLayoutManager;
    String[] strValidate = {"First name, Last name, Mobile number"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_open_stack_holder);
        mActivity = this;
        init();
    }

    private void init() {
        KcsDrawables.setPurpleFill(mBinding.btnStackHolder, this);
        mBinding.stackHolderRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mBinding.stackHolderRecyclerview.setLayoutManager(mLayoutManager);
        // Only the keyboard's search action starts a query; other actions return false and are
        // left to default handling.
        mBinding.edtStackHolder.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageIndex = 1;
                    mIsNoMoreRecord = false;
                    mSearchVal = v.getText().toString().trim();
                    webcallSetDoctorSearch(true, true, true);
                    handled = true;
                }
                return handled;
            }
        });

        mBinding.btnStackHolder.setOnClickListener(this);
        mBinding.txtLogout.setOnClickListener(this);
        // The first load on create sends the empty mSearchVal with page 1.
        webcallSetDoctorSearch(true, true, true);
        Tracker t = ((NativeApp) getApplication())
                .getTracker(NativeApp.TrackerName.APP_TRACKER);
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
        // The button path checks connectivity first and does nothing when offline, while the
        // keyboard path makes no such check.
        if (v == mBinding.btnStackHolder) {
            mPageIndex = 1;
            mIsNoMoreRecord = false;
            if (CM.isInternetAvailable(mActivity)) {
                mSearchVal = mBinding.edtStackHolder.getText().toString().trim();
                webcallSetDoctorSearch(true, true, true);
            }
        } else if (v == mBinding.txtLogout) {
            // Credentials are cleared only after the user confirms the logout dialog.
            CM.showDialogMessageOKCancel(mActivity,
                    getString(R.string.msg_logout),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CM.clearAllLoginCredential(mActivity);
                        }
                    });
        }
    }

    /**
     * This holds the last submitted query and is sent with every page, so paging continues the
     * same search even if the text field has been edited since.
     */
    private String mSearchVal = "";

    /**
     * isClearRecycleview is carried into the response handler, while the two popup flags are
     * passed to the request helper before each call. The shown code calls this method only with
     * all three flags set to true.
     */
    public void webcallSetDoctorSearch(final boolean isClearRecycleview, boolean isShowPopup, boolean isDismissPopup) {
        try {
            if (v == null)
                v = new VolleyIntialization(mActivity);

            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);

            String strSearchVal = mSearchVal;

            // The doctor id is read from stored preferences, with "" if none was saved.
            String strDocId = (String) CM
                    .getSp(mActivity, "DoctorId", "");

            WebService.GetDoctorSearch(v, strSearchVal, strDocId,
                    mPageIndex, new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {
                            if (mActivity != null
                                    && !mActivity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForGetDoctorSearch(
                                        response, isClearRecycleview);
                            }
                        }

                        @Override
                        public void onVollyError(String error) {
                            KcsLog.i("WebCalls", error);
                            // Any request error stops further paging until a new search resets the
                            // flag.
                            mIsNoMoreRecord = true;
                            CM.showPopupCommonValidation(mActivity,
                                    error, false);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one page reply and keeps the adapter, the visibility of the list and its empty
     * message, the page index and the end flag consistent.
     */
    private void getResponseForGetDoctorSearch(String response,
                                               boolean isClearRecycleview) {
        if (CM
                .getValueFromJson("Status", response)
                .equalsIgnoreCase("Fail")) {
            mIsNoMoreRecord = true; // No record found response
            if (mAdptStackHolder != null) {
                // On page 1 a "Fail" status means the search matched nothing, so the old rows are
                // cleared and the empty message is shown. On later pages the existing rows are
                // kept and only paging stops.
                if (mPageIndex == 1) {
                    mAdptStackHolder.mListSearch.clear();
                    mBinding.stackHolderRecyclerview.setVisibility(View.GONE);
                    mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                }
                mAdptStackHolder.notifyDataSetChanged();
            } else if (mAdptStackHolder == null) {
                mBinding.stackHolderRecyclerview.setVisibility(View.GONE);
                mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                mListSearch = model_main.mListDoctorSearch;
                // A new search drops the old adapter so that setDisplayDoctorSearchList builds a
                // fresh one instead of appending to stale rows.
                if (isClearRecycleview) {
                    if (mAdptStackHolder != null) {
                        mAdptStackHolder.mListSearch.clear();
                        mAdptStackHolder.notifyDataSetChanged();
                        mAdptStackHolder = null;
                        mBinding.stackHolderRecyclerview.setAdapter(null);
                    }
                }

                // A non-null empty page marks the end of paging. A null
                // list instead installs a new adapter built over it.
                if (mListSearch == null || mListSearch.size() <= 0) {
                    if (mListSearch != null && (mListSearch.size() > 0 || mBinding.stackHolderRecyclerview != null)) {
                        mIsNoMoreRecord = true;
                        if (mAdptStackHolder != null) {
                            mAdptStackHolder.notifyDataSetChanged();
                        } else {
                            mBinding.stackHolderRecyclerview.setVisibility(View.GONE);
                            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAdptStackHolder = new AdptStackHolder(mActivity, mListSearch);
                        mBinding.stackHolderRecyclerview.setAdapter(mAdptStackHolder);
                    }
                } else {
                    mBinding.stackHolderRecyclerview.setVisibility(View.VISIBLE);
                    mBinding.txtNorecordfound.setVisibility(View.GONE);
                    // For example, page 1 returns 10 rows and the index becomes 2. A later call
                    // with isClearRecycleview false then appends its rows to the same adapter.
                    mPageIndex++;
                }
                setDisplayDoctorSearchList();
            } catch (IOException e) {
                // Parse failures from CM.JsonParse are shown to the user as a popup with the
                // exception message.
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Does nothing for a null or empty page. Otherwise it creates and attaches an adapter over the
     * page, or appends the page to the existing adapter's list.
     */
    private void setDisplayDoctorSearchList() {
        if (mListSearch != null && mListSearch.size() != 0) {
            // update data in our adapter
            if (mAdptStackHolder == null) {
                mAdptStackHolder = new AdptStackHolder(mActivity, mListSearch);
                mBinding.stackHolderRecyclerview.setAdapter(mAdptStackHolder);
                mAdptStackHolder.notifyDataSetChanged();
            } else {
                mAdptStackHolder.mListSearch.addAll(mListSearch);
                mAdptStackHolder.notifyDataSetChanged();
            }
        }

    }

    /**
     * Checks whether the list fits in the screen.
     *
     * @return true if no item is visible or the last item fits in the view
     */
    public boolean isListFitInScreenForDocument() {
        boolean isListEmpty;
        // findLastVisibleItemPosition returns -1 when nothing is laid out. For example, with five
        // attached children, last equals 4, and a bottom edge of 900 within a height of 1200 gives
        // true.
        int last = mLayoutManager.findLastVisibleItemPosition();
        isListEmpty = last == -1;
        return isListEmpty || (last == mBinding.stackHolderRecyclerview.getChildCount() - 1
                && mBinding.stackHolderRecyclerview.getChildAt(last)
                .getBottom() <= mBinding.stackHolderRecyclerview
                .getHeight());
    }
}
