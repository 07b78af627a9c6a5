/*
 * Concrete adapter for hospital stakeholder search results; its constructor passes the hospital
 * search screen and result list to its base.
 */
package com.health.adapter;

import com.health.activity.ViewStakeHolderHospitalBase;
import com.health.model.Model_DoctorHospitalSearch;

import java.util.ArrayList;

public class AdptStackHolderHospital extends AdptStackHolderHospitalBase {
    public AdptStackHolderHospital(ViewStakeHolderHospitalBase baseActivity, ArrayList<Model_DoctorHospitalSearch> list) {
        super(baseActivity, list);
    }
}
