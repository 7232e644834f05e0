/*
 * Gson model of a challenge attached to a video, with value equality over all eleven fields. Gson
 * fills the fields from the JSON keys given in @SerializedName, and there are no setters.
 * challengeId, sportId, challengeType and description have no getters either, so they show only
 * through equals, hashCode and toString. equals and hashCode cover the same fields in the same
 * order, so equal challenges hash alike. That includes the nested Challenger, which is compared
 * through its own equals.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Challenge {
    @SerializedName("challengeId")
    private String challengeId;
    @SerializedName("sportId")
    private long sportId;
    @SerializedName("challengeType")
    private String challengeType;
    @SerializedName("challengeName")
    private String challengeName;
    @SerializedName("sponsored")
    private boolean sponsored;
    @SerializedName("description")
    private String description;
    @SerializedName("priceMoney")
    private long priceMoney;
    @SerializedName("challenger")
    private Challenger challenger;
    /**
     * The JSON key is isAJudge while the field is aJudge; the getter and toString both use the
     * JSON spelling.
     */
    @SerializedName("isAJudge")
    private boolean aJudge;
    @SerializedName("panelJudging")
    private boolean panelJudging;
    @SerializedName("fanScoring")
    private boolean fanScoring;

    public final String getChallengeName() {
        return challengeName;
    }

    public final Challenger getChallenger() {
        return challenger;
    }

    public final boolean isFanScoring() {
        return fanScoring;
    }

    public final boolean isPanelJudging() {
        return panelJudging;
    }

    public final long getPriceMoney() {
        return priceMoney;
    }

    /**
     * Fields are checked in declared order and the method returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal and a null against a non-null as different,
     * and otherwise calls equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Challenge)) {
            return false;
        } else {
            Challenge that = (Challenge) other;
            if (!Intrinsics.areEqual(this.challengeId, that.challengeId)) {
                return false;
            } else if (this.sportId != that.sportId) {
                return false;
            } else if (!Intrinsics.areEqual(this.challengeType, that.challengeType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.challengeName, that.challengeName)) {
                return false;
            } else if (this.sponsored != that.sponsored) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (this.priceMoney != that.priceMoney) {
                return false;
            } else if (!Intrinsics.areEqual(this.challenger, that.challenger)) {
                return false;
            } else if (this.aJudge != that.aJudge) {
                return false;
            } else if (this.panelJudging != that.panelJudging) {
                return false;
            } else {
                return this.fanScoring == that.fanScoring;
            }
        }
    }

    public final boolean isSponsored() {
        return sponsored;
    }

    public final boolean isAJudge() {
        return aJudge;
    }

    /**
     * A null challengeId, challengeType, challengeName, description or challenger
     * contributes 0, matching how equals treats null fields.
     */
    @Override
    public int hashCode() {
        int challengeIdHash = this.challengeId != null ? this.challengeId.hashCode() : 0;
        // Long.hashCode XORs the high and low 32-bit halves, so sportId 4294967297 (2^32 + 1)
        // hashes to 1 ^ 1 = 0, the same as sportId 0.
        int sportIdHash = Long.hashCode(this.sportId);
        int challengeTypeHash = this.challengeType != null ? this.challengeType.hashCode() : 0;
        int challengeNameHash = this.challengeName != null ? this.challengeName.hashCode() : 0;
        int sponsoredHash = this.sponsored ? 1 : 0;
        int descriptionHash = this.description != null ? this.description.hashCode() : 0;
        // This partial result covers the first four fields; sponsored through fanScoring are
        // folded in on the return line using the same 31-based chain. int overflow wraps silently,
        // which is acceptable for a hash.
        int result = ((challengeIdHash * 31 + sportIdHash) * 31 + challengeTypeHash) * 31 + challengeNameHash;
        int priceMoneyHash = Long.hashCode(this.priceMoney);
        int challengerHash = this.challenger != null ? this.challenger.hashCode() : 0;
        int aJudgeHash = this.aJudge ? 1 : 0;
        int panelJudgingHash = this.panelJudging ? 1 : 0;
        int fanScoringHash = this.fanScoring ? 1 : 0;

        return ((((((result * 31 + sponsoredHash) * 31 + descriptionHash) * 31 + priceMoneyHash) * 31 + challengerHash) * 31 + aJudgeHash) * 31 + panelJudgingHash) * 31 + fanScoringHash;
    }

    /**
     * Prints every field; challenger is rendered by Challenger.toString and the aJudge value is
     * labelled isAJudge.
     */
    @Override
    public String toString() {
        return "Challenge(challengeId=" + this.challengeId + ", sportId=" + this.sportId + ", challengeType=" + this.challengeType + ", challengeName=" + this.challengeName + ", sponsored=" + this.sponsored + ", description=" + this.description + ", priceMoney=" + this.priceMoney + ", challenger=" + this.challenger + ", isAJudge=" + this.aJudge + ", panelJudging=" + this.panelJudging + ", fanScoring=" + this.fanScoring + ")";
    }
}
