/*
 * Wraps the profile, account, social-list and video-list endpoints of UserApi as callback-style
 * methods. Each method hands ApiCall a RequestSupplier together with the caller's DataCallback,
 * and gets nothing back. The supplier builds its Retrofit call only when its get() runs, so the
 * session token and the stored USER_ID are read from DbPreferences at that moment rather than when
 * the method was called. Most calls send auth headers built by AuthHeaders. A few public reads
 * send no headers and pass only path or query values. Callers share one instance, created through
 * getInstance, which forwards the certificate pinning strings to BaseApiProxy.
 */
package profile.proxy

import android.content.Context
import app.database.DbPreferences
import app.network.auth.AuthHeaders
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.model.device.DeviceInfo
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.model.response.UserProfile
import com.app.core.data.remote.user.api.UserApi
import app.account.request.ActionRequest
import app.account.request.ChangePasswordRequest
import app.account.request.EmailUpdateRequest
import app.account.request.PayPalEmailRequest
import app.account.request.PaypalConnectRequest
import app.account.request.ProfileUpdateRequest
import app.account.request.UserSettingsRequest
import app.video.response.ChannelListResponse
import app.video.response.EmailVerificationResponse
import app.video.response.ListResponse
import app.video.response.VictoryVideoListResponse
import app.video.response.VideoBriefListResponse
import app.video.response.VideoDetailListResponse
import app.video.response.VideoListResponse
import retrofit2.Call

/**
 * The private constructor means instances come only from the companion's getInstance. The vararg
 * pinning strings are spread unchanged into BaseApiProxy.
 */
class ProfileApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {

    /**
     * Like every method here, this one returns as soon as the request has been handed to ApiCall.
     * The outcome reaches the caller only through dataCallback, typed by the server's response
     * body, which here is ApiError.
     */
    fun updateEmail(context: Context, dataCallback: DataCallback<ApiError>, emailUpdateRequest: EmailUpdateRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError>> {
                // The user ID in this request comes from the stored USER_ID preference, not from a
                // parameter. So the edit targets whichever account is recorded in preferences when
                // get() runs.
                override fun get(): Call<ApiError> = getRetrofit().create(UserApi::class.java).updateEmail(
                                                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                                                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                                                        emailUpdateRequest)
            },
            dataCallback
    )

    /**
     * This takes the same PayPalEmailRequest as sendPayPalEmail, but it calls updatePaypalEmail
     * and reports an ApiError rather than an ApiError2. Choosing between the two picks both the
     * endpoint and the callback type.
     */
    fun updatePayPalEmail(context: Context, dataCallback: DataCallback<ApiError>, payPalEmailRequest: PayPalEmailRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError>> {
                override fun get(): Call<ApiError> = getRetrofit().create(UserApi::class.java).updatePaypalEmail(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                        payPalEmailRequest)
            },
            dataCallback
    )

    /**
     * This is the only account edit here whose callback receives a full UserProfile rather than an
     * error or status body. It lets a caller refresh its profile view from the server's reply.
     */
    fun updateProfile(context: Context, dataCallback: DataCallback<UserProfile>, profileUpdateRequest: ProfileUpdateRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<UserProfile>> {
                override fun get(): Call<UserProfile> = getRetrofit().create(UserApi::class.java).updateUser(
                                                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                                                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                                                        profileUpdateRequest)
            },
            dataCallback
    )

    /**
     * Settings changes follow the same pattern as the other account edits: session headers and the
     * stored USER_ID, with the request object passed through unchanged.
     */
    fun updateProfileSetting(context: Context, dataCallback: DataCallback<ApiError>, userSettingsRequest: UserSettingsRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError>> {
                override fun get(): Call<ApiError> = getRetrofit().create(UserApi::class.java).updateSettings(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                        userSettingsRequest)
            },
            dataCallback
    )


