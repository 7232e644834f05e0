/*
 * Gson model of the paging block in a channel video response: projection, limit, offset, search
 * text, total record count and sort order. It has no getters, so its values serve only
 * ChannelVideoResponse's value equality and toString. equals and hashCode cover all seven fields
 * in the same order.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPagination {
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

    /**
     * Ints are compared with != and strings with the null-safe Intrinsics.areEqual, stopping at
     * the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoPagination)) {
            return false;
        } else {
            VideoPagination that = (VideoPagination) other;
            if (!Intrinsics.areEqual(this.iProjection, that.iProjection)) {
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
     * A null iProjection, search, sortColumn or sortType hashes as 0, as in equals.
     */
    @Override
    public int hashCode() {
        int iProjectionHash = this.iProjection == null ? 0 : this.iProjection.hashCode();
        // The int fields serve as their own hashes. With every string null, limit 20, offset 40
        // and totalRecords 0, the chain gives 20 * 31 + 40 = 660 and then 660 * 31^4 = 609523860.
        int limitHash = this.limit;
        int offsetHash = this.offset;
        int searchHash = this.search == null ? 0 : this.search.hashCode();
        int totalRecordsHash = this.totalRecords;
        int sortColumnHash = this.sortColumn == null ? 0 : this.sortColumn.hashCode();
        return (((((iProjectionHash * 31 + limitHash) * 31 + offsetHash) * 31 + searchHash) * 31 + totalRecordsHash) * 31 + sortColumnHash) * 31 + (this.sortType == null ? 0 : this.sortType.hashCode());
    }

    @Override
    public String toString() {
        // The printed label is ChannelVideoPagination rather than the class name.
        return "ChannelVideoPagination(iProjection=" + this.iProjection + ", limit=" + this.limit + ", offset=" + this.offset + ", search=" + this.search + ", totalRecords=" + this.totalRecords + ", sortColumn=" + this.sortColumn + ", sortType=" + this.sortType + ")";
    }

}
