/*
 * Gson target for a page of VictoryVideo items with a count and Pagination; getCount and getData
 * expose the first two, and count is 0 if the key is missing.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.athletes.response.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

public final class VictoryVideoListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private ArrayList<VictoryVideo> data;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public int getCount() {
        return count;
    }

    public ArrayList<VictoryVideo> getData() {
        return data;
    }
}
