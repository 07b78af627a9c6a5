/*
 * Holds one condition row from JSON in public String fields. RowNum and PageCount are text even
 * though numeric, so paging code must parse them.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Medical condition of the patient, from GetDignosisInfoByPatientIdResult and Medication_Tbl.
 */
public class Model_GetDignosisInfoByPatient {

    @SerializedName("RowNum")
    public String RowNum;

    @SerializedName("id")
    public String id;

    /**
     * This spelling matches the server key; changing it would break the mapping.
     */
    @SerializedName("medicalCondtion")
    public String medicalCondtion;

    @SerializedName("acuteChronicType")
    public String acuteChronicType;

    @SerializedName("PageCount")
    public String PageCount;

    @SerializedName("aboutMe")
    public String aboutMe;

    @SerializedName("DignosisStatus")
    public String DignosisStatus;

}
