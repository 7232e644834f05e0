/*
 * Starts a Facebook login that asks for public profile and email permissions. It ends a login by
 * revoking the app's permissions on the Graph API before logging out locally. login hands results
 * arriving at the given CallbackManager to a FacebookLoginCallback, which reports the fetched
 * profile or an error to the ProfileCallback. logout reports completion to a LoginLoadingListener.
 * Both methods live on a companion that holds no state and is reached through the static companion
 * field.
 */
package app.facebook;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.views.login.LoginLoadingListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FacebookLogin {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final void login(Context context, LoginManager mLoginManager, CallbackManager facebookCallbackManager, ProfileCallback facebookCallBackListener) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(mLoginManager, "mLoginManager");
            Intrinsics.checkNotNullParameter(facebookCallbackManager, "facebookCallbackManager");
            Intrinsics.checkNotNullParameter(facebookCallBackListener, "facebookCallBackListener");
            // The context must be a BaseActivity, or this cast throws ClassCastException. Only
            // read permissions are requested.
            mLoginManager.logInWithReadPermissions((BaseActivity) context, CollectionsKt.listOf(new String[]{"public_profile", "email"}));

            // Results reaching facebookCallbackManager go to a new FacebookLoginCallback that
            // wraps the listener and then requests the user's profile fields.
            LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginCallback(facebookCallBackListener));
        }

        /**
         * The listener gets onLoggedOut(true) on both paths. Without a token this happens at once;
         * otherwise it happens after the DELETE completes, whatever its response.
         */
        public final void logout(LoginLoadingListener logoutListener) {
            // The null check reports this parameter under the name facebookCallback, not
            // logoutListener.
            Intrinsics.checkNotNullParameter(logoutListener, "facebookCallback");
            if (AccessToken.getCurrentAccessToken() == null) {
                logoutListener.onLoggedOut(true);
            } else {
                // revoke the app's permissions, then log out locally
                new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
                        response -> {
                            LoginManager.getInstance().logOut();
                            logoutListener.onLoggedOut(true);
                        }).executeAsync();
            }
        }
    }
}
