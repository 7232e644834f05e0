/*
 * Paging block of AthletesResponse, HashTagLocationsResponse and TaggedVideosResponse, mapped by
 * Gson from keys such as iProjection, limit, offset and totalRecords. Its value-based equals and
 * hashCode are what let HashTagLocationsResponse compare and hash its pagination field. The invite
 * package's paging class with the same fields never equals it, because of the instanceof check.
 */
package app.athletes.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paging metadata of the list responses. It has no getters, so it is read only through
 * equals, hashCode and toString.
 */
public final class Pagination {

    @SerializedName("iProjection")
    private String iProjection;

    /**
     * limit, offset and totalRecords are primitives, so a missing key leaves 0.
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

    /**
     * Standard data class equals implementation
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Pagination is final, so instanceof accepts only Pagination itself and rejects null.
        if (!(o instanceof Pagination)) return false;

        Pagination other = (Pagination) o;
        if (!Intrinsics.areEqual(iProjection, other.iProjection)) return false;
        if (limit != other.limit) return false;
        if (offset != other.offset) return false;
        if (!Intrinsics.areEqual(search, other.search)) return false;
        if (totalRecords != other.totalRecords) return false;
        if (!Intrinsics.areEqual(sortColumn, other.sortColumn)) return false;
        return Intrinsics.areEqual(sortType, other.sortType);
    }

    /**
     * Standard data class hashCode implementation
     */
    @Override
    public int hashCode() {
        // Example: limit 10 with every other field null or 0 gives 0, 10, 310, 9610, 297910,
        // 9235210 and finally 286291510.
        int result = iProjection == null ? 0 : iProjection.hashCode();
        result = 31 * result + limit;
        result = 31 * result + offset;
        result = 31 * result + (search == null ? 0 : search.hashCode());
        result = 31 * result + totalRecords;
        result = 31 * result + (sortColumn == null ? 0 : sortColumn.hashCode());
        result = 31 * result + (sortType == null ? 0 : sortType.hashCode());
        return result;
    }

    /**
     * Standard data class toString implementation
     */
    @Override
    public String toString() {
        // Appears nested inside the toString of HashTagLocationsResponse.
        return "Pagination(" +
                "iProjection=" + iProjection + ", " +
                "limit=" + limit + ", " +
                "offset=" + offset + ", " +
                "search=" + search + ", " +
                "totalRecords=" + totalRecords + ", " +
                "sortColumn=" + sortColumn + ", " +
                "sortType=" + sortType + ")";
    }
}
