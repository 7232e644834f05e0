/*
 * Wraps the "notificationList" array returned by NotificationApi.getNotifications; the getter
 * returns the parsed list itself, which is null if the key is missing.
 */
package com.app.core.data.remote.notification.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class NotificationListResponse {

    @SerializedName("notificationList")
    @Expose
    private ArrayList<Notification> notificationList;

    public final ArrayList<Notification> getNotificationList() {
        return this.notificationList;
    }
}
