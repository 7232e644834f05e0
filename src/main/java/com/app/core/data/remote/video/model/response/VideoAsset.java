/*
 * Describes a video asset as Gson reads it: identifiers, upload and playback ids, status,
 * timestamps, duration and a URL, each bound to the JSON key named in @SerializedName. Only
 * duration, playback id and upload id can be read through getters.
 */
package com.app.core.data.remote.video.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoAsset implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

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
    @SerializedName("expiresAt")
    private Long expiresAt;

    @Expose
    @SerializedName("uploadId")
    private String uploadId;

    @Expose
    @SerializedName("assetId")
    private String assetId;

    @Expose
    @SerializedName("playbackId")
    private String playbackId;

    @Expose
    @SerializedName("assetStatus")
    private String assetStatus;

    @Expose
    @SerializedName("duration")
    private Long duration;

    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Boxed Long, so this returns null when the JSON omits "duration"; callers must check for null
     * before unboxing.
     */
    public final Long getDuration() {
        return this.duration;
    }

    /**
     * Returns the raw "playbackId" string, or null if the key was absent.
     */
    public final String getPlaybackId() {
        return this.playbackId;
    }

    public final String getUploadId() {
        return this.uploadId;
    }
}
