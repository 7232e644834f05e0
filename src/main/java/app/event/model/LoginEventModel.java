/*
 * Holds eleven immutable values describing an account: eight strings and three boolean flags. They
 * are captured once in the constructor and read back through getters. The constructor rejects null
 * strings, and the flags need no check because they are primitives. equals, hashCode and toString
 * each cover all eleven fields in declaration order. equals and hashCode use the same set, so
 * equal instances always share a hash.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

public final class LoginEventModel {
    private final String source;
    private final String email;
    private final String userId;
    /**
     * A boolean flag, not image data, and getProfilePic returns it as is.
     */
    private final boolean profilePic;
    private final String country;
    private final String state;
    private final String city;
    private final String accountType;
    /**
     * Must be non-null, but it may be empty, and no length limit is applied.
     */
    private final String bio;
    private final boolean backgroundPhoto;
    private final boolean paypalConnected;

    public final String getUserId() {
        return this.userId;
    }

    public final boolean getPaypalConnected() {
        return this.paypalConnected;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final boolean getBackgroundPhoto() {
        return this.backgroundPhoto;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * Only the eight String parameters go through Intrinsics.checkNotNullParameter. The three booleans are primitives
     * and cannot be null.
     */
    public LoginEventModel(String source, String email, String userId, boolean profilePic, String country, String state, String city, String accountType, String bio, boolean backgroundPhoto, boolean paypalConnected) {
        // Only String arguments are checked, in parameter order. profilePic sits between userId
        // and country in the parameter list but is skipped, and a null string aborts construction
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        Intrinsics.checkNotNullParameter(bio, "bio");
        this.source = source;
        this.email = email;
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

    public final boolean getProfilePic() {
        return this.profilePic;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getBio() {
        return this.bio;
    }

    public String toString() {
        // Every field appears in the text, so the returned string contains the email and userId
        // values verbatim.
        return "LoginEventModel(source=" + this.source + ", email=" + this.email + ", userId=" + this.userId + ", profilePic=" + this.profilePic + ", country=" + this.country + ", state=" + this.state + ", city=" + this.city + ", accountType=" + this.accountType + ", bio=" + this.bio + ", backgroundPhoto=" + this.backgroundPhoto + ", paypalConnected=" + this.paypalConnected + ")";
    }

    public int hashCode() {
        // Strings contribute their own hash, and each boolean enters the fold as 1 for true and 0
        // for false. Example: if the result is R before profilePic, true gives R*31+1 and false
        // gives R*31. Later multiplications spread that one-unit difference, and overflow wraps
        // silently.
        int result = this.source.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.userId.hashCode();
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
        // Identity shortcut: the same object is equal without any field checks.
        if (this != obj) {
            // Rejects null and any object of another class, returning false instead of throwing.
            if (!(obj instanceof LoginEventModel)) {
                return false;
            }
            LoginEventModel loginEventModel = (LoginEventModel) obj;
            // Strings are compared with areEqual and booleans with ==. The first mismatch returns
            // false and the remaining fields are not examined.
            if (!Intrinsics.areEqual(this.source, loginEventModel.source)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, loginEventModel.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, loginEventModel.userId)) {
                return false;
            }
            if (!(this.profilePic == loginEventModel.profilePic)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, loginEventModel.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, loginEventModel.state)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, loginEventModel.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accountType, loginEventModel.accountType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bio, loginEventModel.bio)) {
                return false;
            }
            if (!(this.backgroundPhoto == loginEventModel.backgroundPhoto)) {
                return false;
            }
            // This is the last field checked. It is also the last step in hashCode, and the two
            // field lists must be kept in step.
            if (!(this.paypalConnected == loginEventModel.paypalConnected)) {
                return false;
            }
        }
        return true;
    }
}
