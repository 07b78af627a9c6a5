/*
 * Concrete adapter that forwards the activity, test-information list and FragMedicalReportBase to
 * AdptViewMyReportsBase, which implements all row binding.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragMedicalReportBase;
import com.health.model.Model_GetTestInformation;

import java.util.ArrayList;

public class AdptViewMyReports extends AdptViewMyReportsBase {

	public AdptViewMyReports(Activity activity,
			ArrayList<Model_GetTestInformation> mList,
			FragMedicalReportBase fragMyReport) {
		super(activity, mList, fragMyReport);
	}

}
