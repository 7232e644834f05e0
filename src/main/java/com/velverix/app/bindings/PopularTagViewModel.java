/*
 * Formats one popular-tag entry for a data-bound list row: the tag name with a leading "#", plus
 * follower and video counts with singular or plural labels. Each setter stores its text and fires
 * a change notification. After all values are set, the constructor fires the same notifications
 * once more.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;

import app.search.model.challenge.TagsData;

public final class PopularTagViewModel  extends BaseObservable {
     private String followersText;
     private String tagText;
     private String videosText;

    public PopularTagViewModel(Context context, TagsData popularTagsItems) {
        String hashTag = "#";
        // Adds "#" only when it is missing: "surf" becomes "#surf", while "#surf" stays as is.
        setTagText((popularTagsItems.getHashTagName().startsWith(hashTag)) ? popularTagsItems.getHashTagName() : hashTag + popularTagsItems.getHashTagName());
        String string;
        // Only a count of exactly 1 takes the singular label. For example, 1 gives the follower
        // label, while 0 or 5 gives the followers label; the video count follows the same rule.
        if (popularTagsItems.getFollowers() == 1) {
            string = String.valueOf(popularTagsItems.getFollowers()) + " " + context.getString(R.string.follower_label);
        }
        else {
            string = String.valueOf(popularTagsItems.getFollowers()) + " " + context.getString(R.string.followers_label);
        }
        setFollowersText(string);
        String string_;
        if ( popularTagsItems.getVideos() == 1) {
            string_ = String.valueOf(popularTagsItems.getVideos()) + " " + context.getString(R.string.video_label);
        }else {
            string_ = String.valueOf(popularTagsItems.getVideos()) + " " + context.getString(R.string.videos_label);
        }
        setVideosText(string_);

        // setFollowing stores nothing and only fires a notification, so the followed flag is not
        // kept.
        setFollowing(popularTagsItems.isFollowed());
        notifyPropertyChanged(373);
        notifyPropertyChanged(224);
        notifyPropertyChanged(944);
        notifyPropertyChanged(300);
    }
    public final String getFollowersText() {
        return followersText;
    }

    public final String getTagText() {
        return tagText;
    }

    public final String getVideosText() {
        return videosText;
    }

    public final void setFollowersText(String value) {
        followersText = value;
        notifyPropertyChanged(224);
    }

    public final void setFollowing(boolean followed) {
    notifyPropertyChanged(300);
    }

    public final void setTagText( String value) {
        tagText = value;
        notifyPropertyChanged(373);
    }

    public final void setVideosText(String value) {
        videosText = value;
        notifyPropertyChanged(944);
    }
}
