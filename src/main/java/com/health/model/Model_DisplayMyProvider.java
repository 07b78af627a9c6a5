package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Health care provider, from DisplayMyProvider and HCProvider_Tbl. category is the spinner choice 1, 2 or 3.
 */
public class Model_DisplayMyProvider {

    @SerializedName("id")
    public int id;

    @SerializedName("category")
    public Integer category;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("contactNumber")
    public String contactNumber;

    @SerializedName("otherDetails")
    public String otherDetails;

}
