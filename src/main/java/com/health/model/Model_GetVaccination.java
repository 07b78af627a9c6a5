package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class for getting vaccination data
 * Get Response from service into the format of this model
 */
public class Model_GetVaccination {

    /**
     * An int, so a missing key gives 0.
     */
    @SerializedName("Id")
    public int Id;

    /**
     * The date stays raw text; parse it before comparing or sorting.
     */
    @SerializedName("TestDate")
    public String TestDate;

    @SerializedName("CustomerCode")
    public String CustomerCode;

    @SerializedName("VaccinationName")
    public String VaccinationName;

    @SerializedName("VaccinationDetails")
    public String VaccinationDetails;

    @SerializedName("VaccinationLotNumber")
    public String VaccinationLotNumber;

    @SerializedName("VaccinationFor")
    public String VaccinationFor;

    @SerializedName("Notes")
    public String Notes;

}
