/*
 * Immutable body for changing an account email, carrying the current email, the new one and the
 * password under their Gson keys. Getters expose all three values, and equality checks each field
 * in turn with Objects.equals.
 */
package app.account.request;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class EmailUpdateRequest {
    @SerializedName("oldEmail")
    private final String oldEmail;
    @SerializedName("newEmail")
    private final String newEmail;
    @SerializedName("password")
    private final String password;

    public EmailUpdateRequest(String oldEmail, String newEmail, String password) {
        this.oldEmail = oldEmail;
        this.newEmail = newEmail;
        this.password = password;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getOldEmail() {
        return oldEmail;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailUpdateRequest)) {
            return false;
        }
        EmailUpdateRequest other = (EmailUpdateRequest) o;
        if (!Objects.equals(oldEmail, other.oldEmail)) {
            return false;
        }
        if (!Objects.equals(newEmail, other.newEmail)) {
            return false;
        }
        if (!Objects.equals(password, other.password)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (old*31+new)*31+password, wrapping on int overflow; for
        // example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return (oldEmail.hashCode() * 31 + newEmail.hashCode()) * 31 + password.hashCode();
    }

    @Override
    public String toString() {
        // Prints both emails as they are but replaces the password with a fixed mask, so logged
        // requests do not show it.
        return "EmailUpdateRequestModel(oldEmail=" + oldEmail + ", newEmail=" + newEmail + ", password=****)";
    }
}
