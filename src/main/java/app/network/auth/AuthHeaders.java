package app.network.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the stored session (or Spotify) token into the header map sent with @HeaderMap.
 * An empty token sends no Authorization header (login, sign-up, signed upload URL).
 */
public final class AuthHeaders {
    private AuthHeaders() {
    }

    public static Map<String, String> getHeaders(String token) {
        Map<String, String> headers = new HashMap<>();
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
