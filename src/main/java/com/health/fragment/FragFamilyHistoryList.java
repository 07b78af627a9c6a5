/*
 * Shows a paged list of family-history records in a RecyclerView, fetching pages of ten from the
 * web service when online and reading the cached Tbl_FamilyHistory table when offline. onResume
 * resets paging and starts the load, and getResponseForGetFamilyHistory parses each response. A
 * non-empty first page replaces the cached table, and every non-empty page is inserted and
 * advances mPageIndex. setDisplayFamilyHistoryList builds the adapter on first use and otherwise
 * appends the new page into the adapter's own list. The adapter is given a reference to this
 * fragment, and the paging flag, the fetch method, the fit check and onDeleteSuccess are public
 * for callers outside the fragment.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.adapter.AdptFamilyHistory;
import com.health.database.Tbl_FamilyHistory;
import com.health.databinding.FragFamilyhistoryListBinding;
import com.health.model.Model_FamilyHistory;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class FragFamilyHistoryList extends Fragment
{

    Activity mActivity;
    FragFamilyhistoryListBinding mBinding;
    FragFamilyHistoryList mFragFamilyHistoryList;
    LinearLayoutManager mLayoutManager;
    private boolean isViewShown = false;
    ArrayList<Model_FamilyHistory> mListFamilyHistory;
    AdptFamilyHistory mAdptFamilyHistoryBase;
    /**
     * Set true when the server answers with Fail status, or with an empty page while an adapter
     * already exists; onResume clears it before each fresh load.
     */
    public boolean mIsNoMoreRecordForDocument;
    /**
     * One-based page number sent with each request; it only advances after a non-empty page, so an
     * empty or failed page is requested again on the next call.
     */
    public int mPageIndex = 1;

    public FragFamilyHistoryList()
    {
        // Created here so the list is never null before the first load replaces it.
        mListFamilyHistory = new ArrayList<Model_FamilyHistory>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_familyhistory_list, container, false);
        mBinding = DataBindingUtil.bind(view);

        mActivity = getActivity();
        // Kept so the adapter can be built with a reference back to this fragment.
        mFragFamilyHistoryList = this;
        init();
        return view;
    }

    private void init()
    {

        Tracker tracker = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER); // Get tracker.
        tracker.setScreenName("H-Plus_" + CV.GA_FAMILYHISTORY_LIST); // Set screen name.
        tracker.send(new HitBuilders.ScreenViewBuilder().build()); // Send a screen view.

        mBinding.familyhistoryRecyclerview.setHasFixedSize(true);
        // Held in a field because isListFitInScreenForDocument asks it for the last visible
        // position.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.familyhistoryRecyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean visible)
    {
        super.setMenuVisibility(visible);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume restarts from page one, so returning to the screen reloads the list rather
        // than continuing an earlier paging run.
        mPageIndex = 1;
        mIsNoMoreRecordForDocument = false;

        if (CM.isInternetAvailable(getActivity()))
        {
            // Clears any rows already shown and lets the request both show and dismiss its
            // progress popup.
            webcallDisplayFamilyHistory(true, true, true);
        }
        else
        {
            // Offline, the whole cached table is shown at once; dropping the adapter makes
            // setDisplayFamilyHistoryList build a fresh one instead of appending the cache to old
            // rows.
            mListFamilyHistory = Tbl_FamilyHistory.SelectAll();
            mAdptFamilyHistoryBase = null;
            setDisplayFamilyHistoryList();
        }
    }

    /**
     * Requests page mPageIndex of up to ten rows for the stored customer code and organisation id.
     * isClearRecycleview is handed on to the response handler, and the two popup flags go to the
     * request helper.
     */
    public void webcallDisplayFamilyHistory(final boolean isClearRecycleview, boolean isShowPopup, boolean isDismissPopup)
    {
        try
        {
            VolleyIntialization volley = new VolleyIntialization(mActivity, true, true);

            volley.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            String strOrgId = (String) CM.getSp(mActivity, "OrgId", "");
            String strMaxRow = "10";

            WebService.GetDisplayFamilyHistory(volley, strCustomerCode, strOrgId, strMaxRow, mPageIndex, new OnVolleyHandler()
            {
                @Override
                public void onVollySuccess(String response)
                {
                    // A response that arrives after the activity has gone or is finishing is
                    // dropped, so no view is touched on a dead screen.
                    if (mActivity != null && !mActivity.isFinishing())
                    {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetFamilyHistory(response, isClearRecycleview);
                    }
                }

                @Override
                public void onVollyError(String error)
                {
                    KcsLog.i("WebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);

                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A Fail status ends paging. With an adapter on page one it also wipes the cached table and
     * empties the list, so the no-record text shows. On a later page it only refreshes, and with
     * no adapter it shows the no-record text directly. Any other status is parsed into Model_Main
     * and handled by the branches below.
     */
    private void getResponseForGetFamilyHistory(String response, boolean isClearRecycleview)
    {
        Model_Main Mdl_Base = null;
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail"))
        {
            mIsNoMoreRecordForDocument = true;

            if (mAdptFamilyHistoryBase != null)
            {
                if (mPageIndex == 1)
                {
                    Tbl_FamilyHistory.deleteAll();
                    mAdptFamilyHistoryBase.mListFamilyHistory.clear();
                    mListFamilyHistory = new ArrayList<Model_FamilyHistory>();
                    setDisplayFamilyHistoryList();
                }
                mAdptFamilyHistoryBase.notifyDataSetChanged();
                return;
            }
            else if (mAdptFamilyHistoryBase == null)
            {
                mBinding.familyhistoryRecyclerview.setVisibility(View.GONE);
                mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
                return;
            }
        }

        try
        {
            Mdl_Base = new Model_Main();
            Mdl_Base = CM.JsonParse(Mdl_Base, response);

            mListFamilyHistory = Mdl_Base.mListFamilyHistory;
            // On a clearing load the old adapter is emptied, detached and discarded, so the new
            // page gets a fresh adapter rather than being appended after stale rows.
            if (isClearRecycleview && mAdptFamilyHistoryBase != null)
            {
                mAdptFamilyHistoryBase.mListFamilyHistory.clear();
                mAdptFamilyHistoryBase.notifyDataSetChanged();
                mAdptFamilyHistoryBase = null;
                mBinding.familyhistoryRecyclerview.setAdapter(null);
            }

            // Worked case: the first successful page after a resume wipes the table, inserts its
            // ten rows and moves mPageIndex from 1 to 2; page 2 then only inserts.
            if (mListFamilyHistory != null && mListFamilyHistory.size() > 0)
            {
                if (mPageIndex == 1)
                    Tbl_FamilyHistory.deleteAll();
                Tbl_FamilyHistory.Insert(mListFamilyHistory);
                mBinding.familyhistoryRecyclerview.setVisibility(View.VISIBLE);
                mBinding.txtNorecordfound.setVisibility(View.GONE);
                mPageIndex++;
            }
            else if (mListFamilyHistory != null && (mListFamilyHistory.size() > 0 || mBinding.familyhistoryRecyclerview != null))
            {
                if (mAdptFamilyHistoryBase != null)
                {
                    mIsNoMoreRecordForDocument = true;

                    mAdptFamilyHistoryBase.notifyDataSetChanged();
                    return;
                }
            }
            else
            {
                mAdptFamilyHistoryBase = new AdptFamilyHistory(getActivity(), mListFamilyHistory, mFragFamilyHistoryList);
                mBinding.familyhistoryRecyclerview.setAdapter(mAdptFamilyHistoryBase);
            }

            setDisplayFamilyHistoryList();
        }
        catch (IOException e)
        {
            CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
        }
        catch (XmlPullParserException e)
        {
            CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
        }
    }

    /**
     * Renders whatever mListFamilyHistory holds. On first use a new adapter wraps that list. Later
     * calls add its rows to the adapter's own list, so after pages of 10 and 10 the adapter holds
     * 20 rows. A null or empty list hides the RecyclerView and shows the no-record text.
     */
    private void setDisplayFamilyHistoryList()
    {
        if (mListFamilyHistory != null && mListFamilyHistory.size() != 0)
        {
            mBinding.familyhistoryRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);

            if (mAdptFamilyHistoryBase == null)
            {
                mAdptFamilyHistoryBase = new AdptFamilyHistory(getActivity(), mListFamilyHistory, mFragFamilyHistoryList);
                mBinding.familyhistoryRecyclerview.setAdapter(mAdptFamilyHistoryBase);
                mAdptFamilyHistoryBase.notifyDataSetChanged();
            }
            else
            {
                mAdptFamilyHistoryBase.mListFamilyHistory.addAll(mListFamilyHistory);
                mAdptFamilyHistoryBase.notifyDataSetChanged();
            }
        }
        else
        {
            mBinding.familyhistoryRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when no item is visible at all (position -1), or when the last visible adapter position
     * equals the last child index and that child's bottom is within the RecyclerView's height. For
     * example, with four rows all on screen, last is 3, the child count is 4, and the result
     * depends on child 3's bottom edge.
     */
    public boolean isListFitInScreenForDocument()
    {
        boolean isListFitInScreen;

        int last = mLayoutManager.findLastVisibleItemPosition();
        if (last == -1)
            isListFitInScreen = true;
        else
            isListFitInScreen = last == mBinding.familyhistoryRecyclerview.getChildCount() - 1
                    && mBinding.familyhistoryRecyclerview.getChildAt(last).getBottom() <= mBinding.familyhistoryRecyclerview.getHeight();

        return isListFitInScreen;
    }

    /**
     * The list passed in only decides which view is shown; the adapter is notified but not given
     * this list, so its own data must already reflect the deletion.
     */
    public void onDeleteSuccess(ArrayList<Model_FamilyHistory> mListFamily)
    {
        if (mListFamily != null && mListFamily.size() != 0)
        {
            mBinding.familyhistoryRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);

            mAdptFamilyHistoryBase.notifyDataSetChanged();
        }
        else
        {
            mBinding.familyhistoryRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }
}
