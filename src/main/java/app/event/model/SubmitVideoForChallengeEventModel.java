/*
 * Holds eight immutable strings: a video id, challenge attributes and a single free-form location,
 * with no numeric fields. Every constructor argument is null-checked, so all later methods
 * dereference fields freely. equals, hashCode and toString cover all eight fields in declaration
 * order. equals and hashCode use the same fields, so equal instances always hash alike.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitVideoForChallengeEventModel {
    private final String videoId;
    private final String sportCategory;
    private final String challengeId;
    private final String challenger;
    private final String challengeType;
    private final String name;
    /**
     * One unparsed string for the place, and an empty string is accepted.
     */
    private final String location;
    private final String scoringPeriod;

    public final String getLocation() {
        return this.location;
    }

    public final String getScoringPeriod() {
        return this.scoringPeriod;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getSportCategory() {
        return this.sportCategory;
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    /**
     * All eight parameters pass through Intrinsics.checkNotNullParameter before any field is assigned. Every field is
     * final afterwards.
     */
    public SubmitVideoForChallengeEventModel(String videoId, String sportCategory, String challengeId, String challenger, String challengeType, String name, String location, String scoringPeriod) {
        // A null in any argument throws before assignment, with the parameter name in the message,
        // and the fields are never left partly set.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(sportCategory, "sportCategory");
        Intrinsics.checkNotNullParameter(challengeId, "challengeId");
        Intrinsics.checkNotNullParameter(challenger, "challenger");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(scoringPeriod, "scoringPeriod");
        this.videoId = videoId;
        this.sportCategory = sportCategory;
        this.challengeId = challengeId;
        this.challenger = challenger;
        this.challengeType = challengeType;
        this.name = name;
        this.location = location;
        this.scoringPeriod = scoringPeriod;
    }

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final String getChallenger() {
        return this.challenger;
    }

    public final String getName() {
        return this.name;
    }

    public String toString() {
        // Concatenates all eight strings verbatim, so values containing ", " or ")" can blur field
        // boundaries in the output.
        return "SubmitVideoForChallengeEventModel(videoId=" + this.videoId + ", sportCategory=" + this.sportCategory + ", challengeId=" + this.challengeId + ", challenger=" + this.challenger + ", challengeType=" + this.challengeType + ", name=" + this.name + ", location=" + this.location + ", scoringPeriod=" + this.scoringPeriod + ")";
    }

    public int hashCode() {
        // Every field is a String, so the result depends only on String.hashCode values folded
        // with 31. Example: videoId "1" (hash 49) and sportCategory "2" (hash 50) give 49*31+50 =
        // 1569 before challengeId is folded in. Overflow wraps silently.
        int result = this.videoId.hashCode();
        result = result * 31 + this.sportCategory.hashCode();
        result = result * 31 + this.challengeId.hashCode();
        result = result * 31 + this.challenger.hashCode();
        result = result * 31 + this.challengeType.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.location.hashCode();
        return result * 31 + this.scoringPeriod.hashCode();
    }

    public boolean equals(Object obj) {
        // Identity shortcut: an instance is equal to itself without field checks.
        if (this != obj) {
            // Rejects null and objects of any other class.
            if (!(obj instanceof SubmitVideoForChallengeEventModel)) {
                return false;
            }
            SubmitVideoForChallengeEventModel submitVideoForChallengeEventModel = (SubmitVideoForChallengeEventModel) obj;
            // Each pair is compared with areEqual in declaration order, and the first difference
            // returns false.
            if (!Intrinsics.areEqual(this.videoId, submitVideoForChallengeEventModel.videoId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sportCategory, submitVideoForChallengeEventModel.sportCategory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeId, submitVideoForChallengeEventModel.challengeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challenger, submitVideoForChallengeEventModel.challenger)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeType, submitVideoForChallengeEventModel.challengeType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, submitVideoForChallengeEventModel.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, submitVideoForChallengeEventModel.location)) {
                return false;
            }
            // This is the last field checked. It matches the final step of hashCode, and both
            // methods need the same field list.
            if (!Intrinsics.areEqual(this.scoringPeriod, submitVideoForChallengeEventModel.scoringPeriod)) {
                return false;
            }
        }
        return true;
    }
}
