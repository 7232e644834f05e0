package com.velverix.app.viewmodels.spotify;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.spotify.SpotifyDisconnectListener;

/**
 * Backs the "disconnect Spotify" confirmation (SpotifyConnectBinding2): both of its clickable views
 * confirm, and the screen finishes with result 2 so profile settings clears the Spotify session.
 */
public final class DisconnectSpotifyAccountViewModel extends BaseObservable {
    private final Context context;
    private final SpotifyDisconnectListener listener;

    public DisconnectSpotifyAccountViewModel(Context context, SpotifyDisconnectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void onDisconnectClicked() {
        listener.disconnectSpotify();
    }
}
