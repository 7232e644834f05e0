package app.notification

import android.content.Context
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import app.network.errors.ApiError2
import com.app.core.data.remote.notification.api.NotificationApi
import com.app.core.data.remote.notification.model.request.NotificationIdBody
import com.app.core.data.remote.notification.model.response.NotificationListResponse
import retrofit2.Call

/**
 * Proxy class for the Notification API.
 *
 * @param certificatePinningInfo - Information about certificate.
 */
class NotificationApiProxy private constructor(vararg certificatePinningInfo: String) :
    BaseApiProxy(
        *certificatePinningInfo
    ) {
    /**
     * Delete notification
     * @param context
     * @param dataCallback
     * @param notificationId
     */
    fun deleteNotification(
        context: Context, dataCallback: DataCallback<ApiError2>,
        notificationId: String
    ) {
        // This sends deleteNotification for notificationId, and the
        // response body is read as ApiError2.
        val supplier: RequestSupplier<Call<ApiError2>> =
            object : RequestSupplier<Call<ApiError2>> {
                // Each get() builds a new Call and reads SESSION_TOKEN again. Every Call from this
                // supplier therefore carries whatever token is stored at that moment, not the one
                // present when the method was called.
                override fun get(): Call<ApiError2> {
                    return retrofit.create(
                        NotificationApi::class.java
                    ).deleteNotification(
                        AuthHeaders.getHeaders(
                            DbPreferences.getInstance()
                                .getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                        ),
                        notificationId
                    )
                }
            }
        ApiCall.getInstance().enqueue(context, supplier, dataCallback)
    }




    /**
     * Get user notifications.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     * @param limit - Limit of notifications returned per request.
     * @param offset - Offset of notifications returned per request.
     */
    fun listNotifications(
        context: Context,
        dataCallback: DataCallback<NotificationListResponse>, limit: String, offset: String
    ) {
        // limit and offset are passed through as strings exactly as given. They are not parsed or
        // range-checked here.
        val supplier: RequestSupplier<Call<NotificationListResponse>> =
            object : RequestSupplier<Call<NotificationListResponse>> {
                // As in the other methods, the Call and its auth header are rebuilt on each get()
                // from the current stored token.
                override fun get(): Call<NotificationListResponse> {
                    return retrofit.create(
                        NotificationApi::class.java
                    )
                        .getNotifications(
                            AuthHeaders.getHeaders(
                                DbPreferences.getInstance()
                                    .getString(
                                        context, "SESSION_TOKEN", ""
                                    )
                            ), limit, offset
                        )
                }
            }
        ApiCall.getInstance().enqueue(context, supplier, dataCallback)
    }

    /**
     * Get unread notifications count for user.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     */
    fun getUnreadCount(
        context: Context,
        dataCallback: DataCallback<Int>
    ) {
        // The response body is read directly as an Int count.
        val supplier: RequestSupplier<Call<Int>> =
            object : RequestSupplier<Call<Int>> {
                override fun get(): Call<Int> {
                    return retrofit.create(
                        NotificationApi::class.java
                    ).getUnreadCount(
                        AuthHeaders.getHeaders(
                            DbPreferences.getInstance()
                                .getString(context, "SESSION_TOKEN", "")
                        )
                    )
                }
            }
        ApiCall.getInstance().enqueue(context, supplier, dataCallback)
    }

    /**
     * Clear notifications for user.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     */

    fun markAllRead(
        context: Context,
        dataCallback: DataCallback<ApiError2>
    ) {
        // This sends markAllRead. Whether anything is removed is left to
        // that endpoint.
        val supplier: RequestSupplier<Call<ApiError2>> =
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> {
                    return retrofit.create(
                        NotificationApi::class.java
                    ).markAllRead(
                        AuthHeaders.getHeaders(
                            DbPreferences.getInstance()
                                .getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                        )
                    )
                }
            }
        ApiCall.getInstance().enqueue(context, supplier, dataCallback)
    }

    /**
     * Clear notifications for user.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     * @param notificationsList - List of ids to clear.
     */
    fun markNotificationsRead(
        context: Context,
        dataCallback: DataCallback<ApiError2>,
        notificationsList: List<NotificationIdBody>
    ) {
        // The list is sent unchanged. An empty list or repeated ids are not filtered out here.
        val supplier: RequestSupplier<Call<ApiError2>> =
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> {
                    return retrofit.create(
                        NotificationApi::class.java
                    ).updateNotifications(
                        AuthHeaders.getHeaders(
                            DbPreferences.getInstance()
                                .getString(
                                    context,
                                    "SESSION_TOKEN",
                                    ""
                                )
                        ),
                        notificationsList
                    )
                }
            }
        ApiCall.getInstance().enqueue(context, supplier, dataCallback)
    }

    companion object {
        private var instance: NotificationApiProxy? = null

        /**
         * Returns instance of class.
         *
         *
         * @param certificatePinningInfo - Information about certificate.
         * @return Instance of current class.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): NotificationApiProxy {
            // Only the first call's certificatePinningInfo reaches the constructor. Arguments
            // passed on later calls are ignored, because the existing instance is returned.
            if (instance == null) {
                setInstance(
                    NotificationApiProxy(*certificatePinningInfo)
                )
            }
            // The cast cannot fail because instance was set above while holding the same lock.
            return instance as NotificationApiProxy
        }

        /**
         * Sets instance for current class.
         *
         * @param notificationApiProxy - Instance of current class.
         */
        private fun setInstance(notificationApiProxy: NotificationApiProxy) {
            // Companion.instance is the same field as instance.
            Companion.instance = notificationApiProxy
        }
    }
}
// Restricts instantiation of the class to one "singleton" object.
