/*
 * Binds lab report results to RecyclerView rows, one row per Model_GetLabReport entry.
 * onCreateViewHolder inflates row_labreport and VHItem caches its text views and the reference
 * container. onBindViewHolder then copies the parameter name and result into the row. It also
 * shows or hides the reference area depending on whether the entry carries a display value.
 */
package com.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;
import com.health.model.Model_GetLabReport;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public class AdptViewLabReportBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Model_GetLabReport> mListReport;
    public Activity mActivity;

    private AdptViewLabReportBase thisAdapter = this;

    /**
     * Keeps the list reference it is handed; getItemCount and binding read it directly, so the
     * caller must notify the adapter after changing that list.
     */
    public AdptViewLabReportBase(Activity activity, ArrayList<Model_GetLabReport> labReports) {
        mActivity = activity;
        mListReport = labReports;
    }

    class VHItem extends RecyclerView.ViewHolder {

        KcsTextView txtParameter, txtResultUnit, txtResultDisplay, txtResultReferenceRange;
        LinearLayout lnrResultReference;

        public VHItem(View contentView) {
            super(contentView);

            txtParameter = (KcsTextView) contentView.findViewById(R.id.row_labreport_txtparameterValue);
            txtResultUnit = (KcsTextView) contentView.findViewById(R.id.row_labreport_txtResultUnitValue);
            txtResultDisplay = (KcsTextView) contentView.findViewById(R.id.row_labreport_txtDisplayValue);
            txtResultReferenceRange = (KcsTextView) contentView.findViewById(R.id.row_labreport_txtReferenceRange);
            lnrResultReference = (LinearLayout) contentView.findViewById(R.id.row_labreport_lnrReference);
        }

    }

    @Override
    public int getItemCount() {
        return mListReport.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_labreport, parent, false);
        return new VHItem(header);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        // onCreateViewHolder only ever returns VHItem, so this check holds for every holder this
        // adapter creates.
        if (holder instanceof VHItem) {
            VHItem item = (VHItem) holder;
            item.txtParameter.setText(mListReport.get(pos).parameterName);
            item.txtResultUnit.setText(mListReport.get(pos).result);

            try {

                String displayValStr = mListReport.get(pos).Displayvalue;


                // A null or empty display value hides both the reference container and the range
                // text; GONE removes them from layout so the row collapses.
                if (displayValStr != null && !displayValStr.isEmpty()) {
                    item.lnrResultReference.setVisibility(View.VISIBLE);
                    item.txtResultReferenceRange.setVisibility(View.VISIBLE);
                    // Turns the two-character sequence backslash then n into an HTML break before
                    // Html.fromHtml parses it, so "A", backslash, "n", "B" renders A and B on
                    // separate lines.
                    displayValStr = displayValStr.replace("\\n", "<br/>");
                    item.txtResultDisplay.setText(Html.fromHtml(displayValStr));

                } else {
                    item.lnrResultReference.setVisibility(View.GONE);
                    item.txtResultReferenceRange.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
