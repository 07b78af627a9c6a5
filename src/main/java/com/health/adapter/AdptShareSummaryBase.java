/*
 * Shows a list of summary items as rows, each with a label and a check box, and writes every check
 * box change back into that item's selected field. The list itself therefore holds the user's
 * choices. onCreateViewHolder inflates each row from one layout. onBindViewHolder fills the row
 * from the item at that position and attaches a listener tied to that item. getItemCount reports
 * the list size, or zero when the list is null.
 */
package com.health.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.health.R;
import com.health.databinding.RowShareSummaryBinding;
import com.health.model.Model_SummaryItem;

import java.util.ArrayList;

public abstract class AdptShareSummaryBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity mActivity;
    /**
     * Backing list held by reference; selections made in the rows are written into its items, so
     * the caller reads the choices from its own list.
     */
    private ArrayList<Model_SummaryItem> mSummaryList;

    /**
     * The activity is stored but not read by any code here; the list may be null.
     */
    public AdptShareSummaryBase(Activity activity, ArrayList<Model_SummaryItem> summaryList) {
        this.mActivity = activity;
        this.mSummaryList = summaryList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_share_summary, parent, false);
        return new ShareSummaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created here is a ShareSummaryViewHolder, so this check only skips holders
        // of any other type.
        if (holder instanceof ShareSummaryViewHolder) {
            final Model_SummaryItem modelSummaryItem = mSummaryList.get(position);
            ShareSummaryViewHolder shareSummaryHolder = (ShareSummaryViewHolder) holder;

            //@For resume checked list on scroll UP/DOWN
            shareSummaryHolder.mRowBinding.ssummaryChkitem.setOnCheckedChangeListener(null);
            shareSummaryHolder.mRowBinding.ssummaryTxtitem.setText(modelSummaryItem.option);
            // The listener was removed just before, so restoring this item's saved state on a
            // recycled row does not write into the item that row showed before.
            shareSummaryHolder.mRowBinding.ssummaryChkitem.setChecked(modelSummaryItem.selected);
            // A disabled item still shows its saved checked state but cannot be toggled by the
            // user.
            shareSummaryHolder.mRowBinding.ssummaryChkitem.setEnabled(modelSummaryItem.enabled);

            // The listener captures this position's item, so a toggle updates only that item's
            // selected flag until the row is bound again.
            shareSummaryHolder.mRowBinding.ssummaryChkitem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    modelSummaryItem.selected = isChecked;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing on size().
        return mSummaryList == null ? 0 : mSummaryList.size();
    }

    public class ShareSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowShareSummaryBinding mRowBinding;

        public ShareSummaryViewHolder(View itemView) {
            super(itemView);
            // The row is bound once here, so each later bind reuses this binding instead of
            // looking the views up again.
            mRowBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mRowBinding);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
