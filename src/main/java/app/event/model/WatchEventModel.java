/*
 * Holds eight immutable values about a video: four strings, a double rating, two int counts and a
 * long duration in seconds. The constructor null-checks only the strings. equals and hashCode
 * handle the double and the long through their wrapper-class helpers, which keeps the two methods
 * consistent. toString prints every field in declaration order.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class WatchEventModel {
    private final String videoId;
    private final String sportCategory;
    private final String videoName;
    /**
     * Any double is accepted, including NaN, infinities and negative values, and no scale is
     * enforced.
     */
    private final double rating;
    private final String owner;
    private final int views;
    private final int commentsCount;
    /**
     * A long, so durations beyond the int range fit. Negative values are still accepted.
     */
    private final long durationInSec;

    public final int getCommentsCount() {
        return this.commentsCount;
    }

    public final long getDurationInSec() {
        return this.durationInSec;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoName() {
        return this.videoName;
    }

    public final String getSportCategory() {
        return this.sportCategory;
    }

    /**
     * Only the four String parameters pass through Intrinsics.checkNotNullParameter. rating, views, commentsCount and
     * durationInSec accept any value, negative included.
     */
    public WatchEventModel(String videoId, String sportCategory, String videoName, double rating, String owner, int views, int commentsCount, long durationInSec) {
        // Only the String parameters are checked. A null aborts construction before any
        // assignment.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(sportCategory, "sportCategory");
        Intrinsics.checkNotNullParameter(videoName, "videoName");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.videoId = videoId;
        this.sportCategory = sportCategory;
        this.videoName = videoName;
        this.rating = rating;
        this.owner = owner;
        this.views = views;
        this.commentsCount = commentsCount;
        this.durationInSec = durationInSec;
    }

    public final double getRating() {
        return this.rating;
    }

    public final int getViews() {
        return this.views;
    }

    public String toString() {
        // The rating is printed with Java's default double formatting, so 4.0 appears as "4.0" and
        // NaN as "NaN".
        return "WatchEventModel(videoId=" + this.videoId + ", sportCategory=" + this.sportCategory + ", videoName=" + this.videoName + ", rating=" + this.rating + ", owner=" + this.owner + ", views=" + this.views + ", commentsCount=" + this.commentsCount + ", durationInSec=" + this.durationInSec + ")";
    }

    public int hashCode() {
        int result = this.videoId.hashCode();
        result = result * 31 + this.sportCategory.hashCode();
        result = result * 31 + this.videoName.hashCode();
        // Double.hashCode works on the bit pattern, so 0.0 and -0.0 hash differently and every NaN
        // hashes the same. This matches the Double.compare test in equals.
        result = result * 31 + Double.hashCode(this.rating);
        result = result * 31 + this.owner.hashCode();
        result = result * 31 + this.views;
        result = result * 31 + this.commentsCount;
        // Long.hashCode XORs the upper and lower 32 bits. For example, 90 seconds hashes to 90
        // because its upper half is zero.
        return result * 31 + Long.hashCode(this.durationInSec);
    }

    public boolean equals(Object obj) {
        // Identity shortcut: the same instance compares equal without checking fields.
        if (this != obj) {
            // Rejects null and objects of any other class.
            if (!(obj instanceof WatchEventModel)) {
                return false;
            }
            WatchEventModel watchEventModel = (WatchEventModel) obj;
            if (!Intrinsics.areEqual(this.videoId, watchEventModel.videoId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sportCategory, watchEventModel.sportCategory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.videoName, watchEventModel.videoName)) {
                return false;
            }
            // Double.compare treats two NaN ratings as equal and treats 0.0 and -0.0 as different,
            // matching how the rating is hashed.
            if (Double.compare(this.rating, watchEventModel.rating) != 0) {
                return false;
            }
            if (!Intrinsics.areEqual(this.owner, watchEventModel.owner)) {
                return false;
            }
            if (!(this.views == watchEventModel.views)) {
                return false;
            }
            if (!(this.commentsCount == watchEventModel.commentsCount)) {
                return false;
            }
            // The duration must match exactly. This last check mirrors the final step of hashCode.
            if (!(this.durationInSec == watchEventModel.durationInSec)) {
                return false;
            }
        }
        return true;
    }
}
