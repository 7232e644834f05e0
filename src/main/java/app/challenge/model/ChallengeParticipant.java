/*
 * Gson model of one person attached to a challenge, used as an entry of ChallengeList, carrying
 * profile, rating, invitation and video fields. The rating and follow fields use boxed types, so
 * an absent key reads back as null rather than zero or false, and callers must null-check before
 * unboxing. Java serialization also works through the nested CountryInfo, which is Serializable
 * too.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChallengeParticipant implements Serializable {

    @SerializedName("accountType")
    @Expose
    private String accountType;

    @SerializedName("averageRating")
    @Expose
    private Double averageRating;

    @SerializedName("country")
    @Expose
    private CountryInfo country;

    @SerializedName("followed")
    @Expose
    private Boolean followed;

    @SerializedName("imageId")
    @Expose
    private String imageId;

    /**
     * Kept as the raw server string; this class checks no allowed values.
     */
    @SerializedName("invitationStatus")
    @Expose
    private String invitationStatus;

    @SerializedName("judgeAverageRating")
    @Expose
    private Double judgeAverageRating;

    @SerializedName("judgeRating")
    @Expose
    private Double judgeRating;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * A boxed Integer, so a missing count stays null instead of 0.
     */
    @SerializedName("noOfRatings")
    @Expose
    private Integer noOfRatings;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("videoId")
    @Expose
    private String videoId;

    @SerializedName("videoThumbnailFileId")
    @Expose
    private String videoThumbnailFileId;

    public final Double getAverageRating() {
        return this.averageRating;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final String getInvitationStatus() {
        return this.invitationStatus;
    }

    public final Double getJudgeAverageRating() {
        return this.judgeAverageRating;
    }

    public final Double getJudgeRating() {
        return this.judgeRating;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoThumbnailFileId() {
        return this.videoThumbnailFileId;
    }
}
