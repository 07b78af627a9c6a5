package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Allergy name for the drop-down list, from GetPatientAllergyInfoForDropdown and AllergyType_Tbl.
 */
public class Model_GetAllergy {

    @SerializedName("Id")
    public String Id;

    @SerializedName("Allergy")
    public String Allergy;

}
