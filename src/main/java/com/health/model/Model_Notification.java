/*
 * Notification fields that Gson reads as Strings; Messege keeps the server's spelling.
 */
package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Notification, from GetReadNotificationListByIdResult and Notification_Tbl. Ids and PageCount may come as "12.0".
 */
public class Model_Notification {

    /**
     * Because ids may arrive as "12.0", parse them as a double and then narrow: (int)
     * Double.parseDouble("12.0") gives 12, while Integer.parseInt would throw.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("RowNum")
    public String RowNum;

    @SerializedName("WebCustId")
    public String WebCustId;

    @SerializedName("Messege")
    public String Messege;

    @SerializedName("DeviceId")
    public String DeviceId;

    @SerializedName("PageCount")
    public String PageCount;

    @SerializedName("date")
    public String date;

    @SerializedName("unreadMessageCount")
    public String unreadMessageCount;

}
