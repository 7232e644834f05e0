package com.spotify.android.appremote.api;

/** Stand-in for the Spotify App Remote SDK's Connector (spotify-app-remote, not served): its listener. */
public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote spotifyAppRemote);

        void onFailure(Throwable error);
    }
}
