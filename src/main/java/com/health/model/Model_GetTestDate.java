package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Date that has test results, from GetTestDateByCustomercodeResult and ReportDate_Tbl.
 */
public class Model_GetTestDate {

    @SerializedName("testDate")
    public String testDate;

    @SerializedName("PatientDate")
    public String PatientDate;

}
