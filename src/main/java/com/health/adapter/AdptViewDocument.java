/*
 * Concrete document adapter that passes its activity, document list and report fragment unchanged
 * to AdptViewDocumentBase and adds nothing else.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragMedicalReportBase;
import com.health.model.Model_GetDocumentDisplayList;

import java.util.ArrayList;

public class AdptViewDocument extends AdptViewDocumentBase {

	public AdptViewDocument(Activity baseActivity, ArrayList<Model_GetDocumentDisplayList> list, FragMedicalReportBase fragMyReport) {
		super(baseActivity, list, fragMyReport);
	}
}
