/*
 * Gson model of the author shown on a video comment, with value equality over all six fields.
 * Getters expose userId, name and profileImageId. followers, followed and videos affect only
 * equals, hashCode and toString, and those methods use the fields in the same order.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CommentByUser {
    @SerializedName("userId")
    private long userId;
    @SerializedName("name")
    private String name;
    @SerializedName("profileImageId")
    private String profileImageId;
    @SerializedName("followers")
    private long followers;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("videos")
    private long videos;

    public final String getName() {
        return name;
    }

    public final String getProfileImageId() {
        return profileImageId;
    }

    public final long getUserId() {
        return userId;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CommentByUser)) {
            return false;
        } else {
            CommentByUser that = (CommentByUser) other;
            // Primitives are compared with != and the two strings with the null-safe
            // Intrinsics.areEqual; the first difference returns false.
            if (this.userId != that.userId) {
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
     * A null name or profileImageId hashes as 0, as in equals.
     */
    @Override
    public int hashCode() {
        int userIdHash = Long.hashCode(this.userId);
        int nameHash = this.name == null ? 0 : this.name.hashCode();
        int profileImageIdHash = this.profileImageId == null ? 0 : this.profileImageId.hashCode();
        int followersHash = Long.hashCode(this.followers);
        // A boolean contributes 1 for true and 0 for false.
        int followedHash = this.followed ? 1 : 0;

        // Long.hashCode folds the high half into the low half, so a non-negative count below 2^31
        // hashes to itself: videos 12 gives 12.
        int videosHash = Long.hashCode(this.videos);

        return (((((userIdHash * 31 + nameHash) * 31 + profileImageIdHash) * 31 + followersHash) * 31 + followedHash) * 31 + videosHash);
    }

    /**
     * Prints all six fields, which makes the followers and videos counts visible even though they
     * have no getters.
     */
    @Override
    public String toString() {
        return "CommentByUser(userId=" + this.userId + ", name=" + this.name + ", profileImageId=" + this.profileImageId + ", followers=" + this.followers + ", followed=" + this.followed + ", videos=" + this.videos + ")";
    }
}
