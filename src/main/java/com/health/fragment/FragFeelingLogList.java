/*
 * Shows every stored feeling-log entry in a vertical list, or a "no record" message when there are
 * none. onCreateView inflates and binds the layout and creates the layout manager. onResume then
 * reads all rows from the feeling-log table through getListData and builds a fresh adapter, so
 * entries added elsewhere appear whenever the screen resumes.
 */
package com.health.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.adapter.AdptFeelingLogDisplay;
import com.health.adapter.AdptFeelingLogDisplayBase;
import com.health.database.Tbl_FeelingLog;
import com.health.databinding.FragFeelinglogListBinding;
import com.health.model.Model_FeelingLog;

import java.util.ArrayList;

public class FragFeelingLogList extends Fragment {

    FragFeelinglogListBinding mBinding;
    Activity mActivity;
    /**
     * Replaced by the table's result on every load, which may be null; getListData checks for that
     * before use.
     */
    ArrayList<Model_FeelingLog> mListFeelingLog = new ArrayList<>();
    AdptFeelingLogDisplayBase mAdptFeelingLogDisplay;
    LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_feelinglog_list, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        mLayoutManager = new LinearLayoutManager(mActivity);

        return view;
    }

    private void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the list each time the fragment
        // returns to the foreground, and runs only after the binding exists.
        getListData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    private void getListData() {
        mListFeelingLog = Tbl_FeelingLog.SelectAll();
        // A null result and an empty result both fall to the else branch, which hides the list and
        // shows the empty message.
        if (mListFeelingLog != null && mListFeelingLog.size() > 0) {
            mBinding.feelinglogRecyclerview.setVisibility(View.VISIBLE);
            mBinding.txtNorecordfound.setVisibility(View.GONE);

            // A new adapter is built on each load rather than updating the old one, so it always
            // holds the list just read.
            mAdptFeelingLogDisplay = new AdptFeelingLogDisplay(mActivity, mListFeelingLog);
            mBinding.feelinglogRecyclerview.setLayoutManager(mLayoutManager);
            mBinding.feelinglogRecyclerview.setItemAnimator(new DefaultItemAnimator());
            mBinding.feelinglogRecyclerview.setAdapter(mAdptFeelingLogDisplay);

        } else {
            mBinding.feelinglogRecyclerview.setVisibility(View.GONE);
            mBinding.txtNorecordfound.setVisibility(View.VISIBLE);
        }
    }
}