    /**
     * This sends the PayPalEmailRequest to linkPaypalAccount, and the callback type is ApiError2.
     * Callers moving between this method and updatePayPalEmail must change their DataCallback type
     * as well.
     */
    fun sendPayPalEmail(context: Context, dataCallback: DataCallback<ApiError2>, payPalEmailRequest: PayPalEmailRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> = getRetrofit().create(UserApi::class.java).linkPaypalAccount(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                        payPalEmailRequest)
            },
            dataCallback
    )

    /**
     * The connectPaypal response is read as an EmailVerificationResponse. The callback therefore
     * gets a verification-type body rather than an error object.
     */
    fun requestPayPalCode(context: Context, dataCallback: DataCallback<EmailVerificationResponse>, paypalConnectRequest: PaypalConnectRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<EmailVerificationResponse>> {
                override fun get(): Call<EmailVerificationResponse> = getRetrofit().create(UserApi::class.java).connectPaypal(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                        paypalConnectRequest)
            },
            dataCallback
    )

    /**
     * Unlike the other account calls, this one takes the target user ID from the caller instead of
     * reading USER_ID from preferences. This lets the action target another user.
     */
    fun performUserAction(context: Context, dataCallback: DataCallback<ApiError2>, actionRequest: ActionRequest, userId: String?) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError2>> {
                // The non-null assertion runs inside get(), so a null userId is not rejected when
                // performUserAction is called. It throws only when ApiCall asks the supplier for
                // the call, so callers must pass a non-null ID.
                override fun get(): Call<ApiError2> = getRetrofit().create(UserApi::class.java).performUserAction(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        userId!!,
                        actionRequest)
            },
            dataCallback
    )

    /**
     * The password change is sent for the stored USER_ID, with the session headers, and replies
     * through an ApiError callback.
     */
    fun changePassword(context: Context, dataCallback: DataCallback<ApiError>, changePasswordRequest: ChangePasswordRequest) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError>> {
                override fun get(): Call<ApiError> = getRetrofit().create(UserApi::class.java).changePassword(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        DbPreferences.getInstance().getString(context, "USER_ID", ""),
                        changePasswordRequest)
            },
            dataCallback
    )

    /**
     * No request body is sent here; only the session headers and the stored USER_ID identify what
     * to delete.
     */
    fun deleteAccount(context: Context, dataCallback: DataCallback<ApiError>) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError>> {
                override fun get(): Call<ApiError> = getRetrofit().create(UserApi::class.java).deleteUser(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        DbPreferences.getInstance().getString(context, "USER_ID", ""))
            },
            dataCallback
    )

    /**
     * This method and getFollowers, getFollowing and searchUsers all call the same searchUsers
     * endpoint. They differ only in the fifth argument, which here is the fixed literal "blocked".
     */
    fun getBlockedUsers(context: Context, dataCallback: DataCallback<ListResponse>, limit: String, offset: String, searchString: String, challengeId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ListResponse>> {
                // Arguments are positional: limit, offset and search text come first, then the
                // list kind, then challengeId last. This differs from the parameter order of some
                // wrapper methods, so keep the order when editing.
                override fun get(): Call<ListResponse> = getRetrofit().create(UserApi::class.java).searchUsers(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        limit,
                        offset,
                        searchString,
                        "blocked",
                        challengeId)
            },
            dataCallback
    )

    /**
     * The user ID comes from the caller rather than preferences, and the reply is read as a plain
     * String.
     */
    fun refreshFirebaseToken(context: Context, dataCallback: DataCallback<String>, userId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<String>> {
                override fun get(): Call<String> = getRetrofit().create(UserApi::class.java).refreshToken(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        userId)
            },
            dataCallback
    )

    /**
     * This is the same endpoint as getBlockedUsers, with "followers" in the list-kind slot.
     */
    fun getFollowers(context: Context, dataCallback: DataCallback<ListResponse>, limit: String, offset: String, searchString: String, challengeId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ListResponse>> {
                override fun get(): Call<ListResponse> = getRetrofit().create(UserApi::class.java).searchUsers(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        limit,
                        offset,
                        searchString,
                        "followers",
                        challengeId)
            },
            dataCallback
    )

    /**
     * This is the same endpoint as getBlockedUsers, with "following" in the list-kind slot.
     */
    fun getFollowing(context: Context, dataCallback: DataCallback<ListResponse>, limit: String, offset: String, searchString: String, challengeId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ListResponse>> {
                override fun get(): Call<ListResponse> = getRetrofit().create(UserApi::class.java).searchUsers(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        limit,
                        offset,
                        searchString,
                        "following",
                        challengeId)
            },
            dataCallback
    )

    /**
     * Paging values are Strings and are passed through unchanged, so any numeric checking is left
     * to the caller or the server. The projection string is forwarded as given.
     */
    fun getVideosByChallenge(context: Context, dataCallback: DataCallback<VideoListResponse>, challengeId: String, limit: String, offset: String, projection: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<VideoListResponse>> {
                override fun get(): Call<VideoListResponse> = getRetrofit().create(UserApi::class.java).getVideosByChallenge(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        challengeId,
                        limit,
                        offset,
                        projection)
            },
            dataCallback
    )

    /**
     * This sends no auth headers; only the userId reaches getPublicUser. For the authenticated
     * lookup of the same kind of profile, getUser is the variant that adds session headers.
     */
    fun getUserProfile(context: Context, dataCallback: DataCallback<UserProfile>, userId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<UserProfile>> {
                override fun get(): Call<UserProfile> = getRetrofit().create(UserApi::class.java).getPublicUser(
                        userId)
            },
            dataCallback
    )

    /**
     * In this general form, the caller's projection fills the same slot that getBlockedUsers,
     * getFollowers and getFollowing fill with a fixed word. The projection is passed before
     * challengeId, even though the parameters list challengeId first.
     */
    fun searchUsers(context: Context, dataCallback: DataCallback<ListResponse>, limit: String, offset: String, searchString: String, challengeId: String, projection: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ListResponse>> {
                override fun get(): Call<ListResponse> = getRetrofit().create(UserApi::class.java).searchUsers(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        limit,
                        offset,
                        searchString,
                        projection,
                        challengeId)
            },
            dataCallback
    )

    /**
     * This is an unauthenticated request: getChallengeVideos receives only the user ID and paging
     * values.
     */
    fun getSubmissions(context: Context, dataCallback: DataCallback<VideoDetailListResponse>, userId: String, limit: String, offset: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<VideoDetailListResponse>> {
                override fun get(): Call<VideoDetailListResponse> = getRetrofit().create(UserApi::class.java).getChallengeVideos(
                        userId,
                        limit,
                        offset)
            },
            dataCallback
    )

    fun getOnBoardList(context: Context, dataCallback: DataCallback<ChannelListResponse>, userId: String, limit: String, offset: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ChannelListResponse>> {
                // Unlike getPublicOnBoardList, this variant sends the stored session token along with the
                // given userId.
                override fun get(): Call<ChannelListResponse> = getRetrofit().create(UserApi::class.java).getOnBoard(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        userId,
                        limit,
                        offset)
            },
            dataCallback
    )

    /**
     * This is the authenticated counterpart of getUserProfile: it calls getUser with session
     * headers plus the given userId, and the callback receives the same UserProfile type.
     */
    fun getUser(context: Context, dataCallback: DataCallback<UserProfile>, userId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<UserProfile>> {
                override fun get(): Call<UserProfile> = getRetrofit().create(UserApi::class.java).getUser(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        userId)
            },
            dataCallback
    )

    /**
     * This is the unauthenticated variant: no headers are built, so it does not depend on a stored
     * session token.
     */
    fun getPublicOnBoardList(context: Context, dataCallback: DataCallback<ChannelListResponse>, userId: String, limit: String, offset: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ChannelListResponse>> {
                override fun get(): Call<ChannelListResponse> = getRetrofit().create(UserApi::class.java).getPublicOnBoard(
                        userId,
                        limit,
                        offset)
            },
            dataCallback
    )

    /**
     * Recent videos are fetched without auth headers, using only the user ID and paging strings.
     */
    fun getRecentVideos(context: Context, dataCallback: DataCallback<VideoBriefListResponse>, userId: String, limit: String, offset: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<VideoBriefListResponse>> {
                override fun get(): Call<VideoBriefListResponse> = getRetrofit().create(UserApi::class.java).getRecentVideos(
                        userId,
                        limit,
                        offset)
            },
            dataCallback
    )

    /**
     * No user ID is passed; the only thing identifying the user in this request is the headers
     * built from the stored session token.
     */
    fun getCurrentUser(context: Context, dataCallback: DataCallback<UserProfile>) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<UserProfile>> {
                override fun get(): Call<UserProfile> = getRetrofit().create(UserApi::class.java).getCurrentUser(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")))
            },
            dataCallback
    )

    /**
     * This sends no auth headers; getVictoryVideos gets the user ID and paging values, and the
     * result type is VictoryVideoListResponse.
     */
    fun getWinningVideos(context: Context, dataCallback: DataCallback<VictoryVideoListResponse>, userId: String, limit: String, offset: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<VictoryVideoListResponse>> {
                override fun get(): Call<VictoryVideoListResponse> = getRetrofit().create(UserApi::class.java).getVictoryVideos(
                        userId,
                        limit,
                        offset)
            },
            dataCallback
    )

    /**
     * No user ID is sent here either; the request carries session headers, paging strings and the
     * projection.
     */
    fun getVideos(context: Context, dataCallback: DataCallback<VideoListResponse>, limit: String, offset: String, projection: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<VideoListResponse>> {
                override fun get(): Call<VideoListResponse> = getRetrofit().create(UserApi::class.java).getVideos(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        limit,
                        offset,
                        projection)
            },
            dataCallback
    )

    /**
     * Only the video ID and session headers are sent, and the result arrives as an ApiError2.
     */
    fun untagVideo(context: Context, dataCallback: DataCallback<ApiError2>, videoId: String) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> = getRetrofit().create(UserApi::class.java).removeVideoTag(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        videoId)
            },
            dataCallback
    )

    /**
     * The DeviceInfo object is passed as given to refreshDeviceToken, with session headers, and
     * the reply is read as ApiError2.
     */
    fun registerDevice(context: Context, dataCallback: DataCallback<ApiError2>, deviceInfo: DeviceInfo) : Unit = ApiCall.getInstance().enqueue(
            context,
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> = getRetrofit().create(UserApi::class.java).refreshDeviceToken(
                        AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                        deviceInfo)
            },
            dataCallback
    )


    companion object {

        // This holds the single shared proxy. It stays null until the first getInstance call.
        private var instance : ProfileApiProxy? = null

        // The pinning info only takes effect on the first call; later calls return the existing instance.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): ProfileApiProxy {

            // The null check and the assignment run under the method's lock, so concurrent first
            // calls cannot build two proxies.
            if (instance == null)
                // Only this first construction uses the pinning strings. For example, a first call
                // with two strings followed by a call with none both return the proxy built with
                // the two strings.
                instance = ProfileApiProxy(*certificatePinningInfo)

            return instance as ProfileApiProxy
        }

    }
}
