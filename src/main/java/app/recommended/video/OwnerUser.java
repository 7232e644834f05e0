/*
 * Holds the owner of a recommended video as Gson parses it: user id, name, account type and image
 * id. Its keys and logic match HighlightOwnerUser, but the two classes are unrelated, so equals
 * never matches across them. Getters cover every field but accountType.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OwnerUser {

    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    @SerializedName("accountType")
    private String accountType;
    @SerializedName("imageId")
    private String imageId;

    public final String getImageId() {
        return this.imageId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUserId() {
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
        if (!Intrinsics.areEqual(this.userId, ownerUser.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ownerUser.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountType, ownerUser.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, ownerUser.imageId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A user missing any key in the JSON, such as imageId, has a null field here,
        // which hashes as 0, consistent with equals.
        return ((((((this.userId == null ? 0 : this.userId.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.accountType == null ? 0 : this.accountType.hashCode())) * 31) + (this.imageId == null ? 0 : this.imageId.hashCode());
    }

    @Override
    public String toString() {
        return "OwnerUser(userId=" + this.userId + ", name=" + this.name + ", accountType=" + this.accountType + ", imageId=" + this.imageId + ')';
    }
}
