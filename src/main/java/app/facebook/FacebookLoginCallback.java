/*
 * Receives the outcome of a Facebook login and turns it into one ProfileCallback call. On success
 * it sends an asynchronous Graph "me" request for id, names, picture and email, then passes the
 * returned JSON and the current access token to onSuccess. A missing JSON body, a JSONException, a
 * login error or a cancel each go to onError instead. The listener is fixed at construction, and
 * only this package can create the callback.
 */
package app.facebook;

import android.os.Bundle;
import android.util.Log;

import app.logging.AppLogger;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final ProfileCallback facebookCallBackListener;

    FacebookLoginCallback(ProfileCallback facebookCallBackListener) {
        this.facebookCallBackListener = facebookCallBackListener;
    }

    @Override
    public void onError(FacebookException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        facebookCallBackListener.onError(error.toString());
        // The listener is told before logging. If the exception has no message, checkNotNull
        // throws after the listener already got the error.
        String message = error.getMessage();
        Intrinsics.checkNotNull(message);
        Log.d("<--error fail", message);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Intrinsics.checkNotNullParameter(loginResult, "loginResult");
        GraphRequest request =
                GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (JSONObject jsonObject, com.facebook.GraphResponse response) -> {
                            try {
                                // keeps the JSONException handler reachable for the compiler
                                if (false) {
                                    throw (JSONException) null;
                                }
                                if (jsonObject == null) {
                                    // With no JSON body, the request's error is logged and sent as
                                    // the failure. When there is no response at all, the text
                                    // "null" is sent instead.
                                    String failure = String.valueOf(response == null ? null : response.getError());
                                    AppLogger.Companion.log(failure);
                                    facebookCallBackListener.onError(failure);
                                    return;
                                }
                                // The token comes from the SDK's current token, not from
                                // loginResult. If it is null, the check below throws and onSuccess
                                // is not called.
                                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                                Intrinsics.checkNotNullExpressionValue(jsonObject, "mobject");
                                Intrinsics.checkNotNullExpressionValue(accessToken, "accessToken");
                                facebookCallBackListener.onSuccess(jsonObject, accessToken);
                            } catch (JSONException e) {
                                AppLogger.Companion.log(e.toString());
                                facebookCallBackListener.onError(e.toString());
                            }
                        }
                );

        Bundle parameters = new Bundle();
        // This field list decides which profile values appear in the JSON handed to onSuccess.
        parameters.putString("fields", "id,first_name,last_name,picture,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // A cancelled login is reported through onError with a fixed message, so listeners cannot
        // tell it apart by method.
        facebookCallBackListener.onError("Cancel facebook authentication Request");
        Log.d("<--onCancel fail", "onCancel");
    }
}
