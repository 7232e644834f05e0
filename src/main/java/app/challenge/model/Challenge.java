/*
 * Holds one challenge as Gson reads it from JSON, with each field bound to the key named in its
 * @SerializedName, and offers read-only access through getters. The no-arg constructor sets the
 * timestamps, the two prices and the five flags to 0 or false, so their getters still return a
 * value when the key is missing. Every other getter returns null for a missing key. Participants,
 * sponsors, judge, challenger, sport, location and prizes come back as their own model objects.
 * Several getters are named differently from their fields, so trace a JSON key through the field
 * name and not the getter.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so a whole challenge can be passed as one object; the nested
 * ChallengeJudge, ChallengeSponsor and Challenger types declared alongside are Serializable too.
 */
public final class Challenge implements Serializable  {

    /**
     * Read back through getHostId, not a getter named after this field.
     */
    @SerializedName(value = "ownerUserId")
    @Expose
    private String ownerUserId;

    @SerializedName(value = "challengeParticipants")
    @Expose
    private ArrayList<ChallengeParticipant> challengeParticipants;

    @SerializedName(value = "sportId")
    @Expose
    private Integer sportId;

    @SerializedName(value = "challengeType")
    @Expose
    private String challengeType;

    @SerializedName(value = "challengeName")
    @Expose
    private String challengeName;

    @SerializedName(value = "challengeSponsors")
    @Expose
    private ArrayList<ChallengeSponsor> challengeSponsors;

    @SerializedName(value = "description")
    @Expose
    private String description;

    /**
     * createdAt through fanScoring are final and get their defaults in the constructor; Gson
     * builds the object through that constructor and then replaces a default with any value
     * present in the JSON.
     */
    @SerializedName(value = "createdAt")
    @Expose
    private final Long createdAt;

    @SerializedName(value = "updatedAt")
    @Expose
    private final Long updatedAt;

    @SerializedName(value = "startDateTime")
    @Expose
    private final Long startDateTime;

    @SerializedName(value = "endDateTime")
    @Expose
    private final Long endDateTime;

    @SerializedName(value = "submissionDateTime")
    @Expose
    private final Long submissionDateTime;

    @SerializedName(value = "totalPrice")
    @Expose
    private final Long totalPrice;

    @SerializedName(value = "rankOnePrice")
    @Expose
    private final Long rankOnePrice;

    @SerializedName(value = "createdBy")
    @Expose
    private String createdBy;

    @SerializedName(value = "updatedBy")
    @Expose
    private String updatedBy;

    @SerializedName(value = "sponsored")
    @Expose
    private final Boolean sponsored;

    /**
     * The JSON key is public, a Java keyword that can't name a field, so the annotation maps it
     * onto publicChallenge.
     */
    @SerializedName(value = "public")
    @Expose
    private final Boolean publicChallenge;

    @SerializedName(value = "pastChallenge")
    @Expose
    private final Boolean pastChallenge;

    @SerializedName(value = "panelJudging")
    @Expose
    private final Boolean panelJudging;

    @SerializedName(value = "fanScoring")
    @Expose
    private final Boolean fanScoring;

    @SerializedName(value = "judgeInvitationStatus")
    @Expose
    private String judgeInvitationStatus;

    /**
     * Read back through getNextCompetitorId.
     */
    @SerializedName(value = "notScoredVideoId")
    @Expose
    private String notScoredVideoId;

    /**
     * The value under this key is read as one ChallengeJudge object, not as a list.
     */
    @SerializedName(value = "challengeJudges")
    @Expose
    private ChallengeJudge challengeJudges;

    @SerializedName(value = "id")
    @Expose
    private String id;

    @SerializedName(value = "sport")
    @Expose
    private SportInfo sport;

    @SerializedName(value = "joined")
    @Expose
    private Boolean joined;

    @SerializedName(value = "videoSubmitted")
    @Expose
    private Boolean videoSubmitted;

    @SerializedName(value = "videoThumbnailFileId")
    @Expose
    private String videoThumbnailFileId;

    /**
     * Read back through getPrizes.
     */
    @SerializedName(value = "challengePrices")
    @Expose
    private ArrayList<RankPrice> challengePrices;

    @SerializedName(value = "followed")
    @Expose
    private Boolean followed;

    @SerializedName(value = "location")
    @Expose
    private LocationInfo location;

