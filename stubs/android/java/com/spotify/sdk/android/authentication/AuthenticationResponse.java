package com.spotify.sdk.android.authentication;

/**
 * Stand-in for the Spotify Android auth SDK's AuthenticationResponse (com.spotify.android:auth,
 * not served): the outcome of a sign-in; only the members the app calls.
 */
public final class AuthenticationResponse {
    public enum Type { TOKEN, CODE, ERROR, EMPTY, UNKNOWN }

    private final Type type;
    private final String accessToken;
    private final String code;
    private final String error;
    private final int expiresIn;

    AuthenticationResponse(Type type, String accessToken, String code, String error, int expiresIn) {
        this.type = type;
        this.accessToken = accessToken;
        this.code = code;
        this.error = error;
        this.expiresIn = expiresIn;
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
