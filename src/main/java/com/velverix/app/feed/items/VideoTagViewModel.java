/*
 * Builds a trending-video tag from a TrendingVideo. The title is the channel name, with a '#'
 * prefix when the channel type is hashtag in any letter case. The thumbnail URL is built from the
 * active thumbnail file id under Hosts.storage(). The setters notify the title and thumbnail ids,
 * and the constructor repeats those notifications once both values are set.
 */
package com.velverix.app.feed.items;

import androidx.databinding.BaseObservable;

import app.video.model3.TrendingVideo;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class VideoTagViewModel extends BaseObservable {

    private String thumbnailUrl = "";
    private String title;

    /**
     * The channel metadata, its type and the thumbnail file id must be non-null, since each is
     * read without a check.
     */
    public VideoTagViewModel(TrendingVideo popularVideoItems) {
        String type = popularVideoItems.getChannelMetadata().getChannelType();
        String str = "hashtag";
        // Hashtag channels get a leading '#'; every other channel shows its plain name.
        if (StringsKt.equals(type, str, true)) {
            // The match ignores case, so "HashTag" also takes this branch. For example, the name
            // skate gives "#skate".
            type = "#" + popularVideoItems.getChannelMetadata().getChannelName();
        } else {
            if (!StringsKt.equals(popularVideoItems.getChannelMetadata().getChannelType(), "location", true)) {
                StringsKt.equals(popularVideoItems.getChannelMetadata().getChannelType(), "sport", true);
            }
            type = popularVideoItems.getChannelMetadata().getChannelName();
        }
        setTitle(type);
        // An empty id gives "". The id x1, for example, gives the storage host followed by
        // "o/images%2Fx1?alt=media".
        if (popularVideoItems.getActiveThumbnailFileId().length() > 0) {
            setThumbnailUrl(Hosts.storage() + "o/images%2F"
                    + popularVideoItems.getActiveThumbnailFileId() + "?alt=media");
        } else {
            setThumbnailUrl("");
        }
        // Both setters have already notified these ids, so these calls only resend the refreshes.
        notifyPropertyChanged(830);
        notifyPropertyChanged(373);
        notifyPropertyChanged(830);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(373);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        notifyPropertyChanged(830);
    }
}
