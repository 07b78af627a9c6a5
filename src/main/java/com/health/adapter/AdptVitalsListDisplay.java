/*
 * Adds nothing to AdptVitalsListDisplayBase: its constructor passes all five arguments straight to
 * the base, so rows are built and bound exactly as the base does.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragVitalsAdd;
import com.health.fragment.FragVitalsBase;
import com.health.fragment.FragVitalsList;
import com.health.model.Model_GetVitals;

import java.util.ArrayList;

public class AdptVitalsListDisplay extends AdptVitalsListDisplayBase{

    public AdptVitalsListDisplay(Activity baseActivity, ArrayList<Model_GetVitals> list, FragVitalsList fragVitalsList, FragVitalsBase fragVitalsBase, FragVitalsAdd fragVitalAdd) {
        super(baseActivity, list, fragVitalsList, fragVitalsBase, fragVitalAdd);
    }
}
