package com.velverix.app.views.spotifyplaylist;

import app.spotify.model.Playlist;

/**
 * Calls from the playlist picker (SelectSpotifyPlaylistViewModel and PlaylistAdapter) to its
 * screen, SelectSpotifyPlaylistActivity.
 */
public interface SelectSpotifyPlaylistListener {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void showConnectDialog();

    void closeScreen();

    void onPlaylistSelected(Playlist playlist);
}
