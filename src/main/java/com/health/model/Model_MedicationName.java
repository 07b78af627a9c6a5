package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Medication name for the search list, from GetMedicationNameResult and MedicationName_Tbl.
 */
public class Model_MedicationName {

    @SerializedName("Id")
    public String Id;

    @SerializedName("MedicationName")
    public String MedicationName;

}
