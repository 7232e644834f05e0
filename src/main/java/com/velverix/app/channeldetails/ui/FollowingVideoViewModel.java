/*
 * Holds the bindable values for one video card in a following feed: owner name, video title, owner
 * avatar URL and thumbnail URL, all worked out once in the constructor. Image ids that are missing
 * or empty become an empty string. Taps go out through the ChannelDetailsViewModelListener, either
 * to the owner's profile or to start playback in the following context. FollowingImageBindings
 * supplies a static loader for placeholder-style images.
 */
package com.velverix.app.channeldetails.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.api.model.UserSummary;
import app.api.model.Video;
import app.database.DbPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velverix.app.R;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class FollowingVideoViewModel extends BaseObservable {
    /**
     * Shared instance with no state, used by bindPlaceholder.
     */
    public static final FollowingImageBindings imageBindings = new FollowingImageBindings(null);
    private String channelName;
    private String videoTitle;
    private String imageUrl;
    private Context context;
    private Video videoItem;
    private ChannelDetailsViewModelListener listener;
    private String thumbnailUrl;

    public FollowingVideoViewModel(Context context, Video videoItem, ChannelDetailsViewModelListener channelDetailsViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        Intrinsics.checkNotNullParameter(channelDetailsViewModelListener, "channelDetailsViewModelListener");
        this.context = context;
        this.videoItem = videoItem;
        this.listener = channelDetailsViewModelListener;
        UserSummary owner = videoItem.getOwnerUser();
        // The owner must be present; these checks throw when getOwnerUser returns null.
        Intrinsics.checkNotNull(owner);
        setChannelName(owner.getName());
        setVideoTitle(this.videoItem.getTitle());
        UserSummary owner2 = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner2);
        String imageId = owner2.getImageId();
        // A non-null, non-empty id becomes a storage URL under the encoded images/ path; otherwise
        // the empty string is stored.
        if (imageId != null) {
            UserSummary owner3 = this.videoItem.getOwnerUser();
            Intrinsics.checkNotNull(owner3);
            CharSequence imageIdText = owner3.getImageId();
            Intrinsics.checkNotNull(imageIdText);
            if (imageIdText.length() > 0) {
                UserSummary owner4 = this.videoItem.getOwnerUser();
                Intrinsics.checkNotNull(owner4);
                String imageId2 = owner4.getImageId();
                Intrinsics.checkNotNull(imageId2);
                setImageUrl(Hosts.storage() + "o/images%2F" + imageId2 + "?alt=media");
            } else {
                setImageUrl("");
            }
        } else {
            setImageUrl("");
        }
        // setImageUrl already raised this notification, so this repeats it.
        notifyPropertyChanged(443);
        // The thumbnail follows the same rule but is assigned directly, without a notifying
        // setter.
        if (this.videoItem.getActiveThumbnailFileId() != null) {
            CharSequence activeThumbnailFileId = this.videoItem.getActiveThumbnailFileId();
            Intrinsics.checkNotNull(activeThumbnailFileId);
            if (activeThumbnailFileId.length() > 0) {
                String activeThumbnailFileId2 = this.videoItem.getActiveThumbnailFileId();
                Intrinsics.checkNotNull(activeThumbnailFileId2);
                this.thumbnailUrl = Hosts.storage() + "o/images%2F" + activeThumbnailFileId2 + "?alt=media";
            } else {
                this.thumbnailUrl = "";
            }
        } else {
            this.thumbnailUrl = "";
        }
        notifyPropertyChanged(913);
    }

    public static final void bindPlaceholder(AppCompatImageView appCompatImageView, String url) {
        imageBindings.loadPlaceholder(appCompatImageView, url);
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getVideoTitle() {
        return this.videoTitle;
    }

    /**
     * Passes the owner summary to openOwnerProfile on the listener.
     */
    public final void openDetails() {
        ChannelDetailsViewModelListener listener = this.listener;
        UserSummary owner = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner);
        listener.openOwnerProfile(owner);
    }

    /**
     * Opens this card's video with the following source, the signed-in user's id from USER_ID, the
     * Following label and most-recent ordering. The video id must be non-null.
     */
    public final void playAll() {
        ChannelDetailsViewModelListener listener = this.listener;
        String videoId = this.videoItem.getVideoId();
        Intrinsics.checkNotNull(videoId);
        listener.openVideo(videoId, "following", DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", ""), "Following", "most-recent");
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
        notifyPropertyChanged(404);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(443);
    }

    public final void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        notifyPropertyChanged(936);
    }

    public static final class FollowingImageBindings {
        private FollowingImageBindings() {
        }

        public /* synthetic */ FollowingImageBindings(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Skips the network load only for the EMPTY_IMAGE_ID sentinel, matched ignoring case. Any
         * other value goes to Glide, with the second video placeholder used while loading and on
         * error.
         */
        public final void loadPlaceholder(AppCompatImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url).placeholder(R.drawable.video_placeholder_two)).error(R.drawable.video_placeholder_two)).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_two));
            }
        }
    }
}
