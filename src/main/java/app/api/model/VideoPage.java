/*
 * Gson model for one page of videos, the body type of every ChannelService method that lists
 * videos, holding the items and a count.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.athletes.response.Pagination;

import java.util.ArrayList;

public final class VideoPage {
    @Expose
    @SerializedName("pagination")
    private Pagination pagination;
    /**
     * The JSON key is data, as in the other page types, but here the field and its getter are
     * named videos.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<Video> videos;
    /**
     * count is a primitive int, so it reads 0 when the JSON omits it, while an absent data list
     * leaves videos null.
     */
    @Expose
    @SerializedName("count")
    private int count;

    public final ArrayList<Video> getVideos() {
        return this.videos;
    }

    public final int getCount() {
        return this.count;
    }
}
