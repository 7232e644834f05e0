/*
 * Runs the who-to-follow screen: it pages suggested users from the invite API into a
 * WhoInviteAdapter, sends follow requests, and runs a Facebook login whose token goes with each
 * feed request. The constructor blanks an expired stored token, reads the stored token, sets
 * loggedIn from whether that token is empty, and requests the first page. initFacebook must run
 * before scheduleFacebookLogin, because the login path reads both managers and throws if either is
 * unset. A successful login stores the new token, resets paging, clears items and loads the feed
 * again; each non-empty page is appended through the adapter.
 */
package com.velverix.app.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.network.calls.DataCallback;
import app.invite.InviteFriendsApiProxy;
import app.invite.request.TokenBody;
import app.invite.response.InviteFriendsWhoFollowData;
import app.invite.response.InviteFriendsWhoFollowResponse;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.facebook.FacebookLogin;
import app.facebook.ProfileCallback;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.FacebookSdk;
import com.facebook.AccessToken;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.follow.suggestions.WhoInviteAdapter;
import com.velverix.app.follow.suggestions.WhoInviteListener;
import com.velverix.app.views.login.LoginLoadingListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class WhoToFollowViewModel extends BaseObservable {
    public static final RecyclerBinder binder = new RecyclerBinder(null);
    /**
     * This Facebook token goes into every feed request body. It starts as the stored preference
     * and is replaced when login succeeds.
     */
    private String accessToken;
    private final WhoInviteAdapter adapter;
    private Context appContext;
    public CallbackManager facebookCallbackManager;
    /**
     * This list is passed to the adapter at construction, and toggleFollow indexes it by row
     * position.
     */
    private ArrayList<InviteFriendsWhoFollowData> items;
    private WhoInviteListener listener;
    public LoginManager loginManager;
    /**
     * This flag is exposed as isFacebookLayoutHidden. It is true once a stored token is non-empty
     * or login succeeds, and false after a login error.
     */
    private Boolean loggedIn;
    private boolean isRefreshing;
    /**
     * Paging values are sent as strings; a successful login resets the offset to 0 and the size to
     * 10.
     */
    private Integer pageOffset;
    private Integer pageSize;
    private final long retryDelayMs;
    /**
     * Drives the request loader: requestFeed sets it to true, and either feed callback sets it
     * back to false.
     */
    private Boolean requestInFlight;
    public WhoToFollowViewModel(Context context, WhoInviteListener whoInviteViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(whoInviteViewModelListener, "whoInviteViewModelListener");
        this.appContext = context;
        this.listener = whoInviteViewModelListener;
        this.retryDelayMs = 300L;
        this.loggedIn = Boolean.FALSE;
        this.requestInFlight = Boolean.FALSE;
        this.pageSize = 10;
        this.pageOffset = 0;
        this.items = new ArrayList<>();
        this.adapter = new WhoInviteAdapter(this.items, this.listener);
        // This must run before the read below. When a current Facebook token exists and its isExpired()
        // check passes, the stored token is blanked, so loggedIn starts false.
        clearStoredToken();
        this.accessToken = DbPreferences.Companion.getInstance().getString(this.appContext, "USER_FACEBOOK_TOKEN", "");
        // An empty string, which is the default when nothing is stored, means not logged in. Any
        // non-empty stored token counts as logged in.
        this.loggedIn = Boolean.valueOf(this.accessToken.length() > 0);
        // The first page is requested even when the token is empty, because loadFeed checks only
        // connectivity.
        loadFeed();
        notifyPropertyChanged(838);
    }

    public static final void bindAdapter(RecyclerView recyclerView, WhoInviteAdapter whoInviteAdapter) {
        binder.bindRecycler(recyclerView, whoInviteAdapter);
    }

    public final CallbackManager getFacebookCallbackManager() {
        CallbackManager callbackManager = this.facebookCallbackManager;
        // facebookCallbackManager stays unset until initFacebook or the setter runs, and reading
        // it earlier throws UninitializedPropertyAccessException.
        if (callbackManager != null) {
            return callbackManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("facebookCallbackManager");
        throw null;
    }

    public final Context getContext() {
        return this.appContext;
    }

    public final ArrayList<InviteFriendsWhoFollowData> getItems() {
        return this.items;
    }

    public final LoginManager getLoginManager() {
        // Like the callback manager, the login manager throws on read until initFacebook has set
        // it; the startFacebookLogin path reads both managers.
        LoginManager loginManager = this.loginManager;
        if (loginManager != null) {
            return loginManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLoginManager");
        throw null;
    }

    public final Boolean getShowRequestLoader() {
        return this.requestInFlight;
    }

    public final Boolean isFacebookLayoutHidden() {
        return this.loggedIn;
    }

    public final Integer getPageOffset() {
        return this.pageOffset;
    }

    public final WhoInviteListener getListener() {
        return this.listener;
    }

    public final void initFacebook(Context context, CallbackManager facebookCallbackManager, LoginManager mLoginManager) {
        Intrinsics.checkNotNullParameter(facebookCallbackManager, "facebookCallbackManager");
        Intrinsics.checkNotNullParameter(mLoginManager, "mLoginManager");
        setFacebookCallbackManager(facebookCallbackManager);
        setLoginManager(mLoginManager);
        // The completion callback only prints whether a current Facebook token exists. It does not
        // touch loggedIn, accessToken or the stored token.
        FacebookSdk.sdkInitialize(context, () -> logLoginState());
    }

    private static final void logLoginState() {
        System.out.println(AccessToken.getCurrentAccessToken() == null ? "not logged in yet" : "Logged in");
    }

    public final void onFollowToggled(String userId, boolean followed, int position) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The flag is inverted so the request carries the state wanted after the tap: followed
        // true sends false. The entity type is always UF on this path.
        toggleFollow(userId, "UF", !followed, position);
    }

    public final void setFacebookCallbackManager(CallbackManager callbackManager) {
        Intrinsics.checkNotNullParameter(callbackManager, "<set-?>");
        this.facebookCallbackManager = callbackManager;
    }

    public final void setLoginManager(LoginManager loginManager) {
        Intrinsics.checkNotNullParameter(loginManager, "<set-?>");
        this.loginManager = loginManager;
    }

    public final void setRequestInFlight(Boolean inFlight) {
        // This setter does not notify observers; each caller in this class follows it with
        // notifyPropertyChanged.
        this.requestInFlight = inFlight;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        notifyPropertyChanged(869);
    }

    public final void setPageOffset(Integer pageOffset) {
        this.pageOffset = pageOffset;
        notifyPropertyChanged(877);
    }

    /**
     * This method takes the same path as loadFeed but is public. It reuses the current token, page
     * size and offset, so it asks for whatever page setPageOffset last selected.
     */
    public final void retryFeedLoad() {
        // The cast requires appContext to be a BaseActivity; the same holds in loadFeed and
        // retryLogin.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.appContext)) {
            requestFeed(this.accessToken, String.valueOf(this.pageSize), String.valueOf(this.pageOffset));
            return;
        }
        Context context = this.appContext;
        String string = context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    private final void loadFeed() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.appContext)) {
            requestFeed(this.accessToken, String.valueOf(this.pageSize), String.valueOf(this.pageOffset));
            return;
        }
        Context context = this.appContext;
        String string = context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    /**
     * The same id is sent as both entity and user id. A missing session and a missing network show
     * the same no-connection toast. position must be a valid index into items.
     */
    public final void toggleFollow(String followingId, String entityType, boolean followed, int position) {
        Intrinsics.checkNotNullParameter(followingId, "followingId");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        FollowRequest followRequest = new FollowRequest();
        followRequest.setEntityType(entityType);
        followRequest.setEntityId(followingId);
        followRequest.setUserId(followingId);
        followRequest.setFollowed(followed);
        if (SessionGuard.Companion.isLoggedIn(this.appContext) && NetworkUtils.Companion.isConnected((Activity) this.appContext)) {
            // Update the row optimistically before the request completes.
            this.items.get(position).setFollowed(followed);
            this.adapter.notifyItemChanged(position);
            sendFollowAction(followRequest);
            return;
        }
        Context context = this.appContext;
        String string = context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    private final void requestFeed(String token, String limit, String offset) {
        // The loader is raised and notified before the asynchronous call so it shows while
        // waiting, and both callbacks lower it.
        this.requestInFlight = Boolean.TRUE;
        notifyPropertyChanged(453);
        TokenBody tokenBody = new TokenBody();
        // The token travels in the body, while limit and offset are passed separately as strings.
        tokenBody.setToken(token);
        InviteFriendsApiProxy.Companion.getInstance().getWhoToFollow(this.appContext, new DataCallback<InviteFriendsWhoFollowResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                WhoToFollowViewModel.this.setRequestInFlight(Boolean.FALSE);
                WhoToFollowViewModel.this.notifyPropertyChanged(453);
                // A null or empty error list only lowers the loader and shows no message.
                if (list != null && !list.isEmpty()) {
                    WhoToFollowViewModel.this.getListener().showError(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(InviteFriendsWhoFollowResponse inviteFriendsWhoFollowResponse) {
                AppLogger.Companion.log(String.valueOf(inviteFriendsWhoFollowResponse));
                WhoToFollowViewModel.this.setRequestInFlight(Boolean.FALSE);
                WhoToFollowViewModel.this.notifyPropertyChanged(453);
                // A null response throws here, after the loader has already been cleared.
                Intrinsics.checkNotNull(inviteFriendsWhoFollowResponse);
                // An empty page leaves the list unchanged. A non-empty page is appended through
                // addItems rather than replacing earlier rows.
                if (!inviteFriendsWhoFollowResponse.getData().isEmpty()) {
                    WhoToFollowViewModel.this.updateAdapter(inviteFriendsWhoFollowResponse.getData());
                }
            }
        }, tokenBody, limit, offset);
    }

    /**
     * The row was already changed in toggleFollow. The error path only logs and reports the first
     * message through showError, and success calls onFollowSent.
     */
    private final void sendFollowAction(FollowRequest followRequest) {
        WatchApiProxy.Companion.getInstance().updateFollow(this.appContext, new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                // stringPlus with an empty prefix turns the list into text; a null list is logged
                // as null.
                AppLogger.Companion.log(Intrinsics.stringPlus("", list));
                if (list != null && !list.isEmpty()) {
                    WhoToFollowViewModel.this.getListener().showError(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ApiError2 apiError2) {
                AppLogger.Companion.log(Intrinsics.stringPlus("", apiError2));
                // On success the listener is told the follow was sent. The response body is only
                // logged.
                WhoToFollowViewModel.this.getListener().onFollowSent();
            }
        }, followRequest);
    }

    private final void updateAdapter(List<InviteFriendsWhoFollowData> list) {
        this.adapter.addItems(list);
    }

    /**
     * Logs out of Facebook first. Every onLoggedOut call triggers onFacebookLoginStarted and starts
     * login again, with this object as the callback.
     */
    private final void startFacebookLogin() {
        final class FacebookLoginCallback implements LoginLoadingListener, ProfileCallback {
            @Override
            public void onLoggedOut(boolean loggedOut) {
                // Login starts from the logout callback, so it runs only after logout reports
                // back. It needs initFacebook to have set both managers, and it passes this object
                // as the callback again.
                WhoToFollowViewModel.this.getListener().onFacebookLoginStarted();
                FacebookLogin.companion.login(WhoToFollowViewModel.this.getContext(),
                        WhoToFollowViewModel.this.getLoginManager(),
                        WhoToFollowViewModel.this.getFacebookCallbackManager(), this);
            }

            @Override
            public void onSuccess(JSONObject value, AccessToken accessToken) {
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(accessToken, "accessToken");
                WhoToFollowViewModel.this.getListener().onFacebookLoginSucceeded();
                String token = accessToken.getToken();
                Intrinsics.checkNotNullExpressionValue(token, "accessToken.token");
                // The token is replaced before loadFeed runs, so the reload sends the new login's
                // token.
                WhoToFollowViewModel.this.accessToken = token;
                AppLogger.Companion.log(String.valueOf(accessToken));
                // Paging restarts at size 10 and offset 0, and items are emptied, so the new feed
                // does not append to the rows loaded before login.
                WhoToFollowViewModel.this.setPageSize(10);
                WhoToFollowViewModel.this.setPageOffset(0);
                WhoToFollowViewModel.this.getItems().clear();
                // The token is persisted so that a later construction starts logged in, unless
                // clearStoredToken blanks it because the SDK token has expired.
                DbPreferences.Companion.getInstance().putString(WhoToFollowViewModel.this.getContext(), "USER_FACEBOOK_TOKEN", accessToken.getToken().toString());
                WhoToFollowViewModel.this.setLoggedInFlag(true);
                WhoToFollowViewModel.this.loadFeed();
            }

            @Override
            public void onError(Object errorObtained) {
                // A failed login only marks the user as logged out. accessToken and the stored
                // preference keep their earlier values.
                WhoToFollowViewModel.this.setLoggedInFlag(false);
                Context context = WhoToFollowViewModel.this.getContext();
                String string = WhoToFollowViewModel.this.getContext().getString(R.string.social_data_missing_error);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.social_data_missing_error)");
                ToastUtils.Companion.showShortToast(context, string);
            }

            FacebookLoginCallback() {
            }
        }
        FacebookLogin.companion.logout(new FacebookLoginCallback());
    }

    private final void clearStoredToken() {
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        // A null current token leaves the stored value untouched; only a token that reports itself
        // expired blanks it.
        if (currentToken != null && currentToken.isExpired()) {
            DbPreferences.Companion.getInstance().putString(this.appContext, "USER_FACEBOOK_TOKEN", "");
        }
    }

    private static final void retryLogin(WhoToFollowViewModel whoToFollowViewModel) {
        // Connectivity is checked when the delayed task runs, not when it was scheduled.
        if (NetworkUtils.Companion.isConnected((BaseActivity) whoToFollowViewModel.getContext())) {
            whoToFollowViewModel.isRefreshing = true;
            whoToFollowViewModel.startFacebookLogin();
            return;
        }
        Context context = whoToFollowViewModel.getContext();
        String string = whoToFollowViewModel.getContext().getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    public final void handleFacebookResult(Intent intent, int resultCode, int requestCode) {
        // Forwards only a non-null intent with a resultCode of RESULT_OK. Any exception from the
        // listener is logged and dropped.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            try {
                this.listener.deliverFacebookResult(intent, resultCode, requestCode);
            } catch (Exception e) {
                Log.d("WhoToFollow viewModel", Intrinsics.stringPlus("#===> Exception in signInResultFromFacebookIntent", e.getMessage()));
            }
        }
    }

    public final void scheduleFacebookLogin() {
        // new Handler() binds to the calling thread's Looper, so callers must use a thread that
        // has one, such as the main thread. retryLogin then runs there after retryDelayMs, which
        // is 300 ms.
        new Handler().postDelayed(() -> retryLogin(this), this.retryDelayMs);
    }

    private final void setLoggedInFlag(boolean loggedIn) {
        this.loggedIn = Boolean.valueOf(loggedIn);
        notifyPropertyChanged(838);
    }

    public final WhoInviteAdapter getWhoInviteAdapter() {
        return this.adapter;
    }

    public static final class RecyclerBinder {
        private RecyclerBinder() {
        }

        public RecyclerBinder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void bindRecycler(RecyclerView recyclerView, WhoInviteAdapter whoInviteAdapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(whoInviteAdapter, "adapter");
            recyclerView.setAdapter(whoInviteAdapter);
        }
    }
}
