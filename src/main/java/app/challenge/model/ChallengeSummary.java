/*
 * Compact challenge entry in the data list of UserChallengesResponse, holding name, type, id, the
 * challenger and the sport. Because it is Serializable, Java serialization of it also needs the
 * nested Challenger to be serializable; SportInfo already is.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChallengeSummary implements Serializable {

    @SerializedName("challengeName")
    @Expose
    private String challengeName;

    @SerializedName("challengeType")
    @Expose
    private String challengeType;

    @SerializedName("challenger")
    @Expose
    private Challenger challenger;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sport")
    @Expose
    private SportInfo sport;

    public final String getChallengeName() {
        return this.challengeName;
    }

    public final Challenger getChallenger() {
        return this.challenger;
    }

    public final String getId() {
        return this.id;
    }

    public final SportInfo getSport() {
        return this.sport;
    }
}
