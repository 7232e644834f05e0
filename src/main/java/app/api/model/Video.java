/*
 * Gson model for one video inside a VideoPage, carrying its id, title, rating data, thumbnail file
 * id, a VideoAsset from the core data layer and the owning UserSummary.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.app.core.data.remote.video.model.response.VideoAsset;

public final class Video implements Serializable {

    @Expose
    @SerializedName("videoId")
    private String videoId;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * ratings, views and muxVideoData have no getters, so they are parsed but cannot be read
     * outside this class.
     */
    @Expose
    @SerializedName("ratings")
    private Long ratings;

    /**
     * averageRating is a boxed Double and stays null when the JSON omits it, so callers must check
     * it before unboxing.
     */
    @Expose
    @SerializedName("averageRating")
    private Double averageRating;

    @Expose
    @SerializedName("views")
    private Long views;

    @Expose
    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;

    @Expose
    @SerializedName("muxVideoData")
    private VideoAsset muxVideoData;

    /**
     * ownerUser is null when the JSON has no ownerUser object.
     */
    @Expose
    @SerializedName("ownerUser")
    private UserSummary ownerUser;

    public final String getActiveThumbnailFileId() {
        return this.activeThumbnailFileId;
    }

    public final Double getAverageRating() {
        return this.averageRating;
    }

    public final UserSummary getOwnerUser() {
        return this.ownerUser;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoId() {
        return this.videoId;
    }
}
