package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Question of the questionnaire, from GetQuestionnaireResult and Questions_Tbl. controlType is Text, DropDown or Calender; dropDownInfo lists the choices separated by commas.
 */
public class Model_Questionnaire {

    @SerializedName("id")
    public int id;

    @SerializedName("question")
    public String question;

    @SerializedName("controlType")
    public String controlType;

    @SerializedName("sequence")
    public int sequence;

    @SerializedName("dropDownInfo")
    public String dropDownInfo;

    @SerializedName("isNumeric")
    public int isNumeric;

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getControlType() {
        return controlType;
    }

    public String getDropDownInfo() {
        return dropDownInfo;
    }

}
