/*
 * Gson target holding an email and a code; only the email is readable, because the code has no
 * getter.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class EmailVerificationResponse implements Serializable {
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("code")
    @Expose
    private String code;

    public String getEmail() {
        return email;
    }
}
