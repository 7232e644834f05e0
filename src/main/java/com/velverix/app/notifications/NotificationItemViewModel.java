/*
 * Backs one row of the in-app notification list through data binding. The constructor copies the
 * payload's title, message and read flag, then uses the payload's logo type to fill exactly one of
 * three image views and set the matching visibility flag. A click on an unread row checks
 * connectivity, shows progress and sends a mark-read request. Only when that request succeeds is
 * the row marked read and routed by payload type to a listener call. A read row skips the request
 * and routes at once. The read flag is the state shared between the click path and the bindings.
 */
package com.velverix.app.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.network.calls.DataCallback;
import app.notification.NotificationApiProxy;
import com.app.core.data.remote.notification.model.request.NotificationIdBody;
import com.app.core.data.remote.notification.model.response.Notification;
import com.app.core.data.remote.notification.model.response.NotificationPayload;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.sporticons.SportIcons;
import com.velverix.app.views.notification.InAppNotificationListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import app.network.calls.Hosts;

public final class NotificationItemViewModel extends BaseObservable {
    private final Context context;
    /**
     * Receives the progress, error and navigation calls. It is set once in the constructor and
     * must be non-null there.
     */
    private InAppNotificationListener listener;
    /**
     * The source of every displayed value and of the id and type used on click. Its payload must
     * be non-null, or the constructor and handleAction throw NullPointerException.
     */
    private Notification notificationModel;
    private String title;
    private String subtitle;
    /**
     * Starts from the server's read value and becomes true only after a successful mark-read
     * response. handleClick branches on it.
     */
    private boolean read;
    /**
     * These three flags are always set together by setFlags. Every constructor path sets exactly
     * one of them true: showLogo for the fixed icons, UPL and the default, showBadge for BPL, and
     * pendingJudgement for JPL.
     */
    private boolean showLogo;
    private boolean showBadge;
    private boolean pendingJudgement;
    /**
     * logoView takes most images. judgeProfileView is filled only for JPL and brandView only for
     * BPL.
     */
    private CircleImageView logoView;
    private CircleImageView judgeProfileView;
    private AppCompatImageView brandView;

