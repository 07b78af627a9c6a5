/*
 * Gson writes the body measurements and derived figures straight into public String fields; there
 * are no getters and no number or unit parsing. Callers convert the text themselves and must
 * handle null for absent keys.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of GetBodyDimensionInfoByPatientIdResult in Model_Main. All values are text.
 */
public class Model_GetBodyDimension {

    @SerializedName("Id")
    public String Id;

    @SerializedName("date")
    public String date;

    @SerializedName("height")
    public String height;

    @SerializedName("weight")
    public String weight;

    @SerializedName("waist")
    public String waist;

    @SerializedName("hips")
    public String hips;

    /**
     * This key keeps the server's spelling; correcting it would leave the field unfilled.
     */
    @SerializedName("activilyStatus")
    public String activilyStatus;

    @SerializedName("bodyMassIndex")
    public String bodyMassIndex;

    @SerializedName("waisttoHeightRatio")
    public String waisttoHeightRatio;

    @SerializedName("bodyAdiposityIndex")
    public String bodyAdiposityIndex;

    @SerializedName("calorie")
    public String calorie;

    @SerializedName("basicMetabolicRate")
    public String basicMetabolicRate;

}
