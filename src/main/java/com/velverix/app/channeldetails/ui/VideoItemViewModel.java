/*
 * Prepares one video item of a channel for data binding: the owner name as title, the owner avatar
 * URL, the video cover URL and an id text. The constructor reads everything once from the Video
 * and its owner UserSummary and notifies each bound property. Clicks go to the
 * ChannelDetailsViewModelListener, carrying either the owner or the video id. The nested
 * VideoImageLoader, reached through the static loadVideoImage, loads a URL with Glide or shows a
 * placeholder for the empty-image marker.
 */
package com.velverix.app.channeldetails.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.api.model.UserSummary;
import app.api.model.Video;
import com.velverix.app.R;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import app.network.calls.Hosts;

public final class VideoItemViewModel extends BaseObservable {
    public static final VideoImageLoader imageLoader = new VideoImageLoader();

    private String coverUrl;
    private ChannelDetailsViewModelListener listener;
    private String thumbnailUrl;
    private String title;
    private Video videoItem;
    private String videoId;

    public VideoItemViewModel(Video videoItem, ChannelDetailsViewModelListener channelDetailsViewModelListener) {
        this.videoItem = videoItem;
        this.listener = channelDetailsViewModelListener;
        // The owner must not be null, because its getters are called directly here and again
        // below.
        UserSummary ownerUser = videoItem.getOwnerUser();
        // The title property shows the owner's name, not the video's title.
        setTitle(ownerUser.getName());
        String title2 = this.videoItem.getTitle();
        // videoId is filled from the video title. openVideo takes the id straight from
        // videoItem instead.
        setVideoId(title2);
        UserSummary ownerUser2 = this.videoItem.getOwnerUser();
        // Owner avatar URL, or the empty-image marker
        if (ownerUser2.getImageId() != null) {
            UserSummary ownerUser3 = this.videoItem.getOwnerUser();
            CharSequence charSequence = ownerUser3.getImageId();
            if (charSequence.length() > 0) {
                UserSummary ownerUser4 = this.videoItem.getOwnerUser();
                String imageId = ownerUser4.getImageId();
                // For owner image id abc the avatar URL is Hosts.storage() plus
                // o/images%2Fabc?alt=media.
                setThumbnailUrl(Hosts.storage() + "o/images%2F" + imageId + "?alt=media");
            } else {
                setThumbnailUrl("EMPTY_IMAGE_ID");
            }
        } else {
            setThumbnailUrl("EMPTY_IMAGE_ID");
        }
        notifyPropertyChanged(443);
        // Video thumbnail URL, or the empty-image marker
        if (this.videoItem.getActiveThumbnailFileId() != null) {
            CharSequence charSequence2 = this.videoItem.getActiveThumbnailFileId();
            if (charSequence2.length() > 0) {
                String activeThumbnailFileId = this.videoItem.getActiveThumbnailFileId();
                // coverUrl has no setter, so it is assigned directly here and notified once after
                // the branch.
                this.coverUrl = Hosts.storage() + "o/images%2F" + activeThumbnailFileId + "?alt=media";
            } else {
                this.coverUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            this.coverUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(913);
    }

    public static final void loadVideoImage(AppCompatImageView view, String url) {
        imageLoader.loadImage(view, url);
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }


    public final String getTitle() {
        return this.title;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final void openOwnerProfile() {
        ChannelDetailsViewModelListener channelDetailsViewModelListener = this.listener;
        UserSummary ownerUser = this.videoItem.getOwnerUser();
        // The whole owner summary is handed over, so the listener receives more than just an id.
        channelDetailsViewModelListener.openOwnerProfile(ownerUser);
    }

    public final void openVideo() {
        ChannelDetailsViewModelListener channelDetailsViewModelListener = this.listener;
        String videoId2 = this.videoItem.getVideoId();
        channelDetailsViewModelListener.openRecentVideo(videoId2);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        notifyPropertyChanged(443);
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(872);
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
        notifyPropertyChanged(936);
    }

    public static final class VideoImageLoader {
        private VideoImageLoader() {
        }

        public final void loadImage(AppCompatImageView view, String url) {
            // The comparison ignores case, so the marker in any casing shows the placeholder
            // without a network load. Glide also shows the same placeholder while loading and on
            // error.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                Glide.with(view.getContext()).load(url).placeholder(R.drawable.video_placeholder_two).error(R.drawable.video_placeholder_two).into(view);
                return;
            }
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_two));
        }
    }
}
