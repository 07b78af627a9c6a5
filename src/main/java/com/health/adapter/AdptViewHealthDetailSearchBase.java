/*
 * Lists search results by their Name, each in a VHItem holding a title and a clickable row
 * container. A tap on the row ends the hosting activity with RESULT_OK and an intent carrying the
 * result's Name, Id and commonurl, so an activity that launched it for a result receives the
 * chosen entry. The list is held by reference, not copied.
 */
package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;
import com.health.model.Model_CommonSearch;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewHealthDetailSearchBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    public ArrayList<Model_CommonSearch> mList;
    private AdptViewHealthDetailSearchBase thisAdapter = this;


    public AdptViewHealthDetailSearchBase(Activity baseActivity, ArrayList<Model_CommonSearch> searchResults) {
        mActivity = baseActivity;
        mList = searchResults;
    }

    @Override
    public int getItemCount() {
        // Equals the result count; a null list makes this throw.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_healthdetailsearch, parent, false);
        return new VHItem(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;
            vhItem.txtTitle.setText(mList.get(pos).Name);

            vhItem.lnr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The keys value, Id and valueUrl are what the launching activity reads back
                    // from the result intent.
                    intent.putExtra("value", mList.get(pos).Name);
                    intent.putExtra("Id", mList.get(pos).Id);
                    intent.putExtra("valueUrl", mList.get(pos).commonurl);
                    // The result must be set before finish, or it would not reach the launching
                    // activity.
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                    // Called right after finish to replace the default exit animation with the
                    // push pair.
                    mActivity.overridePendingTransition(R.anim.push_out_to_bottom, R.anim.push_in_from_top);
                }
            });


        }

    }

    // VIEW HOLDER : CUSTOM CELL ----------------


    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtTitle;
        LinearLayout lnr;
        /**
         * Looked up once per inflated row; lnr is the click target for the whole row.
         */
        public VHItem(View itemView) {
            super(itemView);

            txtTitle = (KcsTextView) itemView.findViewById(R.id.row_healthdetailsearchtitle);
            lnr=(LinearLayout)itemView.findViewById(R.id.row_rltv);
        }
    }
}
