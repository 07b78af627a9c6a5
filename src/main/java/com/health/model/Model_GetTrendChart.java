package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Point of a trend chart, from GetFieldForShowChartDataResult.
 */
public class Model_GetTrendChart {

    @SerializedName("TestDate")
    public String TestDate;

    @SerializedName("FieldValue")
    public String FieldValue;

}
