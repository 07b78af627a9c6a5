/*
 * Gson fills the public OrgId and Age fields from JSON keys of the same names.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of SetPasswordDetailResult in Model_Main.
 */
public class Model_ChangePassword {

    @SerializedName("OrgId")
    public String OrgId;

    @SerializedName("Age")
    public String Age;

}
