/*
 * Gson fills the public fields from JSON keys of the same names. id is held as text, not as a
 * number.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Emergency contact, from GetEmergencyInfoByPatientIdResult and EmergencyContact_Tbl.
 */
public class Model_EMCInfoByPatient {

    @SerializedName("id")
    public String id;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("relation")
    public String relation;

}
