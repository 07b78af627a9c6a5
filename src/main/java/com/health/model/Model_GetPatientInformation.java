/*
 * Holds the name, user name, mobile and email that Gson reads from the lookup reply. Every field
 * is a String and is null when absent.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of GetPatientInformationByMobileOReMAILORUserNameResult in Model_Main.
 */
public class Model_GetPatientInformation {

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("UserName")
    public String UserName;

    @SerializedName("Mobile")
    public String Mobile;

    @SerializedName("Email")
    public String Email;

}
