/*
 * Holds one challenge as Gson reads it from JSON, with nested challenger, sport, location,
 * participants, sponsors and prices. Fields are set reflectively under their @SerializedName keys
 * and read through getters; the class has no setters. equals and hashCode both cover all 37 fields
 * in the same order, and hashCode hashes each field with a function that matches how equals
 * compares it, so challenges parsed from identical JSON compare equal and share a hash. Comparing
 * two challenges also compares their nested objects and lists through those types' own equals.
 */
package app.search.model.challenge;

import app.challenge.model.ChallengeSponsor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * With no explicit constructor Gson builds instances through the default one, so any key absent
 * from the JSON leaves its field at null, 0, 0.0 or false.
 */
public final class ChallengeData {
    @SerializedName("challenger")
    private Challenger challenger;
    @SerializedName("challengeName")
    private String challengeName;
    @SerializedName("challengeParticipants")
    private List<ChallengeParticipant> challengeParticipants;
    /**
     * Elements are typed as Object, so Gson fills them with its generic values, such as maps for
     * JSON objects and Double for numbers.
     */
    @SerializedName("challengePrices")
    private List<Object> challengePrices;
    /**
     * Declared as ArrayList, which Gson can instantiate directly; getChallengeSponsors hands out
     * this same instance.
     */
    @SerializedName("challengeSponsors")
    private ArrayList<ChallengeSponsor> challengeSponsors;
    @SerializedName("challengeType")
    private String challengeType;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private String id;
    /**
     * invitatationStatus and invitationStatus read two separate JSON keys; each is stored,
     * compared and hashed on its own, and neither falls back to the other.
     */
    @SerializedName("invitatationStatus")
    private String invitatationStatus;
    @SerializedName("invitationStatus")
    private String invitationStatus;
    @SerializedName("joined")
    private boolean joined;
    @SerializedName("location")
    private Location location;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("noOfCompetitors")
    private int noOfCompetitors;
    @SerializedName("noOfSubmissions")
    private int noOfSubmissions;
    @SerializedName("ownerUserId")
    private String ownerUserId;
    @SerializedName("pastChallenge")
    private boolean pastChallenge;
    @SerializedName("public")
    private boolean publicChallenge;
    @SerializedName("rank")
    private int rank;
    @SerializedName("rankOnePrice")
    private double rankOnePrice;
    @SerializedName("sport")
    private Sport sport;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("sponsored")
    private boolean sponsored;
    /**
     * startDateTime, submissionDateTime, endDateTime and the audit times are raw longs copied from
     * the JSON; nothing in this class converts them or checks their order.
     */
    @SerializedName("startDateTime")
    private long startDateTime;
    @SerializedName("submissionDateTime")
    private long submissionDateTime;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("totalPrice")
    private double totalPrice;
    @SerializedName("updatedAt")
    private long updatedAt;
    @SerializedName("updatedBy")
    private String updatedBy;
    @SerializedName("endDateTime")
    private long endDateTime;
    @SerializedName("blocked")
    private boolean blocked;
    @SerializedName("blockedByUserID")
    private String blockedByUserID;
    @SerializedName("videoThumbnailFileId")
    private String videoThumbnailFileId;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("videoSubmitted")
    private boolean videoSubmitted;

