/*
 * Immutable carrier for an old and a new password, which Gson names oldPassword and newPassword in
 * JSON. Equality compares both fields with null-tolerant Objects.equals, and toString prints
 * neither value, only a fixed mask.
 */
package app.account.request;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ChangePasswordRequest {
    @SerializedName("oldPassword")
    private final String oldPassword;
    @SerializedName("newPassword")
    private final String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChangePasswordRequest)) {
            return false;
        }
        ChangePasswordRequest other = (ChangePasswordRequest) o;
        if (!Objects.equals(oldPassword, other.oldPassword)) {
            return false;
        }
        if (!Objects.equals(newPassword, other.newPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as old*31+new in int arithmetic, so overflow wraps
        // around; for example, hashes 1 and 2 give 1*31+2 = 33.
        return oldPassword.hashCode() * 31 + newPassword.hashCode();
    }

    @Override
    public String toString() {
        return "ChangePasswordRequestModel(oldPassword=***, newPassword=***)";
    }
}
