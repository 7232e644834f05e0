package com.app.core.data.remote.video.model.response;

import g.f.c.x.a;
import g.f.c.x.c;

import java.io.Serializable;

/**
 * Only duration, playbackId and uploadId can be read; the other fields have no accessors here.
 */
public final class VideoAsset implements Serializable {

    @a
    @c("id")
    private String id;

    @a
    @c("createdBy")
    private String createdBy;

    @a
    @c("updatedBy")
    private String updatedBy;

    @a
    @c("createdAt")
    private Long createdAt;

    @a
    @c("updatedAt")
    private Long updatedAt;

    @a
    @c("expiresAt")
    private Long expiresAt;

    @a
    @c("uploadId")
    private String uploadId;

    @a
    @c("assetId")
    private String assetId;

    @a
    @c("playbackId")
    private String playbackId;

    @a
    @c("assetStatus")
    private String assetStatus;

    @a
    @c("duration")
    private Long duration;

    @a
    @c("videoUrl")
    private String videoUrl;

    /**
     * Boxed, so callers get null rather than zero when the value is absent; check before using it
     * in long arithmetic.
     */
    public final Long getDuration() {
        return this.duration;
    }

    public final String getPlaybackId() {
        return this.playbackId;
    }

    public final String getUploadId() {
        return this.uploadId;
    }
}
