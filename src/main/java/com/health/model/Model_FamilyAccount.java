/*
 * Holds one linked family member account as Gson fills it from the service reply. Fields are set
 * only by reflection during deserialization and read through getters, since the class has no
 * setters.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Linked family member account, from GetFamilyAccount.
 */
public class Model_FamilyAccount {

    /**
     * Boxed Integer, so Id stays null when the reply omits it instead of defaulting to 0.
     */
    @SerializedName("Id")
    private Integer Id;

    @SerializedName("FirstName")
    private String FirstName;

    @SerializedName("UserName")
    private String UserName;

    @SerializedName("Password")
    private String Password;

    @SerializedName("FamilyMemberCode")
    private String FamilyMemberCode;

    public Integer getId() {
        return Id;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getFamilyMemberCode() {
        return FamilyMemberCode;
    }
}
