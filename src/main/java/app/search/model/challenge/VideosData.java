/*
 * Holds one video from a search result as Gson maps it, with a nested MuxVideoData and a nested
 * OwnerUser object. Getters expose videoId, title, activeThumbnailFileId and ownerUser. ratings,
 * averageRating, views and muxVideoData are read only by equals, hashCode and toString, which span
 * all eight fields and call into the two nested objects.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class VideosData {
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("ratings")
    private int ratings;
    @SerializedName("averageRating")
    private double averageRating;
    @SerializedName("views")
    private int views;
    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;
    @SerializedName("muxVideoData")
    private MuxVideoData muxVideoData;
    @SerializedName("ownerUser")
    private OwnerUser ownerUser;

    public final String getActiveThumbnailFileId() {
        return this.activeThumbnailFileId;
    }

    public final OwnerUser getOwnerUser() {
        return this.ownerUser;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideosData)) {
            return false;
        }
        VideosData videosData = (VideosData) obj;
        if (!Intrinsics.areEqual(this.videoId, videosData.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, videosData.title)) {
            return false;
        }
        if (this.ratings != videosData.ratings) {
            return false;
        }
        // averageRating is boxed, so the test uses Double.equals, which compares bit patterns: NaN
        // equals NaN, while 0.0 and -0.0 differ, matching how Double.hashCode treats them.
        if (!Intrinsics.areEqual((Object) this.averageRating, (Object) videosData.averageRating)) {
            return false;
        }
        if (this.views != videosData.views) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeThumbnailFileId, videosData.activeThumbnailFileId)) {
            return false;
        }
        // The nested objects are compared with their own equals, null-safely; a null muxVideoData
        // equals only another null.
        if (!Intrinsics.areEqual(this.muxVideoData, videosData.muxVideoData)) {
            return false;
        }
        return Intrinsics.areEqual(this.ownerUser, videosData.ownerUser);
    }

    /**
     * Double.hashCode XORs the high and low 32 bits of the raw bits of averageRating, so 0.0
     * contributes 0 while -0.0 contributes a different value, which keeps hash and equals in step.
     */
    @Override
    public int hashCode() {
        // A null videoId, title, activeThumbnailFileId, muxVideoData or ownerUser hashes as 0.
        // The last two otherwise call their own hashCode.
        return ((((((((((((((this.videoId == null ? 0 : this.videoId.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + this.ratings) * 31) + Double.hashCode(this.averageRating)) * 31) + this.views) * 31) + (this.activeThumbnailFileId == null ? 0 : this.activeThumbnailFileId.hashCode())) * 31) + (this.muxVideoData == null ? 0 : this.muxVideoData.hashCode())) * 31) + (this.ownerUser == null ? 0 : this.ownerUser.hashCode());
    }

    @Override
    public String toString() {
        // muxVideoData and ownerUser are rendered through their own toString, or as null when
        // absent.
        return "VideosData(videoId=" + this.videoId + ", title=" + this.title + ", ratings=" + this.ratings + ", averageRating=" + this.averageRating + ", views=" + this.views + ", activeThumbnailFileId=" + this.activeThumbnailFileId + ", muxVideoData=" + this.muxVideoData + ", ownerUser=" + this.ownerUser + ")";
    }
}
