/*
 * Concrete adapter that passes the activity and medication-type list straight to
 * AdptViewMediactionTypeBase, which holds all row logic.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_MedicationType;

import java.util.ArrayList;

public class AdptViewMediactionType extends AdptViewMediactionTypeBase {

	public AdptViewMediactionType(Activity activity,
			ArrayList<Model_MedicationType> mList) {
		super(activity, mList);
	}

}
