/*
 * Mutable expense record. Gson fills the private fields from JSON keys of the same names, and each
 * field has a getter and a setter so code can build or change an entry.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Health care expense, from DisplayHealthCareExpenseResult and Expenses_Tbl. ExpenseIn is the spinner position.
 */
public class Model_Expenses {

    /**
     * A primitive int, so an Id missing from the JSON reads as 0.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("Amount")
    private String Amount;

    @SerializedName("CustomerCode")
    private String CustomerCode;

    @SerializedName("Date")
    private String Date;

    /**
     * A boxed Integer, so a missing key stays null and getExpenseIn can return null.
     */
    @SerializedName("ExpenseIn")
    private Integer ExpenseIn;

    @SerializedName("OtherDetails")
    private String OtherDetails;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        this.Amount = amount;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.CustomerCode = customerCode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public Integer getExpenseIn() {
        return ExpenseIn;
    }

    /**
     * Takes a primitive int, so a value set here can never be null, unlike one left unset after
     * deserialization.
     */
    public void setExpenseIn(int expenseIn) {
        this.ExpenseIn = expenseIn;
    }

    public String getOtherDetails() {
        return OtherDetails;
    }

    public void setOtherDetails(String otherDetails) {
        this.OtherDetails = otherDetails;
    }
}
