/*
 * Participant entry of CreateChallengeBody, serialized as an object with a single userId key.
 */
package app.challenge.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InvitedUserBody implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * The only constructor requires an id, so no entry is created without one being passed.
     */
    public InvitedUserBody(String userId) {
        this.userId = userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
