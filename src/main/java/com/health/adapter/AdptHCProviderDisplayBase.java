/*
 * Lists Model_DisplayMyProvider entries in a RecyclerView using the row_hcprovider layout. Each
 * bound row gets a category label derived from a numeric code and three button handlers. Edit
 * turns the provider into JSON and starts ViewAddProviderDetail with it. Call and delete hand the
 * provider's number or id to the FragHCareProviderList given to the constructor, so that fragment
 * has to be non-null before either button is tapped.
 */
package com.health.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.health.R;
import com.health.activity.ViewAddProviderDetail;
import com.health.databinding.RowHcproviderBinding;
import com.health.fragment.FragHCareProviderAdd;
import com.health.fragment.FragHCareProviderList;
import com.health.fragment.FragHealthCareProviderBase;
import com.health.model.Model_DisplayMyProvider;
import com.health.utils.CM;

import java.util.ArrayList;

public class AdptHCProviderDisplayBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    public ArrayList<Model_DisplayMyProvider> mHCProviderList;
    Dialog dialog;
    FragHCareProviderList mFragProviderList;


    public AdptHCProviderDisplayBase(Activity mActivity, ArrayList<Model_DisplayMyProvider> mList, FragHealthCareProviderBase mHCP, FragHCareProviderAdd mHCPA, FragHCareProviderList mHCPL) {
        this.mActivity = mActivity;
        this.mHCProviderList = mList;
        this.mFragProviderList = mHCPL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hcprovider, parent, false);
        return new HCProviderHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HCProviderHolder) {
            // The entry is final so that the three click listeners set below capture the provider
            // bound to this row at this moment.
            final Model_DisplayMyProvider hcproviderModelDetail = mHCProviderList.get(position);
            HCProviderHolder hcproviderHolder = (HCProviderHolder) holder;

            hcproviderHolder.mRowBinding.setHcproviderModel(hcproviderModelDetail);

            //category...
            if (hcproviderModelDetail.category.equals(1)) {
                hcproviderHolder.mRowBinding.rowHcproviderCategory.setText("Doctor");
            } else if (hcproviderModelDetail.category.equals(2)) {
                hcproviderHolder.mRowBinding.rowHcproviderCategory.setText("Hospital");
            } else if (hcproviderModelDetail.category.equals(3)) {
                hcproviderHolder.mRowBinding.rowHcproviderCategory.setText("Laboratory");
            } else if (hcproviderModelDetail.category.equals(4)) {
                hcproviderHolder.mRowBinding.rowHcproviderCategory.setText("Pharmacy");
            } else if (hcproviderModelDetail.category.equals(5)) {
                hcproviderHolder.mRowBinding.rowHcproviderCategory.setText("Other");
            }
            hcproviderHolder.mRowBinding.rowHcproviderImgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    Intent i = new Intent(mActivity, ViewAddProviderDetail.class);
                    // The whole model travels as one JSON string under the "EditData" key, so the
                    // edit screen receives every field of the provider and not only its id.
                    i.putExtra("EditData", gson.toJson(hcproviderModelDetail));
                    CM.startActivity(i, mActivity);
                }
            });
            hcproviderHolder.mRowBinding.hcproviderCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call dialog receives the contactNumber exactly as it is stored in the
                    // model.
                    mFragProviderList.ShowCallDialog(mActivity, hcproviderModelDetail.contactNumber);
                }
            });
            hcproviderHolder.mRowBinding.rowHcproviderImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is turned into a string, so id 42 is sent as "42", along with
                    // the fixed type label "HealthCare Provider".
                    mFragProviderList.ShowDeleteDialog(mActivity, "HealthCare Provider", Integer.toString(hcproviderModelDetail.id));

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mHCProviderList == null ? 0 : mHCProviderList.size();
    }

    public class HCProviderHolder extends RecyclerView.ViewHolder {
        RowHcproviderBinding mRowBinding;

        public HCProviderHolder(View itemView) {
            super(itemView);
            // The binding is made once per holder and kept as the view's tag, so binding a
            // recycled row only updates its data and listeners.
            mRowBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mRowBinding);
        }
    }
}
