/*
 * Gson target of the recent-tagged-videos call, reusing Pagination from the athletes package;
 * getData returns the TaggedVideo list itself, or null when the JSON has no data key.
 */
package app.invite.response;

import app.athletes.response.Pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class TaggedVideosResponse implements Serializable {

  @Expose
  @SerializedName("pagination")
  private Pagination pagination;

  @Expose
  @SerializedName("count")
  private int count;

  @Expose
  @SerializedName("data")
  private ArrayList<TaggedVideo> data;

  public final ArrayList<TaggedVideo> getData() {
    return data;
  }
}
