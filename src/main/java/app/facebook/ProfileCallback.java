package app.facebook;

import com.facebook.AccessToken;

import org.json.JSONObject;

/**
 * FacebookLoginCallback passes plain strings to onError, and a cancelled login also arrives there.
 */
public interface ProfileCallback {
    void onError(Object str);

    void onSuccess(JSONObject jSONObject, AccessToken accessToken);
}
