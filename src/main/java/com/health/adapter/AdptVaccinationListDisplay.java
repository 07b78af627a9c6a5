/*
 * Concrete vaccination list adapter that adds nothing of its own; it passes the activity, the
 * vaccination list and the three vaccination fragment instances straight to
 * AdptVaccinationListDisplayBase.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.fragment.FragVaccinationAdd;
import com.health.fragment.FragVaccinationBase;
import com.health.fragment.FragVaccinationList;
import com.health.model.Model_GetVaccination;

import java.util.ArrayList;

public class AdptVaccinationListDisplay extends AdptVaccinationListDisplayBase {

    public AdptVaccinationListDisplay(Activity baseActivity, ArrayList<Model_GetVaccination> list,
                                      FragVaccinationBase fragVaccinationBase, FragVaccinationAdd fragVaccinationAdd, FragVaccinationList fragVaccinationList) {
        super(baseActivity, list, fragVaccinationBase, fragVaccinationAdd, fragVaccinationList);
    }


}
