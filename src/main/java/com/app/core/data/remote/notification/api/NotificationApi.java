package com.app.core.data.remote.notification.api;

import app.network.errors.ApiError2;
import com.app.core.data.remote.notification.model.request.NotificationIdBody;
import com.app.core.data.remote.notification.model.response.NotificationListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;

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
    @GET("notifications")
    Call<NotificationListResponse> getNotifications(@HeaderMap Map<String, String> header, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * This method is used to get unread notification count
     *
     * @param header Contains user access token
     * @return Unread notification count integer value
     */
    @GET("notifications/unread-count")
    Call<Integer> getUnreadCount(@HeaderMap Map<String, String> header);

    /**
     * This method uses to mark all unread notification as read
     *
     * @param header Contains user access token
     * @return ApiError2
     */
    @PUT("notifications/read")
    Call<ApiError2> markAllRead(@HeaderMap Map<String, String> header);

    /**
     * This method is used to update the listed notifications
     *
     * @param header            Contains user access token
     * @param NotificationIdArr list of notification ids
     * @return ApiError2
     */
    @PUT("notifications")
    Call<ApiError2> updateNotifications(@HeaderMap Map<String, String> header, @Body List<NotificationIdBody> NotificationIdArr);

    /**
     * This method is used to delete notification by id from the server
     *
     * @param header         Contains user access token
     * @param notificationId Notification id in path parameter
     * @return ApiError2
     */
    @DELETE("notifications/{notificationId}")
    Call<ApiError2> deleteNotification(@HeaderMap Map<String, String> header, @Path("notificationId") String notificationId);
}
