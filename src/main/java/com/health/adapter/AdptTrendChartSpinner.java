/*
 * Concrete spinner adapter for lab report parameters; it forwards its arguments to
 * AdptTrendChartSpinnerBase, which does all the row building.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_GetLabReport;

import java.util.ArrayList;

public class AdptTrendChartSpinner extends AdptTrendChartSpinnerBase {

    public AdptTrendChartSpinner(Activity activitySpinner, int textViewResourceId, ArrayList<Model_GetLabReport> mList) {
        super(activitySpinner, textViewResourceId, mList);
    }


}
