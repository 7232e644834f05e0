/*
 * Builds the bindable state for one ranked video row on a channel screen from a Video and its
 * owner, and handles that row's follow toggle and navigation taps. The constructor works out every
 * display value once. That includes storage URLs for the owner avatar and the thumbnail, or the
 * EMPTY_IMAGE_ID sentinel, which the static image binders turn into a placeholder. toggleFollow
 * flips following before any reply and sendFollowRequest posts a FollowRequest. Its callback then
 * either records the result on the shared owner model and logs an analytics event, or flips the
 * flag back. Navigation goes out through the ChannelDetailsViewModelListener given at
 * construction.
 */
package com.velverix.app.channeldetails.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.network.calls.DataCallback;
import app.api.model.UserSummary;
import app.api.model.Video;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class ChannelVideoViewModel extends BaseObservable {
    private final Context context;
    /**
     * True only when the constructor's position argument is 0.
     */
    private boolean first;
    /**
     * One-based rank text: constructor position 0 becomes "1", and position 4 becomes "5".
     */
    private String position;
    /**
     * Despite its name, this holds whether the owner's user id equals the signed-in USER_ID
     * preference, compared case-sensitively. It does not follow toggleFollow.
     */
    private Boolean followed;
    private String averageLabel;
    private final ChannelDetailsViewModelListener listener;
    private String userName;
    private String description;
    private String imageUrl;
    private String thumbnailUrl;
    private final Video videoItem;
    /**
     * The owner's follow state as shown in the row. It starts from the owner's followed flag, with
     * null counted as false, and toggleFollow flips it before the server answers.
     */
    private boolean following;
    /**
     * The signed-in user's id, read from the USER_ID preference with "" passed as the default. It
     * is sent as the follower in FollowRequest and compared with the owner's id to set followed.
     */
    private String userId;

    /**
     * Single shared loader behind the static bind methods; it keeps no state between calls.
     */
    public static final ImageBindings imageBindings = new ImageBindings(null);

    /**
     * The static entry points delegate to imageBindings, so binding code can call them without a
     * view model instance.
     */
    public static final void bindImage(AppCompatImageView appCompatImageView, String url) {
        imageBindings.loadImage(appCompatImageView, url);
    }

    public static final void bindUserImage(CircleImageView circleImageView, String url) {
        imageBindings.loadCircleImage(circleImageView, url);
    }

    public ChannelVideoViewModel(Context context, ChannelDetailsViewModelListener channelDetailsViewModelListener, Video videoItem, int position) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelDetailsViewModelListener, "channelDetailsViewModelListener");
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        this.userId = "";
        this.context = context;
        this.listener = channelDetailsViewModelListener;
        this.first = true;
        this.position = "";
        this.averageLabel = "";
        this.userName = "";
        this.description = "";
        this.followed = Boolean.FALSE;
        this.videoItem = videoItem;
        // Overwrites the empty default assigned at the top of the constructor.
        this.userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        boolean isFirst = true;
        if (position != 0) {
            isFirst = false;
        }
        this.first = isFirst;
        this.position = String.valueOf(position + 1);
        // Example: a rating of 4.5 gives "4.5 avg", and a null rating gives "0.0 avg".
        this.averageLabel = videoItem.getAverageRating() != null ? String.valueOf(this.videoItem.getAverageRating()) + " avg" : "0.0 avg";
        UserSummary owner = this.videoItem.getOwnerUser();
        // The owner must be present: each owner access below throws when getOwnerUser returns
        // null.
        Intrinsics.checkNotNull(owner);
        this.userName = owner.getName();
        UserSummary owner2 = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner2);
        this.following = owner2.getFollowed() != null ? owner2.getFollowed().booleanValue() : false;
        this.description = this.videoItem.getTitle();
        UserSummary owner3 = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner3);
        // An avatar URL is built only for a non-null, non-empty image id; otherwise the sentinel
        // makes bindUserImage show the default user drawable. Example: id abc becomes the storage
        // host followed by o/images%2Fabc?alt=media, where %2F is an encoded slash.
        if (owner3.getImageId() != null) {
            UserSummary owner4 = this.videoItem.getOwnerUser();
            Intrinsics.checkNotNull(owner4);
            CharSequence imageId = owner4.getImageId();
            Intrinsics.checkNotNull(imageId);
            if (imageId.length() > 0) {
                UserSummary owner5 = this.videoItem.getOwnerUser();
                Intrinsics.checkNotNull(owner5);
                String imageId2 = owner5.getImageId();
                Intrinsics.checkNotNull(imageId2);
                this.imageUrl = Hosts.storage() + "o/images%2F" + imageId2 + "?alt=media";
            } else {
                this.imageUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            this.imageUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(443);
        // The thumbnail follows the same rule: a missing or empty file id falls back to the
        // sentinel, which bindImage renders as the video placeholder.
        if (this.videoItem.getActiveThumbnailFileId() != null) {
            CharSequence thumbnailUrl = this.videoItem.getActiveThumbnailFileId();
            Intrinsics.checkNotNull(thumbnailUrl);
            if (thumbnailUrl.length() > 0) {
                String thumbnailUrl2 = this.videoItem.getActiveThumbnailFileId();
                Intrinsics.checkNotNull(thumbnailUrl2);
                this.thumbnailUrl = Hosts.storage() + "o/images%2F" + thumbnailUrl2 + "?alt=media";
            } else {
                this.thumbnailUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            this.thumbnailUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(913);
        UserSummary owner6 = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner6);
        // setFollowed already notifies the same id, so the notification on the next line repeats
        // it.
        setFollowed(StringsKt.equals(owner6.getUserId(), this.userId, false));
        notifyPropertyChanged(405);
    }


    public final String getAverageLabel() {
        return this.averageLabel;
    }

    public final ChannelDetailsViewModelListener getListener() {
        return this.listener;
    }

    public final boolean isFirst() {
        return this.first;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPosition() {
        return this.position;
    }

    public final boolean isFollowing() {
        return this.following;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final Video getVideoItem() {
        return this.videoItem;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Does nothing unless a session exists. The flag is flipped and published before the request
     * so the row changes at once, and the callbacks in sendFollowRequest keep or revert it. The
     * owner's user id must be non-null.
     */
    public final void toggleFollow() {
        if (SessionGuard.Companion.isLoggedIn(this.context)) {
            boolean nowFollowing = !this.following;
            this.following = nowFollowing;
            notifyPropertyChanged(864);
            Video video = this.videoItem;
            UserSummary owner = video.getOwnerUser();
            Intrinsics.checkNotNull(owner);
            String userId = owner.getUserId();
            Intrinsics.checkNotNull(userId);
            sendFollowRequest(userId, nowFollowing);
        }
    }

    /**
     * The context must be a BaseActivity because of the cast for the connectivity check. When
     * offline, no request is sent and a no-internet toast is shown.
     */
    private final void sendFollowRequest(String userId, boolean flag) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            FollowRequest request = new FollowRequest();
            // The owner's id is sent as the entity and the signed-in user's id as the follower;
            // flag carries the state being requested.
            request.setEntityType("UF");
            request.setEntityId(userId);
            request.setUserId(this.userId);
            request.setFollowed(flag);
            WatchApiProxy.Companion.getInstance().updateFollow(this.context, new DataCallback<ApiError2>() {
                @Override
                public void onSuccess(ApiError2 response) {
                    AppLogger.Companion.log(Intrinsics.stringPlus("", response));
                    // Analytics is recorded only when the confirmed state is a follow, not an
                    // unfollow.
                    if (ChannelVideoViewModel.this.isFollowing()) {
                        ChannelVideoViewModel.this.followChannel();
                    }
                    Video mVideoItem = ChannelVideoViewModel.this.getVideoItem();
                    UserSummary owner = mVideoItem.getOwnerUser();
                    Intrinsics.checkNotNull(owner);
                    // Writes the confirmed state into the owner object held by the Video, so a
                    // view model built later from the same Video starts with this following value.
                    owner.setFollowed(ChannelVideoViewModel.this.isFollowing());
                    ChannelVideoViewModel.this.notifyPropertyChanged(864);
                }

                @Override
                public void onError(List<ApiError> list) {
                    AppLogger.Companion companion = AppLogger.Companion;
                    companion.log(Intrinsics.stringPlus("", list));
                    // The request failed, so revert the optimistic toggle
                    ChannelVideoViewModel.this.setFollowing(!ChannelVideoViewModel.this.isFollowing());
                    ChannelVideoViewModel.this.notifyPropertyChanged(864);
                    // Only a non-null first error with a non-null value is acted on, and that
                    // value is handed to openChannel as a string.
                    if ((list == null ? null : list.get(0)) != null && list.get(0).getValue() != null) {
                        ChannelVideoViewModel.this.getListener().openChannel(String.valueOf(list.get(0).getValue()));
                    }
                }
            }, request);
            return;
        }
        Context context = this.context;
        String string = context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    /**
     * Sends a "Follow User" event through the analytics tracker with the owner's name, sending a
     * null average rating as 0.0. The tracker singleton and the owner name must both be non-null.
     */
    public final void followChannel() {
        Video video = this.videoItem;
        Double averageRating = video.getAverageRating();
        double averageRating2 = averageRating == null ? 0.0d : averageRating.doubleValue();
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker);
        Context context = this.context;
        AnalyticsPayloads.Companion payload = AnalyticsPayloads.Companion;
        Video mVideoItem2 = this.videoItem;
        UserSummary owner = mVideoItem2.getOwnerUser();
        Intrinsics.checkNotNull(owner);
        String name = owner.getName();
        Intrinsics.checkNotNull(name);
        tracker.trackForUser(context, "Follow User", payload.userRatingJson(name, "None", averageRating2, 0));
    }

    /**
     * Hands the whole owner summary to the listener; the listener decides what to open.
     */
    public final void openOwnerProfile() {
        ChannelDetailsViewModelListener listener = this.listener;
        UserSummary owner = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner);
        listener.openOwnerProfile(owner);
    }

    /**
     * Routes through the listener's top-rated video path using this video's id, which must be
     * non-null.
     */
    public final void openVideo() {
        ChannelDetailsViewModelListener channelDetailsViewModelListener = this.listener;
        String videoId = this.videoItem.getVideoId();
        Intrinsics.checkNotNull(videoId);
        channelDetailsViewModelListener.openTopRatedVideo(videoId);
    }

    /**
     * Publishes a change on every call, even when the value is unchanged.
     */
    public final void setFollowed(Boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(405);
    }

    /**
     * Unlike setFollowed, this raises no change notification, so callers must notify afterwards,
     * as both follow callbacks do.
     */
    public final void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * Glide-backed loaders that treat EMPTY_IMAGE_ID, matched ignoring case, as no image. For that
     * value they set the fallback drawable directly without starting a request.
     */
    public static final class ImageBindings {
        private ImageBindings() {
        }

        public /* synthetic */ ImageBindings(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadImage(AppCompatImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            // A real URL loads with the video placeholder shown while loading and on failure.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url).placeholder(R.drawable.video_placeholder_one)).error(R.drawable.video_placeholder_one)).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_one));
            }
        }

        public final void loadCircleImage(CircleImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Avatar loads are circle-cropped and use the default user drawable while loading, on
            // failure and for the sentinel.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image)).error(R.drawable.user_default_image)).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
