/*
 * Lists health tips, showing each Header as plain text and each Title as HTML-rendered text.
 * Tapping the "know more" text or anywhere on the row opens ViewHealthTips with the tip's header,
 * its Description and an empty pos. The tips list is held by reference from the constructor, so
 * its size directly decides how many rows are shown.
 */
package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.health.R;
import com.health.activity.ViewHealthTips;
import com.health.model.Model_GetHealthTips;
import com.health.utils.CM;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewHealthTipsBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    ArrayList<Model_GetHealthTips> mListTips;
    private AdptViewHealthTipsBase thisAdapter = this;


    public AdptViewHealthTipsBase(Activity baseActivity, ArrayList<Model_GetHealthTips> mListTips) {
        mActivity = baseActivity;
        this.mListTips = mListTips;
    }

    @Override
    public int getItemCount() {
        // Equals the tips count; a null list makes this throw.
        return mListTips.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_healthtips, parent, false);
        return new VHItem(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VHItem) {
            final VHItem vhItem = (VHItem) holder;
            vhItem.txtTitle.setText(mListTips.get(pos).Header);
            // Html.fromHtml turns markup in Title into styled text, while Header above is shown as
            // given.
            vhItem.txtDesc.setText(Html.fromHtml(mListTips.get(pos).Title));

            // Both listeners build identical intents, so the link and the whole row lead to the
            // same screen; any change to the extras has to be made in both.
            vhItem.txtKnowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ViewHealthTips.class);
                    intent.putExtra("title", mListTips.get(pos).Header);
                    // Always an empty string, never the row index.
                    intent.putExtra("pos","");
                    intent.putExtra("Description", mListTips.get(pos).Description);
                    CM.startActivity(intent, mActivity);
                }
            });
            vhItem.rltv_healthtips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ViewHealthTips.class);
                    intent.putExtra("title", mListTips.get(pos).Header);
                    intent.putExtra("pos","");
                    intent.putExtra("Description", mListTips.get(pos).Description);
                    CM.startActivity(intent, mActivity);
                }
            });

        }

    }

    // VIEW HOLDER : CUSTOM CELL ----------------


    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtTitle, txtDesc, txtKnowMore;
        RelativeLayout rltv_healthtips;
        /**
         * Looked up once per inflated row; rltv_healthtips is the row container used as the second
         * click target.
         */
        public VHItem(View itemView) {
            super(itemView);

            txtTitle = (KcsTextView) itemView.findViewById(R.id.row_healthtips_txtTitle);
            txtDesc = (KcsTextView) itemView.findViewById(R.id.row_healthtips_txtDesc);
            txtKnowMore = (KcsTextView) itemView.findViewById(R.id.row_healthtips_txtKnowMore);
            rltv_healthtips = (RelativeLayout) itemView.findViewById(R.id.row_healthtips);
        }
    }
}
