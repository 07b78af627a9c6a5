package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * The single GetNewTip object of Model_Main, kept in HealthNewTip_Tbl.
 */
public class Model_GetHealthNewTip {

    @SerializedName("Title")
    public String Title;

    @SerializedName("Description")
    public String Description;

    @SerializedName("imageurl")
    public String imageurl;

}
