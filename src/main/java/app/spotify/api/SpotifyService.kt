/*
 * Retrofit calls that take their headers as a per-call map, so nothing here adds them. Each
 * returns an unexecuted Call that is parsed into the matching model.
 */
package app.spotify.api

import app.spotify.model.Playlist
import app.spotify.model.PlaylistPage
import app.spotify.model.user.SpotifyUser
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Spotify Web API calls the app makes (base URL Hosts.spotify()).
 */
interface SpotifyService {
    @GET("v1/playlists/{playlistId}")
    fun getPlaylist(@HeaderMap headers: Map<String, String>, @Path("playlistId") playlistId: String): Call<Playlist>

    @GET("v1/me")
    fun getCurrentUser(@HeaderMap headers: Map<String, String>): Call<SpotifyUser>

    /**
     * Limit and offset are sent as text queries. With limit 20, offset 40 asks for the third page.
     */
    @GET("v1/me/playlists")
    fun getUserPlaylists(@HeaderMap headers: Map<String, String>, @Query("limit") limit: String,
                         @Query("offset") offset: String): Call<PlaylistPage>
}