    public final String getChallengeName() {
        return this.challengeName;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing participants through it changes
     * this object's equals and hashCode results.
     */
    public final List<ChallengeParticipant> getChallengeParticipants() {
        return this.challengeParticipants;
    }

    /**
     * Same instance Gson built; mutating it changes this object's hash, so do not do so while the
     * object sits in a hash-based collection.
     */
    public final ArrayList<ChallengeSponsor> getChallengeSponsors() {
        return this.challengeSponsors;
    }

    public final String getChallengeType() {
        return this.challengeType;
    }

    public final long getEndDateTime() {
        return this.endDateTime;
    }

    /**
     * Walks the fields in a fixed order and returns false at the first difference. Reference
     * fields use Intrinsics.areEqual, which treats two nulls as equal, a null and a value as
     * unequal, and otherwise calls equals on this object's value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; the class is final, so the
        // other object is always exactly a ChallengeData.
        if (!(obj instanceof ChallengeData)) {
            return false;
        }
        ChallengeData challengeData = (ChallengeData) obj;
        if (!Intrinsics.areEqual(this.createdBy, challengeData.createdBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedBy, challengeData.updatedBy)) {
            return false;
        }
        if (this.createdAt != challengeData.createdAt) {
            return false;
        }
        if (this.updatedAt != challengeData.updatedAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, challengeData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerUserId, challengeData.ownerUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sportId, challengeData.sportId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengeType, challengeData.challengeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengeName, challengeData.challengeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, challengeData.description)) {
            return false;
        }
        if (this.startDateTime != challengeData.startDateTime) {
            return false;
        }
        if (this.endDateTime != challengeData.endDateTime) {
            return false;
        }
        if (this.submissionDateTime != challengeData.submissionDateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, challengeData.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, challengeData.timezone)) {
            return false;
        }
        if (this.sponsored != challengeData.sponsored) {
            return false;
        }
        if (this.publicChallenge != challengeData.publicChallenge) {
            return false;
        }
        // Boxing makes this Double.equals, which compares bit patterns: NaN equals NaN, but 0.0
        // and -0.0 differ. Double.hashCode in hashCode follows the same rule, keeping the two
        // methods consistent.
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.totalPrice), (Object) Double.valueOf(challengeData.totalPrice))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.rankOnePrice), (Object) Double.valueOf(challengeData.rankOnePrice))) {
            return false;
        }
        if (this.blocked != challengeData.blocked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blockedByUserID, challengeData.blockedByUserID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invitatationStatus, challengeData.invitatationStatus)) {
            return false;
        }
        if (this.joined != challengeData.joined) {
            return false;
        }
        if (this.videoSubmitted != challengeData.videoSubmitted) {
            return false;
        }
        if (this.followed != challengeData.followed) {
            return false;
        }
        if (this.noOfSubmissions != challengeData.noOfSubmissions) {
            return false;
        }
        if (this.noOfCompetitors != challengeData.noOfCompetitors) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invitationStatus, challengeData.invitationStatus)) {
            return false;
        }
        if (this.rank != challengeData.rank) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoThumbnailFileId, challengeData.videoThumbnailFileId)) {
            return false;
        }
        // Nested objects use their own equals; Challenger and Location compare all their fields,
        // so separately parsed copies with the same values match.
        if (!Intrinsics.areEqual(this.challenger, challengeData.challenger)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sport, challengeData.sport)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, challengeData.location)) {
            return false;
        }
        // List equality is element by element in order, so the same participants listed in another
        // order make the challenges unequal, and two empty lists match but an empty list does not
        // match null.
        if (!Intrinsics.areEqual(this.challengeParticipants, challengeData.challengeParticipants)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengeSponsors, challengeData.challengeSponsors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengePrices, challengeData.challengePrices)) {
            return false;
        }
        if (this.pastChallenge != challengeData.pastChallenge) {
            return false;
        }
        return true;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isJoined() {
        return this.joined;
    }

    public final Location getLocation() {
        return this.location;
    }

    /**
     * Follows the multiply-by-31 scheme over the fields in the order equals checks them. int
     * arithmetic wraps on overflow, which only scrambles the value and never throws.
     */
    @Override
    public int hashCode() {
        // A null String field adds 0, as Objects.hashCode returns 0 for null.
        // Long.hashCode folds the high 32 bits into the low ones, so 4294967297 hashes to 0.
        int hashCode = ((((((((((((((((((((((((((((Objects.hashCode(this.createdBy) * 31) + Objects.hashCode(this.updatedBy)) * 31) + Long.hashCode(this.createdAt)) * 31) + Long.hashCode(this.updatedAt)) * 31) + Objects.hashCode(this.id)) * 31) + Objects.hashCode(this.ownerUserId)) * 31) + Objects.hashCode(this.sportId)) * 31) + Objects.hashCode(this.challengeType)) * 31) + Objects.hashCode(this.challengeName)) * 31) + Objects.hashCode(this.description)) * 31) + Long.hashCode(this.startDateTime)) * 31) + Long.hashCode(this.endDateTime)) * 31) + Long.hashCode(this.submissionDateTime)) * 31) + Objects.hashCode(this.locationId)) * 31) + Objects.hashCode(this.timezone)) * 31;
        boolean sponsoredValue = this.sponsored;
        // Starts true and is only lowered when pastChallenge is false, near the end of the method.
        boolean pastChallengeValue = true;
        if (sponsoredValue) {
            sponsoredValue = true;
        }
        // Each boolean adds 1 when true and 0 when false; the if before it never changes the
        // value.
        int afterSponsored = (hashCode + (sponsoredValue ? 1 : 0)) * 31;
        boolean publicValue = this.publicChallenge;
        if (publicValue) {
            publicValue = true;
        }
        // Double.hashCode folds the bit pattern, so 0.0 gives 0 while -0.0 gives -2147483648, in
        // step with the Double.equals test in equals.
        int hashCode2 = (((((afterSponsored + (publicValue ? 1 : 0)) * 31) + Double.hashCode(this.totalPrice)) * 31) + Double.hashCode(this.rankOnePrice)) * 31;
        boolean blockedValue = this.blocked;
        if (blockedValue) {
            blockedValue = true;
        }
        int hashCode3 = (((((hashCode2 + (blockedValue ? 1 : 0)) * 31) + Objects.hashCode(this.blockedByUserID)) * 31) + Objects.hashCode(this.invitatationStatus)) * 31;
        boolean joinedValue = this.joined;
        if (joinedValue) {
            joinedValue = true;
        }
        // joined, videoSubmitted and followed each add 1 or 0 in turn, with a multiply by 31
        // between them.
        int afterJoined = (hashCode3 + (joinedValue ? 1 : 0)) * 31;
        boolean videoSubmittedValue = this.videoSubmitted;
        if (videoSubmittedValue) {
            videoSubmittedValue = true;
        }
        int afterVideoSubmitted = (afterJoined + (videoSubmittedValue ? 1 : 0)) * 31;
        boolean followedValue = this.followed;
        if (followedValue) {
            followedValue = true;
        }
        // challenger, sport, location and the three lists may be null. A list's hash calls
        // each element's hashCode.
        int hashCode4 = (((((((((((((((((((((((afterVideoSubmitted + (followedValue ? 1 : 0)) * 31) + this.noOfSubmissions) * 31) + this.noOfCompetitors) * 31) + Objects.hashCode(this.invitationStatus)) * 31) + this.rank) * 31) + Objects.hashCode(this.videoThumbnailFileId)) * 31) + Objects.hashCode(this.challenger)) * 31) + Objects.hashCode(this.sport)) * 31) + Objects.hashCode(this.location)) * 31) + Objects.hashCode(this.challengeParticipants)) * 31) + Objects.hashCode(this.challengeSponsors)) * 31) + Objects.hashCode(this.challengePrices)) * 31;
        // pastChallengeValue ends true only for a past challenge, so the last term adds 1 or 0.
        // Example: with every other field null, 0, 0.0 or false, the hash is 0 for a current
        // challenge and 1 for a past one.
        boolean pastValue = this.pastChallenge;
        if (!pastValue) {
            pastChallengeValue = pastValue;
        }
        return hashCode4 + (pastChallengeValue ? 1 : 0);
    }

    public final int getNoOfCompetitors() {
        return this.noOfCompetitors;
    }

    /**
     * Read straight from the JSON; nothing here compares endDateTime with the current time.
     */
    public final boolean isPastChallenge() {
        return this.pastChallenge;
    }

    public final boolean isSponsored() {
        return this.sponsored;
    }

    public final Sport getSport() {
        return this.sport;
    }

    public final long getStartDateTime() {
        return this.startDateTime;
    }

    public final long getSubmissionDateTime() {
        return this.submissionDateTime;
    }

    public final boolean isVideoSubmitted() {
        return this.videoSubmitted;
    }

    public final String getVideoThumbnailFileId() {
        return this.videoThumbnailFileId;
    }

    /**
     * Prints every field, with nested objects and lists through their own toString and null fields
     * as null. The text begins with ChallengesData(, so search logs for that spelling.
     */
    @Override
    public String toString() {
        return "ChallengesData(createdBy=" + this.createdBy + ", updatedBy=" + this.updatedBy + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", id=" + this.id + ", ownerUserId=" + this.ownerUserId + ", sportId=" + this.sportId + ", challengeType=" + this.challengeType + ", challengeName=" + this.challengeName + ", description=" + this.description + ", startDateTime=" + this.startDateTime + ", endDateTime=" + this.endDateTime + ", submissionDateTime=" + this.submissionDateTime + ", locationId=" + this.locationId + ", timezone=" + this.timezone + ", sponsored=" + this.sponsored + ", public=" + this.publicChallenge + ", totalPrice=" + this.totalPrice + ", rankOnePrice=" + this.rankOnePrice + ", blocked=" + this.blocked + ", blockedByUserID=" + this.blockedByUserID + ", invitatationStatus=" + this.invitatationStatus + ", joined=" + this.joined + ", videoSubmitted=" + this.videoSubmitted + ", followed=" + this.followed + ", noOfSubmissions=" + this.noOfSubmissions + ", noOfCompetitors=" + this.noOfCompetitors + ", invitationStatus=" + this.invitationStatus + ", rank=" + this.rank + ", videoThumbnailFileId=" + this.videoThumbnailFileId + ", challenger=" + this.challenger + ", sport=" + this.sport + ", location=" + this.location + ", challengeParticipants=" + this.challengeParticipants + ", challengeSponsors=" + this.challengeSponsors + ", challengePrices=" + this.challengePrices + ", pastChallenge=" + this.pastChallenge + ')';
    }


}
