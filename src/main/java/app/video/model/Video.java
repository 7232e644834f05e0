/*
 * Gson model of a single video as returned by getVideo and getPublicVideo: counts, ratings, owner,
 * credit, location, hashtags, tagged athletes and an optional challenge. Numbers and flags are
 * boxed, so a key missing from the JSON leaves null rather than zero or false, and callers must
 * check for null before unboxing. Most fields have getters, and setFavorite is the only setter, so
 * favorite is the one field the class lets callers replace. There is no equals or hashCode, so
 * instances compare by identity.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Video {
    @Expose
    @SerializedName("createdBy")
    private String createdBy;
    @Expose
    @SerializedName("updatedBy")
    private String updatedBy;
    @Expose
    @SerializedName("createdAt")
    private Long createdAt;
    @Expose
    @SerializedName("updatedAt")
    private Long updatedAt;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("ratings")
    private Integer ratings;
    @Expose
    @SerializedName("userRating")
    private Integer userRating;
    @Expose
    @SerializedName("averageRating")
    private Double averageRating;
    @Expose
    @SerializedName("views")
    private Integer views;
    @Expose
    @SerializedName("comments")
    private Integer comments;
    @Expose
    @SerializedName("sportId")
    private String sportId;
    /**
     * public is a Java keyword, so the JSON key public is stored in publicVideo and read through
     * getPublicVideo.
     */
    @Expose
    @SerializedName("public")
    private Boolean publicVideo;
    @Expose
    @SerializedName("originalAudio")
    private Boolean originalAudio;
    @Expose
    @SerializedName("spotifyPlaylistId")
    private String spotifyPlaylistId;
    @Expose
    @SerializedName("videoCredit")
    private Boolean videoCredit;
    @Expose
    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;
    @Expose
    @SerializedName("muxVideoData")
    private VideoAsset muxVideoData;
    @Expose
    @SerializedName("videoCreditUser")
    private AthleteSummary videoCreditUser;
    @Expose
    @SerializedName("ownerUser")
    private UserProfile ownerUser;
    @Expose
    @SerializedName("location")
    private VideoLocation location;
    @Expose
    @SerializedName("videoHashTags")
    private List<VideoHashTag> videoHashTags;
    /**
     * The elements are typed only as Object, so Gson fills them with its generic JSON
     * representations; this list has no getter.
     */
    @Expose
    @SerializedName("videoThumbnails")
    private List<Object> videoThumbnails;
    @Expose
    @SerializedName("videoAthletes")
    private List<TaggedAthlete> videoAthletes;
    @Expose
    @SerializedName("challenge")
    private Challenge challenge;
    @Expose
    @SerializedName("judgeRating")
    private Integer judgeRating;
    @Expose
    @SerializedName("judgeAverageRating")
    private Double judgeAverageRating;
    /**
     * Starts as FALSE because Gson builds the object through the implicit no-argument constructor,
     * so the initializer runs and the value survives when the key is missing. An explicit JSON
     * null still replaces it with null. participantVideo and deviceRated follow the same rule.
     */
    @Expose
    @SerializedName("favorite")
    private Boolean favorite = Boolean.FALSE;
    @Expose
    @SerializedName("participantVideo")
    private Boolean participantVideo = Boolean.FALSE;
    @Expose
    @SerializedName("deviceRated")
    private Boolean deviceRated = Boolean.FALSE;

    public final Double getAverageRating() {
        return this.averageRating;
    }

    public final Challenge getChallenge() {
        return this.challenge;
    }

    public final Integer getComments() {
        return this.comments;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Boolean getDeviceRated() {
        return this.deviceRated;
    }

    public final Boolean getFavorite() {
        return this.favorite;
    }

    public final String getId() {
        return this.id;
    }

    public final Double getJudgeAverageRating() {
        return this.judgeAverageRating;
    }

    public final Integer getJudgeRating() {
        return this.judgeRating;
    }

    public final VideoLocation getLocation() {
        return this.location;
    }

    public final VideoAsset getMuxVideoData() {
        return this.muxVideoData;
    }

    public final Boolean getOriginalAudio() {
        return this.originalAudio;
    }

    public final UserProfile getOwnerUser() {
        return this.ownerUser;
    }

    public final Boolean getParticipantVideo() {
        return this.participantVideo;
    }

    public final Boolean getPublicVideo() {
        return this.publicVideo;
    }

    public final Integer getRatings() {
        return this.ratings;
    }

    public final String getSportId() {
        return this.sportId;
    }

    public final String getSpotifyPlaylistId() {
        return this.spotifyPlaylistId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getUserRating() {
        return this.userRating;
    }

    public final List<TaggedAthlete> getVideoAthletes() {
        return this.videoAthletes;
    }

    public final AthleteSummary getVideoCreditUser() {
        return this.videoCreditUser;
    }

    public final List<VideoHashTag> getVideoHashTags() {
        return this.videoHashTags;
    }

    public final Integer getViews() {
        return this.views;
    }

    /**
     * This is the only setter, and it accepts null; after a null, getFavorite returns null rather
     * than the FALSE default.
     */
    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
}
