package app.spotify.model;

/**
 * The track summary of a Spotify playlist.
 */
public class PlaylistTracks {
    private Integer total;

    public Integer getTotal() {
        return total;
    }
}
