/*
 * Receives rows from the SetPersonalMedicalInfoByIdResult key in Model_Main, parsed by Gson.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

public class Model_WelcomeChange {

    @SerializedName("CustomerCode")
    public String CustomerCode;

    @SerializedName("emailId")
    public String emailId;

    /**
     * Filled from the JSON key "Id"; the Java name alone does not decide what is read.
     */
    @SerializedName("Id")
    public String OrganizationId;

    @SerializedName("DOB")
    public String DOB;

    @SerializedName("Mobile")
    public String Mobile;

    @SerializedName("BloodGroup")
    public String BloodGroup;

    @SerializedName("Age")
    public String Age;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;
}
