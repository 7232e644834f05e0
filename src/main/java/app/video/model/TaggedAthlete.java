/*
 * Models one athlete tagged on a video, parsed by Gson from JSON, with value equality over all six
 * fields. Unlike the read-only summaries, setFollowed lets the follow flag change after parsing,
 * and that change also changes equals and hashCode.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedAthlete {
    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("profileImageId")
    private String profileImageId;
    /**
     * The counts and the flag are primitives, so missing keys read as 0 and false rather than
     * null.
     */
    @SerializedName("followers")
    private int followers;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("videos")
    private int videos;

    public final boolean isFollowed() {
        return this.followed;
    }

    public final int getFollowers() {
        return this.followers;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfileImageId() {
        return this.profileImageId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaggedAthlete)) {
            return false;
        } else {
            TaggedAthlete that = (TaggedAthlete)other;
            // Comparison stops at the first differing field, and the strings go through
            // Intrinsics.areEqual, which accepts nulls on both sides.
            if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profileImageId, that.profileImageId)) {
                return false;
            } else if (this.followers != that.followers) {
                return false;
            } else if (this.followed != that.followed) {
                return false;
            } else {
                return this.videos == that.videos;
            }
        }
    }

    /**
     * Because followed takes part in equals and hashCode, changing it while the object is in a
     * HashSet or is a HashMap key leaves it filed under its old hash.
     */
    public final void setFollowed(boolean followed) {
        this.followed=followed;
    }

    @Override
    public int hashCode() {
        // A null userId, name or profileImageId hashes as 0, as in equals.
        int result = this.userId == null ? 0 : this.userId.hashCode();
        result = (((result * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + (this.profileImageId == null ? 0 : this.profileImageId.hashCode())) * 31 + this.followers) * 31;
        // The boolean adds 1 or 0. Example: with all strings null, both counts 0 and followed
        // true, the result is (0 + 1) × 31 + 0 = 31.
        byte followedHash = this.followed ? (byte)1 : 0;
        return (result + followedHash) * 31 + this.videos;
    }

    @Override
    public String toString() {
        return "TaggedAthleteData(userId=" + this.userId + ", name=" + this.name + ", profileImageId=" + this.profileImageId + ", followers=" + this.followers + ", followed=" + this.followed + ", videos=" + this.videos + ")";
    }
}
