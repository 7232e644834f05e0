/*
 * Models one item of a FollowingRecentVideoResponse. Getters expose the thumbnail file id, owner,
 * title and video id. There is no equals or hashCode, so instances compare by identity.
 */
package app.video.model3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.app.core.data.remote.video.model.response.VideoAsset;

/**
 * Java serialization of this object also requires VideoAsset to be serializable, as
 * RecentVideoOwner already is.
 */
public final class RecentVideo implements Serializable {
    @SerializedName("videoId")
    private String videoId;

    @SerializedName("title")
    private String title;

    /**
     * Boxed Long, Double and Integer fields stay null when absent from the JSON, unlike the
     * primitives in TrendingVideo.
     */
    @SerializedName("ratings")
    private Long ratings;

    @SerializedName("averageRating")
    private Double averageRating;

    @SerializedName("views")
    private Integer views;

    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;

    /**
     * Typed as VideoAsset, not MuxVideoData or TrendingMuxVideoData.
     */
    @SerializedName("muxVideoData")
    private VideoAsset muxVideoData;

    @SerializedName("ownerUser")
    private RecentVideoOwner ownerUser;

    public final String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    public final RecentVideoOwner getOwnerUser() {
        return ownerUser;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return videoId;
    }
}
