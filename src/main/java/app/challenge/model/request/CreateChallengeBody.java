/*
 * Request body for createChallenge, built through setters and serialized by Gson. Name, type,
 * description, owner and sport id carry @Expose, while the dates, location and participant list do
 * not, so a Gson built with excludeFieldsWithoutExposeAnnotation would leave those out; a default
 * Gson writes all of them. The participant list is the one field checked when it is read.
 */
package app.challenge.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class CreateChallengeBody implements Serializable {

    @SerializedName("challengeName")
    @Expose
    private String challengeName;

    @SerializedName("challengeType")
    @Expose
    private String challengeType;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The dates are primitive longs, so an unset date is written as 0 rather than left out.
     */
    @SerializedName("endDate")
    private long endDate;

    @SerializedName("location")
    private ChallengeLocationBody location;

    @SerializedName("ownerUserId")
    @Expose
    private String ownerUserId;

    @SerializedName("sportId")
    @Expose
    private String sportId;

    /**
     * Public, so code can read or assign it directly and bypass the null check in getParticipants.
     */
    @SerializedName("challengeParticipants")
    public ArrayList<InvitedUserBody> participants;

    @SerializedName("startDate")
    private long startDate;

    @SerializedName("submissionDate")
    private long submissionDate;

    public final String getChallengeName() {
        return this.challengeName;
    }

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final ChallengeLocationBody getLocation() {
        return this.location;
    }

    public final String getSportId() {
        return this.sportId;
    }

    // Fails like an uninitialized lateinit property when the list was never set.
    public final ArrayList<InvitedUserBody> getParticipants() {
        ArrayList<InvitedUserBody> participants = this.participants;
        if (participants != null) {
            return participants;
        }
        // This always throws Kotlin's UninitializedPropertyAccessException naming
        // StartChallengeParticipantsModel; the throw null after it is never reached and only meets
        // Java's rule that the method must end in a return or a throw.
        Intrinsics.throwUninitializedPropertyAccessException("StartChallengeParticipantsModel");
        throw null;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public final void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public final void setLocation(ChallengeLocationBody location) {
        this.location = location;
    }

    public final void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public final void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public final void setParticipants(ArrayList<InvitedUserBody> participants) {
        this.participants = participants;
    }

    public final void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * submissionDate and ownerUserId have setters but no getters, so their values show up only in
     * the serialized body.
     */
    public final void setSubmissionDate(long submissionDate) {
        this.submissionDate = submissionDate;
    }
}
