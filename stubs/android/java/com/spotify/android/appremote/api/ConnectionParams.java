/*
 * Keeps only client id, redirect uri and the auth-view flag, while the SDK's builder also sets an
 * auth method.
 */
package com.spotify.android.appremote.api;

/** Stand-in for the Spotify App Remote SDK's ConnectionParams (spotify-app-remote, not served). */
public class ConnectionParams {
    final String clientId;
    final String redirectUri;
    final boolean showAuthView;

    ConnectionParams(Builder b) {
        this.clientId = b.clientId;
        this.redirectUri = b.redirectUri;
        this.showAuthView = b.showAuthView;
    }

    public static class Builder {
        private final String clientId;
        private String redirectUri;
        private boolean showAuthView;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder showAuthView(boolean showAuthView) {
            this.showAuthView = showAuthView;
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams(this);
        }
    }
}
