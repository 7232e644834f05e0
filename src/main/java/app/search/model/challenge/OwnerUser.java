/*
 * Holds a user summary read by Gson: image id, name, numeric user id and account type. equals and
 * hashCode use only userId, name and imageId, so two instances differing just in accountType are
 * equal and hash alike.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerUser {
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("name")
    private String name;
    /**
     * A primitive long, so a missing key reads as 0.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("accountType")
    private String accountType;

    public final String getImageId() {
        return this.imageId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Named getUserType but returns accountType, the one field that equals and hashCode ignore.
     */
    public final String getUserType() {
        return this.accountType;
    }

    public final long getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OwnerUser)) {
            return false;
        }
        OwnerUser ownerUser = (OwnerUser) obj;
        if (this.userId != ownerUser.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ownerUser.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, ownerUser.imageId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null name or imageId hashes as 0, as in equals.
        return (((Long.hashCode(this.userId) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.imageId == null ? 0 : this.imageId.hashCode());
    }

    /**
     * Prints userId, name and imageId; accountType is left out.
     */
    @Override
    public String toString() {
        return "OwnerUser(userId=" + this.userId + ", name=" + this.name + ", imageId=" + this.imageId + ')';
    }
}
