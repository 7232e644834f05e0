/*
 * Builds the observable state of one video card from a followed user's RecentVideo. The
 * constructor copies the owner's name and the video title, then turns two storage file ids into
 * media URLs under Hosts.storage(). Getters expose these values to data binding, and each setter
 * notifies its own property id so bound views refresh. The static bindAvatar forwards to one
 * shared AvatarLoader. That loader shows a default user drawable for an empty URL and otherwise
 * has Glide load the image circle-cropped.
 */
package com.velverix.app.feed.items;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

import app.video.model3.RecentVideo;
import app.video.model3.RecentVideoOwner;

import de.hdodenhof.circleimageview.CircleImageView;
import app.network.calls.Hosts;

public final class FollowingItemViewModel extends BaseObservable {
    /**
     * One shared, stateless loader. Its constructor is private, so only code in this file can
     * create one, and bindAvatar always goes through this instance.
     */
    public static final AvatarLoader binder = new AvatarLoader();
    private String thumbnailUrl = "";
    private String description;
    private String ownerImageUrl = "";

    private String name;

    public static final class AvatarLoader {
        private AvatarLoader() {
        }

        public final void loadAvatar(CircleImageView circleImageView, String url) {
            // Null and empty URLs both fall back to the bundled drawable, so Glide is never asked
            // to load an empty string.
            if (url == null || url.length() == 0) {
                circleImageView.setImageDrawable(ContextCompat.getDrawable(circleImageView.getContext(), R.drawable.user_default_image));
            } else {
                Glide.with(circleImageView.getContext()).load(url).apply(new RequestOptions().circleCrop()).into(circleImageView);
            }
        }
    }

    public FollowingItemViewModel(RecentVideo followingItems) {
        // The owner user must be non-null, since its name and later its image id are read without
        // a check.
        RecentVideoOwner ownerUser = followingItems.getOwnerUser();
        setName(ownerUser.getName());
        setDescription(followingItems.getTitle());
        // setThumbnailUrl takes the video's thumbnail file id, not the owner's image. For id "abc"
        // the URL ends "images%2Fabc?alt=media", where %2F is an encoded slash, so the object path
        // is images/abc. A null or empty id gives "".
        if (followingItems.getActiveThumbnailFileId() == null || followingItems.getActiveThumbnailFileId().length() <= 0) {
            setThumbnailUrl("");
        } else {
            setThumbnailUrl(Hosts.storage() + "o/images%2F"
                    + followingItems.getActiveThumbnailFileId() + "?alt=media");
        }
        // setThumbnailUrl has already notified this id, so this call sends a second refresh for
        // the same property.
        notifyPropertyChanged(830);
        // setAvatarUrl takes the owner's image id by the same rule, and a null or empty id
        // gives "".
        if (followingItems.getOwnerUser().getImageId() == null || followingItems.getOwnerUser().getImageId().length() <= 0) {
            setAvatarUrl("");
        } else {
            setAvatarUrl(Hosts.storage() + "o/images%2F"
                    + followingItems.getOwnerUser().getImageId() + "?alt=media");
        }
        notifyPropertyChanged(445);
    }

    /**
     * Static entry point for data binding. It only forwards the view and URL to the shared loader.
     */
    public static final void bindAvatar(CircleImageView circleImageView, String url) {
        binder.loadAvatar(circleImageView, url);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    /** The owner's image (property 445). */
    public final String getAvatarUrl() {
        return this.ownerImageUrl;
    }

    /** The video's thumbnail (property 830). */
    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(160);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }

    public final void setAvatarUrl(String ownerImageUrl) {
        this.ownerImageUrl = ownerImageUrl;
        notifyPropertyChanged(445);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        notifyPropertyChanged(830);
    }
}
