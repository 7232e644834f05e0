package com.app.core.data.remote.notification.model.request;

import g.f.c.x.a;
import g.f.c.x.c;

import java.io.Serializable;

/**
 * @Description Class is used to request notification id object
 */
public final class NotificationIdBody implements Serializable {

    @c("notificationId")
    @a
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
