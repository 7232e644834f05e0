/*
 * Gson target for a page of hashtags, holding the data list, a count and a Pagination block. Only
 * count and the list are readable, and a missing data key leaves the list null.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.athletes.response.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChannelListResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private ArrayList<HashTag> data;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public int getCount() {
        return count;
    }

    public ArrayList<HashTag> getData() {
        return data;
    }
}
