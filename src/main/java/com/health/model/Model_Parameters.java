/*
 * Holds a step count with its date and customer code, parsed by Gson from the StepCount key in
 * Model_Main; all three values are text.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

public class Model_Parameters {

    @SerializedName("Steps")
    private String Steps;

    @SerializedName("StepCountDate")
    private String StepCountDate;

    @SerializedName("CustomerCode")
    private String CustomerCode;

    /**
     * Gson writes the private fields directly, so these accessors are not needed for parsing; the
     * setters store each value unchanged.
     */
    public String getSteps() {
        return Steps;
    }

    public void setSteps(String steps) {
        Steps = steps;
    }

    public String getStepCountDate() {
        return StepCountDate;
    }

    public void setStepCountDate(String stepCountDate) {
        StepCountDate = stepCountDate;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }
}
