/*
 * Holds the pagination block of a TrendingVideoResponse. It has no getters, so its values only
 * affect equals, hashCode and toString. Because equals requires this exact class, a Pagination or
 * FollowingRecentPagination with identical fields is not equal to it.
 */
package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingPagination {

    @SerializedName("iProjection")
    private String iProjection;

    /**
     * Primitive int, so a missing limit, offset or totalRecords reads as 0.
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
        // Only another TrendingPagination can match.
        if (!(obj instanceof TrendingPagination))
            return false;
        TrendingPagination other = (TrendingPagination) obj;
        // Null-safe through Intrinsics.areEqual.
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
     * A null string hashes as 0, as in equals. Integer.hashCode(x)
     * is x, so an offset of 40 adds 40.
     */
    @Override
    public int hashCode() {
        // Worked example: strings null, limit 20, offset 40 and totalRecords 0 give 20, then 660,
        // 20,460, 634,260, 19,662,060 and finally 609,523,860.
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
        // Printed as TrendingVideoPagination.
        return "TrendingVideoPagination(iProjection=" + iProjection + ", limit=" + limit + ", offset="
                + offset + ", search=" + search + ", totalRecords=" + totalRecords + ", sortColumn="
                + sortColumn + ", sortType=" + sortType + ")";
    }
}
