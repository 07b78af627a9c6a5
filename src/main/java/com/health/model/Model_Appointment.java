/*
 * Receives one appointment record from a JSON response through Gson, which fills each field from
 * the exact key named in its annotation; Model_Main holds lists of these under three separate
 * response keys.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

public class Model_Appointment {

    @SerializedName("AppointmentId")
    public String AppointmentId;

    @SerializedName("Date")
    public String Date;

    @SerializedName("Time")
    public String Time;

    @SerializedName("Name")
    public String Name;

    @SerializedName("MobileNo")
    public String MobileNo;

    @SerializedName("Address")
    public String Address;

    @SerializedName("Reason")
    public String Reason;

    /**
     * Gson leaves this at 0 when the key is absent, whereas a missing String field stays null.
     */
    @SerializedName("PageCount")
    public int PageCount;

    @SerializedName("IsUpcoming")
    public String IsUpcoming;

    @SerializedName("Recommendation")
    public int Recommendation;

    @SerializedName("IsSetAlarm")
    public String IsSetAlarm;

    @SerializedName("DoctorNotes")
    public String DoctorNotes;

    @SerializedName("MyNotes")
    public String MyNotes;

    @SerializedName("AlarmDate")
    public String AlarmDate;

    @SerializedName("AlarmTime")
    public String AlarmTime;

    @SerializedName("RowNum")
    public String RowNum;
}