    /**
     * Every argument is null-checked before any field is set, so a null argument throws
     * NullPointerException at once.
     */
    public NotificationItemViewModel(Context context, Notification notificationResponseModel, CircleImageView logoImageView, CircleImageView judgeProfileImageView, AppCompatImageView brandImageView, InAppNotificationListener inAppNotificationListViewModelListener) {
        NotificationPayload payload;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationResponseModel, "notificationResponseModel");
        Intrinsics.checkNotNullParameter(logoImageView, "logoImageView");
        Intrinsics.checkNotNullParameter(judgeProfileImageView, "judgeProfileImageView");
        Intrinsics.checkNotNullParameter(brandImageView, "brandImageView");
        Intrinsics.checkNotNullParameter(inAppNotificationListViewModelListener, "inAppNotificationListViewModelListener");
        this.context = context;
        this.notificationModel = notificationResponseModel;
        this.logoView = logoImageView;
        this.judgeProfileView = judgeProfileImageView;
        this.brandView = brandImageView;
        this.listener = inAppNotificationListViewModelListener;
        this.title = "";
        Intrinsics.checkNotNull(ContextCompat.getDrawable(context, R.drawable.surf_small_selected));
        this.subtitle = "";
        // The title, message and read flag are required. A null payload or a null value in any of
        // them makes the constructor throw NullPointerException.
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        String notificationTitle = payload.getTitle();
        Intrinsics.checkNotNull(notificationTitle);
        this.title = notificationTitle;
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        String message = payload.getMessage();
        Intrinsics.checkNotNull(message);
        this.subtitle = message;
        Boolean isRead = this.notificationModel.getRead();
        Intrinsics.checkNotNull(isRead);
        this.read = isRead.booleanValue();
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        CircleImageView targetView;
        Drawable drawable;
        // Logo types are compared ignoring case, so "cl" also matches "CL". A null logo type
        // matches no branch and ends in the default grey branch.
        if (StringsKt.equals(payload.getLogoType(), "CL", true)) {
            // Fixed-icon branches set only showLogo and leave the targetView and drawable choice
            // to the shared assignment after the chain.
            setFlags(true, false, false);
            targetView = this.logoView;
            drawable = ContextCompat.getDrawable(context, R.drawable.logo_calender);
        } else {
            payload = this.notificationModel.getPayload();
            Intrinsics.checkNotNull(payload);
            if (StringsKt.equals(payload.getLogoType(), "HGL", true)) {
                setFlags(true, false, false);
                targetView = this.logoView;
                drawable = ContextCompat.getDrawable(context, R.drawable.logo_hour_glass);
            } else {
                payload = this.notificationModel.getPayload();
                Intrinsics.checkNotNull(payload);
                if (StringsKt.equals(payload.getLogoType(), "CWL", true)) {
                    setFlags(true, false, false);
                    targetView = this.logoView;
                    drawable = ContextCompat.getDrawable(context, R.drawable.logo_challenge_win);
                } else {
                    payload = this.notificationModel.getPayload();
                    Intrinsics.checkNotNull(payload);
                    if (StringsKt.equals(payload.getLogoType(), "CRL", true)) {
                        setFlags(true, false, false);
                        targetView = this.logoView;
                        drawable = ContextCompat.getDrawable(context, R.drawable.logo_challenge_result);
                    } else {
                        payload = this.notificationModel.getPayload();
                        Intrinsics.checkNotNull(payload);
                        if (StringsKt.equals(payload.getLogoType(), "SP", true)) {
                            setFlags(true, false, false);
                            targetView = this.logoView;
                            SportIcons.SportIconResolver sportIcons = SportIcons.instance;
                            payload = this.notificationModel.getPayload();
                            Intrinsics.checkNotNull(payload);
                            // The sport id is a string parsed as a decimal int, so "7" becomes 7
                            // before the icon lookup. A null id throws NullPointerException and a
                            // non-numeric one throws NumberFormatException.
                            String sportId = payload.getSportId();
                            Intrinsics.checkNotNull(sportId);
                            drawable = sportIcons.getSportIcon(context, Integer.parseInt(sportId));
                        } else {
                            payload = this.notificationModel.getPayload();
                            Intrinsics.checkNotNull(payload);
                            if (StringsKt.equals(payload.getLogoType(), "YR", true)) {
                                setFlags(true, false, false);
                                targetView = this.logoView;
                                drawable = ContextCompat.getDrawable(context, R.drawable.yourip_app_logo);
                            } else {
                                payload = this.notificationModel.getPayload();
                                Intrinsics.checkNotNull(payload);
                                if (StringsKt.equals(payload.getLogoType(), "FL", true)) {
                                    setFlags(true, false, false);
                                    targetView = this.logoView;
                                    drawable = ContextCompat.getDrawable(context, R.drawable.logo_followers);
                                } else {
                                    payload = this.notificationModel.getPayload();
                                    Intrinsics.checkNotNull(payload);
                                    if (StringsKt.equals(payload.getLogoType(), "SCWL", true)) {
                                        setFlags(true, false, false);
                                        targetView = this.logoView;
                                        drawable = ContextCompat.getDrawable(context, R.drawable.logo_doller_round);
                                    } else {
                                        payload = this.notificationModel.getPayload();
                                        Intrinsics.checkNotNull(payload);
                                        // BPL and UPL load a remote image asynchronously and
                                        // return early, which skips the final setImageDrawable.
                                        // BPL fills brandView and UPL fills logoView.
                                        if (StringsKt.equals(payload.getLogoType(), "BPL", true)) {
                                            setFlags(false, true, false);
                                            loadUrlImage(true);
                                            return;
                                        }
                                        payload = this.notificationModel.getPayload();
                                        Intrinsics.checkNotNull(payload);
                                        if (StringsKt.equals(payload.getLogoType(), "UPL", true)) {
                                            setFlags(true, false, false);
                                            loadUrlImage(false);
                                            return;
                                        }
                                        payload = this.notificationModel.getPayload();
                                        Intrinsics.checkNotNull(payload);
                                        if (StringsKt.equals(payload.getLogoType(), "OJL", true)) {
                                            setFlags(true, false, false);
                                            targetView = this.logoView;
                                            drawable = ContextCompat.getDrawable(context, R.drawable.logo_judge_reminders);
                                        } else {
                                            payload = this.notificationModel.getPayload();
                                            Intrinsics.checkNotNull(payload);
                                            if (StringsKt.equals(payload.getLogoType(), "RJL", true)) {
                                                setFlags(true, false, false);
                                                targetView = this.logoView;
                                                drawable = ContextCompat.getDrawable(context, R.drawable.logo_judge_last_day_reminder);
                                            } else {
                                                payload = this.notificationModel.getPayload();
                                                Intrinsics.checkNotNull(payload);
                                                // JPL shows the profile picture in judgeProfileView
                                                // instead of a logo, again returning before the
                                                // shared assignment.
                                                if (StringsKt.equals(payload.getLogoType(), "JPL", true)) {
                                                    setFlags(false, false, true);
                                                    loadUserImage();
                                                    return;
                                                } else {
                                                    // Any unmatched logo type, null included, falls back
                                                    // to the outlineGrey color resource in logoView.
                                                    setFlags(true, false, false);
                                                    targetView = this.logoView;
                                                    drawable = ContextCompat.getDrawable(context, R.color.outlineGrey);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by the fixed-icon, SP and default branches, and each of them chose
        // logoView.
        targetView.setImageDrawable(drawable);
    }

    /**
     * Sends a one-element request carrying this notification's id, and a null id throws before
     * anything is sent. checkConnectionAndLoad showed the progress, so both callbacks hide it.
     */
    private final void markAsRead() {
        List<NotificationIdBody> requestBodies = new ArrayList<>();
        NotificationIdBody notificationIdBody = new NotificationIdBody();
        String notificationId = this.notificationModel.getNotificationId();
        Intrinsics.checkNotNull(notificationId);
        notificationIdBody.setNotificationId(notificationId);
        requestBodies.add(notificationIdBody);
        NotificationApiProxy.getInstance().markNotificationsRead(this.context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 response) {
                // The order matters here. The row is marked read, bindings for property id 472 are
                // notified, and only then does handleAction navigate, so navigation waits for the
                // server's confirmation.
                NotificationItemViewModel.this.listener.hideProgress();
                NotificationItemViewModel.this.setRead(true);
                NotificationItemViewModel.this.notifyPropertyChanged(472);
                NotificationItemViewModel.this.handleAction();
            }

            @Override
            public void onError(List<ApiError> list) {
                // On error the read flag stays false, so the next click retries the request. Only
                // the first error's message is shown, and only when the list and that message are
                // non-null. Otherwise the failure is silent apart from hiding the progress.
                NotificationItemViewModel.this.listener.hideProgress();
                if ((list == null ? null : (ApiError) list.get(0)) != null && list.get(0).getMessage() != null) {
                    NotificationItemViewModel.this.listener.showError(String.valueOf(list.get(0).getMessage()));
                }
            }
        }, requestBodies);
    }

    /**
     * Builds the image URL from the payload's profile image id. A null payload, a null id or an
     * empty id leaves the URL empty. For example, id "abc" yields Hosts.storage() followed by
     * "o/images%2Fabc?alt=media".
     */
    private final void loadUserImage() {
        String imageUrl;
        NotificationPayload payload = this.notificationModel.getPayload();
        if (payload != null) {
            payload = this.notificationModel.getPayload();
            Intrinsics.checkNotNull(payload);
            if (payload.getProfileImageId() != null) {
                payload = this.notificationModel.getPayload();
                Intrinsics.checkNotNull(payload);
                CharSequence profileImageId = payload.getProfileImageId();
                Intrinsics.checkNotNull(profileImageId);
                if (profileImageId.length() > 0) {
                    payload = this.notificationModel.getPayload();
                    Intrinsics.checkNotNull(payload);
                    imageUrl = Hosts.storage() + "o/images%2F"
                            + payload.getProfileImageId() + "?alt=media";
                } else {
                    imageUrl = "";
                }
            } else {
                imageUrl = "";
            }
        } else {
            imageUrl = "";
        }
        // A non-empty URL is loaded by Glide with a circular crop, showing user_default_image
        // while loading and on failure. An empty URL sets that default image directly and makes no
        // request.
        if (imageUrl.length() > 0) {
            Glide.with(this.context).load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(this.judgeProfileView);
        } else {
            this.judgeProfileView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.user_default_image));
        }
    }

    /**
     * Uses the same profile image id and URL rule as loadUserImage, but the target view is chosen
     * by isBrand.
     */
    private final void loadUrlImage(boolean isBrand) {
        String imageUrl;
        NotificationPayload payload = this.notificationModel.getPayload();
        if (payload != null) {
            payload = this.notificationModel.getPayload();
            Intrinsics.checkNotNull(payload);
            if (payload.getProfileImageId() != null) {
                payload = this.notificationModel.getPayload();
                Intrinsics.checkNotNull(payload);
                CharSequence profileImageId = payload.getProfileImageId();
                Intrinsics.checkNotNull(profileImageId);
                if (profileImageId.length() > 0) {
                    payload = this.notificationModel.getPayload();
                    Intrinsics.checkNotNull(payload);
                    imageUrl = Hosts.storage() + "o/images%2F"
                            + payload.getProfileImageId() + "?alt=media";
                } else {
                    imageUrl = "";
                }
            } else {
                imageUrl = "";
            }
        } else {
            imageUrl = "";
        }
        // The brand image is not cropped and uses lightGrey as both placeholder and error.
        // Otherwise logoView gets a circular crop with the default user image, as in the
        // profile-picture case.
        if (isBrand) {
            if (imageUrl.length() > 0) {
                Glide.with(this.context).load(imageUrl).placeholder(R.color.lightGrey).error(R.color.lightGrey).into(this.brandView);
            } else {
                this.brandView.setImageDrawable(ContextCompat.getDrawable(this.context, R.color.lightGrey));
            }
        } else if (imageUrl.length() > 0) {
            Glide.with(this.context).load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(this.logoView);
        } else {
            this.logoView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.user_default_image));
        }
    }

    /**
     * The context must be a BaseActivity, because it is cast for the connectivity check and any
     * other Context type throws ClassCastException. When connected, progress is shown before
     * markAsRead so its callbacks can hide it. When offline, a short toast is shown and the row
     * stays unread.
     */
    private final void checkConnectionAndLoad() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showProgress();
            markAsRead();
            return;
        }
        Context currentContext = this.context;
        String string = currentContext.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(currentContext, string);
    }

    /**
     * The shared target for the CN, CWN and SCN types, which opens the challenge for the whole
     * notification.
     */
    private final void dispatchNotification() {
        this.listener.openChallenge(this.notificationModel);
    }

    /**
     * Parameters are in the order logo, badge, default image. They are read back by
     * isAvatarThreeVisible, isBadgeVisible and isAvatarTwoVisible.
     */
    private final void setFlags(boolean isShowLogo, boolean isBrand, boolean isShowDefaultImage) {
        this.showLogo = isShowLogo;
        this.showBadge = isBrand;
        this.pendingJudgement = isShowDefaultImage;
    }

    /**
     * True only when the JPL profile picture is the row's image.
     */
    public final boolean isAvatarTwoVisible() {
        return this.pendingJudgement;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isRead() {
        return this.read;
    }

    /**
     * True for every logo type except BPL and JPL.
     */
    public final boolean isAvatarThreeVisible() {
        return this.showLogo;
    }

    /**
     * True only for BPL.
     */
    public final boolean isBadgeVisible() {
        return this.showBadge;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Routes by payload type, ignoring case. CN, CWN and SCN open the challenge. VN opens the
     * video, FVN the watch tab, LBN the channel leaderboard, WL the profile tab, and VCN goes to
     * onItemClicked. CNC, SN, FWN and any other or null type only log. A null payload throws
     * NullPointerException.
     */
    public final void handleAction() {
        NotificationPayload payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "CN", true)) {
            dispatchNotification();
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "CNC", true)) {
            AppLogger.Companion.log("No action required");
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "VN", true)) {
            this.listener.openVideo(this.notificationModel);
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "FVN", true)) {
            this.listener.openWatchTab(this.notificationModel);
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "LBN", true)) {
            this.listener.openChannelLeaderboard(this.notificationModel);
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "WL", true)) {
            this.listener.openProfileTab(this.notificationModel);
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "SN", true)) {
            AppLogger.Companion.log("No action required");
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "FWN", true)) {
            AppLogger.Companion.log("No action required");
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "VCN", true)) {
            this.listener.onItemClicked(this.notificationModel);
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "CWN", true)) {
            dispatchNotification();
            return;
        }
        payload = this.notificationModel.getPayload();
        Intrinsics.checkNotNull(payload);
        if (StringsKt.equals(payload.getType(), "SCN", true)) {
            dispatchNotification();
        } else {
            AppLogger.Companion.log("No action required");
        }
    }

    /**
     * An unread row goes through the network and mark-read path, which calls handleAction on
     * success. A read row acts at once with no request. An offline click on an unread row
     * therefore never navigates.
     */
    public final void handleClick() {
        if (!this.read) {
            checkConnectionAndLoad();
        } else {
            handleAction();
        }
    }

    /**
     * Changes only the field and notifies no bindings. The mark-read success callback sends the
     * notification after calling this.
     */
    public final void setRead(boolean read) {
        this.read = read;
    }
}
