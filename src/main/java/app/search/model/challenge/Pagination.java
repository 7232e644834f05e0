package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson fills these private fields by reflection. A key missing from the JSON leaves its String
 * field null and its int field 0.
 */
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
    @SerializedName("userId")
    private String userId;

    /**
     * search and userId are the only fields with a getter. The others count only in equals, hashCode and
     * toString.
     */
    public final String getSearch() {
        return this.search;
    }

    /** The searching user's id, which the search analytics events are tagged with. */
    public final String getUserId() {
        return this.userId;
    }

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
        return Intrinsics.areEqual(this.sortType, pagination.sortType);
    }

    @Override
    public int hashCode() {
        // A null String field hashes as 0, as equals accepts nulls. The int
        // fields enter the 31-multiplier chain unchanged, and overflow wraps silently.
        return ((((((((((((this.iProjection == null ? 0 : this.iProjection.hashCode()) * 31) + this.limit) * 31) + this.offset) * 31) + (this.search == null ? 0 : this.search.hashCode())) * 31) + this.totalRecords) * 31) + (this.sortColumn == null ? 0 : this.sortColumn.hashCode())) * 31) + (this.sortType == null ? 0 : this.sortType.hashCode());
    }

    @Override
    public String toString() {
        return "Pagination(iProjection=" + this.iProjection + ", limit=" + this.limit + ", offset=" + this.offset + ", search=" + this.search + ", totalRecords=" + this.totalRecords + ", sortColumn=" + this.sortColumn + ", sortType=" + this.sortType + ")";
    }
}
