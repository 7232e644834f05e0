/*
 * Holds one challenge participant as Gson reads it from JSON, with a nested Country. equals and
 * hashCode cover all eleven fields in the same order, so when ChallengeData compares participant
 * lists the comparison reaches into each participant and its country. Four fields have getters;
 * the others are read only by equals, hashCode and toString.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeParticipant {
    @SerializedName("accountType")
    private String accountType;
    /**
     * Kept as text, so equals and hashCode compare strings: "4.5" and "4.50" count as different
     * ratings.
     */
    @SerializedName("averageRating")
    private String averageRating;
    /**
     * Null when the JSON has no country object; equals, hashCode and toString all accept that.
     */
    @SerializedName("country")
    private Country country;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("invitatationStatus")
    private String invitatationStatus;
    @SerializedName("name")
    private String name;
    /**
     * A missing key leaves noOfRatings at 0, the same value as an explicit zero, so the two cases
     * cannot be told apart.
     */
    @SerializedName("noOfRatings")
    private int noOfRatings;
    @SerializedName("userId")
    private String userId;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoThumbnailFileId")
    private String videoThumbnailFileId;

    public final String getAverageRating() {
        return this.averageRating;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVideoThumbnailFileId() {
        return this.videoThumbnailFileId;
    }

    /**
     * Returns false at the first differing field, checking userId first and country last;
     * Intrinsics.areEqual lets two nulls match but never a null and a value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChallengeParticipant)) {
            return false;
        }
        ChallengeParticipant challengeParticipant = (ChallengeParticipant) obj;
        if (!Intrinsics.areEqual(this.userId, challengeParticipant.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, challengeParticipant.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, challengeParticipant.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountType, challengeParticipant.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invitatationStatus, challengeParticipant.invitatationStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.averageRating, challengeParticipant.averageRating)) {
            return false;
        }
        if (this.noOfRatings != challengeParticipant.noOfRatings) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoThumbnailFileId, challengeParticipant.videoThumbnailFileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, challengeParticipant.videoId)) {
            return false;
        }
        if (this.followed != challengeParticipant.followed) {
            return false;
        }
        // Country compares id, name and flag, so the countries match only when all three agree.
        if (!Intrinsics.areEqual(this.country, challengeParticipant.country)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the fields in the order equals checks them, multiplying by 31 between steps.
     * Integer.hashCode returns the int itself, so 3 ratings add 3 at that step.
     */
    @Override
    public int hashCode() {
        // A reference field left null, for example by a key missing from the JSON, hashes as 0.
        int hashCode = (((((((((((((((((this.userId == null ? 0 : this.userId.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.imageId == null ? 0 : this.imageId.hashCode())) * 31) + (this.accountType == null ? 0 : this.accountType.hashCode())) * 31) + (this.invitatationStatus == null ? 0 : this.invitatationStatus.hashCode())) * 31) + (this.averageRating == null ? 0 : this.averageRating.hashCode())) * 31) + Integer.hashCode(this.noOfRatings)) * 31) + (this.videoThumbnailFileId == null ? 0 : this.videoThumbnailFileId.hashCode())) * 31) + (this.videoId == null ? 0 : this.videoId.hashCode())) * 31;
        // followed adds 1 when true and 0 when false; the if never changes the value.
        boolean followedValue = this.followed;
        if (followedValue) {
            followedValue = true;
        }
        return ((hashCode + (followedValue ? 1 : 0)) * 31) + (this.country == null ? 0 : this.country.hashCode());
    }

    /**
     * Prints every field, the country through Country.toString; the text begins with
     * ChallengeParticipants(.
     */
    @Override
    public String toString() {
        return "ChallengeParticipants(userId=" + this.userId + ", name=" + this.name + ", imageId=" + this.imageId + ", accountType=" + this.accountType + ", invitatationStatus=" + this.invitatationStatus + ", averageRating=" + this.averageRating + ", noOfRatings=" + this.noOfRatings + ", videoThumbnailFileId=" + this.videoThumbnailFileId + ", videoId=" + this.videoId + ", followed=" + this.followed + ", country=" + this.country + ')';
    }
}
