/*
 * Gives a RecyclerView a fixed ten rows inflated from row_forgotpassword, each wrapped in a VHItem
 * holding four text fields and a send-password button. Each bind restyles that button through
 * KcsDrawables, using the constructor's activity as context, and attaches a click listener to it.
 * The activity reference is shared by every row.
 */
package com.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.utils.KcsDrawables;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsTextView;

public abstract class AdptViewForgotPasswordBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    private AdptViewForgotPasswordBase thisAdapter = this;


    public AdptViewForgotPasswordBase(Activity baseActivity) {
        mActivity = baseActivity;
    }

    @Override
    public int getItemCount() {
        // Fixed at ten, independent of any list.
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forgotpassword, parent, false);
        return new VHItem(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof VHItem) {
            VHItem vhItem = (VHItem) holder;

            // Applied on every bind, so a recycled row is restyled again rather than relying on
            // its earlier state.
            KcsDrawables.setPurpleFill(vhItem.btnSendPassword, mActivity);


            vhItem.btnSendPassword.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

        }

    }

    // VIEW HOLDER : CUSTOM CELL ----------------


    class VHItem extends RecyclerView.ViewHolder {
        KcsTextView txtName, txtUserName, txtMobileNo, txtEmailID;
        KcsButton btnSendPassword;

        /**
         * The casts assume row_forgotpassword gives these ids these view types; a wrong type
         * throws ClassCastException, and a missing id leaves the field null.
         */
        public VHItem(View itemView) {
            super(itemView);

            txtName = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_nameValue);
            txtUserName = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_usernameValue);
            txtMobileNo = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_mobilenoValue);
            txtEmailID = (KcsTextView) itemView.findViewById(R.id.row_forgotpassword_emailValue);

            btnSendPassword = (KcsButton) itemView.findViewById(R.id.row_forgotpassword_btnsendpassword);

        }
    }
}
