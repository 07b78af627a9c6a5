package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Booked time of a doctor, from GetBookData, e.g. "10:00 AM".
 */
public class Model_GetBookData {

    @SerializedName("BookedTime")
    private String BookedTime;

    public String getBookedTime() {
        return BookedTime;
    }
}
