/*
 * Groups the metadata endpoints for link details, city search, the user's metadata and app version
 * info. Each method enqueues a RequestSupplier with ApiCall. The supplier's get() builds the
 * service from the inherited retrofit and returns the Call, and the outcome reaches the caller
 * through its DataCallback. Link details and user metadata attach auth headers built from the
 * stored session token; city search and version info send none.
 */
package network.proxy.metadata

import android.content.Context
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import network.proxy.metadata.MetadataApi
import network.proxy.metadata.model.AppVersionResponse
import network.proxy.metadata.model.ChatLink
import app.sdk.network.api.service.metadata.model.response.CityResponse
import network.proxy.metadata.model.UserMetadataResponse
import retrofit2.Call

/**
 * Shared single instance like the other proxies; every endpoint here goes through
 * MetadataApi.
 */
class MetadataApiProxy private constructor(vararg certificatePinningInfo: String) :
    BaseApiProxy(*certificatePinningInfo) {




    companion object {
        /**
         * Null until the first getInstance call and never reset afterwards. All access goes
         * through the synchronized getter.
         */
        private var instance: MetadataApiProxy? = null



        // The pinning info is only used when the shared instance is first created.
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): MetadataApiProxy {
            if (instance == null) {
                instance = MetadataApiProxy(*certificatePinningInfo)
            }
            return instance as MetadataApiProxy
        }
    }

    fun fetchLinkDetails(context: Context,
            dataCallback: DataCallback<ChatLink>,
            linkId: String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ChatLink>> {
            override fun get(): Call<ChatLink> {
                // The token lookup sits inside get(), so it runs when ApiCall asks for the Call. A
                // missing SESSION_TOKEN falls back to the empty default.
                return retrofit.create(MetadataApi::class.java).getLinkDetails(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,"SESSION_TOKEN", "")), linkId)
            }
        }, dataCallback)
    }

    /**
     * limit and offset arrive as strings and are forwarded as they are, together with countryId
     * and searchString. Nothing here checks or converts them.
     */
    fun searchCities(context: Context,
                          dataCallback: DataCallback<CityResponse>,
                          countryId: String,
                           searchString: String,
                           limit: String,
                           offset: String,) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<CityResponse>> {
            override fun get(): Call<CityResponse> {
                return retrofit.create(MetadataApi::class.java).searchCities(countryId,searchString,limit,offset)
            }
        }, dataCallback)
    }

    fun fetchUserMetadata(context: Context,
                          dataCallback: DataCallback<UserMetadataResponse>) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<UserMetadataResponse>> {
            override fun get(): Call<UserMetadataResponse> {
                // No id or other argument is passed; the request carries only the headers built
                // from the stored session token.
                return retrofit.create(MetadataApi::class.java).getUserMetadata(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context,"SESSION_TOKEN", "")))
            }
        }, dataCallback)
    }


    fun fetchAppVersionInfo(context: Context,
                          dataCallback: DataCallback<AppVersionResponse>,
                            appType: String,
                            deviceType: String,
                            version: String) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<AppVersionResponse>> {
            override fun get(): Call<AppVersionResponse> {
                // No session headers are sent here, so this call works without a stored token.
                // appType, deviceType and version are passed through unchanged.
                return retrofit.create(MetadataApi::class.java).getAppVersionInfo(appType, deviceType, version)
            }
        }, dataCallback)
    }

}
