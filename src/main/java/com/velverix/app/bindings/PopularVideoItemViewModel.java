/*
 * Builds the display values for one trending video tile from a TrendingVideo: a title from its
 * channel metadata and a thumbnail image URL. Both are computed once in the constructor and pushed
 * through the setters. Each setter stores its value and raises its own bindable change, so a bound
 * layout picks the value up. The constructor then raises the same changes once more.
 */
package com.velverix.app.bindings;

import androidx.databinding.BaseObservable;

import app.video.model3.TrendingVideo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class PopularVideoItemViewModel extends BaseObservable {

    private String title;

    private String imageUrl = "";


    public PopularVideoItemViewModel(TrendingVideo popularVideoItems) {
        super();
        Intrinsics.checkNotNullParameter(popularVideoItems, "popularVideoItems");
        String name;
        // The channel type is matched ignoring case, so "Hashtag" or "HASHTAG" also gets the
        // prefix; a channel name "surf" becomes "#surf".
        if (StringsKt.equals(popularVideoItems.getChannelMetadata().getChannelType(), "hashtag", true)) {
            name = Intrinsics.stringPlus("#",popularVideoItems.getChannelMetadata().getChannelName());
        } else {
            // Locations, sports and all other channel types show the plain name
            if (!StringsKt.equals(popularVideoItems.getChannelMetadata().getChannelType(), "location", true)) {
                StringsKt.equals(popularVideoItems.getChannelMetadata().getChannelType(), "sport", true);
            }
            name = popularVideoItems.getChannelMetadata().getChannelName();
        }

        setTitle(name);

        boolean hasThumbnail = false;
        // An empty file id leaves the URL empty rather than building a link to no file. For id
        // "abc" the URL is the storage host followed by "o/images%2Fabc?alt=media", where %2F is
        // the URL-encoded slash between folder and file name.
        if (popularVideoItems.getActiveThumbnailFileId().length() > 0) {
            hasThumbnail = true;
        }
        if (hasThumbnail){
            setImageUrl(Hosts.storage() + "o/images%2F"+popularVideoItems.getActiveThumbnailFileId()+"?alt=media");
        } else {
            setImageUrl("");
        }
        notifyPropertyChanged(830);
        notifyPropertyChanged(373);
        notifyPropertyChanged(830);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(373);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(830);
    }


}
