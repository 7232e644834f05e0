/*
 * Gson target shared by the ranked-locations and ranked-hashtags calls: a Pagination block, a
 * count and the HashTagLocation list under data. Its equals and hashCode delegate to Pagination
 * and to the list, which compares items in order with HashTagLocation.equals.
 */
package app.athletes.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HashTagLocationsResponse {

    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private ArrayList<HashTagLocation> data;

    /**
     * Returns the field itself, null when the JSON lacks data, so callers need a null check before
     * iterating.
     */
    public final ArrayList<HashTagLocation> getData() {
        return data;
    }
    /**
     * Standard data class equals implementation
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HashTagLocationsResponse)) return false;

        HashTagLocationsResponse other = (HashTagLocationsResponse) o;
        if (!Intrinsics.areEqual(pagination, other.pagination)) return false;
        if (count != other.count) return false;
        return Intrinsics.areEqual(data, other.data);
    }

    /**
     * Standard data class hashCode implementation
     */
    @Override
    public int hashCode() {
        int result = pagination != null ? pagination.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * Standard data class toString implementation
     */
    @Override
    public String toString() {
        // Prints under the label TopAthletesHashTagVideosResponse and names the list
        // hashTagLocationsModelList, unlike the field names.
        return "TopAthletesHashTagVideosResponse(" +
                "pagination=" + pagination + ", " +
                "count=" + count + ", " +
                "hashTagLocationsModelList=" + data + ")";
    }
}
