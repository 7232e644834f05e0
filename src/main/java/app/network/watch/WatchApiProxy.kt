/*
 * Wraps the video, challenge and follow endpoints of VideoService as callback-style calls. Each
 * method passes ApiCall a lambda that builds the Retrofit call, and ApiCall enqueues it and
 * reports through the given DataCallback. The Retrofit comes from getRetrofit in BaseApiProxy,
 * which receives the certificate strings given to the constructor. All but two methods send auth
 * headers built from the SESSION_TOKEN stored in DbPreferences. getPublicRecommendedVideos and
 * getChannelRecentVideos send none. One shared proxy comes from getInstance.
 */
package app.network.watch

import android.content.Context
import app.database.DbPreferences
import app.network.auth.AuthHeaders
import app.network.errors.ApiError2
import app.challenge.model.ChallengePage
import app.video.model.ChannelVideoResponse
import app.video.api3.VideoService
import app.video.model3.FeatureVideoResponse
import app.video.model3.FollowRequest
import app.video.model3.FollowingRecentVideoResponse
import app.video.model3.TrendingVideoResponse
import app.highlight.reel.HighlightReelsVideoResponse
import app.recommended.video.RecommendedVideoResponseModel
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback

/**
 * The constructor is private, so every caller goes through getInstance. The vararg strings are
 * handed unchanged to BaseApiProxy.
 */
class WatchApiProxy private constructor(vararg certs: String?) :
    BaseApiProxy(*certs) {

    /**
     * limit, videoType and offset go to fetchFeatureVideos exactly as given, as strings. Nothing
     * here checks or converts them.
     */
    fun getFeatureVideos(context: Context, dataCallback: DataCallback<FeatureVideoResponse>, limit: String, videoType: String, offset: String) {
        // The token is read inside the lambda, so it is fetched only when ApiCall invokes the
        // supplier. A missing token becomes an empty string, and headers are still built from it.
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchFeatureVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), limit, videoType, offset) },
            dataCallback)
    }

    /**
     * Same pattern as getFeatureVideos, without a videoType argument.
     */
    fun getFollowingRecentVideos(context: Context, dataCallback: DataCallback<FollowingRecentVideoResponse>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchFollowingRecentVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), limit, offset) },
            dataCallback)
    }

    fun getHighlightReels(context: Context, dataCallback: DataCallback<HighlightReelsVideoResponse>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchHighlightReels(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), limit, offset) },
            dataCallback)
    }

    /**
     * Sends no auth headers, so it needs no stored session token.
     */
    fun getPublicRecommendedVideos(context: Context, dataCallback: DataCallback<RecommendedVideoResponseModel>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchPublicRecommendedVideos(limit, offset) },
            dataCallback)
    }

    /**
     * Also sent without auth headers, unlike the recommended, trending and following calls.
     */
    fun getChannelRecentVideos(context: Context, dataCallback: DataCallback<ChannelVideoResponse>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchChannelRecentVideos(limit, offset) },
            dataCallback)
    }

    fun getRecommendedVideos(context: Context, dataCallback: DataCallback<RecommendedVideoResponseModel>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchRecommendedVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), limit, offset) },
            dataCallback)
    }

    /**
     * Goes through the same VideoService interface as the video calls, although it answers with a
     * ChallengePage.
     */
    fun getRecommendedChallenges(context: Context, dataCallback: DataCallback<ChallengePage>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchRecommendedChallenges(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), limit, offset) },
            dataCallback)
    }

    fun getTrendingVideos(context: Context, dataCallback: DataCallback<TrendingVideoResponse>, limit: String, offset: String) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).fetchTrendingVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), limit, offset) },
            dataCallback)
    }

    /**
     * The reply is read as an ApiError2 body. As with the other methods, a 401 or 403 here logs
     * the user out through ApiCall, unless the URL starts with Hosts.spotify(), and dataCallback
     * is never told.
     */
    fun updateFollow(context: Context, dataCallback: DataCallback<ApiError2>, followRequestModel: FollowRequest) {
        ApiCall.getInstance().enqueue(context,
            { getRetrofit().create(VideoService::class.java).updateFollow(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")), followRequestModel) },
            dataCallback)
    }

    companion object {
        /**
         * Written only inside getInstance, under that method's lock.
         */
        private var instance: WatchApiProxy? = null

        // Creates the shared proxy once and hands it out afterwards.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String?): WatchApiProxy {
            // Later calls ignore their certificatePinningInfo, because the instance built first
            // keeps the arguments it was given.
            if (instance == null) {
                instance = WatchApiProxy(*certificatePinningInfo)
            }
            return instance as WatchApiProxy
        }
    }
}
