/*
 * Public String fields that Gson fills from the sign-up reply, including CustomerCode and CustId
 * as separate identifiers.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of SetNewPatientResult in Model_Main; status "0" means a new account.
 */
public class Model_NewPatient {

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("Email")
    public String Email;

    @SerializedName("CustomerCode")
    public String CustomerCode;

    @SerializedName("CustId")
    public String CustId;

    @SerializedName("Mobile")
    public String Mobile;

    /**
     * Compare as text, as in "0".equals(status), which also stays false rather than throwing when
     * status is null.
     */
    @SerializedName("status")
    public String status;

}
