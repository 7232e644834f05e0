/*
 * Models one video in a highlight-reels listing as Gson reads it: id, title and thumbnail file id
 * Strings, plus a nested HighlightOwnerUser, an OriginalMuxVideoData and a Highlight. Only the
 * video id and the three nested objects have getters. Callers reach deeper values through them,
 * for example getMuxVideoData().getPlaybackId(), and any step can be null when its key is absent.
 * equals and hashCode delegate to each nested object's own equals and hashCode, so two videos
 * match only when their whole nested trees match.
 */
package app.highlight.reel;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightReelsVideo {

    @SerializedName("videoId")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;
    @SerializedName("ownerUser")
    private HighlightOwnerUser ownerUser;
    /**
     * The "muxVideoData" key maps to OriginalMuxVideoData, not to HighlightMuxData.
     */
    @SerializedName("muxVideoData")
    private OriginalMuxVideoData muxVideoData;
    @SerializedName("highlight")
    private Highlight highlight;

    public final Highlight getHighlight() {
        return this.highlight;
    }

    public final OriginalMuxVideoData getMuxVideoData() {
        return this.muxVideoData;
    }

    public final HighlightOwnerUser getOwnerUser() {
        return this.ownerUser;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightReelsVideo)) {
            return false;
        }
        HighlightReelsVideo highlightReelsVideo = (HighlightReelsVideo) obj;
        if (!Intrinsics.areEqual(this.videoId, highlightReelsVideo.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, highlightReelsVideo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeThumbnailFileId, highlightReelsVideo.activeThumbnailFileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerUser, highlightReelsVideo.ownerUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.muxVideoData, highlightReelsVideo.muxVideoData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.highlight, highlightReelsVideo.highlight)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null videoId, title, activeThumbnailFileId, ownerUser or muxVideoData hashes as 0.
        int hashCode = (((((((((this.videoId == null ? 0 : this.videoId.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.activeThumbnailFileId == null ? 0 : this.activeThumbnailFileId.hashCode())) * 31) + (this.ownerUser == null ? 0 : this.ownerUser.hashCode())) * 31) + (this.muxVideoData == null ? 0 : this.muxVideoData.hashCode())) * 31;
        Highlight highlight = this.highlight;
        // A null highlight contributes 0, so such a video hashes to the same value as the first
        // five fields times 31.
        return hashCode + (highlight == null ? 0 : highlight.hashCode());
    }

    @Override
    public String toString() {
        return "HighlightReelsVideoModel(videoId=" + this.videoId + ", title=" + this.title + ", activeThumbnailFileId=" + this.activeThumbnailFileId + ", ownerUser=" + this.ownerUser + ", originalMuxVideoData=" + this.muxVideoData + ", highlightReelData=" + this.highlight + ')';
    }
}
