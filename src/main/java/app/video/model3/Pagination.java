/*
 * Holds the pagination block of a FeatureVideoResponse. With no getters, its fields are used only
 * by equals, hashCode and toString. Its equals requires this exact class, so a TrendingPagination
 * or FollowingRecentPagination with the same values is not equal to it.
 */
package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Pagination {

    @SerializedName("iProjection")
    private String iProjection;

    /**
     * Primitive int, so an absent limit, offset or totalRecords reads as 0.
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
        // Only another Pagination can match.
        if (!(obj instanceof Pagination))
            return false;
        Pagination other = (Pagination) obj;
        // Intrinsics.areEqual is null-safe, so two null strings compare equal.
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
     * Integer.hashCode(x) returns x, so a limit of 20 adds exactly 20. A null string hashes
     * as 0, as in equals.
     */
    @Override
    public int hashCode() {
        // Worked example: strings null, limit 20, offset 20 and totalRecords 100 give 20, then
        // 640, 19,840, 615,140, 19,069,340 and finally 591,149,540.
        int result = iProjection == null ? 0 : iProjection.hashCode();
        result = result * 31 + Integer.hashCode(limit);
        result = result * 31 + Integer.hashCode(offset);
        result = result * 31 + (search == null ? 0 : search.hashCode());
        result = result * 31 + Integer.hashCode(totalRecords);
        result = result * 31 + (sortColumn == null ? 0 : sortColumn.hashCode());
        result = result * 31 + (sortType == null ? 0 : sortType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Printed as Paginationv2.
        return "Paginationv2(iProjection=" + iProjection + ", limit=" + limit + ", offset=" + offset
                + ", search=" + search + ", totalRecords=" + totalRecords + ", sortColumn=" + sortColumn
                + ", sortType=" + sortType + ")";
    }
}
