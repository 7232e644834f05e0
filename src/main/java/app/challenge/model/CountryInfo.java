/*
 * Serializable country record nested in ChallengeParticipant; it has no accessors, so its id, flag
 * and name are set only by Gson.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CountryInfo implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("flag")
    @Expose
    private String flag;

    @SerializedName("name")
    @Expose
    private String name;
}
