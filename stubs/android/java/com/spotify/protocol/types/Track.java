package com.spotify.protocol.types;

/** Stand-in for the Spotify App Remote SDK's Track (spotify-app-remote, not served): name and artist. */
public class Track {
    public final Artist artist;
    public final String name;
    public final String uri;

    public Track(Artist artist, String name, String uri) {
        this.artist = artist;
        this.name = name;
        this.uri = uri;
    }
}
