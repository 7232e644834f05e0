package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Spotify Android auth SDK's AuthenticationClient (com.spotify.android:auth, not
 * served). openLoginActivity asks for Spotify's sign-in screen (action START_AUTH_FLOW, which
 * nothing on this device answers); getResponse reads the sign-in result from the result intent's
 * extras: access_token (TOKEN), code (CODE) or error (ERROR); no extras give EMPTY.
 */
public final class AuthenticationClient {
    public static final String ACTION_START_AUTH_FLOW = "com.spotify.sso.action.START_AUTH_FLOW";

    private AuthenticationClient() {
    }

    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
        Intent intent = new Intent(ACTION_START_AUTH_FLOW);
        intent.putExtra("client_id", request.clientId);
        intent.putExtra("response_type", request.responseType.name().toLowerCase(java.util.Locale.ROOT));
        intent.putExtra("redirect_uri", request.redirectUri);
        intent.putExtra("scopes", request.scopes);
        activity.startActivityForResult(intent, requestCode);
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, null, null, 0);
        }
        String error = intent.getStringExtra("error");
        if (error != null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null, null, error, 0);
        }
        String token = intent.getStringExtra("access_token");
        if (token != null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.TOKEN, token, null, null,
                    intent.getIntExtra("expires_in", 3600));
        }
        String code = intent.getStringExtra("code");
        if (code != null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.CODE, null, code, null, 0);
        }
        return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, null, null, 0);
    }
}
