/*
 * Holds the pagination block of a FollowingRecentVideoResponse. Without getters, its fields are
 * used only by equals, hashCode and toString. The fields match Pagination and TrendingPagination,
 * but equals requires this exact class, so those types never compare equal to it, even with
 * identical values.
 */
package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingRecentPagination {

    @SerializedName("iProjection")
    private String iProjection;

    /**
     * Primitive, so an absent limit reads as 0.
     */
    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
    private int offset;

    @SerializedName("search")
    private String search;

    @SerializedName("totalRecords")
    private int totalRecords;

    @SerializedName("sortColumn")
    private String sortColumn;

    @SerializedName("sortType")
    private String sortType;


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Rejects Pagination and TrendingPagination objects even when every field matches.
        if (!(obj instanceof FollowingRecentPagination))
            return false;
        FollowingRecentPagination other = (FollowingRecentPagination) obj;
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(iProjection, other.iProjection))
            return false;
        if (limit != other.limit)
            return false;
        if (offset != other.offset)
            return false;
        if (!Intrinsics.areEqual(search, other.search))
            return false;
        if (totalRecords != other.totalRecords)
            return false;
        if (!Intrinsics.areEqual(sortColumn, other.sortColumn))
            return false;
        if (!Intrinsics.areEqual(sortType, other.sortType))
            return false;
        return true;
    }

    /**
     * A null iProjection, search, sortColumn or sortType hashes as 0, as in
     * equals. The ints are added directly, which gives the same numbers as the
     * Integer.hashCode calls in Pagination.
     */
    @Override
    public int hashCode() {
        // Worked example: every string null, limit 10, offset 0 and totalRecords 0 give 10 * 31^5
        // = 286,291,510. Larger values overflow the int silently, which is harmless for hashing.
        int result = iProjection == null ? 0 : iProjection.hashCode();
        result = result * 31 + limit;
        result = result * 31 + offset;
        result = result * 31 + (search == null ? 0 : search.hashCode());
        result = result * 31 + totalRecords;
        result = result * 31 + (sortColumn == null ? 0 : sortColumn.hashCode());
        result = result * 31 + (sortType == null ? 0 : sortType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The label matches the class name, unlike most toString methods in this package.
        return "FollowingRecentPagination(iProjection=" + iProjection + ", limit=" + limit + ", offset="
                + offset + ", search=" + search + ", totalRecords=" + totalRecords + ", sortColumn="
                + sortColumn + ", sortType=" + sortType + ")";
    }
}
