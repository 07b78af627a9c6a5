/*
 * Concrete adapter that forwards the activity and lab report list unchanged to
 * AdptViewLabReportBase.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_GetLabReport;

import java.util.ArrayList;

public class AdptViewLabReport extends AdptViewLabReportBase {


    public AdptViewLabReport(Activity baseActivity,  ArrayList<Model_GetLabReport> labReports) {
        super(baseActivity,labReports);
    }

}
