/*
 * Gson-mapped page of search results: untyped data items plus pagination values parsed with the
 * SearchRequest shape.
 */
package app.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class SearchResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private List<Object> data;
    @Expose
    @SerializedName("pagination")
    private SearchRequest pagination;
}
