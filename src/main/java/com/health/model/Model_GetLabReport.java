/*
 * One parameter result of a lab report, held in public String fields from JSON. Every value is
 * text, sequence included, so ordering by sequence needs parsing: string order puts "10" before
 * "2".
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * One parameter value of a lab report, from GetTemplateParameterValueByTemplateIdResult and LabReport_Tbl.
 */
public class Model_GetLabReport {

    @SerializedName("parameterId")
    public String parameterId;

    @SerializedName("parameterName")
    public String parameterName;

    @SerializedName("result")
    public String result;

    @SerializedName("Displayvalue")
    public String Displayvalue;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("templateName")
    public String templateName;

    @SerializedName("hospitalImgPath")
    public String hospitalImgPath;

    @SerializedName("sequence")
    public String sequence;

}
