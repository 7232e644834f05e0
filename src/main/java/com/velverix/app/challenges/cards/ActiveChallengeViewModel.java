/*
 * Turns one VideoDetail into a challenge card. The constructor takes the title from the channel
 * metadata returned by getCity() and builds an image URL from the bio, and the two open methods
 * forward taps to the UserProfileListener. Each setter stores its value and raises its own
 * data-binding property id so bound views refresh. getCity() has to return metadata, because the
 * constructor and both taps throw at a null check otherwise.
 */
package com.velverix.app.challenges.cards;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.userprofile.UserProfileListener;

import app.video.response.ChannelMetadata;
import app.video.response.VideoDetail;

import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class ActiveChallengeViewModel extends BaseObservable {

    private VideoDetail activeChallengeModel;
    private UserProfileListener userProfileListener;
    private String title;
    private String imageUrl;

    public ActiveChallengeViewModel(VideoDetail activeChallengeModel, UserProfileListener userProfileViewModelListener) {
        Intrinsics.checkNotNullParameter(activeChallengeModel, "activeChallengeModel");
        Intrinsics.checkNotNullParameter(userProfileViewModelListener, "userProfileViewModelListener");
        imageUrl = "";
        this.activeChallengeModel = activeChallengeModel;
        this.userProfileListener = userProfileViewModelListener;
        ChannelMetadata channelMetadata = activeChallengeModel.getCity();
        Intrinsics.checkNotNull(channelMetadata);
        setTitle(channelMetadata.getChannelName());
        // The bio is used as an image file id: a bio "abc" gives Hosts.storage() +
        // "o/images%2Fabc?alt=media", where %2F is the percent-encoded slash, and a null or empty
        // bio leaves the URL empty.
        if (activeChallengeModel.getBio() != null) {
            CharSequence bio = activeChallengeModel.getBio();
            Intrinsics.checkNotNull(bio);
            if (bio.length() > 0) {
                setImageUrl(Hosts.storage() + "o/images%2F" + activeChallengeModel.getBio() + "?alt=media");
            } else {
                setImageUrl("");
            }
        } else {
            setImageUrl("");
        }
        // Raises the image property id again after setImageUrl has already raised it.
        notifyPropertyChanged(830);
    }

    /**
     * Passes the whole channel metadata to onPostClicked; nothing else from the video is sent.
     */
    public final void openChallenge() {
        UserProfileListener userProfileListener = this.userProfileListener;
        ChannelMetadata channelMetadata = this.activeChallengeModel.getCity();
        Intrinsics.checkNotNull(channelMetadata);
        userProfileListener.onPostClicked(channelMetadata);
    }

    /**
     * Sends the cover image file id first, then the channel type, id and name and the fixed sort
     * string "most-recent"; a null in any of them throws before the listener is called.
     */
    public final void openVideo() {
        UserProfileListener userProfileListener = this.userProfileListener;
        String coverImageFileId = this.activeChallengeModel.getCoverImageFileId();
        Intrinsics.checkNotNull(coverImageFileId);
        ChannelMetadata metadataForType = this.activeChallengeModel.getCity();
        Intrinsics.checkNotNull(metadataForType);
        String channelType = metadataForType.getChannelType();
        Intrinsics.checkNotNull(channelType);
        ChannelMetadata metadataForId = this.activeChallengeModel.getCity();
        Intrinsics.checkNotNull(metadataForId);
        String channelId = metadataForId.getChannelId();
        Intrinsics.checkNotNull(channelId);
        ChannelMetadata metadataForName = this.activeChallengeModel.getCity();
        Intrinsics.checkNotNull(metadataForName);
        String channelName = metadataForName.getChannelName();
        Intrinsics.checkNotNull(channelName);
        userProfileListener.openVideo(coverImageFileId, channelType, channelId, channelName, "most-recent");
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() { return imageUrl; }

    public final void setTitle(String value) {
        title = value;
        notifyPropertyChanged(373);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(830);
    }
}
