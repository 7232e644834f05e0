/*
 * Describes one uploaded video asset as Gson reads it from JSON, with creation and update
 * metadata, a status and playback identifiers. It implements Serializable, and every field is a
 * String or a Long, both of which Java serialization can write. Only assetId, duration and
 * playbackId have getters.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

 public final class VideoAsset implements Serializable {
    /**
     * duration and the timestamp fields are boxed Longs that stay null when the JSON omits them,
     * so getDuration can return null.
     */
    @Expose
    @SerializedName("duration")
    private Long duration;
    @Expose
    @SerializedName("aspectRatio")
    private String aspectRatio;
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
    @SerializedName("uploadId")
    private String uploadId;
    @Expose
    @SerializedName("assetStatus")
    private String assetStatus;
    @Expose
    @SerializedName("assetId")
    private String assetId;
    @Expose
    @SerializedName("playbackId")
    private String playbackId;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;
    @Expose
    @SerializedName("expiresAt")
    private Long expiresAt;
    @Expose
    @SerializedName("id")
    private String id;

    public final String getAssetId() {
        return this.assetId;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getPlaybackId() {
        return this.playbackId;
    }
}
