/*
 * Drives a confirmation screen with one action button. bind fills the title, subtitle and button
 * label from a ChallengeState, and setAction, setChallengeId and setVideoId must be called before
 * onAction, since the action starts at 0 and both ids start empty. onAction debounces taps and
 * dispatches to a confirm method, which needs a stored session and a connection before it calls
 * ChallengeApiProxy with a callback that reports to the DeleteCreatedChallengeView. The session
 * flag is read from DbPreferences once in the constructor, so signing in later does not change it
 * for this instance.
 */
package com.velverix.app.challenges.submission;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.model.challenge.ChallengeState;
import com.velverix.app.views.deletecreatedchallenge.DeleteCreatedChallengeView;

import app.network.calls.DataCallback;
import challenge.proxy.ChallengeApiProxy;
import app.challenge.model.request.UserIdRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.List;

/**
 * Confirmation screen for deleting or leaving a challenge or deleting one of its videos. The action
 * value picks which one, and 0 does nothing.
 */
public final class ChallengeSuccessViewModel extends BaseObservable {
    private String title;
    private String subtitle;
    private String buttonLabel;
    /**
     * Used for preferences, connectivity checks, toasts and API calls.
     */
    private final Context context;
    /**
     * Stored boxed by setAction; it is 0 until set.
     */
    private Integer action;
    /**
     * Time of the last accepted tap, in milliseconds from Calendar.
     */
    private long lastClickTime;
    private final DeleteCreatedChallengeView listener;
    /**
     * Token read once from DbPreferences; only its emptiness is checked here.
     */
    private String sessionToken;
    private String userId;
    /**
     * Signed-in flag computed once in the constructor and read by all three confirm methods.
     */
    private Boolean hasSession;
    /**
     * True until the first accepted tap, which lets that tap through whatever lastClickTime holds.
     */
    private boolean debounce;
    /**
     * Both ids start empty and are set through setVideoId and setChallengeId; they are read only
     * when a request is sent.
     */
    private String videoId;
    private String challengeId;


    public ChallengeSuccessViewModel(Context context, DeleteCreatedChallengeView listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.videoId = "";
        this.challengeId = "";
        this.hasSession = Boolean.FALSE;
        this.action = 0;
        // Set to construction time, so without the debounce flag a tap within a second of opening
        // the screen would be ignored.
        this.lastClickTime = Calendar.getInstance().getTimeInMillis();
        this.debounce = true;
        this.title = "";
        this.subtitle = "";
        this.buttonLabel = "";
        this.context = context;
        this.listener = listener;
        // Both values default to "" when absent, and an empty value counts as no session below.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(this.context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        // a stored session token and user id mean the user is signed in
        CharSequence token = this.sessionToken;
        boolean loggedIn = false;
        Intrinsics.checkNotNull(token);
        if (token.length() > 0) {
            CharSequence storedUserId = this.userId;
            Intrinsics.checkNotNull(storedUserId);
            if (storedUserId.length() > 0) {
                loggedIn = true;
            }
        }
        // For a stored token and an empty user id the flag is false, so every confirm path does
        // nothing.
        this.hasSession = loggedIn;
    }

