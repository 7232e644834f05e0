package app.spotify.model;

import java.util.ArrayList;

/**
 * One page of the user's Spotify playlists; total counts them all.
 */
public class PlaylistPage {
    private Integer total;
    private ArrayList<Playlist> items;

    public Integer getTotal() {
        return total;
    }

    public ArrayList<Playlist> getItems() {
        return items;
    }
}
