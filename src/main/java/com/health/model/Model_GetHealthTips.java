package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Text page picked by Header, from GetHealthTipsByTitleResult; Description is HTML.
 */
public class Model_GetHealthTips {

    @SerializedName("Header")
    public String Header;

    @SerializedName("Title")
    public String Title;

    @SerializedName("Description")
    public String Description;

}
