/*
 * Holds the body for the brand create and update calls in VideoApi: owner, title, video file and
 * thumbnails. It is a smaller payload than VideoRequest and names the owner explicitly through
 * ownerUserId.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoCreateRequest implements Serializable {
    @SerializedName("activeThumbnailId")
    @Expose
    private String activeThumbnailId;
    @SerializedName("ownerUserId")
    @Expose
    private String ownerUserId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("videoFileId")
    @Expose
    private String videoFileId;
    /**
     * setVideoThumbnails stores the caller's list as is, without copying, so later changes by the
     * caller are sent too.
     */
    @SerializedName("videoThumbnails")
    @Expose
    private ArrayList<UploadFileItem> videoThumbnails;

    public final void setActiveThumbnailId(String activeThumbnailId) {
        this.activeThumbnailId = activeThumbnailId;
    }

    public final void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public final void setVideoThumbnails(ArrayList<UploadFileItem> videoThumbnails) {
        this.videoThumbnails = videoThumbnails;
    }
}
