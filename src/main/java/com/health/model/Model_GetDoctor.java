package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Doctor of a specialization, from GetDoctorBySpecializationId and Doctor_Tbl. showEprofile is a profile URL or empty.
 */
public class Model_GetDoctor {

    @SerializedName("id")
    public int id;

    @SerializedName("doctorName")
    public String doctorName;

    @SerializedName("showEprofile")
    public String showEprofile;

    public int getId() {
        return id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getShowEprofile() {
        return showEprofile;
    }

}
