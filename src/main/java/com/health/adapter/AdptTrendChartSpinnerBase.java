/*
 * Renders each lab report entry as a row_spinner view showing its parameter name, parameter id and
 * template id. The closed spinner and the dropdown list both go through getCustomView, so they
 * display the same three fields.
 */
package com.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.health.R;
import com.health.model.Model_GetLabReport;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public abstract class AdptTrendChartSpinnerBase extends ArrayAdapter<Model_GetLabReport> {
    private Activity activity;
    private ArrayList<Model_GetLabReport> mDataList;
    LayoutInflater inflater;

    public AdptTrendChartSpinnerBase(Activity activitySpinner, int textViewResourceId, ArrayList<Model_GetLabReport> mList) {
        super(activitySpinner, textViewResourceId, mList);
        this.activity = activitySpinner;
        this.mDataList = mList;

        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View row = inflater.inflate(R.layout.row_spinner, parent, false);
        KcsTextView txtMemberName = (KcsTextView) row.findViewById(R.id.row_spinnertxtTitleMember);
        KcsTextView txtParamId = (KcsTextView) row.findViewById(R.id.row_spinnerParameterId);
        KcsTextView txtTempId = (KcsTextView) row.findViewById(R.id.row_spinnerTempId);
        // Concatenating with "" turns any field type into text, and a null field shows as "null".
        txtMemberName.setText("" + mDataList.get(position).parameterName);
        txtParamId.setText("" + mDataList.get(position).parameterId);
        txtTempId.setText("" + mDataList.get(position).templateId);

        return row;
    }
}
