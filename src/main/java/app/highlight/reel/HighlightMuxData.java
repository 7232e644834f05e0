/*
 * Holds one video-data record that Gson fills by the @SerializedName keys: upload, asset and
 * playback ids, an asset status and a duration. A key missing from the JSON leaves its String null
 * and the duration 0. getPlaybackId is the only accessor, so the other fields are read only by
 * equals, hashCode and toString, which each cover all five fields in declaration order.
 */
package app.highlight.reel;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightMuxData {

    @SerializedName("uploadId")
    private String uploadId;
    @SerializedName("assetStatus")
    private String assetStatus;
    @SerializedName("assetId")
    private String assetId;
    @SerializedName("playbackId")
    private String playbackId;
    @SerializedName("duration")
    private long duration;

    public final String getPlaybackId() {
        return this.playbackId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightMuxData)) {
            return false;
        }
        HighlightMuxData highlightMuxData = (HighlightMuxData) obj;
        if (!Intrinsics.areEqual(this.uploadId, highlightMuxData.uploadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetStatus, highlightMuxData.assetStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetId, highlightMuxData.assetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playbackId, highlightMuxData.playbackId)) {
            return false;
        }
        if (this.duration != highlightMuxData.duration) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.valueOf(duration).hashCode() equals Long.hashCode(duration): the high and low 32
        // bits XORed, so a duration of 5 contributes 5. A null String contributes 0.
        return (((((((Objects.hashCode(this.uploadId) * 31) + Objects.hashCode(this.assetStatus)) * 31) + Objects.hashCode(this.assetId)) * 31) + Objects.hashCode(this.playbackId)) * 31) + Long.valueOf(this.duration).hashCode();
    }

    @Override
    public String toString() {
        return "HighlightReelHighlightMuxDataModel(uploadId=" + this.uploadId + ", assetStatus=" + this.assetStatus + ", assetId=" + this.assetId + ", playbackId=" + this.playbackId + ", duration=" + this.duration + ')';
    }
}
