/*
 * Holds the mux data of a highlight reel's original video as Gson parses it: upload, asset and
 * playback ids, an asset status and a long duration. getDuration and getPlaybackId are the only
 * accessors. Its fields match HighlightMuxData one for one, but equals accepts only its own class,
 * so an instance never equals a HighlightMuxData with the same values.
 */
package app.highlight.reel;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OriginalMuxVideoData {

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

    public final long getDuration() {
        return this.duration;
    }

    public final String getPlaybackId() {
        return this.playbackId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OriginalMuxVideoData)) {
            return false;
        }
        OriginalMuxVideoData originalMuxVideoData = (OriginalMuxVideoData) obj;
        if (!Intrinsics.areEqual(this.uploadId, originalMuxVideoData.uploadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetStatus, originalMuxVideoData.assetStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetId, originalMuxVideoData.assetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playbackId, originalMuxVideoData.playbackId)) {
            return false;
        }
        if (this.duration != originalMuxVideoData.duration) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxing the duration only to hash it gives the same result as Long.hashCode(duration).
        // A null uploadId, assetStatus, assetId or playbackId hashes as 0, as in equals.
        return ((((((((this.uploadId == null ? 0 : this.uploadId.hashCode()) * 31) + (this.assetStatus == null ? 0 : this.assetStatus.hashCode())) * 31) + (this.assetId == null ? 0 : this.assetId.hashCode())) * 31) + (this.playbackId == null ? 0 : this.playbackId.hashCode())) * 31) + Long.valueOf(this.duration).hashCode();
    }

    @Override
    public String toString() {
        return "HighlightReelOriginalMuxVideoData(uploadId=" + this.uploadId + ", assetStatus=" + this.assetStatus + ", assetId=" + this.assetId + ", playbackId=" + this.playbackId + ", duration=" + this.duration + ')';
    }
}
