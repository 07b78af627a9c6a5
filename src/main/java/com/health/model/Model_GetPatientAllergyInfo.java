/*
 * One allergy row from JSON in public String fields. RowNum and PageCount are text, so paging code
 * must parse them, and absent keys read as null.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Allergy of the patient, from GetPatientAllergyInfoByCustomercodeResult and Allergy_Tbl.
 */
public class Model_GetPatientAllergyInfo {

    @SerializedName("RowNum")
    public String RowNum;

    @SerializedName("Id")
    public String Id;

    @SerializedName("Allergy")
    public String Allergy;

    @SerializedName("Severity")
    public String Severity;

    @SerializedName("PageCount")
    public String PageCount;

    @SerializedName("AllergyStatus")
    public String AllergyStatus;

}
