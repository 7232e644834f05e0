package network.proxy.miscellaneous

import network.proxy.miscellaneous.model.SearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Entity look-up on the main backend (share links of videos, challenges and profiles), reached
 * through MiscellaneousApiProxy.
 */
interface ShareLinkApi {
    @GET("public/share/{entityType}/{entityId}")
    fun getEntityDetails(@Path("entityType") entityType: String, @Path("entityId") entityId: String): Call<SearchResponse>
}
