package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Date with calculator values, from CalculatorDate and HealthCalculatorDate_Tbl.
 */
public class Model_HealthCalculatorDate {

    @SerializedName("Date")
    public String Date;

}
