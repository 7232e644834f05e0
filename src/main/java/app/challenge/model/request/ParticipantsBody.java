/*
 * Body of createChallengeInvitations; callers add UserIdBody entries to the list from
 * getParticipants, which starts empty and has no setter.
 */
package app.challenge.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ParticipantsBody implements Serializable {

    @SerializedName("challengeParticipants")
    private ArrayList<UserIdBody> participants = new ArrayList<>();

    public final ArrayList<UserIdBody> getParticipants() {
        return this.participants;
    }
}
