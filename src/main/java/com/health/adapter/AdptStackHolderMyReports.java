/*
 * Concrete report list adapter that adds nothing of its own; it forwards the activity and list to
 * AdptStackMyReportsBase.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_GetTestInformation;

import java.util.ArrayList;

public class AdptStackHolderMyReports extends AdptStackMyReportsBase {

    public AdptStackHolderMyReports(Activity baseActivity, ArrayList<Model_GetTestInformation> mList) {
        super(baseActivity, mList);
    }

}
