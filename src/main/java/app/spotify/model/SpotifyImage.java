package app.spotify.model;

/**
 * An image of a Spotify playlist or user.
 */
public class SpotifyImage implements java.io.Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
