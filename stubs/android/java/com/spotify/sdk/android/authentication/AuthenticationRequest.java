/*
 * Keeps client id, response type, redirect uri and scopes, while the SDK's builder also sets a
 * state and a show-dialog flag, which are absent here.
 */
package com.spotify.sdk.android.authentication;

/**
 * Stand-in for the Spotify Android auth SDK's AuthenticationRequest (com.spotify.android:auth,
 * not served): the sign-in request SpotifyManager builds; only the members the app calls.
 */
public final class AuthenticationRequest {
    final String clientId;
    final AuthenticationResponse.Type responseType;
    final String redirectUri;
    final String[] scopes;

    AuthenticationRequest(Builder b) {
        this.clientId = b.clientId;
        this.responseType = b.responseType;
        this.redirectUri = b.redirectUri;
        this.scopes = b.scopes;
    }

    public static final class Builder {
        private final String clientId;
        private final AuthenticationResponse.Type responseType;
        private final String redirectUri;
        private String[] scopes = new String[0];

        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest(this);
        }
    }
}
