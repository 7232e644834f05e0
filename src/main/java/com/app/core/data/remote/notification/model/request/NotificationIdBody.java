package com.app.core.data.remote.notification.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description Class is used to request notification id object
 */
public final class NotificationIdBody implements Serializable {

    @SerializedName("notificationId")
    @Expose
    private String notificationId;

    /**
     * This method is used to set notification id to object
     *
     * @param notificationId - notification id string
     */
    public final void setNotificationId(String notificationId) {
        // The id is stored without any check, so null or empty values are kept exactly as given.
        this.notificationId = notificationId;
    }
}
