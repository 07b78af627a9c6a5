/*
 * Shows the vaccination list in a RecyclerView, loaded from the server in pages of ten. Each
 * onResume restarts at page 1: online it requests that page, offline it loads every row stored in
 * Tbl_Vaccination. Each response either creates the adapter or appends rows to it, and caches
 * non-empty pages in Tbl_Vaccination. The paging state lives in the public mPageIndex and
 * mIsNoMoreRecordForDocument, which the response handler advances or stops. The adapter receives
 * this fragment and calls onDeleteSuccess to switch between the list and the "no record found"
 * view.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.adapter.AdptVaccinationListDisplay;
import com.health.database.Tbl_Vaccination;
import com.health.databinding.FragVaccinationListBinding;
import com.health.model.Model_GetVaccination;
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

public class FragVaccinationList extends Fragment {


    FragVaccinationListBinding mBinding;
    Activity mActivity;
    ArrayList<Model_GetVaccination> mListVaccination = new ArrayList<>();
    AdptVaccinationListDisplay mAdptVaccinationListDisplay;
    Dialog dialog;

    private LinearLayoutManager mLayoutManager;
    /**
     * Next page to request. It starts at 1, is reset to 1 on resume and goes up by one after each
     * non-empty page.
     */
    public int mPageIndex = 1;
    /**
     * Set true when the server reports Fail, when a call errors, or when an empty page arrives
     * while an adapter exists; cleared on resume.
     */
    public boolean mIsNoMoreRecordForDocument;
    /**
     * Set only through setContainerInstance and passed on to every adapter this class creates;
     * null until that call.
     */
    FragVaccinationBase fragVaccinationBase;
    FragVaccinationAdd fragVaccinationAdd;
    FragVaccinationList mFragVaccinationList;

    /**
     * Created on first use and reused; the popup show and dismiss flags are reset before each
     * request.
     */
    VolleyIntialization v;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vaccination_list, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mActivity = getActivity();
        mFragVaccinationList = this;
        init();
        return rootView;
    }

    private void init() {
        mBinding.vaccinationRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.vaccinationRecyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here makes every return to the screen reload from the first page.
        mPageIndex = 1;
        mIsNoMoreRecordForDocument = false;
        if (CM.isInternetAvailable(getActivity())) {
            webcallSetVaccinationList(true, true, true);
        } else {
            // The adapter's list is cleared first because setDisplayVaccinationList appends to an
            // existing adapter, and the stored rows would otherwise be shown twice.
            mListVaccination = Tbl_Vaccination.SelectAllVaccinationList();
            if (mAdptVaccinationListDisplay != null) {
                mAdptVaccinationListDisplay.mListVaccination.clear();
            }
            setDisplayVaccinationList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void setContainerInstance(FragVaccinationBase containerInstance, FragVaccinationAdd fragVaccinationAdd) {
        this.fragVaccinationBase = containerInstance;
        this.fragVaccinationAdd = fragVaccinationAdd;
    }

    /****Webcall function*/
    public void webcallSetVaccinationList(final boolean isClearRecycleview, boolean isShowPopup, boolean isDismissPopup) {
        try {
            if (v == null) {
                v = new VolleyIntialization(mActivity);
            }
            v.setShowAndDismissPopup(isShowPopup, isDismissPopup);
            String strCustomerCode = (String) CM.getSp(mActivity, "CustomerCode", "");
            // Page size sent as text; together with mPageIndex it selects rows, e.g. page 2 with
            // size 10.
            String strMaxRow = "10";
            WebService.GetVaccinationListDisplay(v, strCustomerCode, strMaxRow, mPageIndex, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForGetVaccination(response, isClearRecycleview);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("WebCalls", error);
                    mIsNoMoreRecordForDocument = true;
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }

    }

    private void getResponseForGetVaccination(String response, boolean isClearRecycleview) {
        // On "Fail" paging stops. On page 1 with an adapter present, the local table and the shown
        // rows are cleared, which leads to the "no record found" view. With no adapter, only the
        // empty view is shown.
        if (CM.getValueFromJson("Status", response).equalsIgnoreCase("Fail")) {
            mIsNoMoreRecordForDocument = true;
            if (mAdptVaccinationListDisplay != null) {
                if (mPageIndex == 1) {
                    Tbl_Vaccination.deleteAll();
                    mAdptVaccinationListDisplay.mListVaccination.clear();
                    mListVaccination = new ArrayList<>();
                    setDisplayVaccinationList();
                }
                mAdptVaccinationListDisplay.notifyDataSetChanged();
            } else if (mAdptVaccinationListDisplay == null) {
                mBinding.vaccinationRecyclerview.setVisibility(View.GONE);
                mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                mListVaccination = model_main.mListSetVaccination;
                // Dropping the adapter here makes setDisplayVaccinationList build a new one
                // holding just this page.
                if (isClearRecycleview && mAdptVaccinationListDisplay != null) {
                    mAdptVaccinationListDisplay.mListVaccination.clear();
                    mAdptVaccinationListDisplay.notifyDataSetChanged();
                    mAdptVaccinationListDisplay = null;
                    mBinding.vaccinationRecyclerview.setAdapter(null);
                }
                // A non-empty page is cached and shown, and the next page is queued, e.g. after
                // page 1 the index becomes 2.
                if (mListVaccination != null && mListVaccination.size() > 0) {
                    Tbl_Vaccination.VaccinationInsert(mListVaccination);
                    mBinding.vaccinationRecyclerview.setVisibility(View.VISIBLE);
                    mBinding.txtNorecordfound.setVisibility(View.GONE);
                    mPageIndex++;
                } else if (mListVaccination == null || (mListVaccination.size() <= 0 && mBinding.vaccinationRecyclerview == null)) {
                    mAdptVaccinationListDisplay = new AdptVaccinationListDisplay(getActivity(), mListVaccination, fragVaccinationBase, fragVaccinationAdd, mFragVaccinationList);
                    mBinding.vaccinationRecyclerview.setAdapter(mAdptVaccinationListDisplay);
                } else if (mAdptVaccinationListDisplay != null) {
                    mIsNoMoreRecordForDocument = true;
                    mAdptVaccinationListDisplay.notifyDataSetChanged();
                    return;
                }
                setDisplayVaccinationList();
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }

        }
    }

    /**
     * Shows the rows or the "no record found" view. The first non-empty list creates the adapter
     * and later lists are appended to the adapter's list.
     */
    private void setDisplayVaccinationList() {
        if (mListVaccination != null && mListVaccination.size() != 0) {
            mBinding.vaccinationRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            if (mAdptVaccinationListDisplay == null) {
                mAdptVaccinationListDisplay = new AdptVaccinationListDisplay(getActivity(), mListVaccination, fragVaccinationBase, fragVaccinationAdd, mFragVaccinationList);
                mBinding.vaccinationRecyclerview.setAdapter(mAdptVaccinationListDisplay);
                mAdptVaccinationListDisplay.notifyDataSetChanged();
            } else {
                mAdptVaccinationListDisplay.mListVaccination.addAll(mListVaccination);
                mAdptVaccinationListDisplay.notifyDataSetChanged();
            }
        } else {
            mBinding.vaccinationRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Because && binds tighter than ||, this is true when no item is visible, or when the last
     * visible position equals the last child index and that child's bottom lies within the
     * RecyclerView's height.
     */
    public boolean isListFitInScreenForDocument() {
        int last = mLayoutManager.findLastVisibleItemPosition();
        return last == RecyclerView.NO_POSITION || last == (mBinding.vaccinationRecyclerview.getChildCount() - 1) && mBinding.vaccinationRecyclerview.getChildAt(last).getBottom() <= mBinding.vaccinationRecyclerview.getHeight();
    }

    /**
     * Receives the list that remains after a delete. The adapter is only refreshed while rows
     * remain; an empty or null list switches to the "no record found" view.
     */
    public void onDeleteSuccess(ArrayList<Model_GetVaccination> mListVaccination) {
        if (mListVaccination != null && mListVaccination.size() != 0) {
            mBinding.vaccinationRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);
            mAdptVaccinationListDisplay.notifyDataSetChanged();
        } else {
            mBinding.vaccinationRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }
}
