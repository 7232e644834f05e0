/*
 * Gson target for a page of VideoSummary items with a count and Pagination; only the count and the
 * list are readable, and count is 0 if the key is absent.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.athletes.response.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private ArrayList<VideoSummary> data;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public int getCount() {
        return count;
    }

    public ArrayList<VideoSummary> getData() {
        return data;
    }
}
