/*
 * Holds one sport entry that Gson fills from the id, sportName, iconName and bannerName keys; all
 * four take part in equals, hashCode and toString.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Sport {
    @SerializedName("id")
    private String id;
    @SerializedName("sportName")
    private String sportName;
    @SerializedName("iconName")
    private String iconName;
    @SerializedName("bannerName")
    private String bannerName;

    /**
     * id is the only field with a getter; sportName, iconName and bannerName are read only by
     * equals, hashCode and toString.
     */
    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sport)) {
            return false;
        }
        Sport sport = (Sport) obj;
        // Fields are compared in declaration order with the null-safe Intrinsics.areEqual, so two
        // Sports whose four fields are all null are equal.
        if (!Intrinsics.areEqual(this.id, sport.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sportName, sport.sportName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconName, sport.iconName)) {
            return false;
        }
        return Intrinsics.areEqual(this.bannerName, sport.bannerName);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, as equals tolerates null. id alone does not
        // decide equality: two Sports with the same id but another sportName are unequal.
        return ((((((this.id == null ? 0 : this.id.hashCode()) * 31) + (this.sportName == null ? 0 : this.sportName.hashCode())) * 31) + (this.iconName == null ? 0 : this.iconName.hashCode())) * 31) + (this.bannerName == null ? 0 : this.bannerName.hashCode());
    }

    @Override
    public String toString() {
        // A null field prints as the text null, so toString cannot tell a missing key from the
        // string "null".
        return "Sport(id=" + this.id + ", sportName=" + this.sportName + ", iconName=" + this.iconName + ", bannerName=" + this.bannerName + ")";
    }
}
