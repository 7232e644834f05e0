package com.app.core.data.remote.notification.model.response;

import g.f.c.x.a;
import g.f.c.x.c;

import java.io.Serializable;

public final class Notification implements Serializable {

    @a
    @c("notificationId")
    private String notificationId;

    @a
    @c("userId")
    private String userId;

    @a
    @c("payload")
    private NotificationPayload payload;

    @a
    @c("read")
    private Boolean read;

    @a
    @c("createdAt")
    private Long createdAt;

    public final String getNotificationId() {
        return this.notificationId;
    }

    /**
     * May be null; check it before calling the payload getters.
     */
    public final NotificationPayload getPayload() {
        return this.payload;
    }

    /**
     * Boxed Boolean, so null is possible; unboxing it directly would throw.
     */
    public final Boolean getRead() {
        return this.read;
    }
}
