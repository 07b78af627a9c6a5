package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Condition name for the search list, from GetDignosisCodeAndNameResult and MedicationType_Tbl.
 */
public class Model_MedicationType {

    @SerializedName("Id")
    public String Id;

    @SerializedName("DignosisName")
    public String DignosisName;

}
