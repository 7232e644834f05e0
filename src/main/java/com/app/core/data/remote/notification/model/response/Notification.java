/*
 * Holds one notification entry as Gson reads it from JSON, each field bound to the key named in
 * its @SerializedName; the nested payload carries the content that is shown to the user.
 */
package com.app.core.data.remote.notification.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Notification implements Serializable {

    @Expose
    @SerializedName("notificationId")
    private String notificationId;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("payload")
    private NotificationPayload payload;

    @Expose
    @SerializedName("read")
    private Boolean read;

    @Expose
    @SerializedName("createdAt")
    private Long createdAt;

    public final String getNotificationId() {
        return this.notificationId;
    }

    public final NotificationPayload getPayload() {
        return this.payload;
    }

    /**
     * Boxed, so this is null when the JSON has no "read" key, and unboxing it without a null check
     * throws.
     */
    public final Boolean getRead() {
        return this.read;
    }
}
