/*
 * Gson-mapped holder of paging, filter and sort values; it declares no accessors, so its fields
 * are set and read only through Gson's reflection.
 */
package app.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SearchRequest implements Serializable {
    /**
     * limit, offset and startDate are primitives, so a missing key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("limit")
    private int limit;
    @Expose
    @SerializedName("offset")
    private int offset;
    @Expose
    @SerializedName("projection")
    private String projection;
    @Expose
    @SerializedName("search")
    private String search;
    @Expose
    @SerializedName("sortColumn")
    private String sortColumn;
    @Expose
    @SerializedName("sortType")
    private String sortType;
    @Expose
    @SerializedName("startDate")
    private long startDate;
    @Expose
    @SerializedName("status")
    private String status;
}
