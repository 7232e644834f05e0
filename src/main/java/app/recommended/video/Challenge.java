/*
 * Models a challenge attached to a recommended-video channel: a long scoringCloses, an int sport
 * id, a sponsored flag, an owner name and an image id. Gson fills the fields and leaves 0, false
 * or null for absent keys. Each field has a getter. equals tests the three primitives before the
 * two Strings.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Challenge {

    @SerializedName("scoringCloses")
    private long scoringCloses;
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("sponsored")
    private boolean sponsored;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("imageId")
    private String imageId;

    public final String getImageId() {
        return this.imageId;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final long getScoringCloses() {
        return this.scoringCloses;
    }

    public final boolean isSponsored() {
        return this.sponsored;
    }

    public final int getSportId() {
        return this.sportId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Challenge)) {
            return false;
        }
        Challenge challenge = (Challenge) obj;
        if (this.scoringCloses != challenge.scoringCloses) {
            return false;
        }
        if (this.sportId != challenge.sportId) {
            return false;
        }
        if (this.sponsored != challenge.sponsored) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerName, challenge.ownerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, challenge.imageId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: scoringCloses 0, sportId 2, sponsored true and both Strings null give
        // ((0*31+2)*31+1)*31*31 = 63*961 = 60543.
        int hashCode = ((Long.hashCode(this.scoringCloses) * 31) + this.sportId) * 31;
        // The flag adds 1 or 0 rather than the 1231 or 1237 of Boolean.hashCode, so this hash
        // differs from one built with Objects.hash.
        int sponsoredHash = this.sponsored ? 1 : 0;
        // Like equals, this accepts a null ownerName or imageId, which each hash to 0.
        return (((hashCode + sponsoredHash) * 31 + (this.ownerName == null ? 0 : this.ownerName.hashCode())) * 31) + (this.imageId == null ? 0 : this.imageId.hashCode());
    }

    @Override
    public String toString() {
        return "Challenge(scoringCloses=" + this.scoringCloses + ", sportId=" + this.sportId + ", sponsored=" + this.sponsored + ", ownerName=" + this.ownerName + ", imageId=" + this.imageId + ')';
    }
}
