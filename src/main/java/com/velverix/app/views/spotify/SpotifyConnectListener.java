/*
 * Callbacks the connect view model uses to confirm or dismiss the screen.
 */
package com.velverix.app.views.spotify;

public interface SpotifyConnectListener {
    void connectSpotify();

    void closeScreen();
}
