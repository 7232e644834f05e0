/*
 * Wraps VideoApi requests about comments, channel videos, single videos, ratings, judges' scores
 * and MuxAsset lookups so that each one goes through the shared ApiCall queue. Every public method
 * builds a RequestSupplier lambda, which creates the VideoApi service from the inherited retrofit
 * instance and returns a Retrofit Call, and passes it to enqueue along with the caller's
 * DataCallback. Most requests attach headers built from the SESSION_TOKEN preference, while
 * getJudgesScores and getCommentsPage send none. Callers reach the single instance through
 * getInstance, and the certificate pinning values given on the first call are the ones the proxy
 * keeps.
 */
package app.commentrating

import android.content.Context
import app.challenge.model.ParticipantPage
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.errors.ApiError2
import app.network.auth.AuthHeaders
import app.video.api.VideoApi
import app.video.model.ChannelVideoResponse
import app.video.model.MuxAsset
import app.video.model.Video
import app.video.model.VideoCommentsResponse
import app.video.model.VideoRating
import app.video.rating.RatingRequest
import retrofit2.Call

/**
 * The private constructor leaves getInstance as the only way to build the proxy, and the pinning
 * strings are forwarded unchanged to BaseApiProxy.
 */
class CommentRatingApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {

    companion object {
        /**
         * Stays null until getInstance first runs, and nothing in this class sets it back to null.
         */
        private var INSTANCE: CommentRatingApiProxy? = null

        // Creates the shared instance on first use and returns it afterwards.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): CommentRatingApiProxy {
            // Only the first call's certificatePinningInfo reaches the constructor, and later
            // arguments are ignored, so getInstance cannot change pinning after creation.
            if (INSTANCE == null) {
                INSTANCE = CommentRatingApiProxy(*certificatePinningInfo)
            }
            // The cast cannot fail because the branch above has just filled INSTANCE if it was
            // null, and @Synchronized stops two threads from both seeing null and building two
            // proxies.
            return INSTANCE as CommentRatingApiProxy
        }

    }


    /**
     * Sends the delete for one comment on one video with the session headers. The callback is
     * typed on ApiError2, so that is the body type this call yields, not a comment model.
     */
    fun deleteComment(context: Context, dataCallback: DataCallback<ApiError2>, videoId: String,
                        commentId: String,){
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<ApiError2>> {
                // The service and the session token are read each time the supplier runs, not when
                // deleteComment is called. A token stored in between is therefore picked up.
                val videoApi = retrofit.create(VideoApi::class.java)
                videoApi.deleteComment(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")),videoId
                    ,commentId
                )
            },
            dataCallback
        )
    }


    /**
     * Goes through getPublicChannelVideos. getChannelVideos takes the same arguments but uses
     * the signed-in endpoint.
     */
    fun getPublicChannelVideos(context: Context,
                            dataCallback: DataCallback<ChannelVideoResponse>,
                            channelId: String,
                            channelType: String,
                            type: String,
                            limit: String,
                            offset: String,
                            ) {

        // All six String arguments are passed through unchanged and in the same order. Limit and
        // offset are not parsed or range-checked here, so the server receives them exactly as
        // given.
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<ChannelVideoResponse>> {
                // A new VideoApi service object is created from retrofit each time a supplier
                // runs, because this class keeps no field for it.
                val videoApi = retrofit.create(VideoApi::class.java)
                videoApi.getPublicChannelVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), channelId, channelType,
                    type, limit, offset
                )
            },
            dataCallback
        )

    }


    fun getChannelVideos(context: Context,
                            dataCallback: DataCallback<ChannelVideoResponse>,
                            channelId: String,
                            channelType: String,
                            type: String,
                            limit: String,
                            offset: String,
                            ) {

        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<ChannelVideoResponse>> {
                // The lambda captures context, so the token lookup below uses the same Context
                // that enqueue receives.
                val videoApi = retrofit.create(VideoApi::class.java)
                videoApi.getChannelVideos(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), channelId, channelType, type,
                    limit, offset
                )
            },
            dataCallback
        )

    }

    /**
     * Looks up one asset by id, and the response is read as MuxAsset. Like the video calls, the
     * request carries the session headers.
     */
    fun getAsset(context: Context, dataCallback: DataCallback<MuxAsset>, assetId: String) {
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<MuxAsset>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                videoApi.getMuxAsset(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")),assetId
                )
            },
            dataCallback
        )

    }

    /**
     * Unlike most calls here, this request carries no AuthHeaders and never reads SESSION_TOKEN,
     * so context is only handed to enqueue. The result is a ParticipantPage from the challenge
     * model package.
     */
    fun getJudgesScores(context: Context,
                         dataCallback: DataCallback<ParticipantPage>,
                         videoId: String,
                         limit: String,
                         offset: String,
    ){
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<ParticipantPage>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                videoApi.getJudgesScore(videoId,limit,offset)
            },
            dataCallback
        )
    }

    /**
     * No session headers are sent here either, and context goes only to enqueue.
     */
    fun getCommentsPage(
        context: Context,
        dataCallback: DataCallback<VideoCommentsResponse>,
        videoId: String,
        offset: String,
        limit: String
    ) {

        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<VideoCommentsResponse>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                // The parameters arrive as offset then limit, but getComments takes limit before
                // offset, so keep this call in step with that signature if either changes.
                videoApi.getComments(videoId, limit, offset)
            },
            dataCallback
        )
    }


    /**
     * Takes the same arguments as getPublicVideo, but sends the session token to the signed-in
     * endpoint.
     */
    fun getVideo(
        context: Context,
        dataCallback: DataCallback<Video>,
        videoId: String,
        deviceUUID: String
    ) {

        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<Video>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                // deviceUUID is sent next to the token as received, since this method does not
                // derive or check it.
                videoApi.getVideo(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), videoId, deviceUUID
                )
            },
            dataCallback
        )
    }


    /**
     * This call also reads SESSION_TOKEN and sends the headers, so the signed-in and public
     * variants differ only in which VideoApi method they call.
     */
    fun getPublicVideo(context: Context,
                      dataCallback: DataCallback<Video>,
                      videoId: String,
                      deviceUUID: String
	) {

        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<Video>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                videoApi.getPublicVideo(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), videoId, deviceUUID
                )
            },
            dataCallback
        )
    }


	/**
	 * Takes favorite where submitRating takes a device UUID. Both post a RatingRequest and return a
	 * VideoRating.
	 */
	fun markAsFavorite(
        context: Context,
        dataCallback: DataCallback<VideoRating>,
        videoId: String,
        favorite: Boolean,
        ratingRequestModel: RatingRequest

    ) {

        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<VideoRating>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                // The favorite flag and the RatingRequest body are sent side by side, and this
                // method does not set the flag on ratingRequestModel.
                videoApi.markAsFavorite(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), videoId, favorite,ratingRequestModel
                )
            },
            dataCallback
        )
    }

	fun submitRating(
        context: Context,
        dataCallback: DataCallback<VideoRating>,
        videoId: String,
        deviceUUID: String,
        ratingRequestModel: RatingRequest

    ) {

        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<VideoRating>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                // The request goes to VideoApi.rateVideo, with the device UUID placed before the
                // body.
                videoApi.rateVideo(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), videoId, deviceUUID,ratingRequestModel
                )
            },
            dataCallback
        )
    }


    /**
     * isUpdate is the last parameter here, but it is passed to rateVideoUpdate before the request
     * body.
     */
    fun updateRating(context: Context,
                  dataCallback: DataCallback<VideoRating>,
                  videoId: String,
                  deviceUUID: String,
                  ratingRequestModel: RatingRequest,
                  isUpdate: Boolean
                  ) {
        return ApiCall.getInstance().enqueue(
            context,
            RequestSupplier<Call<VideoRating>> {
                val videoApi = retrofit.create(VideoApi::class.java)
                // isUpdate is forwarded exactly as given, and this method does not compare it with
                // any existing rating.
                videoApi.rateVideoUpdate(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,
                    "SESSION_TOKEN", "")), videoId, deviceUUID,isUpdate,ratingRequestModel
                )
            },
            dataCallback
        )
    }

}
