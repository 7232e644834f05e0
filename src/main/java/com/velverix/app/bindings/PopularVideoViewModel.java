/*
 * Prepares one popular-video row: creator name, title, a thumbnail URL and a creator avatar URL,
 * both built from the storage host and file ids. The avatar is not left to data binding like the
 * other fields. The constructor loads it straight into the CircleImageView it receives, so that
 * view must exist when the model is built.
 */
package com.velverix.app.bindings;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

import app.search.model.challenge.VideosData;

import de.hdodenhof.circleimageview.CircleImageView;
import app.network.calls.Hosts;

public final class PopularVideoViewModel   extends BaseObservable {
    private String videoImageUrl ;
    private String profileImageUrl;
    private String videoTitle;
    private String creatorName;

    public PopularVideoViewModel(VideosData popularVideoItems, CircleImageView imgProfile) {
        String imgBaseUrl = Hosts.storage() + "o/images%2F";
        this.videoImageUrl = "";
        this.profileImageUrl = "";

        setCreatorName(popularVideoItems.getOwnerUser().getName());
        setVideoTitle(popularVideoItems.getTitle());

        // An empty thumbnail id gives an empty URL rather than a storage path. Example: id "t1"
        // gives the storage host + "o/images%2Ft1?alt=media".
        if (!(Integer.valueOf(popularVideoItems.getActiveThumbnailFileId().length()) > 0)) {
            setVideoImageUrl("");
        } else {
            setVideoImageUrl(imgBaseUrl + popularVideoItems.getActiveThumbnailFileId() + "?alt=media");
        }
        notifyPropertyChanged(830);


        // A null or empty avatar id leaves the URL empty, which loadProfileImage turns into the
        // fallback drawable.
        if (popularVideoItems.getOwnerUser().getImageId() != null
                && popularVideoItems.getOwnerUser().getImageId().length() != 0) {
            setProfileImageUrl(imgBaseUrl + popularVideoItems.getOwnerUser().getImageId() + "?alt=media");
        } else {
            setProfileImageUrl("");
        }
        notifyPropertyChanged(445);

        // This must come after the avatar URL is set, because the call reads the profileImageUrl
        // field.
        loadProfileImage(imgProfile,profileImageUrl);

    }

    public final String getVideoTitle() {
        return videoTitle;
    }

    public final String getCreatorName() {
        return creatorName;
    }

    public final String getVideoImageUrl() {
        return videoImageUrl;
    }

    /**
     * A null or empty path shows the fallback drawable at once. Otherwise Glide loads a
     * circle-cropped image, showing the same drawable while loading and on error.
     */
    public final void loadProfileImage(CircleImageView view, String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            CircleImageView circleImageView = view;
            circleImageView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.skull_overlay));
        } else {
            Glide.with(view.getContext()).load(imagePath).apply(new RequestOptions().circleCrop()).error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).into(view);
        }
    }

    public final void setVideoTitle(String value) {
        this.videoTitle = value;
        notifyPropertyChanged(160);
    }

    public final void setCreatorName(String value) {
        this.creatorName = value;
        notifyPropertyChanged(373);
    }

    public final void setProfileImageUrl(String value) {
        this.profileImageUrl = value;
        notifyPropertyChanged(445);
    }

    public final void setVideoImageUrl(String value) {
        this.videoImageUrl = value;
        notifyPropertyChanged(830);
    }
}
