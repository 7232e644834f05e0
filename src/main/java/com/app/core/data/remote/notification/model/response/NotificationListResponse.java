package com.app.core.data.remote.notification.model.response;

import g.f.c.x.a;
import g.f.c.x.c;

import java.util.ArrayList;

public final class NotificationListResponse {

    @c("notificationList")
    @a
    private ArrayList<Notification> notificationList;

    /**
     * Returns the stored list itself, not a copy, and may be null if the value was never set.
     */
    public final ArrayList<Notification> getNotificationList() {
        return this.notificationList;
    }
}
