/*
 * Holds nine immutable values: six strings and three boolean flags. They are the same account
 * fields as LoginEventModel, without source or email. Everything is set in the constructor, which
 * rejects null strings, and read back through getters. equals, hashCode and toString cover all
 * nine fields in declaration order. Because equals and hashCode use the same set, equal instances
 * always share a hash.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateEventModel {
    private final String userId;
    /**
     * A boolean flag rather than image data, and it is stored exactly as passed.
     */
    private final boolean profilePic;
    private final String country;
    private final String state;
    private final String city;
    private final String accountType;
    private final String bio;
    private final boolean backgroundPhoto;
    private final boolean paypalConnected;

    public final String getAccountType() {
        return this.accountType;
    }

    public final boolean getBackgroundPhoto() {
        return this.backgroundPhoto;
    }

    public final boolean getPaypalConnected() {
        return this.paypalConnected;
    }

    public final boolean getProfilePic() {
        return this.profilePic;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * userId, country, state, city, accountType and bio pass through Intrinsics.checkNotNullParameter. The three
     * booleans are primitives and skip it.
     */
    public ProfileUpdateEventModel(String userId, boolean profilePic, String country, String state, String city, String accountType, String bio, boolean backgroundPhoto, boolean paypalConnected) {
        // Strings are checked in parameter order, and the booleans are skipped. A null throws
        // before any assignment, so a half-built instance never exists.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        Intrinsics.checkNotNullParameter(bio, "bio");
        this.userId = userId;
        this.profilePic = profilePic;
        this.country = country;
        this.state = state;
        this.city = city;
        this.accountType = accountType;
        this.bio = bio;
        this.backgroundPhoto = backgroundPhoto;
        this.paypalConnected = paypalConnected;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final String getBio() {
        return this.bio;
    }

    public String toString() {
        // Booleans print as "true" or "false". Strings are inserted without quoting, so an empty
        // bio shows as "bio=" followed directly by ", backgroundPhoto=".
        return "ProfileUpdateEventModel(userId=" + this.userId + ", profilePic=" + this.profilePic + ", country=" + this.country + ", state=" + this.state + ", city=" + this.city + ", accountType=" + this.accountType + ", bio=" + this.bio + ", backgroundPhoto=" + this.backgroundPhoto + ", paypalConnected=" + this.paypalConnected + ")";
    }

    public int hashCode() {
        // Starts from the hash of userId and folds each later field in with 31, with booleans
        // adding 1 or 0. Example: userId "a" (hash 97) and profilePic true give 97*31+1 = 3008
        // before country is folded in. Overflow wraps silently.
        int result = this.userId.hashCode();
        result = result * 31 + (this.profilePic ? 1 : 0);
        result = result * 31 + this.country.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.city.hashCode();
        result = result * 31 + this.accountType.hashCode();
        result = result * 31 + this.bio.hashCode();
        result = result * 31 + (this.backgroundPhoto ? 1 : 0);
        return result * 31 + (this.paypalConnected ? 1 : 0);
    }

    public boolean equals(Object obj) {
        // Identity shortcut: an instance is equal to itself without comparing fields.
        if (this != obj) {
            // Rejects null and other types, including LoginEventModel objects that carry the same
            // account values.
            if (!(obj instanceof ProfileUpdateEventModel)) {
                return false;
            }
            ProfileUpdateEventModel profileUpdateEventModel = (ProfileUpdateEventModel) obj;
            // Strings are compared with areEqual and booleans with ==, and the first mismatch
            // returns false.
            if (!Intrinsics.areEqual(this.userId, profileUpdateEventModel.userId)) {
                return false;
            }
            if (!(this.profilePic == profileUpdateEventModel.profilePic)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, profileUpdateEventModel.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, profileUpdateEventModel.state)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, profileUpdateEventModel.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accountType, profileUpdateEventModel.accountType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bio, profileUpdateEventModel.bio)) {
                return false;
            }
            if (!(this.backgroundPhoto == profileUpdateEventModel.backgroundPhoto)) {
                return false;
            }
            // This is the final comparison, matching the last step of hashCode. Any new field
            // needs to be added to both methods.
            if (!(this.paypalConnected == profileUpdateEventModel.paypalConnected)) {
                return false;
            }
        }
        return true;
    }
}
