/*
 * Medication row whose public String fields Gson fills. Numeric-looking values such as Dose,
 * Strength and PageCount stay text, and Dose and Strength each have a separate unit field.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Medication of the patient, from GetMedicalConditionInfoByPatientIdResult and MedicalCondition_Tbl. IsAlarmSet is kept only locally.
 */
public class Model_GetMedicalCondidtion {

    @SerializedName("RowNum")
    public String RowNum;

    @SerializedName("Id")
    public String Id;

    @SerializedName("MedicationName")
    public String MedicationName;

    @SerializedName("BrandName")
    public String BrandName;

    @SerializedName("Dose")
    public String Dose;

    @SerializedName("DoseUnit")
    public String DoseUnit;

    @SerializedName("Frequency")
    public String Frequency;

    @SerializedName("Strength")
    public String Strength;

    @SerializedName("strengthUnit")
    public String strengthUnit;

    @SerializedName("IntakeMethod")
    public String IntakeMethod;

    @SerializedName("PageCount")
    public String PageCount;

    @SerializedName("MedicalStatus")
    public String MedicalStatus;

    /**
     * This field carries a SerializedName like the others, so a reply containing the key would set
     * it too. Otherwise it stays null until set locally.
     */
    @SerializedName("IsAlarmSet")
    public String IsAlarmSet;

}
