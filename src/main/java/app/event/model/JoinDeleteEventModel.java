/*
 * Holds ten immutable values: nine strings describing a challenge and its country, state and city,
 * plus an int competitor count. All of them are fixed at construction and read back through
 * getters. The constructor refuses null strings, so every later method can dereference the string
 * fields without null checks. equals, hashCode and toString all walk the fields in the same
 * declaration order. equals and hashCode cover the same ten fields, so two instances that compare
 * equal always produce the same hash and can be used as map keys or set members.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class JoinDeleteEventModel {
    /**
     * Every field is final and assigned once in the constructor, and each String field is non-null
     * in any instance that finishes construction.
     */
    private final String sportCategory;
    private final String challengeId;
    private final String challengeType;
    private final String name;
    private final String scoringPeriod;
    private final String country;
    private final String state;
    private final String city;
    private final String challenger;
    /**
     * A primitive count with no range check, so 0 or a negative value is stored as given.
     */
    private final int competitors;

    public final String getCity() {
        return this.city;
    }

    public final int getCompetitors() {
        return this.competitors;
    }

    public final String getSportCategory() {
        return this.sportCategory;
    }

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    /**
     * Each String parameter is passed to Intrinsics.checkNotNullParameter with its own name before any field is
     * assigned. competitors is a primitive, is not passed there, and accepts any int, including
     * zero or negative.
     */
    public JoinDeleteEventModel(String sportCategory, String challengeId, String challengeType, String name, String scoringPeriod, String country, String state, String city, String challenger, int competitors) {
        // These checks run before any assignment. A null argument ends construction with an
        // exception naming that parameter, so no partly filled instance is ever returned.
        Intrinsics.checkNotNullParameter(sportCategory, "sportCategory");
        Intrinsics.checkNotNullParameter(challengeId, "challengeId");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scoringPeriod, "scoringPeriod");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(challenger, "challenger");
        this.sportCategory = sportCategory;
        this.challengeId = challengeId;
        this.challengeType = challengeType;
        this.name = name;
        this.scoringPeriod = scoringPeriod;
        this.country = country;
        this.state = state;
        this.city = city;
        this.challenger = challenger;
        this.competitors = competitors;
    }

    public final String getName() {
        return this.name;
    }

    public final String getScoringPeriod() {
        return this.scoringPeriod;
    }

    public final String getChallenger() {
        return this.challenger;
    }

    public String toString() {
        // Values are concatenated as they are, with no quoting. An empty field shows as "name="
        // with nothing after it, and a value containing ", " blurs the field boundaries in the
        // output.
        return "JoinDeleteEventModel(sportCategory=" + this.sportCategory + ", challengeId=" + this.challengeId + ", challengeType=" + this.challengeType + ", name=" + this.name + ", scoringPeriod=" + this.scoringPeriod + ", country=" + this.country + ", state=" + this.state + ", city=" + this.city + ", challenger=" + this.challenger + ", competitors=" + this.competitors + ")";
    }

    public int hashCode() {
        // Folds each field into the result with multiplier 31, in declaration order, and int
        // overflow wraps silently. Example: sportCategory "a" (hash 97) then challengeId "b" (hash
        // 98) gives 97*31+98 = 3105 before challengeType is folded in. Each position is weighted
        // by a different power of 31, so swapping two field values usually changes the result.
        int result = this.sportCategory.hashCode();
        result = result * 31 + this.challengeId.hashCode();
        result = result * 31 + this.challengeType.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.scoringPeriod.hashCode();
        result = result * 31 + this.country.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.city.hashCode();
        result = result * 31 + this.challenger.hashCode();
        // competitors is added directly as its own hash, so a negative count simply lowers the sum
        // at this last step.
        return result * 31 + this.competitors;
    }

    public boolean equals(Object obj) {
        // Identity short-circuit: comparing an instance with itself skips every field check and
        // falls through to true.
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false rather than throwing.
            // The class is final, so no subclass can make the comparison asymmetric.
            if (!(obj instanceof JoinDeleteEventModel)) {
                return false;
            }
            JoinDeleteEventModel joinDeleteEventModel = (JoinDeleteEventModel) obj;
            // Intrinsics.areEqual is a null-tolerant equals. The fields are never null here, so it
            // acts as String.equals, and the first mismatching field returns false without
            // comparing the rest.
            if (!Intrinsics.areEqual(this.sportCategory, joinDeleteEventModel.sportCategory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeId, joinDeleteEventModel.challengeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeType, joinDeleteEventModel.challengeType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, joinDeleteEventModel.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scoringPeriod, joinDeleteEventModel.scoringPeriod)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, joinDeleteEventModel.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, joinDeleteEventModel.state)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, joinDeleteEventModel.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challenger, joinDeleteEventModel.challenger)) {
                return false;
            }
            // The int count must match exactly. Any field added to or removed from these checks
            // needs the same change in hashCode to keep the two consistent.
            if (!(this.competitors == joinDeleteEventModel.competitors)) {
                return false;
            }
        }
        return true;
    }
}
