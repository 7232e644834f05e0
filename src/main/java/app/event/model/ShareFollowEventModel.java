/*
 * Holds eight immutable values: six strings describing a challenge plus two int counts for
 * competitors and videos. They are set in the constructor and exposed through getters. Null
 * strings are rejected at construction, and the ints are unchecked. equals, hashCode and toString
 * cover all eight fields in declaration order, with equals and hashCode over the same set.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class ShareFollowEventModel {
    private final String challengeId;
    private final String sportCategory;
    private final String challenger;
    private final String challengeType;
    private final String name;
    private final String scoringPeriod;
    /**
     * Neither this count nor videos has a range check, so any int, negative included, is kept.
     */
    private final int competitors;
    private final int videos;

    public final int getCompetitors() {
        return this.competitors;
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getSportCategory() {
        return this.sportCategory;
    }

    /**
     * Returns challengeType under a getter name with a "My" prefix. The field, the constructor
     * parameter and the toString label carry no prefix, so callers must use this name.
     */
    public final String getMyChallengeType() {
        return this.challengeType;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The six String parameters pass through Intrinsics.checkNotNullParameter. competitors and videos are primitive
     * ints and accept any value.
     */
    public ShareFollowEventModel(String challengeId, String sportCategory, String challenger, String challengeType, String name, String scoringPeriod, int competitors, int videos) {
        // Strings are checked in parameter order before any field is assigned. A null aborts
        // construction with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(challengeId, "challengeId");
        Intrinsics.checkNotNullParameter(sportCategory, "sportCategory");
        Intrinsics.checkNotNullParameter(challenger, "challenger");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scoringPeriod, "scoringPeriod");
        this.challengeId = challengeId;
        this.sportCategory = sportCategory;
        this.challenger = challenger;
        this.challengeType = challengeType;
        this.name = name;
        this.scoringPeriod = scoringPeriod;
        this.competitors = competitors;
        this.videos = videos;
    }

    public final String getScoringPeriod() {
        return this.scoringPeriod;
    }

    /**
     * Returns the challenger field. Like getMyChallengeType, the getter name differs from the
     * field name shown in toString.
     */
    public final String getMyChallenger() {
        return this.challenger;
    }

    public final int getVideos() {
        return this.videos;
    }

    public String toString() {
        // Labels use the field names, so the output says "challenger=" and "challengeType=" even
        // though the getters carry the "My" prefix.
        return "ShareFollowEventModel(challengeId=" + this.challengeId + ", sportCategory=" + this.sportCategory + ", challenger=" + this.challenger + ", challengeType=" + this.challengeType + ", name=" + this.name + ", scoringPeriod=" + this.scoringPeriod + ", competitors=" + this.competitors + ", videos=" + this.videos + ")";
    }

    public int hashCode() {
        // Folds the strings with multiplier 31, then adds each int directly as its own hash.
        // Example: if the strings fold to R, competitors 2 and videos 5 give 961R+67, while the
        // swapped counts give 961R+157. That is a difference of 90, so the order of the two counts
        // matters.
        int result = this.challengeId.hashCode();
        result = result * 31 + this.sportCategory.hashCode();
        result = result * 31 + this.challenger.hashCode();
        result = result * 31 + this.challengeType.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.scoringPeriod.hashCode();
        result = result * 31 + this.competitors;
        return result * 31 + this.videos;
    }

    public boolean equals(Object obj) {
        // Identity shortcut: the same instance is equal without any field checks.
        if (this != obj) {
            // Rejects null and any object of another class.
            if (!(obj instanceof ShareFollowEventModel)) {
                return false;
            }
            ShareFollowEventModel shareFollowEventModel = (ShareFollowEventModel) obj;
            // Fields are compared in declaration order, and the first difference returns false.
            if (!Intrinsics.areEqual(this.challengeId, shareFollowEventModel.challengeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sportCategory, shareFollowEventModel.sportCategory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challenger, shareFollowEventModel.challenger)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeType, shareFollowEventModel.challengeType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, shareFollowEventModel.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scoringPeriod, shareFollowEventModel.scoringPeriod)) {
                return false;
            }
            if (!(this.competitors == shareFollowEventModel.competitors)) {
                return false;
            }
            // Both counts must match exactly. This last check mirrors the final step of hashCode.
            if (!(this.videos == shareFollowEventModel.videos)) {
                return false;
            }
        }
        return true;
    }
}
