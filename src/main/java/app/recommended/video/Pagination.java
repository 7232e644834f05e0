/*
 * Holds the paging details of a recommended-video response: limit, offset and total record count
 * as ints, plus four Strings for projection, search and sorting. There are no getters, so these
 * values are read only by equals, hashCode and toString, including when a
 * RecommendedVideoResponseModel compares or prints itself. Gson leaves an absent int at 0 and an
 * absent String null.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Pagination {

    @SerializedName("iProjection")
    private String iProjection;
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pagination)) {
            return false;
        }
        Pagination pagination = (Pagination) obj;
        if (!Intrinsics.areEqual(this.iProjection, pagination.iProjection)) {
            return false;
        }
        if (this.limit != pagination.limit) {
            return false;
        }
        if (this.offset != pagination.offset) {
            return false;
        }
        if (!Intrinsics.areEqual(this.search, pagination.search)) {
            return false;
        }
        if (this.totalRecords != pagination.totalRecords) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortColumn, pagination.sortColumn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortType, pagination.sortType)) {
            return false;
        }
        return true;
    }

    /**
     * Worked example: all Strings null, limit 10, offset 20 and totalRecords 0 give 10, then 330,
     * 10230, 317130, 9831030 and finally 304761930.
     */
    @Override
    public int hashCode() {
        // The ints are added raw between the String hashes. A null iProjection, search, sortColumn
        // or sortType, as in a response that omits "search", hashes as 0.
        return ((((((((((((this.iProjection == null ? 0 : this.iProjection.hashCode()) * 31) + this.limit) * 31) + this.offset) * 31) + (this.search == null ? 0 : this.search.hashCode())) * 31) + this.totalRecords) * 31) + (this.sortColumn == null ? 0 : this.sortColumn.hashCode())) * 31) + (this.sortType == null ? 0 : this.sortType.hashCode());
    }

    @Override
    public String toString() {
        return "Pagination(iProjection=" + this.iProjection + ", limit=" + this.limit + ", offset=" + this.offset + ", search=" + this.search + ", totalRecords=" + this.totalRecords + ", sortColumn=" + this.sortColumn + ", sortType=" + this.sortType + ')';
    }
}
