/*
 * Describes the challenge a video belongs to, nested as the challenge object inside
 * VideoCreateResponse. Only the challenge type and the challenger have accessors, and both can be
 * replaced after parsing.
 */
package app.video.model2;

import app.challenge.model.Challenger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoChallenge implements Serializable {
    @SerializedName("challengeId")
    @Expose
    private String challengeId;
    @SerializedName("challengeName")
    @Expose
    private String challengeName;
    @SerializedName("challengeType")
    @Expose
    private String challengeType;
    /**
     * Challenger comes from the challenge package. Java serialization of a VideoChallenge with
     * this field set succeeds only if Challenger is Serializable too.
     */
    @SerializedName("challenger")
    @Expose
    private Challenger challenger;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("priceMoney")
    @Expose
    private Long priceMoney;
    @SerializedName("sponsored")
    @Expose
    private String sponsored;
    @SerializedName("sportId")
    @Expose
    private Integer sportId;

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final Challenger getChallenger() {
        return this.challenger;
    }

    public final void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public final void setChallenger(Challenger challenger) {
        this.challenger = challenger;
    }
}
