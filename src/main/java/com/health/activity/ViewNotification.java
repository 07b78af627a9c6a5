/*
 * Notification screen whose behaviour all comes from ViewNotificationBase unchanged.
 */
package com.health.activity;

public class ViewNotification extends ViewNotificationBase {
}
