/*
 * Models one video record as the server returns it from the create, get and update calls in
 * VideoApi. It nests the challenge, location, owner, credit user, athletes, hashtags and
 * thumbnails as their own model types. Gson fills each field from the JSON key in its
 * @SerializedName. @Expose matters only if the Gson instance excludes fields that lack it. Getters
 * hand back the stored objects and lists directly, and three setters let the challenge, its id and
 * the location be replaced after parsing.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import com.app.core.data.remote.video.model.response.VideoAsset;

public final class VideoCreateResponse implements Serializable {
    @SerializedName("activeThumbnailFileId")
    @Expose
    private String activeThumbnailFileId;
    @SerializedName("averageRating")
    @Expose
    private Float averageRating;
    @SerializedName("challenge")
    @Expose
    private VideoChallenge challenge;
    @SerializedName("challengeId")
    @Expose
    private String challengeId;
    @SerializedName("createdAt")
    @Expose
    private Long createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("favorite")
    @Expose
    private Boolean favorite;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("location")
    @Expose
    private VideoLocation location;
    /**
     * VideoAsset comes from another package. Java serialization of this response with muxVideoData
     * set succeeds only if VideoAsset is Serializable.
     */
    @SerializedName("muxVideoData")
    @Expose
    private VideoAsset muxVideoData;
    @SerializedName("originalAudio")
    @Expose
    private Boolean originalAudio;
    @SerializedName("ownerUser")
    @Expose
    private VideoOwnerUser ownerUser;
    /**
     * public is a Java keyword, so the JSON key is bound to isPublic through SerializedName.
     * Changing the annotation value would break the mapping in both directions.
     */
    @SerializedName("public")
    @Expose
    private Boolean isPublic;
    @SerializedName("ratings")
    @Expose
    private Integer ratings;
    @SerializedName("sportId")
    @Expose
    private String sportId;
    @SerializedName("spotifyPlaylistId")
    @Expose
    private String spotifyPlaylistId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updatedAt")
    @Expose
    private Long updatedAt;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("userRating")
    @Expose
    private Integer userRating;
    /**
     * These lists stay null, not empty, when their key is absent, so check for null before
     * iterating.
     */
    @SerializedName("videoAthletes")
    @Expose
    private ArrayList<VideoAthlete> videoAthletes;
    @SerializedName("videoCredit")
    @Expose
    private Boolean videoCredit;
    @SerializedName("videoCreditUser")
    @Expose
    private VideoCreditUser videoCreditUser;
    @SerializedName("videoHashTags")
    @Expose
    private ArrayList<VideoHashTag> videoHashTags;
    @SerializedName("videoThumbnails")
    @Expose
    private ArrayList<VideoThumbnail> videoThumbnails;
    @SerializedName("views")
    @Expose
    private Integer views;

    public final String getActiveThumbnailFileId() {
        return this.activeThumbnailFileId;
    }

    public final VideoChallenge getChallenge() {
        return this.challenge;
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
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

    /**
     * Returns the boxed value, which is null when the server omitted public. Unboxing it directly
     * would throw a NullPointerException.
     */
    public final Boolean getPublic() {
        return this.isPublic;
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

    /**
     * Returns the stored list itself, so adding or removing items through it changes this
     * response.
     */
    public final ArrayList<VideoAthlete> getVideoAthletes() {
        return this.videoAthletes;
    }

    public final VideoCreditUser getVideoCreditUser() {
        return this.videoCreditUser;
    }

    public final ArrayList<VideoHashTag> getVideoHashTags() {
        return this.videoHashTags;
    }

    public final ArrayList<VideoThumbnail> getVideoThumbnails() {
        return this.videoThumbnails;
    }

    /**
     * Setting the challenge does not update challengeId. The two fields are independent, and the
     * caller must keep them in step.
     */
    public final void setChallenge(VideoChallenge videoChallenge) {
        this.challenge = videoChallenge;
    }

    public final void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public final void setLocation(VideoLocation videoLocation) {
        this.location = videoLocation;
    }
}
