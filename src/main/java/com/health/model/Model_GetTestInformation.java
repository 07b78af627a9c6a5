/*
 * Header of one test result plus its parameter rows, filled by Gson in one pass: the nested array
 * under GetTemplateParameterValueByTemplateIdResult becomes mListLabReport. All header values are
 * Strings, including ids, counts and dates.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Test result header, from GetTestInformationByTestDateResult and Report_Tbl. The parameter values of the test come nested in the same row.
 */
public class Model_GetTestInformation {

    @SerializedName("id")
    public String id;

    @SerializedName("RowNum")
    public String RowNum;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("templateName")
    public String templateName;

    @SerializedName("HospitalName")
    public String HospitalName;

    @SerializedName("customerCode")
    public String customerCode;

    @SerializedName("testDate")
    public String testDate;

    @SerializedName("DocId")
    public String DocId;

    @SerializedName("doctorName")
    public String doctorName;

    @SerializedName("TotalRecords")
    public String TotalRecords;

    @SerializedName("PendingStatus")
    public String PendingStatus;

    @SerializedName("orgId")
    public String orgId;

    @SerializedName("ImageDocument")
    public String ImageDocument;

    @SerializedName("PageCount")
    public String PageCount;

    @SerializedName("HeaderImg")
    public String HeaderImg;

    @SerializedName("TemplateDescription")
    public String TemplateDescription;

    /**
     * Starts as an empty list, so callers can iterate without a null check when the key is absent.
     * Gson replaces it when the key is present, and an explicit JSON null sets the field to null.
     */
    @SerializedName("GetTemplateParameterValueByTemplateIdResult")
    public ArrayList<Model_GetLabReport> mListLabReport = new ArrayList<>();

}
