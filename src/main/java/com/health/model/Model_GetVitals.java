/*
 * Vital signs record from JSON. Id is an int, while each reading is a String stored exactly as
 * sent.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Vital signs record, from SetMainVitalResult and Vitals_Tbl.
 */
public class Model_GetVitals {

    @SerializedName("Id")
    public int Id;

    @SerializedName("BloodPressureSystolic")
    public String BloodPressureSystolic;

    @SerializedName("BloodPressureDiaStolic")
    public String BloodPressureDiaStolic;

    @SerializedName("PositionofBloodPressure")
    public String PositionofBloodPressure;

    @SerializedName("PulseRateLocation")
    public String PulseRateLocation;

    @SerializedName("TestDate")
    public String TestDate;

    /**
     * Celsius and Fahrenheit both come from the reply, and nothing here converts one to the other.
     * They agree only if the server sends matching values, for example 37 and 98.6.
     */
    @SerializedName("BodyTempCel")
    public String BodyTempCel;

    @SerializedName("BodyTempFer")
    public String BodyTempFer;

    @SerializedName("PulseRate")
    public String PulseRate;

    @SerializedName("RateofBreathing")
    public String RateofBreathing;

}
