/*
 * Spinner adapter for document categories: each row, whether closed or dropped down, shows only
 * the Category text of the model at that position, inflating row_spinner unless the spinner hands
 * back a row to reuse.
 */
package com.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.health.R;
import com.health.model.Model_GetDocumentCategory;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

/**
 * Spinner adapter whose closed view and drop-down rows share the row_spinner layout.
 */
public abstract class AdptSpinnerDocumentCategoryBase extends ArrayAdapter<Model_GetDocumentCategory> {
    /**
     * Kept next to the list given to super; the adapter's count comes from that list while
     * getCustomView indexes this one, so both must describe the same items.
     */
    private ArrayList<Model_GetDocumentCategory> mDataList;
    LayoutInflater inflater;

    public AdptSpinnerDocumentCategoryBase(Activity activitySpinner, int textViewResourceId, ArrayList<Model_GetDocumentCategory> mList) {
        super(activitySpinner, textViewResourceId, mList);
        this.mDataList = mList;
        inflater = LayoutInflater.from(activitySpinner);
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
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_spinner, parent, false);
        KcsTextView txtTitle = (KcsTextView) row.findViewById(R.id.row_spinnertxtTitleMember);
        // Only the Category field is shown; a reused row is overwritten here, so no text from its
        // earlier item remains.
        txtTitle.setText(mDataList.get(position).Category);
        return row;
    }
}
