/*
 * Public fields, filled by Gson, that describe one stored document. Id fields are ints and read 0
 * when absent; text fields read null.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stored document, from GetDisplayDocumentList and Document_Tbl. FilePath holds comma-separated file names under AwsPath.
 */
public class Model_GetDocumentDisplayList {

    @SerializedName("Id")
    public int Id;

    @SerializedName("CustomerId")
    public int CustomerId;

    @SerializedName("CustomerCode")
    public String CustomerCode;

    @SerializedName("CustomerName")
    public String CustomerName;

    @SerializedName("Category")
    public String Category;

    @SerializedName("CategoryId")
    public int CategoryId;

    @SerializedName("ExaminationId")
    public int ExaminationId;

    @SerializedName("RoundId")
    public int RoundId;

    @SerializedName("DocumentDate")
    public String DocumentDate;

    /**
     * One string may name several files. Split it on commas and place each name under AwsPath; for
     * example, "a.pdf,b.jpg" yields two files.
     */
    @SerializedName("FilePath")
    public String FilePath;

    @SerializedName("DocumentName")
    public String DocumentName;

    @SerializedName("Description")
    public String Description;

    @SerializedName("AwsPath")
    public String AwsPath;

}
