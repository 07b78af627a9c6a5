package com.health.adapter;

import android.app.Activity;

import com.health.model.Model_DateSteps;

import java.util.ArrayList;

/**
 * Hands the activity and step list to the base adapter unchanged.
 */
public class AdptStepCounter extends AdptStepCounterBase {
	public AdptStepCounter(Activity activity, ArrayList<Model_DateSteps> list) {
		super(activity, list);
	}
}
