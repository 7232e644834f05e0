/*
 * Gson target for a short video record: id, title, rating stats, views, thumbnail file id and a
 * nested VideoAsset. Only the thumbnail id, title and video id are readable, and averageRating
 * starts at 0.0, so an absent key reads as zero.
 */
package app.video.response;

import app.video.model.VideoAsset;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoBrief implements Serializable {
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

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
