/*
 * Gson model of the user who issued a challenge, compared by value over userId, name, imageId and
 * website. Only name and imageId have getters; userId and website show only through equals,
 * hashCode and toString.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Challenger {
    @SerializedName("userId")
    private long userId;
    @SerializedName("name")
    private String name;
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("website")
    private String website;

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }

    /**
     * The primitive userId is compared first, then the three strings through the null-safe
     * Intrinsics.areEqual, stopping at the first difference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Challenger)) {
            return false;
        } else {
            Challenger that = (Challenger) other;
            if (this.userId != that.userId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imageId, that.imageId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.website, that.website);
            }
        }
    }

    /**
     * A null name, imageId or website hashes as 0. Long.hashCode(5) is 5, so userId 5 starts the
     * chain at 5.
     */
    @Override
    public int hashCode() {
        return ((Long.hashCode(this.userId) * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + (this.imageId == null ? 0 : this.imageId.hashCode())) * 31 + (this.website == null ? 0 : this.website.hashCode());
    }

    /**
     * Prints all four fields, with a null field shown as the word null.
     */
    @Override
    public String toString() {
        return "Challenger(userId=" + this.userId + ", name=" + this.name + ", imageId=" + this.imageId + ", website=" + this.website + ")";
    }
}
