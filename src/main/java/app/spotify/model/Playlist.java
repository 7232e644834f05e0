package app.spotify.model;

import java.util.ArrayList;

/**
 * A Spotify playlist (Web API playlist object, the fields the app reads).
 */
public class Playlist implements java.io.Serializable {
    private String id;
    private String name;
    private ArrayList<SpotifyImage> images;
    private PlaylistTracks tracks;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SpotifyImage> getImages() {
        return images;
    }

    public PlaylistTracks getTracks() {
        return tracks;
    }
}
