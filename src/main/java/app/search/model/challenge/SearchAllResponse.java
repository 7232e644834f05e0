/*
 * Carries one combined search reply as Gson maps it: a Pagination block, plus a count and a list
 * for each of videos, tags, people, locations and challenges, and a totalCount. The getters hand
 * out the stored lists themselves, so a caller that changes a list changes this response. equals
 * and hashCode cover all twelve fields and reach into Pagination and into each list element.
 * Nothing here ties a count to the size of its list, or totalCount to the sum of the counts.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SearchAllResponse {
    @SerializedName("pagination")
    private Pagination pagination;
    /**
     * Each noOf count is read from its own key, apart from the matching list, so noOfPeople can
     * read 40 while peoplesData holds 10 entries, or be set while the list is null.
     */
    @SerializedName("noOfvideos")
    private int noOfvideos;
    @SerializedName("noOfTags")
    private int noOfTags;
    @SerializedName("noOfPeople")
    private int noOfPeople;
    @SerializedName("noOfLocations")
    private int noOfLocations;
    @SerializedName("noOfChallenges")
    private int noOfChallenges;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("videosData")
    private List<VideosData> videosData;
    @SerializedName("tagsData")
    private List<TagsData> tagsData;
    @SerializedName("peoplesData")
    private List<PeoplesData> peoplesData;
    @SerializedName("locationsData")
    private List<LocationsData> locationsData;
    @SerializedName("challengesData")
    private List<ChallengeData> challengesData;

    public final List<ChallengeData> getChallengesData() {
        return this.challengesData;
    }

    public final List<LocationsData> getLocationsData() {
        return this.locationsData;
    }

    public final int getNoOfChallenges() {
        return this.noOfChallenges;
    }

    public final int getNoOfLocations() {
        return this.noOfLocations;
    }

    public final int getNoOfPeople() {
        return this.noOfPeople;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchAllResponse)) {
            return false;
        }
        SearchAllResponse searchAllResponse = (SearchAllResponse) obj;
        // Pagination.equals skips its userId, so two replies whose pagination blocks differ only
        // in userId still compare equal here.
        if (!Intrinsics.areEqual(this.pagination, searchAllResponse.pagination)) {
            return false;
        }
        if (this.noOfvideos != searchAllResponse.noOfvideos) {
            return false;
        }
        if (this.noOfTags != searchAllResponse.noOfTags) {
            return false;
        }
        if (this.noOfPeople != searchAllResponse.noOfPeople) {
            return false;
        }
        if (this.noOfLocations != searchAllResponse.noOfLocations) {
            return false;
        }
        if (this.noOfChallenges != searchAllResponse.noOfChallenges) {
            return false;
        }
        if (this.totalCount != searchAllResponse.totalCount) {
            return false;
        }
        // List equality is ordered and goes element by element, so the same items in another order
        // make the replies unequal; a missing key leaves the list null, which does not equal an
        // empty list.
        if (!Intrinsics.areEqual(this.videosData, searchAllResponse.videosData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagsData, searchAllResponse.tagsData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.peoplesData, searchAllResponse.peoplesData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationsData, searchAllResponse.locationsData)) {
            return false;
        }
        return Intrinsics.areEqual(this.challengesData, searchAllResponse.challengesData);
    }

    public final int getNoOfTags() {
        return this.noOfTags;
    }

    public final int getNoOfvideos() {
        return this.noOfvideos;
    }

    public final Pagination getPagination() {
        return this.pagination;
    }

    /**
     * An empty list hashes as 1 under the List contract, against 0 for null, so the hash keeps
     * null and empty apart just as equals does; changing any element after hashing changes the
     * result.
     */
    @Override
    public int hashCode() {
        // A null pagination or list hashes as 0, as in equals. It also calls every element's
        // hashCode.
        return ((((((((((((((((((((((this.pagination == null ? 0 : this.pagination.hashCode()) * 31) + this.noOfvideos) * 31) + this.noOfTags) * 31) + this.noOfPeople) * 31) + this.noOfLocations) * 31) + this.noOfChallenges) * 31) + this.totalCount) * 31) + (this.videosData == null ? 0 : this.videosData.hashCode())) * 31) + (this.tagsData == null ? 0 : this.tagsData.hashCode())) * 31) + (this.peoplesData == null ? 0 : this.peoplesData.hashCode())) * 31) + (this.locationsData == null ? 0 : this.locationsData.hashCode())) * 31) + (this.challengesData == null ? 0 : this.challengesData.hashCode());
    }

    /**
     * Returns the deserialized list itself, not a copy, and null when the reply had no peoplesData
     * key.
     */
    public final List<PeoplesData> getPeoplesData() {
        return this.peoplesData;
    }

    public final List<TagsData> getTagsData() {
        return this.tagsData;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final List<VideosData> getVideosData() {
        return this.videosData;
    }

    @Override
    public String toString() {
        return "SearchAllResponse(pagination=" + this.pagination + ", noOfvideos=" + this.noOfvideos + ", noOfTags=" + this.noOfTags + ", noOfPeople=" + this.noOfPeople + ", noOfLocations=" + this.noOfLocations + ", noOfChallenges=" + this.noOfChallenges + ", totalCount=" + this.totalCount + ", videosData=" + this.videosData + ", tagsData=" + this.tagsData + ", peoplesData=" + this.peoplesData + ", locationsData=" + this.locationsData + ", challengesData=" + this.challengesData + ")";
    }
}
