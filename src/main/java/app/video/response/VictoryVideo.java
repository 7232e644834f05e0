/*
 * Gson target for a video entry with rating and view stats, a prize amount, a thumbnail file id, a
 * nested VideoAsset and owner UserProfile, month and year integers, a victory title and
 * ChannelMetadata. Getters cover the id, thumbnail, channel metadata, month, year, prize and
 * victory title; title, ratings, views, the asset and the owner are filled but not read here.
 */
package app.video.response;

import app.video.model.UserProfile;
import app.video.model.VideoAsset;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VictoryVideo implements Serializable {
    @SerializedName("videoId")
    @Expose
    private String videoId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Starts at 0.0, so an absent key reads as zero, yet an explicit JSON null still overwrites
     * it.
     */
    @SerializedName("averageRating")
    @Expose
    private Double averageRating = 0.0;

    @SerializedName("ratings")
    @Expose
    private Integer ratings;

    @SerializedName("views")
    @Expose
    private Integer views;

    @SerializedName("priceMoney")
    @Expose
    private Double priceMoney;

    @SerializedName("activeThumbnailFileId")
    @Expose
    private String activeThumbnailFileId;

    @SerializedName("muxVideoData")
    @Expose
    private VideoAsset muxVideoData;

    @SerializedName("ownerUser")
    @Expose
    private UserProfile ownerUser;

    /**
     * Month and year are boxed, so either one is null when its key is missing, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("month")
    @Expose
    private Integer month;

    @SerializedName("year")
    @Expose
    private Integer year;

    @SerializedName("victoryTitle")
    @Expose
    private String victoryTitle;

    @SerializedName("channelMetadata")
    @Expose
    private ChannelMetadata channelMetadata;

    public String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    public ChannelMetadata getChannelMetadata() {
        return channelMetadata;
    }

    public Integer getMonth() {
        return month;
    }

    public Double getPriceMoney() {
        return priceMoney;
    }

    public String getVictoryTitle() {
        return victoryTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public Integer getYear() {
        return year;
    }
}
