/*
 * Gson target for a page of users holding the user list, a count and Pagination; only count and
 * the list have getters, and count is 0 when the key is absent.
 */
package app.video.response;

import app.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.athletes.response.Pagination;

import java.util.ArrayList;

public final class ListResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<User> data;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public int getCount() {
        return count;
    }

    public ArrayList<User> getData() {
        return data;
    }
}
