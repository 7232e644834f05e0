/*
 * Talks to the Spotify Web API for playlists and the current user, apart from the app's own
 * backend proxies: it does not extend BaseApiProxy and keeps its own Retrofit instance. Each
 * method first sets RetrofitClient's base URL to Hosts.spotify(), rebuilds the shared retrofit
 * field, and then enqueues a supplier. When that supplier's get() runs, it creates SpotifyService
 * from the field and authorizes with the token stored under spotify.access.token instead of the
 * session token. The field is read only inside get(), so if another method reassigns it first,
 * that newer instance is the one used.
 */
package app.spotify

import android.content.Context
import app.database.DbPreferences
import app.network.auth.AuthHeaders
import app.network.calls.ApiCall
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.calls.Hosts
import app.network.calls.RetrofitClient
import app.spotify.api.SpotifyService
import app.spotify.model.Playlist
import app.spotify.model.PlaylistPage
import app.spotify.model.user.SpotifyUser
import retrofit2.Call
import retrofit2.Retrofit

class SpotifyApiProxy private constructor(vararg certificatePinningInfo: String) {

    // Rebuilt against the Spotify base URL before each request
    var retrofit: Retrofit? = null
        private set

    companion object {
        private var instance: SpotifyApiProxy? = null

        @JvmStatic

        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): SpotifyApiProxy {
            // Synchronized lazy creation; later calls return the existing proxy whatever arguments
            // they pass.
            if (instance == null) {
                instance = SpotifyApiProxy(*certificatePinningInfo)
            }
            return instance as SpotifyApiProxy
        }
    }

    fun getPlaylist(context: Context, dataCallback: DataCallback<Playlist>, playlistId: String) {
        // setBaseUrl is called on RetrofitClient itself, not on this proxy, so the base URL it
        // sets is held outside this class.
        RetrofitClient.setBaseUrl(Hosts.spotify())
        retrofit = RetrofitClient.builder.createRetrofitAlt()

        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<Playlist>> {

            override fun get(): Call<Playlist> {
                // The !! relies on the assignment made earlier in this same method; nothing in
                // this class sets retrofit back to null.
                val apiService = retrofit!!.create(SpotifyService::class.java)
                val token = DbPreferences.getInstance().getString(context, "spotify.access.token", "")
                return apiService.getPlaylist(AuthHeaders.getHeaders(token), playlistId)
            }

        }, dataCallback)
    }

    fun getCurrentUser(context: Context, dataCallback: DataCallback<SpotifyUser>) {
        RetrofitClient.setBaseUrl(Hosts.spotify())
        retrofit = RetrofitClient.builder.createRetrofitAlt()

        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<SpotifyUser>> {

            override fun get(): Call<SpotifyUser> {
                val apiService = retrofit!!.create(SpotifyService::class.java)
                // This key differs from the SESSION_TOKEN key the backend proxies use; the headers
                // are still built with the same AuthHeaders.getHeaders.
                val token = DbPreferences.getInstance().getString(context, "spotify.access.token", "")

                return apiService.getCurrentUser(AuthHeaders.getHeaders(token))
            }

        }, dataCallback)
    }

    /**
     * Paging values arrive as Int and are converted to text for the service, e.g. limit 50 and
     * offset 100 become "50" and "100".
     */
    fun getUserPlaylists(context: Context, dataCallback: DataCallback<PlaylistPage>, limit: Int, offset: Int) {
        RetrofitClient.setBaseUrl(Hosts.spotify())
        retrofit = RetrofitClient.builder.createRetrofitAlt()

        ApiCall.getInstance().enqueue(context,
            object : RequestSupplier<Call<PlaylistPage>> {
                override fun get(): Call<PlaylistPage> {
                    val apiService = retrofit!!.create(SpotifyService::class.java)
                    val token = DbPreferences.getInstance().getString(context, "spotify.access.token", "")

                    return apiService.getUserPlaylists(AuthHeaders.getHeaders(token), limit.toString(), offset.toString())
                }
            }, dataCallback
        )
    }
}
