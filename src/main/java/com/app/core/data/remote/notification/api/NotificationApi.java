package com.app.core.data.remote.notification.api;

import com.app.core.common.model.ApiError2;
import com.app.core.data.remote.notification.model.request.NotificationIdBody;
import com.app.core.data.remote.notification.model.response.NotificationListResponse;

import java.util.List;
import java.util.Map;

import m.a0.f_2;
import m.a0.j_2;
import m.a0.p;
import m.a0.s;
import m.a0.t;
import m.d_2;

/**
 * @Description :Class contains all notification apis
 */
public interface NotificationApi {

    /**
     * This method is used to get all the notification for logged-in-user
     *
     * @param header Contains user access token
     * @param limit  parameter is used for pagination
     * @param offset parameter is used for pagination
     * @return NotificationListResponse
     */
    @f_2("notifications")
    d_2<NotificationListResponse> getNotifications(@j_2 Map<String, String> header, @t("limit") String limit, @t("offset") String offset);

    /**
     * This method is used to get unread notification count
     *
     * @param header Contains user access token
     * @return Unread notification count integer value
     */
    @f_2("notifications/unread-count")
    d_2<Integer> getUnreadCount(@j_2 Map<String, String> header);

    /**
     * This method uses to mark all unread notification as read
     *
     * @param header Contains user access token
     * @return ApiError2
     */
    @p("notifications/read")
    d_2<ApiError2> markAllRead(@j_2 Map<String, String> header);

    /**
     * This method is used to update the listed notifications
     *
     * @param header            Contains user access token
     * @param NotificationIdArr list of notification ids
     * @return ApiError2
     */
    @p("notifications")
    d_2<ApiError2> updateNotifications(@j_2 Map<String, String> header, @m.a0.a List<NotificationIdBody> NotificationIdArr);

    /**
     * This method is used to delete notification by id from the server
     *
     * @param header         Contains user access token
     * @param notificationId Notification id in path parameter
     * @return ApiError2
     */
    @m.a0.b("notifications/{notificationId}")
    d_2<ApiError2> deleteNotification(@j_2 Map<String, String> header, @s("notificationId") String notificationId);
}
