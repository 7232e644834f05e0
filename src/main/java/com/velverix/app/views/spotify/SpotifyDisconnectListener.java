/*
 * Callback the disconnect view model uses to confirm the disconnection.
 */
package com.velverix.app.views.spotify;

public interface SpotifyDisconnectListener {
    void disconnectSpotify();
}
