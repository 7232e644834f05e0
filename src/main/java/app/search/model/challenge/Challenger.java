/*
 * Holds the challenger of a challenge as four strings read by Gson, with value equality over all
 * of them so that ChallengeData can compare nested challengers.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * No getters are declared, so outside code sees these values only through equals, hashCode and
 * toString.
 */
public final class Challenger {
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("name")
    private String name;
    @SerializedName("userId")
    private String userId;
    @SerializedName("website")
    private String website;

    /**
     * Checks userId, name, imageId, then website, stopping at the first mismatch; two nulls match,
     * a null and a value do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Challenger)) {
            return false;
        }
        Challenger challenger = (Challenger) obj;
        if (!Intrinsics.areEqual(this.userId, challenger.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, challenger.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, challenger.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, challenger.website)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null string hashes as 0, as in equals. For example, "a", "b", "c", "d" give
        // ((97*31+98)*31+99)*31+100 = 2987074.
        return ((((((this.userId == null ? 0 : this.userId.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.imageId == null ? 0 : this.imageId.hashCode())) * 31) + (this.website == null ? 0 : this.website.hashCode());
    }

    /**
     * Prints all four fields, with null ones shown as null.
     */
    @Override
    public String toString() {
        return "Challenger(userId=" + this.userId + ", name=" + this.name + ", imageId=" + this.imageId + ", website=" + this.website + ')';
    }
}
