package com.health.model;

import com.google.gson.annotations.SerializedName;

/**
 * Element of GetUnReadNotificationCountResult in Model_Main, kept in GetTopMessage_Tbl.
 */
public class Model_GetTopMessage {

    @SerializedName("userId")
    public String userId;

    @SerializedName("message")
    public String message;

    @SerializedName("unreadMessageCount")
    public String unreadMessageCount;

}
