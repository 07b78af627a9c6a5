/*
 * Pairs an int id with a specialization name from JSON. The fields are public, and the getters
 * return them unchanged.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Doctor specialization, from GetSpecializationList and Specialization_Tbl.
 */
public class Model_GetSpecialization {

    @SerializedName("id")
    public int id;

    @SerializedName("specialization")
    public String specialization;

    public int getId() {
        return id;
    }

    public String getSpecialization() {
        return specialization;
    }

}
