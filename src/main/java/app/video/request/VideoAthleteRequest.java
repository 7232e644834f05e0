/*
 * Names one athlete to tag in a VideoRequest, by user id and by whether they are the primary
 * athlete. The response type VideoAthlete keys the person by userId rather than athleteUserId.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoAthleteRequest implements Serializable {
    @SerializedName("athleteUserId")
    @Expose
    private String athleteUserId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("primaryAthlete")
    @Expose
    private Boolean primaryAthlete;

    public final void setAthleteUserId(String athleteUserId) {
        this.athleteUserId = athleteUserId;
    }

    public final void setPrimaryAthlete(Boolean primaryAthlete) {
        this.primaryAthlete = primaryAthlete;
    }
}
