/*
 * Prepares the bindable state for one favorite-video card: owner name, video title, a favorite
 * flag taken from the owner's account type, and storage URLs for the owner avatar and the
 * thumbnail. Most values go through setters that each raise a change notification; the thumbnail
 * is assigned directly. Missing or empty image ids become the EMPTY_IMAGE_ID sentinel. The static
 * binders in FavoriteImageBindings show a fixed placeholder for the sentinel instead of loading
 * from the network. Taps on the owner are passed to the FavoriteVideosListener.
 */
package com.velverix.app.channeldetails.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.api.model.UserSummary;
import app.api.model.Video;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.channeldetails.FavoriteVideosListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.network.calls.Hosts;

public final class FavoriteVideoViewModel extends BaseObservable {
    private String channelName;
    private String imageUrl;
    private final FavoriteVideosListener listener;
    private String thumbnailUrl;
    /**
     * Boxed flag, true when the owner's account type equals the constant exactly, including case.
     */
    private Boolean favorite;
    private final Video videoItem;
    private String videoTitle;

    /**
     * Shared loader with no state, used by all three static bind methods.
     */
    public static final FavoriteImageBindings imageBindings = new FavoriteImageBindings(null);

    /**
     * Loads with a translucent grey colour resource as placeholder, error image and sentinel
     * fallback.
     */
    public static final void bindVideoImage(AppCompatImageView appCompatImageView, String url) {
        imageBindings.loadImage(appCompatImageView, url);
    }

    /**
     * Same URL handling as bindVideoImage, but with the second video placeholder drawable in place
     * of the grey colour.
     */
    public static final void bindPlaceholder(AppCompatImageView appCompatImageView, String url) {
        imageBindings.loadPlaceholder(appCompatImageView, url);
    }

    public static final void bindUserImage(CircleImageView circleImageView, String imageUrl) {
        imageBindings.loadCircleImage(circleImageView, imageUrl);
    }

    public FavoriteVideoViewModel(FavoriteVideosListener favoriteVideosListener, Video videoItem) {
        Intrinsics.checkNotNullParameter(favoriteVideosListener, "listener");
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        this.listener = favoriteVideosListener;
        this.videoItem = videoItem;
        UserSummary ownerUser = videoItem.getOwnerUser();
        // The owner must exist; this check and the ones below throw when getOwnerUser returns
        // null.
        Intrinsics.checkNotNull(ownerUser);
        String mUp = Constants.instance.getTypeB2();
        // favorite comes from the owner's account type checked against the brand type "B"
        // (typeB2), not from the video itself.
        setFavorite(StringsKt.equals(ownerUser.getAccountType(), mUp, false));
        UserSummary owner = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner);
        setChannelName(owner.getName());
        setVideoTitle(this.videoItem.getTitle());
        UserSummary owner2 = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner2);
        // A non-null, non-empty image id becomes a storage URL under the encoded images/ path, for
        // example id abc gives o/images%2Fabc?alt=media after the host. Any other case stores the
        // sentinel.
        if (owner2.getImageId() != null) {
            UserSummary owner3 = this.videoItem.getOwnerUser();
            Intrinsics.checkNotNull(owner3);
            CharSequence imageId = owner3.getImageId();
            Intrinsics.checkNotNull(imageId);
            if (imageId.length() > 0) {
                UserSummary owner4 = this.videoItem.getOwnerUser();
                Intrinsics.checkNotNull(owner4);
                String imageId2 = owner4.getImageId();
                Intrinsics.checkNotNull(imageId2);
                setImageUrl(Hosts.storage() + "o/images%2F" + imageId2 + "?alt=media");
            } else {
                setImageUrl("EMPTY_IMAGE_ID");
            }
        } else {
            setImageUrl("EMPTY_IMAGE_ID");
        }
        // setImageUrl has already raised this notification, so this repeats it.
        notifyPropertyChanged(443);
        // Unlike the other values, the thumbnail is written straight to the field rather than
        // through a notifying setter, with the same sentinel rule.
        if (this.videoItem.getActiveThumbnailFileId() != null) {
            CharSequence activeThumbnailFileId = this.videoItem.getActiveThumbnailFileId();
            Intrinsics.checkNotNull(activeThumbnailFileId);
            if (activeThumbnailFileId.length() > 0) {
                String activeThumbnailFileId2 = this.videoItem.getActiveThumbnailFileId();
                Intrinsics.checkNotNull(activeThumbnailFileId2);
                this.thumbnailUrl = Hosts.storage() + "o/images%2F" + activeThumbnailFileId2 + "?alt=media";
            } else {
                this.thumbnailUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            this.thumbnailUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(913);
    }

    public final Boolean isFavorite() {
        return this.favorite;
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

    public final void openOwnerProfile() {
        FavoriteVideosListener favoriteVideosListener = this.listener;
        UserSummary owner = this.videoItem.getOwnerUser();
        Intrinsics.checkNotNull(owner);
        favoriteVideosListener.openOwnerProfile(owner);
    }

    /**
     * Each setter stores the value and then notifies its own property id, so bound views refresh
     * on every call, even with an unchanged value.
     */
    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(53);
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

    /**
     * All three loaders use DiskCacheStrategy.ALL, so Glide keeps both the source data and the
     * transformed result on disk.
     */
    public static final class FavoriteImageBindings {
        private FavoriteImageBindings() {
        }

        public /* synthetic */ FavoriteImageBindings(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadImage(AppCompatImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Any value other than the sentinel, in any case, goes to Glide; the same grey colour
            // covers loading and failure.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url).apply(new RequestOptions()).placeholder(R.color.lightGreyOpacityFifty)).error(R.color.lightGreyOpacityFifty)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGreyOpacityFifty));
            }
        }

        public final void loadPlaceholder(AppCompatImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url).placeholder(R.drawable.video_placeholder_two)).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.video_placeholder_two)).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_two));
            }
        }

        public final void loadCircleImage(CircleImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Avatar path: circle crop, with the default user image for loading, failure and the
            // sentinel.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image)).error(R.drawable.user_default_image)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
