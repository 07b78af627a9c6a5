/*
 * Carries one family history row between the JSON reply and the app's own code. The reply's keys
 * must match the @SerializedName names exactly, and the app can also build or edit an entry
 * through the setters. Numeric fields are primitive ints, so a key missing from the JSON leaves
 * them 0, while missing text fields stay null. Setters store values as given, with no checks.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Family history entry, from GetSetFamilyHistory and FamilyHistory_Tbl. AliveStatus is Alive or Dead.
 */
public class Model_FamilyHistory {

    @SerializedName("RowNum")
    private int RowNum;

    @SerializedName("Id")
    private int Id;

    @SerializedName("CustomerCode")
    private String CustomerCode;

    /**
     * An int, so an absent OrganizationId reads as 0, not null.
     */
    @SerializedName("OrganizationId")
    private int OrganizationId;

    @SerializedName("Relation")
    private String Relation;

    /**
     * Age means something only together with AgeUnit; the number is stored without any conversion
     * between units.
     */
    @SerializedName("Age")
    private int Age;

    @SerializedName("AgeUnit")
    private String AgeUnit;

    @SerializedName("AliveStatus")
    private String AliveStatus;

    @SerializedName("MedicalCondition")
    private String MedicalCondition;

    /**
     * Nothing in this class ties CauseOfDeath to AliveStatus, so callers must keep the two
     * consistent.
     */
    @SerializedName("CauseOfDeath")
    private String CauseOfDeath;

    /**
     * Dates are kept as raw strings in whatever form the service sends, with no parsing or
     * validation here. Comparing or sorting them therefore needs the caller to know that format.
     */
    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("StopDate")
    private String StopDate;

    @SerializedName("Remarks")
    private String Remarks;

    public int getRowNum() {
        return RowNum;
    }

    public void setRowNum(int rowNum) {
        this.RowNum = rowNum;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.CustomerCode = customerCode;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.OrganizationId = organizationId;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String relation) {
        this.Relation = relation;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public String getAgeUnit() {
        return AgeUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.AgeUnit = ageUnit;
    }

    public String getAliveStatus() {
        return AliveStatus;
    }

    public void setAliveStatus(String aliveStatus) {
        this.AliveStatus = aliveStatus;
    }

    public String getMedicalCondition() {
        return MedicalCondition;
    }

    public void setMedicalCondition(String medicalCondition) {
        this.MedicalCondition = medicalCondition;
    }

    public String getCauseOfDeath() {
        return CauseOfDeath;
    }

    public void setCauseOfDeath(String causeOfDeath) {
        this.CauseOfDeath = causeOfDeath;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getStopDate() {
        return StopDate;
    }

    public void setStopDate(String stopDate) {
        this.StopDate = stopDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }
}
