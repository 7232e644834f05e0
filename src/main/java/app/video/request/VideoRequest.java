package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body for createVideo and updateVideo. With Gson's defaults a null field is left out of the JSON,
 * so a request sends only the fields that were set.
 */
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
     * "public" is a Java keyword, so the field is named isPublic and the JSON key comes from the
     * annotation. Renaming the field does not change the wire format.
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
    /**
     * videoCredit and videoCreditUserId are independent fields. Nothing in this class keeps them
     * consistent.
     */
    @SerializedName("videoCredit")
    @Expose
    private Boolean videoCredit;
    @SerializedName("videoCreditUserId")
    @Expose
    private String videoCreditUserId;
    @SerializedName("videoFileId")
    @Expose
    private String videoFileId;
    @SerializedName("videoHashTags")
    @Expose
    private ArrayList<HashTagRequest> videoHashTags;
    /**
     * activeThumbnailId is set separately and is not checked against this list.
     */
    @SerializedName("videoThumbnails")
    @Expose
    private ArrayList<UploadFileItem> videoThumbnails;

    public final void setActiveThumbnailId(String str) {
        this.activeThumbnailId = str;
    }

    public final void setChallengeId(String str) {
        this.challengeId = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setLocation(LocationRequest locationRequest) {
        this.location = locationRequest;
    }

    public final void setOriginalAudio(Boolean bool) {
        this.originalAudio = bool;
    }

    public final void setPublic(Boolean bool) {
        this.isPublic = bool;
    }

    public final void setSportId(String str) {
        this.sportId = str;
    }

    public final void setSpotifyPlaylistId(String str) {
        this.spotifyPlaylistId = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    /**
     * The lists are stored as passed, not copied.
     */
    public final void setVideoAthletes(ArrayList<VideoAthleteRequest> arrayList) {
        this.videoAthletes = arrayList;
    }

    public final void setVideoCredit(Boolean bool) {
        this.videoCredit = bool;
    }

    public final void setVideoCreditUserId(String str) {
        this.videoCreditUserId = str;
    }

    public final void setVideoFileId(String str) {
        this.videoFileId = str;
    }

    public final void setVideoHashTags(ArrayList<HashTagRequest> arrayList) {
        this.videoHashTags = arrayList;
    }

    public final void setVideoThumbnails(ArrayList<UploadFileItem> arrayList) {
        this.videoThumbnails = arrayList;
    }
}
