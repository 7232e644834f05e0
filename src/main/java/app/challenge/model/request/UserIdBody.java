/*
 * Single-user entry in ParticipantsBody, written as an object with one userId key and filled only
 * through its setter.
 */
package app.challenge.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserIdBody implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
