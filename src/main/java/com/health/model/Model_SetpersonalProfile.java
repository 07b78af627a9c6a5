/*
 * Profile returned after an update, held in public String fields that Gson fills from matching
 * JSON keys. Age arrives as text beside DOB, and nothing here derives one from the other.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of SetPersonalProfileByIdResult in Model_Main.
 */
public class Model_SetpersonalProfile {

    @SerializedName("UserId")
    public String UserId;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("Mobile")
    public String Mobile;

    @SerializedName("PostalAddress")
    public String PostalAddress;

    @SerializedName("DOB")
    public String DOB;

    @SerializedName("BloodGroup")
    public String BloodGroup;

    @SerializedName("EmailId")
    public String EmailId;

    @SerializedName("gender")
    public String gender;

    @SerializedName("FileName")
    public String FileName;

    @SerializedName("Age")
    public String Age;

}
