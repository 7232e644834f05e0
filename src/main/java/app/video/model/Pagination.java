/*
 * Carries the paging and sorting state of a list response as Gson maps it from JSON, with value
 * equality over all seven fields, so two pages with the same settings compare equal. The class has
 * no getters or setters, and Gson fills the fields by reflection.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

 public final class Pagination {
    /**
     * The Java field is named projection but the JSON key is iProjection, and toString prints that
     * key.
     */
    @SerializedName("iProjection")
    private String projection;
    /**
     * The int fields stay 0 when their key is missing, so a limit of 0 cannot be told apart from
     * an absent one.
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
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Pagination)) {
            return false;
        } else {
            Pagination that = (Pagination)other;
            // Fields are compared in declaration order. Intrinsics.areEqual treats two nulls as
            // equal and otherwise calls equals on the first value.
            if (!Intrinsics.areEqual(this.projection, that.projection)) {
                return false;
            } else if (this.limit != that.limit) {
                return false;
            } else if (this.offset != that.offset) {
                return false;
            } else if (!Intrinsics.areEqual(this.search, that.search)) {
                return false;
            } else if (this.totalRecords != that.totalRecords) {
                return false;
            } else if (!Intrinsics.areEqual(this.sortColumn, that.sortColumn)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sortType, that.sortType);
            }
        }
    }

    /**
     * Example: with limit 10 and every other field 0 or null, the result is 10 × 31^5 = 286291510.
     */
    @Override
    public int hashCode() {
        // projection, search, sortColumn and sortType may be null. A null one hashes as 0,
        // consistent with equals, which treats two nulls as equal.
        return (((((Objects.hashCode(this.projection) * 31 + this.limit) * 31 + this.offset) * 31 + Objects.hashCode(this.search)) * 31 + this.totalRecords) * 31 + Objects.hashCode(this.sortColumn)) * 31 + Objects.hashCode(this.sortType);
    }

    @Override
    public String toString() {
        return "Pagination(iProjection=" + this.projection + ", limit=" + this.limit + ", offset=" + this.offset + ", search=" + this.search + ", totalRecords=" + this.totalRecords + ", sortColumn=" + this.sortColumn + ", sortType=" + this.sortType + ")";
    }
}