    /**
     * Sends only the challenge id; the user id is not part of this request.
     */
    private final void deleteChallenge(String challengeId) {
        ChallengeApiProxy apiProxy = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;
        // Both callbacks call showProgress first. On failure the first error's message is shown; on
        // success the screen closes through finishWithSuccess.
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                DeleteCreatedChallengeView view = getListener();
                Intrinsics.checkNotNull(view);
                view.showProgress();
                DeleteCreatedChallengeView messageView = getListener();
                String message = null;
                // A null list or a null first entry leaves message null, and String.valueOf turns
                // it into the text "null".
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                messageView.showMessage(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 errorResponse) {
                DeleteCreatedChallengeView view = getListener();
                Intrinsics.checkNotNull(view);
                view.showProgress();
                getListener().finishWithSuccess();
            }
        };
        Intrinsics.checkNotNull(challengeId);
        apiProxy.deleteChallenge(context, callback, challengeId);
    }

    /**
     * Sends the challenge id and video id; its error callback matches the one in deleteChallenge.
     */
    private final void deleteChallengeVideo(String challengeId, String videoId) {
        ChallengeApiProxy apiProxy = ChallengeApiProxy.Companion.getInstance();
        UserIdRequest request = new UserIdRequest();
        request.setUserId(userId);
        Context context = this.context;
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                DeleteCreatedChallengeView view = getListener();
                Intrinsics.checkNotNull(view);
                view.showProgress();
                DeleteCreatedChallengeView messageView = getListener();
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                messageView.showMessage(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 errorResponse) {
                DeleteCreatedChallengeView view = getListener();
                Intrinsics.checkNotNull(view);
                view.showProgress();
                // A successful video delete ends with onDismiss, whereas delete and leave end with
                // finishWithSuccess.
                getListener().onDismiss();
            }
        };
        Intrinsics.checkNotNull(challengeId);
        Intrinsics.checkNotNull(videoId);
        apiProxy.deleteChallengeVideo(context, callback, challengeId, videoId);
    }

    /**
     * Its callbacks behave like those in deleteChallenge.
     */
    private final void leaveChallenge(String challengeId) {
        ChallengeApiProxy apiProxy = ChallengeApiProxy.Companion.getInstance();
        UserIdRequest request = new UserIdRequest();
        request.setUserId(this.userId);
        Context context = this.context;
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                DeleteCreatedChallengeView view = getListener();
                Intrinsics.checkNotNull(view);
                view.showProgress();
                DeleteCreatedChallengeView messageView = getListener();
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                messageView.showMessage(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 errorResponse) {
                DeleteCreatedChallengeView view = getListener();
                Intrinsics.checkNotNull(view);
                view.showProgress();
                getListener().finishWithSuccess();
            }
        };
        Intrinsics.checkNotNull(challengeId);
        // Leaving sends the stored user id in a UserIdRequest body.
        apiProxy.leaveChallenge(context, callback, challengeId, request);
    }

    /**
     * Without a session nothing happens, not even a message; with a session but no connection a
     * short no-internet toast is shown and no request is made. The Context must be a BaseActivity
     * for the cast.
     */
    private final void confirmDelete() {
        Boolean hasSession = this.hasSession;
        Intrinsics.checkNotNull(hasSession);
        if (hasSession) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                deleteChallenge(this.challengeId);
                return;
            }
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            // The toast text comes from R.string.no_internet_connection, checked non-null after
            // the platform call.
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Same session and connectivity rules as confirmDelete, but it calls leaveChallenge.
     */
    private final void confirmLeave() {
        Boolean hasSession = this.hasSession;
        Intrinsics.checkNotNull(hasSession);
        if (hasSession) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                leaveChallenge(this.challengeId);
                return;
            }
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Same session and connectivity rules as confirmDelete, but it sends the challenge id together
     * with the video id.
     */
    private final void confirmVideoDelete() {
        Boolean hasSession = this.hasSession;
        Intrinsics.checkNotNull(hasSession);
        if (hasSession) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                // Both ids go to the request as they stand, so an unset id is sent as an empty
                // string.
                deleteChallengeVideo(this.challengeId, this.videoId);
                return;
            }
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * The listener may be null, because the constructor does not check it; in that case the
     * callbacks throw at their null check, while onClose skips it.
     */
    public final DeleteCreatedChallengeView getListener() {
        return this.listener;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Closes the screen through onDismiss and does nothing when there is no listener.
     */
    public final void onClose() {
        DeleteCreatedChallengeView deleteConfirmationListener = this.listener;
        if (deleteConfirmationListener != null) {
            deleteConfirmationListener.onDismiss();
        }
    }

    /**
     * Taps at 0 ms (the first, accepted), 500 ms (ignored) and 1200 ms (accepted, as 1200 - 0 >
     * 1000) show the rule; an accepted tap resets lastClickTime even when its confirm method then
     * does nothing for lack of a session or connection.
     */
    public final void onAction() {
        Integer action = this.action;
        if (action == null || action != 0) {
            // the first tap always goes through; later ones only once a second has passed since the last accepted tap
            if (Calendar.getInstance().getTimeInMillis() - this.lastClickTime > 1000 || this.debounce) {
                this.debounce = false;
                this.lastClickTime = Calendar.getInstance().getTimeInMillis();
                // The action is read again after the timing check and compared by value, so each
                // code maps to exactly one confirm method.
                Integer currentAction = this.action;
                if (currentAction != null && currentAction == 1) {
                    confirmDelete();
                } else if (currentAction != null && currentAction == 2) {
                    confirmLeave();
                } else if (currentAction != null && currentAction == 3) {
                    confirmVideoDelete();
                }
            }
        }
    }

    /**
     * Each setter already raises its own property id, so the three calls after them repeat those
     * notifications; a null value from the ChallengeState throws in the setter's parameter check.
     */
    public final void bind(ChallengeState commonSuccessScreenModel) {
        Intrinsics.checkNotNullParameter(commonSuccessScreenModel, "commonSuccessScreenModel");
        // The state's details text becomes the title.
        setTitle(commonSuccessScreenModel.getDetails());
        setSubtitle(commonSuccessScreenModel.getSubtitle());
        setButtonLabel(commonSuccessScreenModel.getButtonText());
        notifyPropertyChanged(837);
        notifyPropertyChanged(364);
        notifyPropertyChanged(430);
    }

    /**
     * The codes are 1 to delete, 2 to leave and 3 to delete the video. Any other value makes
     * onAction do nothing.
     */
    public final void setAction(int value) {
        action = Integer.valueOf(value);
    }

    /**
     * Raises no binding notification; the id is read only when a confirm method sends a request.
     */
    public final void setChallengeId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        challengeId = id;
    }

    /**
     * Same as setChallengeId; only confirmVideoDelete uses the video id.
     */
    public final void setVideoId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        videoId = id;
    }

    /**
     * Stores the value and raises its own property id; a null value throws in the check above.
     */
    public final void setSubtitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        subtitle = value;
        notifyPropertyChanged(364);
    }

    /**
     * Button label setter, with the same null rule as setSubtitle.
     */
    public final void setButtonLabel(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        buttonLabel = value;
        notifyPropertyChanged(430);
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        title = value;
        notifyPropertyChanged(837);
    }
}
