/*
 * Holds the full body for createVideo and updateVideo: title, text, visibility, sport, challenge,
 * audio options, location, athletes, credit, hashtags, file and thumbnails. Callers fill it
 * through setters, and it has no getters, so its contents show only once Gson writes the JSON.
 * Related objects are sent by id or through their own request types, not as the response model
 * classes.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoRequest implements Serializable {
    @SerializedName("activeThumbnailId")
    @Expose
    private String activeThumbnailId;
    @SerializedName("challengeId")
    @Expose
    private String challengeId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private LocationRequest location;
    @SerializedName("originalAudio")
    @Expose
    private Boolean originalAudio;
    /**
     * public is a reserved word, so isPublic carries the JSON key public, the same key
     * VideoCreateResponse reads.
     */
    @SerializedName("public")
    @Expose
    private Boolean isPublic;
    @SerializedName("sportId")
    @Expose
    private String sportId;
    @SerializedName("spotifyPlaylistId")
    @Expose
    private String spotifyPlaylistId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("videoAthletes")
    @Expose
    private ArrayList<VideoAthleteRequest> videoAthletes;
    @SerializedName("videoCredit")
    @Expose
    private Boolean videoCredit;
    /**
     * The credited user is sent by id only, while the response returns a whole VideoCreditUser
     * object under videoCreditUser.
     */
    @SerializedName("videoCreditUserId")
    @Expose
    private String videoCreditUserId;
    @SerializedName("videoFileId")
    @Expose
    private String videoFileId;
    /**
     * Hashtags go out as HashTagRequest entries that carry only an id. Under Gson's default
     * settings, a null list is left out of the body rather than sent as null.
     */
    @SerializedName("videoHashTags")
    @Expose
    private ArrayList<HashTagRequest> videoHashTags;
    @SerializedName("videoThumbnails")
    @Expose
    private ArrayList<UploadFileItem> videoThumbnails;

    public final void setActiveThumbnailId(String activeThumbnailId) {
        this.activeThumbnailId = activeThumbnailId;
    }

    public final void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLocation(LocationRequest locationRequest) {
        this.location = locationRequest;
    }

    public final void setOriginalAudio(Boolean originalAudio) {
        this.originalAudio = originalAudio;
    }

    public final void setPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public final void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public final void setSpotifyPlaylistId(String spotifyPlaylistId) {
        this.spotifyPlaylistId = spotifyPlaylistId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Like each list setter here, this keeps the caller's list itself, so edits made after setting
     * it still reach the serialized body.
     */
    public final void setVideoAthletes(ArrayList<VideoAthleteRequest> videoAthletes) {
        this.videoAthletes = videoAthletes;
    }

    public final void setVideoCredit(Boolean videoCredit) {
        this.videoCredit = videoCredit;
    }

    public final void setVideoCreditUserId(String videoCreditUserId) {
        this.videoCreditUserId = videoCreditUserId;
    }

    public final void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public final void setVideoHashTags(ArrayList<HashTagRequest> videoHashTags) {
        this.videoHashTags = videoHashTags;
    }

    public final void setVideoThumbnails(ArrayList<UploadFileItem> videoThumbnails) {
        this.videoThumbnails = videoThumbnails;
    }
}
