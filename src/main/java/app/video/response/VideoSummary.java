/*
 * Gson target for one video in a list: id, title, average rating, rating count, views, thumbnail
 * file id and a VideoAsset. VideoBrief holds the same fields, but this class also exposes the
 * rating and view numbers through getters.
 */
package app.video.response;

import app.video.model.VideoAsset;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoSummary implements Serializable {
    @SerializedName("videoId")
    @Expose
    private String videoId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("averageRating")
    @Expose
    private Double averageRating = 0.0;

    @SerializedName("ratings")
    @Expose
    private Integer ratings;

    @SerializedName("views")
    @Expose
    private Integer views;

    @SerializedName("activeThumbnailFileId")
    @Expose
    private String activeThumbnailFileId;

    @SerializedName("muxVideoData")
    @Expose
    private VideoAsset muxVideoData;

    public String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    /**
     * Returns 0.0 when the key was absent, because of the field initializer, but null if the JSON
     * held an explicit null.
     */
    public Double getAverageRating() {
        return averageRating;
    }

    /**
     * Ratings and views are boxed Integers and may be null, so unboxing them without a check
     * throws.
     */
    public Integer getRatings() {
        return ratings;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public Integer getViews() {
        return views;
    }
}
