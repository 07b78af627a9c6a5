/*
 * Receives one insurance policy row from a JSON response through Gson; Model_Main collects these
 * under the GetDisplayInsuranceList key.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class for getting insurance data
 * Get Response from servie into the format of this model
 */
public class Model_GetInsuranceData {

    /**
     * Id and RowNum are ints, so an absent key leaves 0 rather than null.
     */
    @SerializedName("Id")
    public int Id;

    @SerializedName("RowNum")
    public int RowNum;

    @SerializedName("CustomerCode")
    public String CustomerCode;

    @SerializedName("InsuranceCompany")
    public String InsuranceCompany;

    @SerializedName("InsurancePlanName")
    public String InsurancePlanName;

    @SerializedName("InsurancePolicyNo")
    public String InsurancePolicyNo;

    /**
     * Kept as text, so no amount is parsed or rounded here; the alarm, premium and expiration
     * dates below are plain strings too.
     */
    @SerializedName("PremiumAmount")
    public String PremiumAmount;

    @SerializedName("Frequency")
    public String Frequency;

    @SerializedName("PremiumAlarmDate")
    public String PremiumAlarmDate;

    @SerializedName("PremiumAlarmTime")
    public String PremiumAlarmTime;

    @SerializedName("IsSetAlarm")
    public String IsSetAlarm;

    @SerializedName("PaybackDetails")
    public String PaybackDetails;

    @SerializedName("NextPremiumDate")
    public String NextPremiumDate;

    @SerializedName("ExpirationDate")
    public String ExpirationDate;
}
