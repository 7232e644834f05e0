/*
 * Gson target for the top-athletes endpoints: the TopAthlete list sits under the JSON key data,
 * beside pagination and count, and getData returns null when data is absent.
 */
package app.athletes.response;


import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AthletesResponse {

  @Expose
  @SerializedName("pagination")
  private Pagination pagination;

  @Expose
  @SerializedName("count")
  private int count;

  @Expose
  @SerializedName("data")
  private ArrayList<TopAthlete> data;

  public final ArrayList<TopAthlete> getData() {
    return data;
  }
}
