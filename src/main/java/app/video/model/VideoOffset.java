/*
 * Pairs a video id with an offset count as an immutable value: both fields are final and set once
 * in the constructor, and Gson uses the serialized names when it reads or writes the object.
 * equals and hashCode use both fields, so the object can serve as a map key or a set element.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class VideoOffset {
    @SerializedName("videoId")
    private final String videoId;
    @SerializedName("offsetCount")
    private final int offsetCount;

    /**
     * videoId is not checked, so null is accepted, and equals and hashCode both handle a null id.
     */
    public VideoOffset(String videoId, int offsetCount) {
        super();
        this.videoId = videoId;
        this.offsetCount = offsetCount;
    }

    public final int getOffsetCount() {
        return this.offsetCount;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoOffset)) {
            return false;
        } else {
            VideoOffset that = (VideoOffset)other;
            // Two offsets are equal when their ids match, with two nulls counting as a match, and
            // their counts are equal.
            if (!Intrinsics.areEqual(this.videoId, that.videoId)) {
                return false;
            } else {
                return this.offsetCount == that.offsetCount;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: videoId "a" (hash 97) with offsetCount 2 gives 97 * 31 + 2 = 3009. A null
        // videoId hashes as 0.
        return (this.videoId == null ? 0 : this.videoId.hashCode()) * 31 + this.offsetCount;
    }

    @Override
    public String toString() {
        return "VideoOffset(videoId=" + this.videoId + ", offsetCount=" + this.offsetCount + ")";
    }
}
