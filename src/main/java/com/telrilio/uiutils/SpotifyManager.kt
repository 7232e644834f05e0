package com.telrilio.uiutils

import android.app.Activity
import android.content.Context
import app.logging.AppLogger
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.types.Track
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationRequest
import com.spotify.sdk.android.authentication.AuthenticationResponse

/**
 * The app's one door to Spotify: sign-in through Spotify's auth SDK (the result comes back to the
 * calling screen's onActivityResult on [requestCodeValue], read with AuthenticationClient
 * .getResponse), and music for a video through the Spotify app (App Remote): connect, play a
 * playlist, follow the player state, pause, resume and seek.
 */
object SpotifyManager {
    private const val CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID"
    private const val REDIRECT_URI = "https://app.example/spotify-callback"
    private val SCOPES = arrayOf("playlist-read-private", "user-read-private", "app-remote-control", "streaming")

    /** The request code of Spotify's sign-in screen. */
    val requestCodeValue = 4038

    private var appContext: Context? = null
    private var appRemote: SpotifyAppRemote? = null

    /** Told whether the Spotify app could be reached for playback. */
    interface ConnectionCallback {
        fun onSpotifyConnected()

        fun onSpotifyConnectionFailed()
    }

    /** Told what the Spotify player plays and whether it is paused. */
    interface PlayerStateListener {
        fun onTrackInfoReceived(track: Track)

        fun onPlayerPaused()

        fun onPlayerResumed()
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** Opens Spotify's sign-in for an access token that may read the user's playlists. */
    fun initiateAuthorization(activity: Activity) {
        val request = AuthenticationRequest.Builder(CLIENT_ID, AuthenticationResponse.Type.TOKEN, REDIRECT_URI)
            .setScopes(SCOPES)
            .build()
        AuthenticationClient.openLoginActivity(activity, requestCodeValue, request)
    }

    /** Drops the App Remote connection and signs in again (the stored token has expired). */
    fun reauthorize(activity: Activity) {
        disconnect(activity)
        initiateAuthorization(activity)
    }

    fun connectSpotify(activity: Activity, callback: ConnectionCallback) {
        val params = ConnectionParams.Builder(CLIENT_ID)
            .setRedirectUri(REDIRECT_URI)
            .showAuthView(false)
            .build()
        SpotifyAppRemote.connect(appContext ?: activity, params, object : Connector.ConnectionListener {
            override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                appRemote = spotifyAppRemote
                callback.onSpotifyConnected()
            }

            override fun onFailure(error: Throwable) {
                appRemote = null
                AppLogger.log("#===> Spotify App Remote connection failed: " + error.message)
                callback.onSpotifyConnectionFailed()
            }
        })
    }

    fun disconnect(activity: Activity) {
        SpotifyAppRemote.disconnect(appRemote)
        appRemote = null
    }

    fun playPlaylist(playlistId: String) {
        appRemote?.playerApi?.play("spotify:playlist:$playlistId")
    }

    fun setRepeatMode(repeatMode: Int) {
        appRemote?.playerApi?.setRepeat(repeatMode)
    }

    fun subscribePlayerState(listener: PlayerStateListener) {
        appRemote?.playerApi?.subscribeToPlayerState()?.setEventCallback { state ->
            state.track?.let { listener.onTrackInfoReceived(it) }
            if (state.isPaused) listener.onPlayerPaused() else listener.onPlayerResumed()
        }
    }

    fun resumePlayback() {
        appRemote?.playerApi?.resume()
    }

    fun pausePlayback() {
        appRemote?.playerApi?.pause()
    }

    fun seekTo(positionMs: Long) {
        appRemote?.playerApi?.seekTo(positionMs)
    }
}
