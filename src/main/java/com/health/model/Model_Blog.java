package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of BlogLink in Model_Main: the blog URL.
 */
public class Model_Blog {

    @SerializedName("Blog")
    private String Blog;

    public String getBlog() {
        return Blog;
    }
}
