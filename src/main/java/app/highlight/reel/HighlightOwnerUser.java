/*
 * Holds the owner of a highlight video as Gson parses it: user id, name, account type and image
 * id, all Strings. Getters expose the id, name and image id. accountType is read only through
 * equals, hashCode and toString, which each cover all four fields in declaration order.
 */
package app.highlight.reel;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightOwnerUser {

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
        if (!(obj instanceof HighlightOwnerUser)) {
            return false;
        }
        HighlightOwnerUser highlightOwnerUser = (HighlightOwnerUser) obj;
        if (!Intrinsics.areEqual(this.userId, highlightOwnerUser.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, highlightOwnerUser.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountType, highlightOwnerUser.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, highlightOwnerUser.imageId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null String, such as a missing "imageId", hashes as 0, as in equals.
        return ((((((this.userId == null ? 0 : this.userId.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.accountType == null ? 0 : this.accountType.hashCode())) * 31) + (this.imageId == null ? 0 : this.imageId.hashCode());
    }

    @Override
    public String toString() {
        return "HighlightReelOwnerUser(userId=" + this.userId + ", name=" + this.name + ", accountType=" + this.accountType + ", imageId=" + this.imageId + ')';
    }
}
