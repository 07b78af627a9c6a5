/*
 * Receives the user record returned under the SetUserInformationResult key in Model_Main, parsed
 * by Gson from the annotated keys.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

public class Model_UserInformation {

    @SerializedName("userName")
    public String UserName;

    @SerializedName("gender")
    public String gender;

    @SerializedName("password")
    public String password;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    /**
     * Read from "dOB", while Model_User reads "doB", and "email" here differs from its "EmailId",
     * so these fields stay null if one class parses the other's response.
     */
    @SerializedName("dOB")
    public String doB;

    @SerializedName("email")
    public String email;

    @SerializedName("stakeHolderType")
    public String stakeHolderType;

    @SerializedName("orgId")
    public String orgId;

    @SerializedName("custId")
    public String custId;

    /**
     * Every field is a String, including RoleId, GroupId and the IsActive and IsDeleted flags.
     */
    @SerializedName("customerCode")
    public String customerCode;

    @SerializedName("RoleId")
    public String RoleId;

    @SerializedName("GroupId")
    public String GroupId;

    @SerializedName("IsActive")
    public String IsActive;

    @SerializedName("IsDeleted")
    public String IsDeleted;

    @SerializedName("OrganizationName")
    public String OrganizationName;

    @SerializedName("userId")
    public String UserId;

    @SerializedName("FileName")
    public String FileName;

    @SerializedName("DoctorId")
    public String DoctorId;
}
