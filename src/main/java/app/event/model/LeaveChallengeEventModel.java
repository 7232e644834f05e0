/*
 * Holds eight immutable values: seven strings, with the place held as one location string rather
 * than separate parts, and an int competitor count. They are set once in the constructor and
 * exposed through getters. Null strings are rejected at construction, so equals, hashCode and
 * toString dereference fields without checks. All three methods visit the fields in declaration
 * order. equals and hashCode cover the same eight fields, so equal instances always hash alike.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveChallengeEventModel {
    private final String sportCategory;
    private final String challengeId;
    private final String challengeType;
    private final String name;
    private final String scoringPeriod;
    /**
     * A single free-form string for the place. Nothing here splits, validates or trims it, and an
     * empty string is accepted.
     */
    private final String location;
    private final String challenger;
    /**
     * No bounds are checked, so 0 or a negative count is stored unchanged.
     */
    private final int competitors;

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final String getScoringPeriod() {
        return this.scoringPeriod;
    }

    public final String getSportCategory() {
        return this.sportCategory;
    }

    /**
     * The seven String parameters go through Intrinsics.checkNotNullParameter in parameter order before assignment.
     * competitors is not passed there and accepts any int.
     */
    public LeaveChallengeEventModel(String sportCategory, String challengeId, String challengeType, String name, String scoringPeriod, String location, String challenger, int competitors) {
        // A null here throws before any field is set, with the parameter name in the message, so
        // checks and assignments must stay in this order.
        Intrinsics.checkNotNullParameter(sportCategory, "sportCategory");
        Intrinsics.checkNotNullParameter(challengeId, "challengeId");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scoringPeriod, "scoringPeriod");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(challenger, "challenger");
        this.sportCategory = sportCategory;
        this.challengeId = challengeId;
        this.challengeType = challengeType;
        this.name = name;
        this.scoringPeriod = scoringPeriod;
        this.location = location;
        this.challenger = challenger;
        this.competitors = competitors;
    }

    public final String getChallenger() {
        return this.challenger;
    }

    public final int getCompetitors() {
        return this.competitors;
    }

    public String toString() {
        // Prints all eight fields in declaration order with no quoting. Values containing commas
        // or parentheses appear verbatim and can blur where one field ends.
        return "LeaveChallengeEventModel(sportCategory=" + this.sportCategory + ", challengeId=" + this.challengeId + ", challengeType=" + this.challengeType + ", name=" + this.name + ", scoringPeriod=" + this.scoringPeriod + ", location=" + this.location + ", challenger=" + this.challenger + ", competitors=" + this.competitors + ")";
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, wrapping silently on overflow.
        // Example: if the seven strings fold to 10, then competitors 3 gives 10*31+3 = 313.
        int result = this.sportCategory.hashCode();
        result = result * 31 + this.challengeId.hashCode();
        result = result * 31 + this.challengeType.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.scoringPeriod.hashCode();
        result = result * 31 + this.location.hashCode();
        result = result * 31 + this.challenger.hashCode();
        return result * 31 + this.competitors;
    }

    public boolean equals(Object obj) {
        // The same object returns true at once, without any field comparison.
        if (this != obj) {
            // Rejects null and any other type, including other event models that hold identical
            // field values.
            if (!(obj instanceof LeaveChallengeEventModel)) {
                return false;
            }
            LeaveChallengeEventModel leaveChallengeEventModel = (LeaveChallengeEventModel) obj;
            // Fields are compared one at a time, and the first difference ends the check. areEqual
            // tolerates null, but the constructor already excludes it.
            if (!Intrinsics.areEqual(this.sportCategory, leaveChallengeEventModel.sportCategory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeId, leaveChallengeEventModel.challengeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeType, leaveChallengeEventModel.challengeType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, leaveChallengeEventModel.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scoringPeriod, leaveChallengeEventModel.scoringPeriod)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, leaveChallengeEventModel.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challenger, leaveChallengeEventModel.challenger)) {
                return false;
            }
            // The count must match exactly. Any field added to this comparison also needs a
            // matching step in hashCode.
            if (!(this.competitors == leaveChallengeEventModel.competitors)) {
                return false;
            }
        }
        return true;
    }
}
