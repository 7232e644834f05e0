/*
 * Wraps the video upload endpoints of MuxUploadRepository: requesting a signed upload URL, reading
 * an upload's asset and updating an upload's status. Each method enqueues a RequestSupplier with
 * the shared ApiCall. All three attach auth headers built from the session token stored in
 * DbPreferences. Results come back through a DataCallback typed to VideoSource, VideoAsset or
 * ApiError2.
 */
package network.proxy.mux

import android.content.Context
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.errors.ApiError2
import app.network.auth.AuthHeaders
import network.proxy.mux.MuxUploadRepository
import app.core.network.calls.api.mux.model.request.UploadRequest
import com.app.core.data.remote.video.model.response.VideoAsset
import com.app.core.data.remote.video.model.response.VideoSource
import retrofit2.Call

class MuxApiProxy private constructor(vararg certificatePinningInfo: String) :
    BaseApiProxy(*certificatePinningInfo) {




    companion object {
        /**
         * Set once by getInstance and then reused for every later call. It is only touched inside
         * the synchronized method.
         */
        private var instance: MuxApiProxy? = null



        // The pinning info is only used when the shared instance is first created.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): MuxApiProxy {
            if (instance == null) {
                instance = MuxApiProxy(*certificatePinningInfo)
            }
            return instance as MuxApiProxy
        }
    }

    fun requestMuxSignedUrl(context: Context,
                            dataCallback: DataCallback<VideoSource>,
                            postMuxSignedUrlRequestModel : UploadRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoSource>> {
            override fun get(): Call<VideoSource> {
                // The UploadRequest is sent unchanged. The headers come from the token read at the
                // moment get() runs.
                return retrofit.create(MuxUploadRepository::class.java).requestSignedUrl(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,"SESSION_TOKEN", "")), postMuxSignedUrlRequestModel)
            }
        }, dataCallback)
    }

    /**
     * The upload's asset is decoded as VideoAsset and delivered through dataCallback.
     */
    fun fetchMuxUploadAsset(context: Context,
                            dataCallback: DataCallback<VideoAsset>,
                            uploadId: String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<VideoAsset>> {
            override fun get(): Call<VideoAsset> {
                // Besides the headers, uploadId is the only input.
                return retrofit.create(MuxUploadRepository::class.java).getUploadAsset(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,"SESSION_TOKEN", "")), uploadId)
            }
        }, dataCallback)
    }

    fun updateMuxUploadStatus(context: Context,
                        dataCallback: DataCallback<ApiError2>,
                        uploadId: String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError2>> {
            override fun get(): Call<ApiError2> {
                // The response is decoded as ApiError2 and delivered to dataCallback like any
                // other result, so the caller reads the outcome of the status update from that
                // type.
                return retrofit.create(MuxUploadRepository::class.java).updateUploadStatus(
                    AuthHeaders.getHeaders(DbPreferences.getInstance()
                        .getString(context, "SESSION_TOKEN", "")), uploadId)
            }
        }, dataCallback)
    }
}
