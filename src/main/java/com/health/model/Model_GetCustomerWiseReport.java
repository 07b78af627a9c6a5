/*
 * Pairs a numeric SerTranId with its display name for one report type, read from JSON and editable
 * through setters. SerTranId is an int, so a missing key yields 0.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Report type of the other-report list, from SetCustomerWiseReportList and ReportListOther_Tbl.
 */
public class Model_GetCustomerWiseReport {

    @SerializedName("SerTranId")
    private int SerTranId;

    @SerializedName("CreatedSerName")
    private String CreatedSerName;

    public int getSerTranId() {
        return SerTranId;
    }

    public void setSerTranId(int serTranId) {
        this.SerTranId = serTranId;
    }

    public String getCreatedSerName() {
        return CreatedSerName;
    }

    public void setCreatedSerName(String createdSerName) {
        this.CreatedSerName = createdSerName;
    }
}
