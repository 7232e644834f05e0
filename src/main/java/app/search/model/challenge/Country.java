/*
 * Holds a country as three strings read by Gson and compares them by value, so
 * ChallengeParticipant and LocationsData can compare nested countries.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Country {
    @SerializedName("flag")
    private String flag;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    /**
     * flag is the only field with a getter; id and name are read only by equals, hashCode and
     * toString.
     */
    public final String getFlag() {
        return this.flag;
    }

    /**
     * Checks id, then name, then flag; two nulls in a field match, a null and a value do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        Country country = (Country) obj;
        if (!Intrinsics.areEqual(this.id, country.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, country.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flag, country.flag)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id, name or flag hashes as 0. For example, "a", "b", "c" give (97*31+98)*31+99 =
        // 96354.
        return ((((this.id == null ? 0 : this.id.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.flag == null ? 0 : this.flag.hashCode());
    }

    /**
     * Prints all three fields, nulls as null.
     */
    @Override
    public String toString() {
        return "Country(id=" + this.id + ", name=" + this.name + ", flag=" + this.flag + ')';
    }
}
