package network.proxy.mux

import app.core.network.calls.api.mux.model.request.UploadRequest
import app.network.errors.ApiError2
import com.app.core.data.remote.video.model.response.VideoAsset
import com.app.core.data.remote.video.model.response.VideoSource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The main backend's signed-URL broker for video uploads, reached through MuxApiProxy.
 */
interface MuxUploadRepository {
    /** Hands out a signed upload target for a video of the given duration. */
    @POST("mux/uploads")
    fun requestSignedUrl(@HeaderMap headers: Map<String, String>, @Body request: UploadRequest): Call<VideoSource>

    /** The asset made from an upload; its playbackId stays empty until the video is ready. */
    @GET("mux/uploads/asset")
    fun getUploadAsset(@HeaderMap headers: Map<String, String>, @Query("uploadId") uploadId: String): Call<VideoAsset>

    /** Tells the backend the file has been sent to the upload target. */
    @PUT("mux/uploads/status")
    fun updateUploadStatus(@HeaderMap headers: Map<String, String>, @Query("uploadId") uploadId: String): Call<ApiError2>
}
