/*
 * Binds date and step-count pairs to row_stepcount rows through data binding, with one row per
 * list element and a single row type. The class is declared abstract although it implements the
 * adapter methods itself, so only a subclass can be instantiated.
 */
package com.health.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.databinding.RowStepcountBinding;
import com.health.model.Model_DateSteps;

import java.util.ArrayList;

public abstract class AdptStepCounterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    public ArrayList<Model_DateSteps> mListSteps;

    public AdptStepCounterBase(Activity activity, ArrayList<Model_DateSteps> list) {
        this.mActivity = activity;
        this.mListSteps = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stepcount, parent, false);
        return new StepCounterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StepCounterViewHolder) {
            Model_DateSteps stepCountModel = mListSteps.get(position);
            StepCounterViewHolder stepcountHolder = (StepCounterViewHolder) holder;
            // String.valueOf turns the count into display text; for example, 4520 is shown as
            // "4520".
            stepcountHolder.mRowBinding.rowTvStepcount.setText(String.valueOf(stepCountModel.mStepCount));
            stepcountHolder.mRowBinding.rowTvStepdate.setText(stepCountModel.mDate);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mListSteps == null ? 0 : mListSteps.size();
    }

    /**
     * RecyclerView.ViewHolder class
     */
    public class StepCounterViewHolder extends RecyclerView.ViewHolder {
        RowStepcountBinding mRowBinding;

        public StepCounterViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and also kept as the view's tag.
            mRowBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mRowBinding);
        }
    }
}
