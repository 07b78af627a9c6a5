/*
 * Carries one dated set of body measurements and the figures derived from them, exactly as Gson
 * reads them from JSON; nothing is computed here. Every field is a public String, so ids, dates
 * and numbers alike need parsing before arithmetic, and any absent key leaves null.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body dimensions and the values computed from them, from GetHealthCalclatorInformationByDate and HealthCalculator_Tbl. All values are text.
 */
public class Model_HealthCalculatorValue {

    @SerializedName("Id")
    public String Id;

    @SerializedName("customerCode")
    public String customerCode;

    @SerializedName("height")
    public String height;

    @SerializedName("weight")
    public String weight;

    @SerializedName("bodyMassIndex")
    public String bodyMassIndex;

    @SerializedName("waisttoHeightRatio")
    public String waisttoHeightRatio;

    @SerializedName("bodyAdiposityIndex")
    public String bodyAdiposityIndex;

    @SerializedName("waist")
    public String waist;

    @SerializedName("hips")
    public String hips;

    /**
     * Keys such as activilyStatus, idealBodyWeigth and protien keep the server's spelling.
     * Correcting them in the annotations would leave those fields null.
     */
    @SerializedName("activilyStatus")
    public String activilyStatus;

    @SerializedName("orgId")
    public String orgId;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("date")
    public String date;

    /**
     * Text like the other fields, so it must be parsed before it is compared with a page index.
     */
    @SerializedName("pageCount")
    public String pageCount;

    @SerializedName("calorie")
    public String calorie;

    @SerializedName("basicMetabolicRate")
    public String basicMetabolicRate;

    @SerializedName("idealBodyWeigth")
    public String idealBodyWeigth;

    @SerializedName("neck")
    public String neck;

    @SerializedName("chest")
    public String chest;

    @SerializedName("leanMass")
    public String leanMass;

    @SerializedName("totalBodyWater")
    public String totalBodyWater;

    @SerializedName("carbohydrate")
    public String carbohydrate;

    @SerializedName("protien")
    public String protien;

    @SerializedName("fatIntake")
    public String fatIntake;

    @SerializedName("bodyShape")
    public String bodyShape;

    @SerializedName("maxHeartRate")
    public String maxHeartRate;

    @SerializedName("targetHeartRate")
    public String targetHeartRate;

    @SerializedName("healthyWeightRange")
    public String healthyWeightRange;

    @SerializedName("gender")
    public String gender;

    /**
     * age must be read together with ageUnit; the number alone does not say its unit.
     */
    @SerializedName("age")
    public String age;

    @SerializedName("ageUnit")
    public String ageUnit;

}
