/*
 * Concrete adapter that passes the activity, notification list, ViewNotificationBase screen and
 * flag to AdptViewNotificationBase's constructor unchanged, adding no behaviour of its own.
 */
package com.health.adapter;

import android.app.Activity;

import com.health.activity.ViewNotificationBase;
import com.health.model.Model_Notification;

import java.util.ArrayList;

public class AdptViewNotification extends AdptViewNotificationBase {

	public AdptViewNotification(Activity activity,
			ArrayList<Model_Notification> mList, ViewNotificationBase notifica,
			boolean comeFromFlag) {
		super(activity, mList, notifica, comeFromFlag);
	}

}
