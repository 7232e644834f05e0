package com.spotify.android.appremote.api;

import android.content.Context;

/**
 * Stand-in for the Spotify App Remote SDK's SpotifyAppRemote (spotify-app-remote, not served). The
 * real one binds to the installed Spotify app; no Spotify app is on this device, so connect
 * always reports that failure, as the SDK does (CouldNotFindSpotifyApp).
 */
public class SpotifyAppRemote {
    private final PlayerApi playerApi = new PlayerApi();
    private boolean connected;

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        listener.onFailure(new IllegalStateException("Could not find the Spotify app on this device"));
    }

    public static void disconnect(SpotifyAppRemote remote) {
        if (remote != null) {
            remote.connected = false;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }
}
