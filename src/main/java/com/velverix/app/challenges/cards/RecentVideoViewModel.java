/*
 * Turns a VideoBrief into a card title and a thumbnail URL, with each setter storing its value and
 * raising its own data-binding property id.
 */
package com.velverix.app.challenges.cards;

import androidx.databinding.BaseObservable;

import app.video.response.VideoBrief;

import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class RecentVideoViewModel extends BaseObservable {
    private String videoTitle;
    /**
     * Starts empty, the same value the constructor stores when there is no usable file id.
     */
    private String thumbnailUrl = "";

    public RecentVideoViewModel(VideoBrief recentVideoItems) {
        Intrinsics.checkNotNullParameter(recentVideoItems, "recentVideoItems");
        setVideoTitle(recentVideoItems.getTitle());
        // A null or empty file id gives an empty URL; otherwise the id sits between
        // Hosts.storage() + "o/images%2F" and "?alt=media", so "t1" yields
        // ...o/images%2Ft1?alt=media.
        if (recentVideoItems.getActiveThumbnailFileId() != null) {
            CharSequence activeThumbnailFileId = recentVideoItems.getActiveThumbnailFileId();
            Intrinsics.checkNotNull(activeThumbnailFileId);
            if (activeThumbnailFileId.length() > 0) {
                String thumbnailFileId = recentVideoItems.getActiveThumbnailFileId();
                Intrinsics.checkNotNull(thumbnailFileId);
                setThumbnailUrl(Hosts.storage() + "o/images%2F" + thumbnailFileId + "?alt=media");
            } else {
                setThumbnailUrl("");
            }
        } else {
            setThumbnailUrl("");
        }
        // Raises the thumbnail property id again after setThumbnailUrl already did.
        notifyPropertyChanged(830);
    }

    public final String getVideoTitle() {
        return videoTitle;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        notifyPropertyChanged(373);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        notifyPropertyChanged(830);
    }
}
