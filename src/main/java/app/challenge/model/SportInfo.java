/*
 * Sport reference nested in ChallengeSummary; its id is a string here, while ChallengeDetails
 * holds sportId as an int, and iconName has no getter.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SportInfo implements Serializable {

    @SerializedName("iconName")
    @Expose
    private String iconName;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sportName")
    @Expose
    private String sportName;

    public final String getId() {
        return this.id;
    }

    public final String getSportName() {
        return this.sportName;
    }
}
