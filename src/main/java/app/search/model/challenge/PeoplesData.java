/*
 * Holds one person from a search result, filled by Gson from the JSON keys named in each
 * @SerializedName, so a key missing from the payload leaves its field at null, 0 or false. Callers
 * read the profile through getters and can change only followed and followers, through the two
 * setters. equals, hashCode and toString each cover all nine fields, including chatUserId and
 * createdAt, which have no getter.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PeoplesData {
    @SerializedName("userId")
    private String userId;
    @SerializedName("chatUserId")
    private String chatUserId;
    @SerializedName("name")
    private String name;
    @SerializedName("profileImageId")
    private String profileImageId;
    @SerializedName("followers")
    private int followers;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("videos")
    private int videos;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("accountType")
    private String accountType;

    public final String getAccountType() {
        return this.accountType;
    }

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeoplesData)) {
            return false;
        }
        PeoplesData peoplesData = (PeoplesData) obj;
        // Each String field goes through Intrinsics.areEqual, which matches two nulls and never
        // calls equals on a null receiver; the first field that differs ends the comparison.
        if (!Intrinsics.areEqual(this.userId, peoplesData.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chatUserId, peoplesData.chatUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, peoplesData.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileImageId, peoplesData.profileImageId)) {
            return false;
        }
        if (this.followers != peoplesData.followers) {
            return false;
        }
        if (this.followed != peoplesData.followed) {
            return false;
        }
        if (this.videos != peoplesData.videos) {
            return false;
        }
        if (this.createdAt != peoplesData.createdAt) {
            return false;
        }
        return Intrinsics.areEqual(this.accountType, peoplesData.accountType);
    }

    public final String getUserId() {
        return this.userId;
    }

    public final int getVideos() {
        return this.videos;
    }

    /**
     * followed and followers both feed equals and hashCode, so this setter and setFollowers change
     * the hash; an instance held in a hash-based set, or used as a map key, must be taken out
     * before the change and put back after.
     */
    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }

    @Override
    public int hashCode() {
        // A null String field hashes as 0, as equals compares them
        // null-safely. followed adds 1 when true and 0 when false.
        int hashCode = ((((((((((this.userId == null ? 0 : this.userId.hashCode()) * 31) + (this.chatUserId == null ? 0 : this.chatUserId.hashCode())) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.profileImageId == null ? 0 : this.profileImageId.hashCode())) * 31) + this.followers) * 31) + (this.followed ? 1 : 0);
        // followed enters the first part of the hash and is then multiplied by 31 three more
        // times, for videos, createdAt and accountType, so toggling it moves the hash by 31^3 =
        // 29791 (wrapping in int). Long.hashCode folds the high and low 32 bits of createdAt
        // together with XOR.
        return (((((hashCode * 31) + this.videos) * 31) + Long.hashCode(this.createdAt)) * 31) + (this.accountType == null ? 0 : this.accountType.hashCode());
    }

    public final void setFollowers(int followers) {
        this.followers = followers;
    }

    @Override
    public String toString() {
        return "PeoplesData(userId=" + this.userId + ", chatUserId=" + this.chatUserId + ", name=" + this.name + ", profileImageId=" + this.profileImageId + ", followers=" + this.followers + ", followed=" + this.followed + ", videos=" + this.videos + ", createdAt=" + this.createdAt + ", accountType=" + this.accountType + ")";
    }
}
