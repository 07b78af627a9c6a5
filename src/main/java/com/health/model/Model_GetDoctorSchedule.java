package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Working hours of a doctor on a day, from GetDoctorScheduleForAddressDayWise, e.g. "10:00 AM".
 */
public class Model_GetDoctorSchedule {

    @SerializedName("FromTime")
    private String FromTime;

    @SerializedName("ToTime")
    private String ToTime;

    public String getFromTime() {
        return FromTime;
    }

    public String getToTime() {
        return ToTime;
    }
}
