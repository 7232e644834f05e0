package app.spotify.model;

/**
 * The track summary of a Spotify playlist.
 */
public class PlaylistTracks implements java.io.Serializable {
    private Integer total;

    public Integer getTotal() {
        return total;
    }
}
