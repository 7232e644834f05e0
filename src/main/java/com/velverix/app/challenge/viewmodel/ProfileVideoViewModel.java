/*
 * Turns one TaggedVideo into a list row's title and thumbnail URL, notifying bindings as each is
 * set.
 */
package com.velverix.app.challenge.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.invite.response.TaggedVideo;
import app.network.calls.Hosts;

public final class ProfileVideoViewModel extends BaseObservable {

    private String videoTitle;
    private String thumbnailUrl;

    public ProfileVideoViewModel(Context context, TaggedVideo profileVideoListModel) {
        super();
        String url = "";
        this.thumbnailUrl = "";
        setVideoTitle(profileVideoListModel.getTitle());

        // A URL is built only for a non-empty file id. For example, id "abc" gives the storage
        // host plus "o/images%2Fabc?alt=media", where %2F is an encoded slash. Otherwise the
        // thumbnail URL stays "".
        if (profileVideoListModel.getActiveThumbnailFileId() != null &&
                profileVideoListModel.getActiveThumbnailFileId().length() > 0) {
            url = Hosts.storage() + "o/images%2F"
                    + profileVideoListModel.getActiveThumbnailFileId() + "?alt=media";
        }
        setThumbnailUrl(url);
        notifyPropertyChanged(830);
    }

    public String getVideoTitle() {
        return this.videoTitle;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        notifyPropertyChanged(373);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        notifyPropertyChanged(830);
    }
}
