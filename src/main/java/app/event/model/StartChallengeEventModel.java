/*
 * Holds nine immutable values: eight strings describing a challenge and its country, state and
 * city, plus an int competitor count. Unlike JoinDeleteEventModel, it has no challengeId field.
 * The constructor rejects null strings, and getters expose every field. equals, hashCode and
 * toString cover all nine fields in declaration order. Because equals and hashCode use the same
 * set, equal instances always share a hash.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class StartChallengeEventModel {
    private final String sportCategory;
    private final String challengeType;
    private final String name;
    private final String scoringPeriod;
    private final String country;
    private final String state;
    private final String city;
    private final String challenger;
    /**
     * No bounds check is applied, so zero or a negative count is stored as given.
     */
    private final int competitors;

    public final String getCity() {
        return this.city;
    }

    public final int getCompetitors() {
        return this.competitors;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSportCategory() {
        return this.sportCategory;
    }

    /**
     * The eight String parameters pass through Intrinsics.checkNotNullParameter before assignment. competitors accepts
     * any int, including zero or negative.
     */
    public StartChallengeEventModel(String sportCategory, String challengeType, String name, String scoringPeriod, String country, String state, String city, String challenger, int competitors) {
        // Each string is checked in parameter order, and a null throws before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(sportCategory, "sportCategory");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(scoringPeriod, "scoringPeriod");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(challenger, "challenger");
        this.sportCategory = sportCategory;
        this.challengeType = challengeType;
        this.name = name;
        this.scoringPeriod = scoringPeriod;
        this.country = country;
        this.state = state;
        this.city = city;
        this.challenger = challenger;
        this.competitors = competitors;
    }

    public final String getChallenger() {
        return this.challenger;
    }

    public final String getScoringPeriod() {
        return this.scoringPeriod;
    }

    public String toString() {
        // Prints all nine fields verbatim in declaration order, without quoting or escaping.
        return "StartChallengeEventModel(sportCategory=" + this.sportCategory + ", challengeType=" + this.challengeType + ", name=" + this.name + ", scoringPeriod=" + this.scoringPeriod + ", country=" + this.country + ", state=" + this.state + ", city=" + this.city + ", challenger=" + this.challenger + ", competitors=" + this.competitors + ")";
    }

    public int hashCode() {
        // Folds each string hash with multiplier 31, wrapping on overflow. Example: sportCategory
        // "x" (hash 120) then challengeType "y" (hash 121) gives 120*31+121 = 3841 before name is
        // folded in.
        int result = this.sportCategory.hashCode();
        result = result * 31 + this.challengeType.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.scoringPeriod.hashCode();
        result = result * 31 + this.country.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.city.hashCode();
        result = result * 31 + this.challenger.hashCode();
        // The competitor count is added directly at the end, so counts 4 and 5 on otherwise equal
        // instances give hashes that differ by 1.
        return result * 31 + this.competitors;
    }

    public boolean equals(Object obj) {
        // Identity shortcut: the same instance compares equal without field checks.
        if (this != obj) {
            // Rejects null and other types, even JoinDeleteEventModel objects that share these
            // field values.
            if (!(obj instanceof StartChallengeEventModel)) {
                return false;
            }
            StartChallengeEventModel startChallengeEventModel = (StartChallengeEventModel) obj;
            // Compares fields in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.sportCategory, startChallengeEventModel.sportCategory)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challengeType, startChallengeEventModel.challengeType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, startChallengeEventModel.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scoringPeriod, startChallengeEventModel.scoringPeriod)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, startChallengeEventModel.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, startChallengeEventModel.state)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, startChallengeEventModel.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.challenger, startChallengeEventModel.challenger)) {
                return false;
            }
            // The count must match exactly. Any new field needs the same addition in hashCode.
            if (!(this.competitors == startChallengeEventModel.competitors)) {
                return false;
            }
        }
        return true;
    }
}
