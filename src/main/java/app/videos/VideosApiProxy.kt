/*
 * Wraps the backend's video endpoints: creating, updating, branding, deleting, downloading and
 * fetching videos, recording views, mapping an upload to a video, and posting comments. Every
 * method has the same shape. It hands ApiCall a supplier plus the caller's callback, and the
 * supplier's get() creates VideoApi from the Retrofit instance inherited from BaseApiProxy, reads
 * the session token and returns one service Call. The token is read inside get(), so it reflects
 * what is stored when the Call is built, not when the method was invoked. recordView,
 * mapUploadToVideo and deleteVideo type their body as ApiError2.
 */
package app.videos

import android.content.Context
import app.database.DbPreferences
import app.network.auth.AuthHeaders
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.errors.ApiError2
import app.video.api2.VideoApi
import app.video.model2.VideoComment
import app.video.model2.VideoCreateResponse
import app.video.model2.VideoDownloadResponse
import app.video.request.VideoCommentRequest
import app.video.request.VideoCreateRequest
import app.video.request.VideoRequest
import app.video.request.VideoUpdateRequest
import retrofit2.Call

class VideosApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {

    companion object {

        /**
         * The single proxy shared by every caller in the process, set once by getInstance.
         */
        private var instance: VideosApiProxy? = null

        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): VideosApiProxy {
            if (instance == null) {
                instance = VideosApiProxy(*certificatePinningInfo)
            }
            return instance as VideosApiProxy
        }
    }

    /**
     * createVideo sends a VideoRequest, while createBrandVideo sends a VideoCreateRequest; both
     * report back through a VideoCreateResponse callback.
     */
    fun createVideo(context:Context, dataCallback: DataCallback<VideoCreateResponse>,
                    videoRequestModel: VideoRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoCreateResponse>> {

            override fun get(): Call<VideoCreateResponse> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                // Every supplier in this class repeats this lookup, so changing the preference key
                // means changing it in each method.
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.createVideo(AuthHeaders.getHeaders(token), videoRequestModel)
            }

        }, dataCallback)

    }


    /**
     * Besides the auth headers, only videoId is sent; no request body is built.
     */
    fun recordView(context : Context, dataCallback: DataCallback<ApiError2>,
                 videoId : String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError2>> {

            override fun get(): Call<ApiError2> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.recordView(AuthHeaders.getHeaders(token), videoId)
            }

        }, dataCallback)

    }

    /**
     * The proxy method and the service method have different names. This one calls updateVideoMap
     * with the VideoUpdateRequest, so search for that name when tracing the endpoint.
     */
    fun mapUploadToVideo(context : Context, dataCallback: DataCallback<ApiError2>,
                 videoId : String, mapMuxVideoRequestModel: VideoUpdateRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError2>> {

            override fun get(): Call<ApiError2> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.updateVideoMap(AuthHeaders.getHeaders(token), videoId, mapMuxVideoRequestModel)
            }

        }, dataCallback)

    }

    /**
     * Posts the VideoCommentRequest under videoId. The callback is typed VideoComment.
     */
    fun postComment(context : Context, dataCallback: DataCallback<VideoComment>,
                 videoId : String, postCommentRequestModel: VideoCommentRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoComment>> {

            override fun get(): Call<VideoComment> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.postComment(AuthHeaders.getHeaders(token), videoId, postCommentRequestModel)
            }

        }, dataCallback)

    }

    /**
     * This calls updateVideoBrand with a VideoCreateRequest, the same body type createBrandVideo
     * sends, so one request model serves both creating and updating a brand video.
     */
    fun updateBrandVideo(context : Context, dataCallback: DataCallback<VideoCreateResponse>,
                    videoId : String, brandVideoRequestModel: VideoCreateRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoCreateResponse>> {

            override fun get(): Call<VideoCreateResponse> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.updateVideoBrand(AuthHeaders.getHeaders(token), videoId, brandVideoRequestModel)
            }

        }, dataCallback)

    }

    /**
     * Unlike updateBrandVideo, no videoId is passed; only the request body and auth headers reach
     * createBrandVideo.
     */
    fun createBrandVideo(context: Context, dataCallback: DataCallback<VideoCreateResponse>,
                    videoRequestModel: VideoCreateRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoCreateResponse>> {

            override fun get(): Call<VideoCreateResponse> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.createBrandVideo(AuthHeaders.getHeaders(token), videoRequestModel)
            }

        }, dataCallback)

    }

    /**
     * deleteVideo shares the ApiError2 body type with recordView and mapUploadToVideo, so the
     * callback receives the same model shape for all three.
     */
    fun deleteVideo(context : Context, dataCallback: DataCallback<ApiError2>, videoId : String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError2>> {

            override fun get(): Call<ApiError2> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.deleteVideo(AuthHeaders.getHeaders(token), videoId)
            }

        }, dataCallback)

    }

    /**
     * Calls downloadVideo and reads the body as VideoDownloadResponse.
     */
    fun downloadVideo(context : Context, dataCallback: DataCallback<VideoDownloadResponse>, videoId : String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoDownloadResponse>> {

            override fun get(): Call<VideoDownloadResponse> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                // The videoId is the only input besides the headers; what the body holds is
                // decided by VideoApi's downloadVideo and the VideoDownloadResponse model.
                return apiService.downloadVideo(AuthHeaders.getHeaders(token), videoId)
            }

        }, dataCallback)

    }

    /**
     * Sends a VideoRequest to updateVideo for an existing videoId. createVideo sends the same type
     * to createVideo.
     */
    fun updateVideo(context : Context, dataCallback: DataCallback<VideoCreateResponse>, videoId : String, videoRequestModel: VideoRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoCreateResponse>> {

            override fun get(): Call<VideoCreateResponse> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                // The videoId comes before the body here, matching the order updateVideoBrand and
                // updateVideoMap use.
                return apiService.updateVideo(AuthHeaders.getHeaders(token), videoId, videoRequestModel)
            }

        }, dataCallback)

    }

    /**
     * Calls the service's getVideo. The proxy's recordView method calls the service's recordView instead.
     */
    fun getVideoInfo(context : Context, dataCallback: DataCallback<VideoCreateResponse>, videoId : String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoCreateResponse>> {

            override fun get(): Call<VideoCreateResponse> {
                val apiService = getRetrofit().create(VideoApi::class.java)
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                // This uses the same VideoCreateResponse body type as createVideo, updateVideo and
                // the brand methods, so a change to that model affects all of them.
                return apiService.getVideo(AuthHeaders.getHeaders(token), videoId)
            }

        }, dataCallback)

    }


}
