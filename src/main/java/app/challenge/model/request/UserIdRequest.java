/*
 * Body of submitChallengeAction that names a user by its userId key; its JSON shape matches
 * UserIdBody.
 */
package app.challenge.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserIdRequest implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
