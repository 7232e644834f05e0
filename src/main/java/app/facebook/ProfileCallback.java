/*
 * Receives either a login failure, as any object, or the fetched profile JSON with its access
 * token.
 */
package app.facebook;

import com.facebook.AccessToken;

import org.json.JSONObject;

public interface ProfileCallback {
    void onError(Object error);

    void onSuccess(JSONObject profile, AccessToken accessToken);
}
