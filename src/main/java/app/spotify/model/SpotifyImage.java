package app.spotify.model;

/**
 * An image of a Spotify playlist or user.
 */
public class SpotifyImage {
    private String url;

    public String getUrl() {
        return url;
    }
}
