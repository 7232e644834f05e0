package network.proxy.metadata

import app.sdk.network.api.service.metadata.model.response.CityResponse
import network.proxy.metadata.model.AppVersionResponse
import network.proxy.metadata.model.ChatLink
import network.proxy.metadata.model.UserMetadataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Metadata endpoints of the main backend, reached through MetadataApiProxy.
 */
interface MetadataApi {
    /** What a shared chat link points at (the text after the share-link prefix). */
    @GET("links/{linkId}")
    fun getLinkDetails(@HeaderMap headers: Map<String, String>, @Path("linkId") linkId: String): Call<ChatLink>

    /** A country's cities whose name starts with search, paged. */
    @GET("metadata/countries/{countryId}/cities")
    fun searchCities(@Path("countryId") countryId: String, @Query("search") search: String,
                        @Query("limit") limit: String, @Query("offset") offset: String): Call<CityResponse>

    /** Countries and report categories. */
    @GET("metadata")
    fun getUserMetadata(@HeaderMap headers: Map<String, String>): Call<UserMetadataResponse>

    /** The version gate run by the splash screen. */
    @GET("metadata/app-version")
    fun getAppVersionInfo(@Query("appType") appType: String, @Query("deviceType") deviceType: String,
                          @Query("version") version: String): Call<AppVersionResponse>
}
