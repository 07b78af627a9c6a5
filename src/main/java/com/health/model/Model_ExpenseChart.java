/*
 * Gson fills Amount and Date as text; a chart using them must parse both itself, since no
 * conversion happens here.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Point of the expense chart, from HealthCareExpenseChartResult.
 */
public class Model_ExpenseChart {

    @SerializedName("Amount")
    private String Amount;

    @SerializedName("Date")
    private String Date;

    public String getAmount() {
        return Amount;
    }

    public String getDate() {
        return Date;
    }
}
