package network.proxy.miscellaneous

import android.content.Context
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import network.proxy.miscellaneous.ShareLinkApi
import network.proxy.miscellaneous.model.SearchResponse
import retrofit2.Call

/**
 * Holds one shared instance, created on the first getInstance call; its only endpoint is the
 * ShareLinkApi entity lookup.
 */
class MiscellaneousApiProxy private constructor(vararg certificatePinningInfo: String) :
    BaseApiProxy(*certificatePinningInfo) {




    companion object {
        private var instance: MiscellaneousApiProxy? = null

        // The pinning info is only used when the shared instance is first created.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): MiscellaneousApiProxy {
            if (instance == null) {
                instance = MiscellaneousApiProxy(*certificatePinningInfo)
            }
            return instance as MiscellaneousApiProxy
        }
    }

    /**
     * No auth headers are sent. entityType and entityId are forwarded unchanged, and the result
     * reaches dataCallback.
     */
    fun fetchEntityDetails(
        context: Context, dataCallback: DataCallback<SearchResponse>, entityType: String,
        entityId: String
    ) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<SearchResponse>> {
            override fun get(): Call<SearchResponse> {
                return retrofit.create(ShareLinkApi::class.java)
                    .getEntityDetails(entityType, entityId)
            }
        }, dataCallback)
    }
}
