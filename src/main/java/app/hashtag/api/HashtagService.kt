package app.hashtag.api

import app.api.model.Hashtag
import app.api.model.HashtagPage
import app.hashtag.request.HashtagRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Hashtags on the main backend, reached through HashtagApiProxy.
 */
interface HashtagService {
    /** Creates a hashtag and answers it with its new id. */
    @POST("hashtags")
    fun createHashtag(@HeaderMap headers: Map<String, String>, @Body request: HashtagRequest): Call<Hashtag>

    /** Hashtags whose name matches search, paged. */
    @GET("hashtags")
    fun getHashtags(@HeaderMap headers: Map<String, String>, @Query("limit") limit: String, @Query("offset") offset: String,
                    @Query("search") search: String, @Query("projection") projection: String): Call<HashtagPage>
}
