/*
 * Holds one challenge submission as parsed by Gson: the video ids, title, ratings, rank,
 * contributor and the video data under muxVideoData. Getters expose the id, thumbnail id,
 * contributor, sponsored flag and the three ratings, and the other fields are bound with no
 * getter. The rating fields are boxed Doubles, so each of those getters returns null when its key
 * is absent.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import com.app.core.data.remote.video.model.response.VideoAsset;

public final class Submission implements Serializable {

    @SerializedName(value = "id")
    @Expose
    private String id;

    @SerializedName(value = "videoFileId")
    @Expose
    private String videoFileId;

    @SerializedName(value = "videoThumbnailFileId")
    @Expose
    private String videoThumbnailFileId;

    @SerializedName(value = "title")
    @Expose
    private String title;

    /**
     * averageRating, judgeRating and judgeAverageRating come from three separate keys; nothing
     * here derives one from another.
     */
    @SerializedName(value = "averageRating")
    @Expose
    private Double averageRating;

    @SerializedName(value = "noOfRatings")
    @Expose
    private Integer noOfRatings;

    @SerializedName(value = "contributor")
    @Expose
    private Contributor contributor;

    @SerializedName(value = "rank")
    @Expose
    private Integer rank;

    /**
     * Set to false at declaration, so it stays false when the key is absent, because Gson runs
     * this initializer through the no-arg constructor before it reads the JSON.
     */
    @SerializedName(value = "sponsored")
    @Expose
    private final Boolean sponsored = false;

    @SerializedName(value = "judgeRating")
    @Expose
    private Double judgeRating;

    /**
     * Bound to VideoAsset from the core video model; no getter here returns it.
     */
    @SerializedName(value = "muxVideoData")
    @Expose
    private VideoAsset muxVideoData;

    @SerializedName(value = "judgeAverageRating")
    @Expose
    private Double judgeAverageRating;

    public Submission() {

    }

    public final Double getAverageRating() {
        return averageRating;
    }

    public final Contributor getContributor() {
        return contributor;
    }

    public final String getId() {
        return id;
    }

    public final Double getJudgeAverageRating() {
        return judgeAverageRating;
    }

    public final Double getJudgeRating() {
        return judgeRating;
    }

    public final Boolean getSponsored() {
        return sponsored;
    }

    public final String getVideoThumbnailFileId() {
        return videoThumbnailFileId;
    }


}
