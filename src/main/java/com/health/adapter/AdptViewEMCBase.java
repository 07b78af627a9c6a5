/*
 * Supplies a RecyclerView with a fixed ten rows, each inflated from row_emcprofile and wrapped in
 * a VHItem that looks up its text and image views once. onBindViewHolder then wires only the edit
 * icon, so that a tap opens ViewEditEmergencyProfile through CM.startActivity, using the activity
 * passed to the constructor.
 */
package com.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.R;
import com.health.activity.ViewEditEmergencyProfile;
import com.health.utils.CM;
import com.zalrinor.KcsTextView;

public abstract class AdptViewEMCBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    private AdptViewEMCBase thisAdapter = this;


    public AdptViewEMCBase(Activity baseActivity) {
        mActivity = baseActivity;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so RecyclerView always asks for positions 0
        // through 9.
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emcprofile, parent, false);
        return new VHItem(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // Only one holder type is ever created, so this check always holds.
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;


            vhItem.imgEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // mActivity, not the row's context, starts the screen; the listener is
                    // replaced on every bind of a recycled holder.
                    CM.startActivity(mActivity, ViewEditEmergencyProfile.class);

                }
            });

        }

    }

    // VIEW HOLDER : CUSTOM CELL ----------------


    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtName, txtRelation, txtContactNo;
        ImageView imgEdit, imgDelete;

        /**
         * Runs once per inflated row, so later binds reuse these references instead of searching
         * the view tree again.
         */
        public VHItem(View itemView) {
            super(itemView);

            txtName = (KcsTextView) itemView.findViewById(R.id.row_emc_nameValue);
            txtRelation = (KcsTextView) itemView.findViewById(R.id.row_emc_relationshipValue);
            txtContactNo = (KcsTextView) itemView.findViewById(R.id.row_emc_contactnoValue);
            imgEdit = (ImageView) itemView.findViewById(R.id.row_emc_imgEdit);
            imgDelete = (ImageView) itemView.findViewById(R.id.row_emc_imgDelete);

        }
    }
}
