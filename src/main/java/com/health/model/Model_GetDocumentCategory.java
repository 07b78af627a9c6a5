package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Document category, from GetServicesByHospitalId and DocumentCategory_Tbl.
 */
public class Model_GetDocumentCategory {

    @SerializedName("Id")
    public int Id;

    @SerializedName("Category")
    public String Category;

}
