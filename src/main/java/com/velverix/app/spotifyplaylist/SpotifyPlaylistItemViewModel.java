/*
 * Turns one Spotify playlist into row texts. The title is the playlist name, the count is the
 * track total followed by " songs", and the subtitle stays empty. Each setter raises its own
 * change id.
 */
package com.velverix.app.spotifyplaylist;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.spotify.model.Playlist;
import app.spotify.model.PlaylistTracks;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyPlaylistItemViewModel extends BaseObservable {
    private String count;
    private String subtitle;
    private String title;

    public SpotifyPlaylistItemViewModel(Context context, Playlist spotifyPlaylistItems) {
        // Set before the checks run, so the count is never null, even while the constructor is
        // still working.
        this.count = "";
        this.subtitle = "";
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(spotifyPlaylistItems, "spotifyPlaylistItems");
        setTitle(spotifyPlaylistItems.getName());
        PlaylistTracks tracks = spotifyPlaylistItems.getTracks();
        // A playlist without a tracks object fails here, before any count is set.
        Intrinsics.checkNotNull(tracks);
        // For example, a track total of 12 gives the count text "12 songs".
        setCount(tracks.getTotal() + " songs");
    }

    public final String getCount() {
        return this.count;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCount(String count) {
        Intrinsics.checkNotNullParameter(count, "count");
        this.count = count;
        notifyPropertyChanged(134);
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(373);
    }
}
