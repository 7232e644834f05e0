/*
 * Gson target for a page of VideoBrief items with a count and Pagination; only the count and the
 * list are readable, and the list is null if data is absent.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.athletes.response.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoBriefListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private ArrayList<VideoBrief> data;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public int getCount() {
        return count;
    }

    public ArrayList<VideoBrief> getData() {
        return data;
    }
}
