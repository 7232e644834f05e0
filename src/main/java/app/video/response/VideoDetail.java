/*
 * Gson target for a full video record that adds an owner UserProfile and ChannelMetadata to the
 * usual id, title, rating, view, thumbnail and VideoAsset fields. Here averageRating has no
 * default, so it stays null when absent.
 */
package app.video.response;

import app.video.model.UserProfile;
import app.video.model.VideoAsset;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoDetail implements Serializable {
    @SerializedName("videoId")
    @Expose
    private String videoId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("ratings")
    @Expose
    private Integer ratings;

    @SerializedName("averageRating")
    @Expose
    private Double averageRating;

    @SerializedName("views")
    @Expose
    private Integer views;

    @SerializedName("activeThumbnailFileId")
    @Expose
    private String activeThumbnailFileId;

    @SerializedName("muxVideoData")
    @Expose
    private VideoAsset muxVideoData;

    @SerializedName("ownerUser")
    @Expose
    private UserProfile ownerUser;

    @SerializedName("channelMetadata")
    @Expose
    private ChannelMetadata channelMetadata;

    /**
     * Returns the value of activeThumbnailFileId.
     */
    public String getBio() {
        return activeThumbnailFileId;
    }

    /**
     * Returns the channelMetadata field.
     */
    public ChannelMetadata getCity() {
        return channelMetadata;
    }

    /**
     * Returns the videoId field.
     */
    public String getCoverImageFileId() {
        return videoId;
    }
}
