/*
 * Concrete adapter for doctor stakeholder search results; its constructor passes the doctor search
 * screen and result list to the base.
 */
package com.health.adapter;

import com.health.activity.ViewStakeHolderDoctorBase;
import com.health.model.Model_DoctorHospitalSearch;

import java.util.ArrayList;

public class AdptStackHolder extends AdptStackHolderBase {
    public AdptStackHolder(ViewStakeHolderDoctorBase baseActivity, ArrayList<Model_DoctorHospitalSearch> list) {
        super(baseActivity, list);
    }
}
