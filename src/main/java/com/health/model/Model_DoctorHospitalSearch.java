/*
 * Read-only row. Gson fills the private fields from JSON keys of the same names, and getters
 * expose them. With no setters, values change only through deserialization, and any key absent
 * from the JSON leaves its getter returning null.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Patient row of the doctor or hospital dashboard, from GetDashboardForDoctor and GetDashboardForHospital.
 */
public class Model_DoctorHospitalSearch {

    @SerializedName("Name")
    private String Name;

    @SerializedName("Mobile")
    private String Mobile;

    @SerializedName("Gender")
    private String Gender;

    /**
     * Age is kept as text, and nothing here parses it to a number.
     */
    @SerializedName("Age")
    private String Age;

    @SerializedName("CustomerCode")
    private String CustomerCode;

    @SerializedName("StakeHolderType")
    private String StakeHolderType;

    /**
     * TestDate is held as a plain string, and no date parsing happens in this class.
     */
    @SerializedName("TestDate")
    private String TestDate;

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getGender() {
        return Gender;
    }

    public String getAge() {
        return Age;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getStakeHolderType() {
        return StakeHolderType;
    }

    public String getTestDate() {
        return TestDate;
    }
}
