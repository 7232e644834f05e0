package com.velverix.app.viewmodels.spotify;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.spotify.SpotifyConnectListener;

/**
 * Backs the "connect Spotify" dialog (SpotifyConnectBinding): the connect button hands the choice
 * back to the screen, which finishes with result 4; the other button closes the dialog without a
 * result.
 */
public final class ConnectSpotifyAccountViewModel extends BaseObservable {
    private final Context context;
    private final SpotifyConnectListener listener;

    public ConnectSpotifyAccountViewModel(Context context, SpotifyConnectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void onConnectClicked() {
        listener.connectSpotify();
    }

    public final void onCancelClicked() {
        listener.closeScreen();
    }
}
