/*
 * Immutable body carrying a PayPal email, an account email and a password under the Gson keys
 * paypalEmail, email and password. Only the two emails have getters, and equality compares all
 * three fields with Objects.equals.
 */
package app.account.request;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class PayPalEmailRequest {
    @SerializedName("paypalEmail")
    private final String paypalEmail;
    @SerializedName("email")
    private final String email;
    @SerializedName("password")
    private final String password;

    public PayPalEmailRequest(String paypalEmail, String email, String password) {
        this.paypalEmail = paypalEmail;
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PayPalEmailRequest)) {
            return false;
        }
        PayPalEmailRequest other = (PayPalEmailRequest) o;
        if (!Objects.equals(paypalEmail, other.paypalEmail)) {
            return false;
        }
        if (!Objects.equals(email, other.email)) {
            return false;
        }
        if (!Objects.equals(password, other.password)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same base-31 fold as the other requests, (paypalEmail*31+email)*31+password,
        // with int overflow wrapping around.
        return (paypalEmail.hashCode() * 31 + email.hashCode()) * 31 + password.hashCode();
    }

    @Override
    public String toString() {
        // Both emails appear in plain text, while the password is always printed as a mask.
        return "PayPalEmailRequestModel(paypalEmail=" + paypalEmail + ", email=" + email + ", password=***)";
    }
}
