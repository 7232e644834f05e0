/*
 * Gson fills this user from the v1/me JSON, and both fields stay null when their keys are absent.
 */
package app.spotify.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.spotify.model.SpotifyImage;

/**
 * The signed-in Spotify user (GET v1/me).
 */
public class SpotifyUser {
    /**
     * Maps the JSON key display_name onto the camel-case field.
     */
    @SerializedName("display_name")
    private String displayName;
    private ArrayList<SpotifyImage> images;

    public String getDisplayName() {
        return displayName;
    }

    public ArrayList<SpotifyImage> getImages() {
        return images;
    }
}
