/*
 * Read-only row from Gson, as there are no setters. Each row carries both its report type
 * (SerTranId, CreatedSerName) and one field (SerFieldId, SerFieldName), so rows can be grouped by
 * type without a separate lookup.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Field of an other-report template, from SetSerTemplateList.
 */
public class Model_GetCustomerWiseReportById {

    @SerializedName("SerTranId")
    private int SerTranId;

    @SerializedName("CreatedSerName")
    private String CreatedSerName;

    @SerializedName("SerFieldId")
    private int SerFieldId;

    @SerializedName("SerFieldName")
    private String SerFieldName;

    public int getSerTranId() {
        return SerTranId;
    }

    public String getCreatedSerName() {
        return CreatedSerName;
    }

    public int getSerFieldId() {
        return SerFieldId;
    }

    public String getSerFieldName() {
        return SerFieldName;
    }
}
