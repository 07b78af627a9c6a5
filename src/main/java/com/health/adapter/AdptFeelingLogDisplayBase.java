/*
 * Shows a list of Model_FeelingLog entries in a RecyclerView, one row_feelinglog row per entry.
 * onCreateViewHolder inflates the row and wraps it in a FeelinglogViewHolder that holds the data
 * binding. onBindViewHolder fills that binding from the entry at the given position, reformats its
 * date and picks a mood icon. The holder's click handler reads the same list by adapter position,
 * so the list and activity passed to the constructor are shared by binding and clicks.
 */
package com.health.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.databinding.RowFeelinglogBinding;
import com.health.model.Model_FeelingLog;
import com.health.utils.CM;

import java.util.ArrayList;

public class AdptFeelingLogDisplayBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity mActivity;
    /**
     * May be null, in which case getItemCount reports zero rows and nothing is bound.
     */
    private ArrayList<Model_FeelingLog> mFeelingLogList;

    public AdptFeelingLogDisplayBase(Activity activity, ArrayList<Model_FeelingLog> feelingLogList) {
        this.mFeelingLogList = feelingLogList;
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feelinglog, parent, false);
        return new FeelinglogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FeelinglogViewHolder) {
            final Model_FeelingLog _feelinglogModel = mFeelingLogList.get(position);
            FeelinglogViewHolder _feelinglogHolder = (FeelinglogViewHolder) holder;

            _feelinglogHolder.mRowBinding.setFeelingLog(_feelinglogModel);

            //for date format..
            String strDate = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", _feelinglogModel.getMoodDate());
            _feelinglogHolder.mRowBinding.feelinglogTxtDate.setText(strDate);

            // for bind images..
            if (_feelinglogModel.getMood().equals(mActivity.getResources().getString(R.string.feelinglog_str_verygood))) {
                _feelinglogHolder.mRowBinding.feelinglogImgMood.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.vgood));
            } else if (_feelinglogModel.getMood().equals(mActivity.getResources().getString(R.string.feelinglog_str_good))) {
                _feelinglogHolder.mRowBinding.feelinglogImgMood.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.good));
            } else if (_feelinglogModel.getMood().equals(mActivity.getResources().getString(R.string.feelinglog_str_moderate))) {
                _feelinglogHolder.mRowBinding.feelinglogImgMood.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.moderate));
            } else if (_feelinglogModel.getMood().equals(mActivity.getResources().getString(R.string.feelinglog_str_bad))) {
                _feelinglogHolder.mRowBinding.feelinglogImgMood.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bad));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFeelingLogList == null ? 0 : mFeelingLogList.size();
    }


    public class FeelinglogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowFeelinglogBinding mRowBinding;

        public FeelinglogViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and also stored as the row's tag. The holder
            // itself listens for clicks on the whole row.
            mRowBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mRowBinding);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The position is read when the row is tapped, so the entry shown is the one the row
            // is bound to at that moment.
            Model_FeelingLog modelFeelingLog = mFeelingLogList.get(getAdapterPosition());
            String strDetail = modelFeelingLog.getMoodDetail();
            // Detail that is blank or only whitespace shows nothing. Otherwise the text goes to
            // CM.showPopupCommonValidation with false as its last argument.
            if (!strDetail.trim().equals("")) {
                CM.showPopupCommonValidation(mActivity, strDetail, false);
            }
        }
    }
}