    @SerializedName(value = "locationId")
    @Expose
    private String locationId;

    @SerializedName(value = "challenger")
    @Expose
    private Challenger challenger;

    @SerializedName(value = "noOfCompetitors")
    @Expose
    private Integer noOfCompetitors;

    @SerializedName(value = "noOfSubmissions")
    @Expose
    private Integer noOfSubmissions;

    @SerializedName(value = "timezone")
    @Expose
    private String timezone;

    @SerializedName(value = "invitationStatus")
    @Expose
    private String invitationStatus;

    @SerializedName(value = "rank")
    @Expose
    private Integer rank;

    @SerializedName(value = "blocked")
    @Expose
    private Boolean blocked;

    /**
     * The JSON key ends in upper-case ID while the field ends in Id; the annotation carries the
     * mapping, so renaming the field does not change parsing.
     */
    @SerializedName(value = "blockedByUserID")
    @Expose
    private String blockedByUserId;

    /**
     * Example: for JSON holding only startDateTime 1000, getStartDateTime returns 1000,
     * getEndDateTime returns 0, getSponsored returns false and getSportId returns null.
     */
    public Challenge() {
        createdAt = 0L;
        updatedAt = 0L;
        startDateTime = 0l;
        endDateTime = 0l;
        submissionDateTime = 0L;
        totalPrice = 0l;
        rankOnePrice = 0L;
        sponsored = false;
        publicChallenge = false;
        pastChallenge = false;
        panelJudging = false;
        fanScoring = false;
    }

    /**
     * Returns null when sportId is absent, so unboxing the result into an int without a check
     * throws NullPointerException.
     */
    public final Integer getSportId() {
        return sportId;
    }

    public final Long getStartDateTime() {
        return startDateTime;
    }

    public final Long getSubmissionDateTime() {
        return submissionDateTime;
    }

    public final Long getTotalPrice() {
        return totalPrice;
    }

    /**
     * Has no constructor default, so an absent key gives null, which callers must tell apart from
     * false.
     */
    public final Boolean getVideoSubmitted() {
        return videoSubmitted;
    }

    public final String getVideoThumbnailFileId() {
        return videoThumbnailFileId;
    }

    public final String getChallengeName() {
        return challengeName;
    }

    /**
     * Returns the list this object holds rather than a copy, so a caller's changes show up here;
     * null when the key is absent.
     */
    public final ArrayList<ChallengeParticipant> getChallengeParticipants() {
        return challengeParticipants;
    }

    /**
     * Returns the challengePrices field; the getter and the field are named differently.
     */
    public final ArrayList<RankPrice> getPrizes() {
        return challengePrices;
    }

    public final ArrayList<ChallengeSponsor> getChallengeSponsors() {
        return challengeSponsors;
    }

    public final String getChallengeType() {
        return challengeType;
    }

    public final Challenger getChallenger() {
        return challenger;
    }

    public final String getDescription() {
        return description;
    }

    public final Long getEndDateTime() {
        return endDateTime;
    }

    public final Boolean getFanScoring() {
        return fanScoring;
    }

    public final Boolean getFollowed() {
        return followed;
    }

    public final String getId() {
        return id;
    }

    public final String getInvitationStatus() {
        return invitationStatus;
    }

    public final Boolean getJoined() {
        return joined;
    }

    public final String getJudgeInvitationStatus() {
        return judgeInvitationStatus;
    }

    public final LocationInfo getLocation() {
        return location;
    }

    public final Integer getNoOfCompetitors() {
        return noOfCompetitors;
    }

    /**
     * Returns the noOfSubmissions field.
     */
    public final Integer getSubmissionCount() {
        return noOfSubmissions;
    }

    /**
     * Returns the notScoredVideoId field.
     */
    public final String getNextCompetitorId() {
        return notScoredVideoId;
    }

    /**
     * Returns the ownerUserId field.
     */
    public final String getHostId() {
        return ownerUserId;
    }

    public final Boolean getPanelJudging() {
        return panelJudging;
    }

    public final Boolean getPastChallenge() {
        return pastChallenge;
    }

    public final Boolean getPublicChallenge() {
        return publicChallenge;
    }

    public final Long getRankOnePrice() {
        return rankOnePrice;
    }

    public final Boolean getSponsored() {
        return sponsored;
    }

    public final SportInfo getSport() {
        return sport;
    }

}
