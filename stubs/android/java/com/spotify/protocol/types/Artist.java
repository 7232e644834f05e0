package com.spotify.protocol.types;

/** Stand-in for the Spotify App Remote SDK's Artist (spotify-app-remote, not served): its name. */
public class Artist {
    public final String name;
    public final String uri;

    public Artist(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }
}
