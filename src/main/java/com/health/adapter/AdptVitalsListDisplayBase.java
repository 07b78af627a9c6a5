/*
 * Shows recorded vital readings in a RecyclerView through data binding, using one row layout for
 * every position. Each bind sets the model on the binding, then fills the position and location
 * text from numeric codes and formats the test date and time separately. The edit button opens
 * ViewAddVitalsDetail with the reading serialized to JSON. The delete button passes a type tag and
 * the record id to FragVitalsList's confirmation dialog.
 */
package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.health.R;
import com.health.activity.ViewAddVitalsDetail;
import com.health.databinding.RowVitalsBinding;
import com.health.fragment.FragVitalsAdd;
import com.health.fragment.FragVitalsBase;
import com.health.fragment.FragVitalsList;
import com.health.model.Model_GetVitals;
import com.health.utils.CM;

import java.util.ArrayList;

public class AdptVitalsListDisplayBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mActivity;
    ArrayList<Model_GetVitals> mListVitals;
    FragVitalsList mFragmentList;


    /**
     * Keeps only the activity, the list and the list fragment; the other two fragment arguments
     * are not stored.
     */
    public AdptVitalsListDisplayBase(Activity baseActivity, ArrayList<Model_GetVitals> list, FragVitalsList fragVitalsList, FragVitalsBase fragVitalsBase, FragVitalsAdd fragVitalAdd) {
        this.mActivity = baseActivity;
        this.mListVitals = list;
        this.mFragmentList = fragVitalsList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mListVitals == null ? 0 : mListVitals.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single view type, so every position gets a VitalHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vitals, parent, false);
        return new VitalHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        final Model_GetVitals vitalDetail = mListVitals.get(pos);
        VitalHolder vitalHolder = (VitalHolder) holder;
        // The model is bound first, and the code-mapped labels below are set afterwards.
        vitalHolder.mBinding.setVitalModel(vitalDetail);

        // Codes "1", "2" and "3" map to Lying, Sitting and Back Supported. Any other value blanks
        // the text, so a recycled row shows no earlier label.
        if (mListVitals.get(pos).PositionofBloodPressure.equals("1")) {
            vitalHolder.mBinding.rowPositionValue.setText("Lying");
        } else if (mListVitals.get(pos).PositionofBloodPressure.equals("2")) {
            vitalHolder.mBinding.rowPositionValue.setText("Sitting");
        } else if (mListVitals.get(pos).PositionofBloodPressure.equals("3")) {
            vitalHolder.mBinding.rowPositionValue.setText("Back Supported");
        } else {
            vitalHolder.mBinding.rowPositionValue.setText("");
        }

        // Same scheme for pulse location: "1" Wrist, "2" Neck, "3" Elbow, anything else blank.
        if (mListVitals.get(pos).PulseRateLocation.equals("1")) {
            vitalHolder.mBinding.rowLocationValue.setText("Wrist");
        } else if (mListVitals.get(pos).PulseRateLocation.equals("2")) {
            vitalHolder.mBinding.rowLocationValue.setText("Neck");
        } else if (mListVitals.get(pos).PulseRateLocation.equals("3")) {
            vitalHolder.mBinding.rowLocationValue.setText("Elbow");
        } else {
            vitalHolder.mBinding.rowLocationValue.setText("");
        }

        String strVitalTestDate = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mListVitals.get(pos).TestDate);
        // The same TestDate is formatted with "HH:mm:a" and then passed through
        // CM.convert24to12HourTime before display.
        String strVitalTestTime = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "HH:mm:a", mListVitals.get(pos).TestDate);
        strVitalTestTime = CM.convert24to12HourTime(strVitalTestTime);


        vitalHolder.mBinding.dateReminderTextview.setText(strVitalTestDate);
        vitalHolder.mBinding.timeReminderTextview.setText(strVitalTestTime);


        vitalHolder.mBinding.rowVitalsImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                Intent i = new Intent(mActivity, ViewAddVitalsDetail.class);
                // The whole reading goes to the edit screen as JSON under the "EditData" key.
                i.putExtra("EditData", gson.toJson(vitalDetail));
                CM.startActivity(i, mActivity);
            }
        });
        vitalHolder.mBinding.rowVitalsImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "VITALS" tells the dialog which record type to delete, and the int Id is passed
                // as a string.
                mFragmentList.ShowDeleteDialog(mActivity, "VITALS", Integer.toString(mListVitals.get(pos).Id));
            }
        });
    }

    public class VitalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowVitalsBinding mBinding;

        public VitalHolder(View itemView) {
            super(itemView);
            // The binding is created from the inflated view and kept as the view's tag.
            mBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(mBinding);
            // The holder is registered as the row's click listener, so row taps go to its onClick.
            itemView.setOnClickListener(this);

        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
