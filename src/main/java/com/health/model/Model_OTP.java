package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of SetOTPResult in Model_Main; Result is the code sent to the user.
 */
public class Model_OTP {

    @SerializedName("Result")
    public String Result;

}
