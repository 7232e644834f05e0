/*
 * Country data nested in TopAthlete, with no getters; it implements Serializable so it does not
 * block Java serialization of a TopAthlete that holds it.
 */
package app.athletes.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CountryDetail implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("flag")
    @Expose
    private String flag;

}
