package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Address where a doctor works, from GetDoctorAddressByDoctorId and OrganizationName_Tbl.
 */
public class Model_GetOrganizationName {

    @SerializedName("id")
    public int id;

    @SerializedName("organizationName")
    public String organizationName;

    public int getId() {
        return id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

}
