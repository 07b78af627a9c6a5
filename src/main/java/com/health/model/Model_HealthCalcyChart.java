/*
 * One chart point, holding a date, a value and a description as Strings read from JSON. Date and
 * fieldValue have getters and setters, while description has only a setter, so it is read back
 * only through the public field.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Point of a health calculator chart, from FieldForShowHealthCalculator and FieldForShowSetGoal.
 */
public class Model_HealthCalcyChart {

    @SerializedName("Date")
    public String Date;

    @SerializedName("fieldValue")
    public String fieldValue;

    @SerializedName("description")
    public String description;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
